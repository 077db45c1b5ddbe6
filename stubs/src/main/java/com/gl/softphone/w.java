/*
 * Stand-in for com.gl.softphone.w, the media engine's settings holder: the SDK writes the
 * measured CS server delays into its field br.
 */
package com.gl.softphone;

public class w {
	private static w instance = new w();
	public t br = new t();

	public static w a() {
		return instance;
	}
}
