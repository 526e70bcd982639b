/*
 * Maps one person's profile to the xUtils table "personinfo2", one column per field through
 * @Column, with uid as the "_id" key. Apart from the key, the fields are text except isonline and
 * ispass, which are ints. New objects start with isonline and ispass at 0 and with appid taken
 * from QiDianApplication.appId at construction. The class holds no logic; every method is a plain
 * getter or setter, so any checking of values has to happen in the code that fills or reads these
 * objects.
 */
package com.jaltelio.entitys.privatedb;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.jaltelio.QiDianApplication;

@Table(name="personinfo2")
public class PersonInfoEntity2 {

	/**
	 * The key is a String, so the database does not generate it; uid must be set before the row is
	 * saved.
	 */
	@Id(column="_id")
	private String uid;

	@Column(column="nicheng")
	private String nicheng; //昵称

	@Column(column="xingming")
	private String xingming;//姓名

	@Column(column="xingbie")
	private String xingbie;
	
	@Column(column="gonghao")
	private String gonghao;//工号

	@Column(column="nianling")
	private String nianling;//年龄

	@Column(column="hangye")
	private String hangye;//从事行业

	@Column(column="gongsi")
	private String gongsi;//所在公司
	
	
	@Column(column="shoujihaoma")
	private String shoujihaoma;//手机号码

	@Column(column="diqusheng")
	private String diqusheng;//所在省

	@Column(column="diqushi")
	private String diqushi;//所在市

	@Column(column="diququ")
	private String diququ;//所在区

	@Column(column="congyeshijian")
	private String congyeshijian;//入行时间
	
	@Column(column="mingpianurl")
	private String mingpianurl;
	
	/**
	 * The field name differs from its column, so queries must use "touxiang", not "touxiangurl".
	 */
	@Column(column="touxiang")
	private String touxiangurl;
	
	@Column(column="gerenjianjie")
	private String gerenjianjie;
	
	/**
	 * Stored as given; this class puts no rule on its format or length.
	 */
	@Column(column="account")
	private String account;
	
	@Column(column="password")
	private String password;
	
	/**
	 * Starts at 0 for objects built in code until setIsonline changes it.
	 */
	@Column(column="isonline")
	private int isonline=0;
	
	@Column(column="control")
	private String control;
	
	/**
	 * Has no initializer, so Java's default of 0 applies until setIspass is called.
	 */
	@Column(column="ispass")
	private int ispass;
	
	/**
	 * Read from QiDianApplication.appId when the object is constructed, so a later change to that
	 * static value does not reach existing objects; setAppid overrides it.
	 */
	@Column(column="appid")
	private String appid=QiDianApplication.appId;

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

	/**
	 * Returns the int stored in column isonline; nothing here limits it to 0 or 1.
	 */
	public int getIsonline() {
		return isonline;
	}

	public void setIsonline(int isonline) {
		this.isonline = isonline;
	}

	/**
	 * Holds the app id captured at construction unless setAppid replaced it.
	 */
	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public String getControl() {
		return control;
	}

	public void setControl(String control) {
		this.control = control;
	}

	/**
	 * Returns the value kept in column "touxiang".
	 */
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

	/**
	 * Returns the int from column ispass; nothing here limits its range.
	 */
	public int getIspass() {
		return ispass;
	}

	public void setIspass(int ispass) {
		this.ispass = ispass;
	}

	/**
	 * @return nicheng
	 */
	public String getNicheng() {
		return nicheng;
	}

	/**
	 * @param nicheng 要设置的 nicheng
	 */
	public void setNicheng(String nicheng) {
		this.nicheng = nicheng;
	}

	/**
	 * @return xingbie
	 */
	public String getXingbie() {
		return xingbie;
	}

	/**
	 * @param xingbie 要设置的 xingbie
	 */
	public void setXingbie(String xingbie) {
		this.xingbie = xingbie;
	}

	/**
	 * @return nianling
	 */
	public String getNianling() {
		return nianling;
	}

	/**
	 * @param nianling 要设置的 nianling
	 */
	public void setNianling(String nianling) {
		this.nianling = nianling;
	}

	/**
	 * @return hangye
	 */
	public String getHangye() {
		return hangye;
	}

	/**
	 * @param hangye 要设置的 hangye
	 */
	public void setHangye(String hangye) {
		this.hangye = hangye;
	}

	/**
	 * @return gongsi
	 */
	public String getGongsi() {
		return gongsi;
	}

	/**
	 * @param gongsi 要设置的 gongsi
	 */
	public void setGongsi(String gongsi) {
		this.gongsi = gongsi;
	}

	/**
	 * @return diqusheng
	 */
	public String getDiqusheng() {
		return diqusheng;
	}

	/**
	 * @param diqusheng 要设置的 diqusheng
	 */
	public void setDiqusheng(String diqusheng) {
		this.diqusheng = diqusheng;
	}

	/**
	 * @return diqushi
	 */
	public String getDiqushi() {
		return diqushi;
	}

	/**
	 * @param diqushi 要设置的 diqushi
	 */
	public void setDiqushi(String diqushi) {
		this.diqushi = diqushi;
	}

	/**
	 * @return diququ
	 */
	public String getDiququ() {
		return diququ;
	}

	/**
	 * @param diququ 要设置的 diququ
	 */
	public void setDiququ(String diququ) {
		this.diququ = diququ;
	}

	/**
	 * @return congyeshijian
	 */
	public String getCongyeshijian() {
		return congyeshijian;
	}

	/**
	 * @param congyeshijian 要设置的 congyeshijian
	 */
	public void setCongyeshijian(String congyeshijian) {
		this.congyeshijian = congyeshijian;
	}

	/**
	 * @return xingming
	 */
	public String getXingming() {
		return xingming;
	}

	/**
	 * @param xingming 要设置的 xingming
	 */
	public void setXingming(String xingming) {
		this.xingming = xingming;
	}

	/**
	 * @return gonghao
	 */
	public String getGonghao() {
		return gonghao;
	}

	/**
	 * @param gonghao 要设置的 gonghao
	 */
	public void setGonghao(String gonghao) {
		this.gonghao = gonghao;
	}

	/**
	 * @return shoujihaoma
	 */
	public String getShoujihaoma() {
		return shoujihaoma;
	}

	/**
	 * @param shoujihaoma 要设置的 shoujihaoma
	 */
	public void setShoujihaoma(String shoujihaoma) {
		this.shoujihaoma = shoujihaoma;
	}

	/**
	 * @return gerenjianjie
	 */
	public String getGerenjianjie() {
		return gerenjianjie;
	}

	/**
	 * @param gerenjianjie 要设置的 gerenjianjie
	 */
	public void setGerenjianjie(String gerenjianjie) {
		this.gerenjianjie = gerenjianjie;
	}
	
}
