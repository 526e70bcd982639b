/*
 * Card message holding name, phone, company, title, address and remark strings, reported with type
 * code 257.
 */
package com.jaltelio.activity.message;

public class CardMessage extends BaseMessage {

	private String name;//姓名
	private String phone;//电话
	private String company;//公司
	private String title;//头衔
	private String address;//地址
	/**
	 * remark has a setter but no getter in this class, so it cannot be read back through
	 * CardMessage itself.
	 */
	private String remark;//备注
	
	
	public void setRemark(String remark) {
		this.remark = remark;
	}


	public String getAddress() {
		return address;
	}


	public void setAddress(String address) {
		this.address = address;
	}


	public String getTitle() {
		return title;
	}


	public String getCompany() {
		return company;
	}


	public void setTitle(String title) {
		this.title = title;
	}


	public String getPhone() {
		return phone;
	}


	public void setCompany(String company) {
		this.company = company;
	}


	public String getName() {
		return name;
	}


	public void setPhone(String phone) {
		this.phone = phone;
	}


	public void setName(String name) {
		this.name = name;
	}

	/**
	 * All fields start null until their setters are called.
	 */
	@Override
	public int getType() {
		return 257; 
	}



}
