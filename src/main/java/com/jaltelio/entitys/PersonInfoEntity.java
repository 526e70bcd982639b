/*
 * Plain persisted record keyed by a String uid, holding account, password, an int isonline, appid
 * and further String columns, each with a getter and setter. appid is read from
 * QiDianApplication.appId when an instance is built, and setAppid can replace it. Nothing here
 * validates, converts or derives any value from another field.
 */
package com.jaltelio.entitys;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.jaltelio.QiDianApplication;

/**
 * Row in table personinfo keyed by uid. Unlike the other entities here, it does not extend
 * BaseMessage and does not implement Serializable.
 */
@Table(name = "personinfo")
public class PersonInfoEntity {

	/**
	 * The Java field is uid while the column is _id, so column-name conditions in library queries
	 * must use _id, not uid.
	 */
	@Id(column="_id")
	private String uid;
	
	@Column(column="account")
	private String account;
	
	@Column(column="password")
	private String password;
	
	/**
	 * The explicit 0 equals Java's int default. The column itself declares no default value,
	 * unlike the int columns that carry defaultValue in the other records.
	 */
	@Column(column="isonline")
	private int isonline = 0;

	
	/**
	 * Read once at construction, so a later change to QiDianApplication.appId does not reach an
	 * existing instance.
	 */
	@Column(column="appid")
	private String appid = QiDianApplication.appId;
	
	@Column(column="control")
	private String control;
	/**
	 * touxiangurl and mingpianurl are stored exactly as given, and nothing here checks that they
	 * are well-formed.
	 */
	@Column(column="touxiangurl")
	private String touxiangurl;
	@Column(column="gerenjianjie")
	private String gerenjianjie;
	@Column(column="mingpianurl")
	private String mingpianurl;
	/**
	 * ispass is a String, not a boolean, so whatever text a caller sets is stored unchanged.
	 */
	@Column(column="ispass")
	private String ispass;
	@Column(column="congyeshijian")
	private String congyeshijian;
	@Column(column="xingbie")
	private String xingbie;
	@Column(column="hangye")
	private String hangye;
	@Column(column="gongsi")
	private String gongsi;
	/**
	 * diqusheng, diqushi and diququ are independent Strings. Setting one never updates or checks
	 * the others.
	 */
	@Column(column="diqusheng")
	private String diqusheng;
	@Column(column="diqushi")
	private String diqushi;
	@Column(column="diququ")
	private String diququ;
	/**
	 * nianling is a String column, so no numeric check or range is applied.
	 */
	@Column(column="nianling")
	private String nianling;
	/**
	 * shoujihaoma is kept as text, so its format is not checked here.
	 */
	@Column(column="shoujihaoma")
	private String shoujihaoma;
	@Column(column="xingming")
	private String xingming;
	@Column(column="gonghao")
	private String gonghao;
	@Column(column="nicheng")
	private String nicheng;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public int getIsonline() {
		return isonline;
	}

	public void setIsonline(int isonline) {
		this.isonline = isonline;
	}

	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	/**
	 * The accessors below follow a different order from the fields above, and that order has no
	 * effect on how columns map.
	 */
	public String getControl() {
		return control;
	}
	public void setControl(String control) {
		this.control = control;
	}
	public String getTouxiangurl() {
		return touxiangurl;
	}
	public void setTouxiangurl(String touxiangurl) {
		this.touxiangurl = touxiangurl;
	}
	public String getMingpianurl() {
		return mingpianurl;
	}
	public void setMingpianurl(String mingpianurl) {
		this.mingpianurl = mingpianurl;
	}
	public String getIspass() {
		return ispass;
	}
	public void setIspass(String ispass) {
		this.ispass = ispass;
	}
	public String getNicheng() {
		return nicheng;
	}
	public void setNicheng(String nicheng) {
		this.nicheng = nicheng;
	}
	public String getXingbie() {
		return xingbie;
	}
	public void setXingbie(String xingbie) {
		this.xingbie = xingbie;
	}
	public String getNianling() {
		return nianling;
	}
	public void setNianling(String nianling) {
		this.nianling = nianling;
	}
	public String getHangye() {
		return hangye;
	}
	public void setHangye(String hangye) {
		this.hangye = hangye;
	}
	public String getGongsi() {
		return gongsi;
	}
	public void setGongsi(String gongsi) {
		this.gongsi = gongsi;
	}
	public String getDiqusheng() {
		return diqusheng;
	}
	public void setDiqusheng(String diqusheng) {
		this.diqusheng = diqusheng;
	}
	public String getDiqushi() {
		return diqushi;
	}
	public void setDiqushi(String diqushi) {
		this.diqushi = diqushi;
	}
	public String getDiququ() {
		return diququ;
	}
	public void setDiququ(String diququ) {
		this.diququ = diququ;
	}
	public String getCongyeshijian() {
		return congyeshijian;
	}
	public void setCongyeshijian(String congyeshijian) {
		this.congyeshijian = congyeshijian;
	}
	public String getXingming() {
		return xingming;
	}
	public void setXingming(String xingming) {
		this.xingming = xingming;
	}
	public String getGonghao() {
		return gonghao;
	}
	public void setGonghao(String gonghao) {
		this.gonghao = gonghao;
	}
	public String getShoujihaoma() {
		return shoujihaoma;
	}
	public void setShoujihaoma(String shoujihaoma) {
		this.shoujihaoma = shoujihaoma;
	}
	public String getGerenjianjie() {
		return gerenjianjie;
	}
	public void setGerenjianjie(String gerenjianjie) {
		this.gerenjianjie = gerenjianjie;
	}
	
}
