/*
 * Exactly one instance exists, since the constructor is private and only DEFAULT calls it.
 */
package com.app.provider;

/**
 * The handle that AppProvider hands out; one shared DEFAULT.
 */
public final class AppHandle {
	public static final AppHandle DEFAULT = new AppHandle();

	private AppHandle() {
	}
}
