/*
 * Holds four String values for one row; createtime is unparsed text.
 */
package com.jaltelio.entitys.beans;

public class Rows {
	private String tsId;
	private String uId;
	private String tsInfo;
	private String createtime;

	public String getTsId() {
		return tsId;
	}

	public void setTsId(String tsId) {
		this.tsId = tsId;
	}

	/**
	 * Because these are spelled getuId and setuId, JavaBeans introspection derives the property
	 * name uId from them; spelling them getUId and setUId would give UId instead.
	 */
	public String getuId() {
		return uId;
	}

	public void setuId(String uId) {
		this.uId = uId;
	}

	public String getTsInfo() {
		return tsInfo;
	}

	public void setTsInfo(String tsInfo) {
		this.tsInfo = tsInfo;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

}
