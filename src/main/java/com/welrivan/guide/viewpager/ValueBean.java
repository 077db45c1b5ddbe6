/*
 * Holds the guide flag in first with a getter and setter; id has no accessors in this class.
 */
package com.welrivan.guide.viewpager;

/**
 * afinal row that keeps the guide flag and the launch counter: first is 1 once the guide was seen.
 */
public class ValueBean {
	private int id;
	private int first;

	public int getFirst() {
		return first;
	}

	public void setFirst(int first) {
		this.first = first;
	}
}
