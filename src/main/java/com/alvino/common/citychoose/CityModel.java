/*
 * Mutable holder for one city entry. Every field starts as null and each getter returns what its
 * setter last stored, so callers fill the name, code and sortLetters before reading them.
 */
package com.alvino.common.citychoose;

/**
 * A city of the city list: name, Baidu city code and the first letter of its pinyin.
 */
public class CityModel {
	private int id;
	private String cityName;
	private String cityCode;
	private String sortLetters;

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}
}
