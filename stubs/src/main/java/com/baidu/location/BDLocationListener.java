/*
 * Stand-in for the Baidu location SDK's listener. Member names are the ones the app calls.
 */
package com.baidu.location;

public interface BDLocationListener {
	/** Receives a location. */
	void a(BDLocation location);
}
