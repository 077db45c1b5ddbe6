/*
 * Plain bean with a getter and setter for userName, password and type. id has no accessors in this
 * class, and the three string fields start as null.
 */
package net.elnonix.bean;

/**
 * afinal row of the remembered login: phone, password and type ("0" person, "1" company).
 */
public class User {
	private int id;
	private String userName;
	private String password;
	private String type;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
