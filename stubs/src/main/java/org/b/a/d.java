/*
 * Stand-in for org.b.a.d, the media engine's device-adaptation reporter (obfuscated, not served
 * by any registry). It keeps the last event code (1000 report, 1001 start, 1002 failed,
 * 1003 succeeded) instead of sending it.
 */
package org.b.a;

import android.content.Context;

public class d {
	private static d instance = new d();
	public int lastEvent;

	public static d a() {
		return instance;
	}

	public void a(Context context, int event, boolean upload) {
		lastEvent = event;
	}
}
