/*
 * Maps one kehuphone2 row, holding a kehuid and one phone String. Because the class is
 * Serializable, instances can be written to Java object streams.
 */
package com.jaltelio.entitys.privatedb;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.jaltelio.QiDianApplication;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding or removing
 * fields changes it, and older serialized instances then cannot be read back.
 */
@Table(name = "kehuphone2")
public class KehuPhoneEntity2 implements Serializable{
	@Id(column= "_id")
	private String id;
	@Column(column= "kehuid")
	private String kehuid;
	@Column(column= "phone")
	private String phone;
	@Column(column = "appid")
	private String appid = QiDianApplication.appId;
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
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	
}
