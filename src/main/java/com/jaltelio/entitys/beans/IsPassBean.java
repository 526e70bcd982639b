/*
 * Wraps one String, ispass, which stays null until setIspass is called.
 */
package com.jaltelio.entitys.beans;

public class IsPassBean {
	private String ispass;

	public String getIspass() {
		return ispass;
	}

	public void setIspass(String ispass) {
		this.ispass = ispass;
	}
}
