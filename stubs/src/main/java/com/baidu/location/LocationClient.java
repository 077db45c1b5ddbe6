/*
 * Stand-in for the Baidu location SDK's client. It has no device to ask: on start it delivers,
 * on the main thread, the location that the system properties baidu.location.city,
 * baidu.location.code, baidu.location.province and baidu.location.district give (default
 * 北京市, code 131). An empty city makes the fix fail (the city is then null).
 * Member names are the ones the app calls.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LocationClient {
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	/**
	 * The context is ignored here, where the Baidu client uses it to reach its location service.
	 */
	public LocationClient(Context context) {
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	/** Registers a listener. */
	public void b(BDLocationListener listener) {
		listeners.add(listener);
	}

	/** Starts locating. */
	public void h() {
		started = true;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (!started) {
					return;
				}
				BDLocation location = locate();
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
					listener.a(location);
				}
			}
		});
	}

	/** Stops locating. */
	public void i() {
		started = false;
	}

	private BDLocation locate() {
		BDLocation location = new BDLocation();
		location.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
		String city = System.getProperty("baidu.location.city", "北京市");
		if (city.length() == 0) {
			location.locType = 62;
			return location;
		}
		location.locType = 161;
		location.city = city;
		location.cityCode = System.getProperty("baidu.location.code", "131");
		if (option.needAddress) {
			location.province = System.getProperty("baidu.location.province", "北京市");
			location.district = System.getProperty("baidu.location.district", "海淀区");
			location.street = "";
		}
		// The coordinates are fixed whatever city is set, unlike the SDK, whose coordinates come
		// from the fix.
		location.latitude = 39.9;
		location.longitude = 116.3;
		return location;
	}
}
