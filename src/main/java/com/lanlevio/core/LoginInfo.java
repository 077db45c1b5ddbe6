/*
 * Plain holder of login parameters. RequestFactory fills host and port when host is empty, and the
 * service's login paths fill the account fields.
 */
package com.lanlevio.core;

/**
 * 登录信息. 未设置的字段读作空字符串.
 */
public class LoginInfo {
	/**
	 * Every field starts as an empty string, so a LoginInfo built without setters carries empty
	 * values rather than null. A setter can still store null, which RequestFactory also checks for
	 * the host.
	 */
	private String host = "";
	private String port = "";
	private String accountSid = "";
	private String accountToken = "";
	private String clientId = "";
	private String clientPwd = "";
	private String extraId = "";
	private String extraKey = "";

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public String getPort() {
		return port;
	}

	public void setPort(String port) {
		this.port = port;
	}

	public String getAccountSid() {
		return accountSid;
	}

	public void setAccountSid(String accountSid) {
		this.accountSid = accountSid;
	}

	public String getAccountToken() {
		return accountToken;
	}

	public void setAccountToken(String accountToken) {
		this.accountToken = accountToken;
	}

	public String getClientId() {
		return clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public String getClientPwd() {
		return clientPwd;
	}

	public void setClientPwd(String clientPwd) {
		this.clientPwd = clientPwd;
	}

	public String getExtraId() {
		return extraId;
	}

	public void setExtraId(String extraId) {
		this.extraId = extraId;
	}

	public String getExtraKey() {
		return extraKey;
	}

	public void setExtraKey(String extraKey) {
		this.extraKey = extraKey;
	}
}
