/*
 * Maps one row of table kehuchengjiaobaodan2 through xUtils annotations. Every column is a String,
 * and the class only stores and returns values, with no parsing or checks.
 */
package com.jaltelio.entitys.privatedb;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.jaltelio.QiDianApplication;

@Table(name = "kehuchengjiaobaodan2")
public class KeHuChengJiaoBaoDanEntity2 {
	@Id(column = "_id")
	private String id;
	/**
	 * This row keeps both kehuid and a separate kehuname column; nothing in this class keeps the
	 * two in step.
	 */
	@Column(column = "kehuid")
	private String kehuid;
	@Column(column = "chengjiaobaodanneirong")
	private String chengjiaobaodanneirong;
	/**
	 * This value is held as text, so any sum or comparison needs the caller to parse it first. An
	 * empty or non-numeric value would fail a numeric parse.
	 */
	@Column(column = "baodanxuqimoney")
	private String baodanxuqimoney;
	@Column(column = "baodanxuqidate")
	private String baodanxuqidate;
	@Column(column = "display")
	private String display;
	@Column(column = "kehuname")
	private String kehuname;
	/**
	 * This field is copied from QiDianApplication.appId at construction, and no accessor in this
	 * class exposes it.
	 */
	@Column(column = "appid")
	private String appid = QiDianApplication.appId;
	public String getKehuname() {
		return kehuname;
	}
	public void setKehuname(String kehuname) {
		this.kehuname = kehuname;
	}
	public String getDisplay() {
		return display;
	}
	public void setDisplay(String display) {
		this.display = display;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getKehuid() {
		return kehuid;
	}
	public void setKehuid(String kehuid) {
		this.kehuid = kehuid;
	}
	public String getChengjiaobaodanneirong() {
		return chengjiaobaodanneirong;
	}
	public void setChengjiaobaodanneirong(String chengjiaobaodanneirong) {
		this.chengjiaobaodanneirong = chengjiaobaodanneirong;
	}
	public String getBaodanxuqimoney() {
		return baodanxuqimoney;
	}
	public void setBaodanxuqimoney(String baodanxuqimoney) {
		this.baodanxuqimoney = baodanxuqimoney;
	}
	public String getBaodanxuqidate() {
		return baodanxuqidate;
	}
	public void setBaodanxuqidate(String baodanxuqidate) {
		this.baodanxuqidate = baodanxuqidate;
	}

}
