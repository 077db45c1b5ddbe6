/*
 * Static helpers that read the device's Android ID from secure settings, the current Wi-Fi MAC
 * address, and a fixed security flag string.
 */
package com.lorverel.device;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

/**
 * The device values the verification requests carry: the device id (mid), the MAC address and
 * the SecurityFlag header.
 */
public final class DeviceInfo {
	private static final String SECURITY_FLAG = "sv120";

	public static String getSecurityFlag() {
		return SECURITY_FLAG;
	}

	public static String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
	}

	public static String getMacAddress(Context context) {
		// The application context is used to look up the Wi-Fi service.
		WifiManager wifiManager = (WifiManager) context.getApplicationContext()
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		// Returns "" when the Wi-Fi manager has no connection info.
		return wifiInfo == null ? "" : wifiInfo.getMacAddress();
	}
}
