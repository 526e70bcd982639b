/*
 * Holds one record as four string fields with plain getters and setters. Nothing is validated or
 * converted.
 */
package com.jaltelio.entitys.beans;

//意见反馈类

public class JianYiFanKuiBean {

	/**
	 * Kept as text, not a date, so any format is stored unchanged.
	 */
	private String createtime;
	
	private String tsId;
	
	private String tsInfo;
	
	private String uid;

	public String getCreatetime() {
		return createtime;
	}

	public String getTsId() {
		return tsId;
	}

	public String getTsInfo() {
		return tsInfo;
	}

	public String getUid() {
		return uid;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public void setTsId(String tsId) {
		this.tsId = tsId;
	}

	public void setTsInfo(String tsInfo) {
		this.tsInfo = tsInfo;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
	
	
}
