/*
 * Stand-in for com.gl.softphone.t, the media engine's server-delay record: a = length of b,
 * b = JSON array of {"delay","lost","ip"}.
 */
package com.gl.softphone;

public class t {
	public int a;
	public String b;
}
