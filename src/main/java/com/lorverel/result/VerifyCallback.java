/*
 * One method; the callbacks shown ignore type and branch only on the result's code.
 */
package com.lorverel.result;

/**
 * Receives the result of a code request or a code check, on the SDK's worker thread (or on the
 * caller's thread when the arguments are rejected).
 */
public interface VerifyCallback {
	void onResult(int type, VerifyResult result);
}
