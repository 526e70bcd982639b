/*
 * Maps one row of table kehufamily2 through xUtils annotations. Apart from the primitive boolean
 * isshow, every column is a String that is stored and returned unchanged. A column named kehuid
 * also appears in kehuphone2, kehuchengjiaobaodan2 and dayplan2, and in BirthdayEventBean, whose
 * familyid, relation and birthday fields are likewise Strings.
 */
package com.jaltelio.entitys.privatedb;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.jaltelio.QiDianApplication;

@Table(name = "kehufamily2")
public class KeHuFamilyEntity2 {
	/**
	 * The String key on _id is not an integer auto-increment key, so setId supplies its value.
	 */
	@Id(column = "_id")
	private String id;
	@Column(column = "familyname")
	private String familyname;
	@Column(column = "familyxingbie")
	private String familyxingbie;
	@Column(column = "familyshouji")
	private String familyshouji;
	@Column(column = "familyguanxi")
	private String familyguanxi;
	/**
	 * This is kept as unparsed text, and nothing here checks its format.
	 */
	@Column(column = "familyshengri")
	private String familyshengri;
	/**
	 * isshow is a primitive boolean, so a new entity reads false from isIsshow until
	 * setIsshow(true) is called. Unlike the String columns, it can never be null.
	 */
	@Column(column = "isshow")
	private boolean isshow;
	/**
	 * Like the other family columns, this is stored as a plain String with no validation in this
	 * class.
	 */
	@Column(column = "familyshenfenzhenghao")
	private String familyshenfenzhenghao;
	@Column(column = "familyshebao")
	private String familyshebao;
	@Column(column = "familybuchongyiliao")
	private String familybuchongyiliao;
	@Column(column = "familyshangyebaoxian")
	private String familyshangyebaoxian;
	@Column(column = "kehuid")
	private String kehuid;
	/**
	 * This field is copied from QiDianApplication.appId when the object is constructed, and no
	 * accessor in this class reads or replaces it.
	 */
	@Column(column = "appid")
	private String appid = QiDianApplication.appId;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getFamilyname() {
		return familyname;
	}
	public void setFamilyname(String familyname) {
		this.familyname = familyname;
	}
	public String getFamilyxingbie() {
		return familyxingbie;
	}
	public void setFamilyxingbie(String familyxingbie) {
		this.familyxingbie = familyxingbie;
	}
	public String getFamilyshouji() {
		return familyshouji;
	}
	public void setFamilyshouji(String familyshouji) {
		this.familyshouji = familyshouji;
	}
	public String getFamilyguanxi() {
		return familyguanxi;
	}
	public void setFamilyguanxi(String familyguanxi) {
		this.familyguanxi = familyguanxi;
	}
	public String getFamilyshengri() {
		return familyshengri;
	}
	public void setFamilyshengri(String familyshengri) {
		this.familyshengri = familyshengri;
	}

	public boolean isIsshow() {
		return isshow;
	}
	public void setIsshow(boolean isshow) {
		this.isshow = isshow;
	}
	public String getFamilyshenfenzhenghao() {
		return familyshenfenzhenghao;
	}
	public void setFamilyshenfenzhenghao(String familyshenfenzhenghao) {
		this.familyshenfenzhenghao = familyshenfenzhenghao;
	}
	public String getFamilyshebao() {
		return familyshebao;
	}
	public void setFamilyshebao(String familyshebao) {
		this.familyshebao = familyshebao;
	}
	public String getFamilybuchongyiliao() {
		return familybuchongyiliao;
	}
	public void setFamilybuchongyiliao(String familybuchongyiliao) {
		this.familybuchongyiliao = familybuchongyiliao;
	}
	public String getFamilyshangyebaoxian() {
		return familyshangyebaoxian;
	}
	public void setFamilyshangyebaoxian(String familyshangyebaoxian) {
		this.familyshangyebaoxian = familyshangyebaoxian;
	}
	public String getKehuid() {
		return kehuid;
	}
	public void setKehuid(String kehuid) {
		this.kehuid = kehuid;
	}
}
