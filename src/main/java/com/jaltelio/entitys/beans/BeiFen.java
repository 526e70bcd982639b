/*
 * Plain holder for two String values, dayaim and yestoday_complete, each null until its setter
 * runs; no persistence annotations map it.
 */
package com.jaltelio.entitys.beans;

public class BeiFen {
	private String dayaim;
	private String yestoday_complete;

	public String getYestoday_complete() {
		return yestoday_complete;
	}

	public void setYestoday_complete(String yestoday_complete) {
		this.yestoday_complete = yestoday_complete;
	}

	public String getDayaim() {
		return dayaim;
	}

	public void setDayaim(String dayaim) {
		this.dayaim = dayaim;
	}
}
