/*
 * Stand-in for the Baidu location SDK's options. Member names are the ones the app calls.
 */
package com.baidu.location;

public class LocationClientOption {
	public enum LocationMode {
		Hight_Accuracy
	}

	boolean openGps;
	boolean needAddress;
	LocationMode mode;

	/** Asks for the address (city, district, street). */
	public void a(boolean needAddress) {
		this.needAddress = needAddress;
	}

	/** Opens the GPS. */
	public void b(boolean openGps) {
		this.openGps = openGps;
	}

	public void setLocationMode(LocationMode mode) {
		this.mode = mode;
	}
}
