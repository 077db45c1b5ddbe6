/*
 * Four conference states; UNKNOWN is declared first and so has ordinal 0.
 */
package com.lanlevio.api;

/** 会议状态 */
public enum ConferenceState {
	UNKNOWN, CREATED, JOINED, ENDED
}
