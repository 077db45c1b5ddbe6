/*
 * Serializable value object for one conference member, holding a uid, a phone number and a call
 * type; unlike ConferenceInfo, its getters return fields as stored, null included.
 */
package com.lanlevio.api;

import java.io.Serializable;

/**
 * @Title : ConferenceMemberInfo.java
 * @Description : 会议成员信息对象
 */
public class ConferenceMemberInfo implements Serializable {
	private static final long serialVersionUID = 7765517956193409421L;
	String uid;
	String phone;
	CallType callType;
	public CallType getCallType() {
		return callType;
	}
	public String getPhone() {
		return phone;
	}
	public String getUid() {
		return uid;
	}
	public void setCallType(CallType callType) {
		this.callType = callType;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
}
