/*
 * VOIP has ordinal 0 and PHONE ordinal 1, in declared order.
 */
package com.lanlevio.api;

/** 呼叫类型: 网络直拨或落地电话 */
public enum CallType {
	VOIP, PHONE
}
