/*
 * Serializable holder for a conference's state and join number, whose getters turn unset values
 * into defaults instead of returning null.
 */
package com.lanlevio.api;

import java.io.Serializable;

/**
 * @Title : ConferenceInfo.java
 */
public class ConferenceInfo implements Serializable {
	private static final long serialVersionUID = 2296256151959306861L;
	ConferenceState conferenceState;
	String joinConferenceNumber;

	public ConferenceState getConferenceState() {
		return conferenceState == null?ConferenceState.UNKNOWN:conferenceState;
	}

	public String getJoinConferenceNumber() {
		// Both null and an empty string come back as "", so callers can use the result without a
		// null check.
		return (joinConferenceNumber == null || joinConferenceNumber.length() <= 0)?"":joinConferenceNumber;
	}

	public void setConferenceState(ConferenceState conferenceState) {
		this.conferenceState = conferenceState;
	}

	public void setJoinConferenceNumber(String joinConferenceNumber) {
		this.joinConferenceNumber = joinConferenceNumber;
	}
}
