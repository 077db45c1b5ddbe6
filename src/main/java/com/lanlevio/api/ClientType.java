/*
 * PHONE has ordinal 0 and OTHER ordinal 1, in declared order.
 */
package com.lanlevio.api;

/** 终端类型: 手机或其他 */
public enum ClientType {
	PHONE, OTHER
}
