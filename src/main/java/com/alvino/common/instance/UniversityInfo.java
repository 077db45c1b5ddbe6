/*
 * Holds a college's id and name. Jackson fills it through the setters and skips JSON fields not
 * declared here, so extra reply fields don't fail parsing.
 */
package com.alvino.common.instance;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * A college from getUniversity: its id (coid) and name. Also an afinal row.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UniversityInfo {
	private String coid;
	private String name;

	public String getCoid() {
		return coid;
	}

	public void setCoid(String coid) {
		this.coid = coid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
