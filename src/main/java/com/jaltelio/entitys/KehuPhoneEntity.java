/*
 * Maps one row of table kehuphone that holds a kehuid String and a phone String under a String _id
 * key, and the whole object can be serialized.
 */
package com.jaltelio.entitys;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.jaltelio.QiDianApplication;

import java.io.Serializable;

@Table(name = "kehuphone")
public class KehuPhoneEntity implements Serializable{
	
	@Id(column = "_id")
	private String id;
	@Column(column = "kehuid")
	private String kehuid;
	@Column(column = "phone")
	private String phone;
	/**
	 * Captured from QiDianApplication.appId when each instance is built. With no getter or setter,
	 * this class's code never changes it.
	 */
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
