/*
 * Stand-in for the Baidu location SDK's location. Getter names are the ones the app calls;
 * LocationClient fills it from its settings.
 */
package com.baidu.location;

public class BDLocation {
	String city;
	String cityCode;
	String province;
	String district;
	String street;
	String time;
	int locType;
	double latitude;
	double longitude;

	/** City, null when locating failed. */
	public String u() {
		return city;
	}

	/** Baidu city code. */
	public String v() {
		return cityCode;
	}

	/** Province. */
	public String t() {
		return province;
	}

	/** District. */
	public String w() {
		return district;
	}

	/** Address. */
	public String s() {
		return city == null ? null : province + city + district + street;
	}

	/** Street. */
	public String x() {
		return street;
	}

	/** Time of the fix. */
	public String c() {
		return time;
	}

	/** Location type: 61 GPS, 161 network, 62 failed. */
	public int m() {
		return locType;
	}

	/** Latitude. */
	public double d() {
		return latitude;
	}

	/** Longitude. */
	public double e() {
		return longitude;
	}

	/** Radius in metres. */
	public float h() {
		// Radius, speed and satellite count are always 0 in this stub, whereas the Baidu SDK fills
		// them from the fix.
		return 0;
	}

	/** Speed. */
	public float g() {
		return 0;
	}

	/** Satellites. */
	public int n() {
		return 0;
	}
}
