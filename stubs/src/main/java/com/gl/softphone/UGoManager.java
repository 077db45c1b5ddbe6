/*
 * Stand-in for the VoIP media engine com.gl.softphone.UGoManager (a native library, not served by
 * any registry). It opens no audio: it keeps the state the SDK sets (initialised, mic, the call
 * in progress) so the SDK's calls run and can be checked.
 */
package com.gl.softphone;

import android.content.Context;

public class UGoManager {
	private static UGoManager instance = new UGoManager();
	public boolean mediaReady;
	public boolean ugoReady;
	public boolean mic;
	/** callee of the call in progress (uid or phone), null when none */
	public String callee;
	public int calls;

	public static UGoManager a() {
		return instance;
	}

	/** media init; 0 = success */
	public int b(int mode) {
		mediaReady = true;
		return 0;
	}

	public void a(Context context) {
		ugoReady = context != null;
	}

	/** UGo init; 0 = success */
	public int e() {
		return ugoReady ? 0 : -1;
	}

	public void b(boolean on) {
		mic = on;
	}

	/** dial; 0 = success, -1 when the engine is not ready or no callee is given */
	public int a(int model, String uid, String phone) {
		String to = uid != null ? uid : phone;
		if (!mediaReady || to == null || to.length() == 0) {
			return -1;
		}
		callee = to;
		calls++;
		return 0;
	}

	/** hang up the call in progress */
	public int c() {
		callee = null;
		return 0;
	}
}
