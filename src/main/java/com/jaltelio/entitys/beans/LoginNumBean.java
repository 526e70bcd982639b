/*
 * Holds two Strings, uid and activeday, as raw text; both stay null until their setters run.
 */
package com.jaltelio.entitys.beans;

public class LoginNumBean {
	private String uid;
	private String activeday;

	public String getActiveday() {
		return activeday;
	}

	public void setActiveday(String activeday) {
		this.activeday = activeday;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
}
