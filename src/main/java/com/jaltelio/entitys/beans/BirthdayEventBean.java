/*
 * Plain holder, with no persistence annotations, for one birthday entry: two boolean flags and six
 * String fields, set and read through paired accessors with no checks or conversion.
 */
package com.jaltelio.entitys.beans;

public class BirthdayEventBean {
	/**
	 * Both flags are primitives, so a new bean reports false from isIskehu and isIsshow until they
	 * are set, while every String field starts null.
	 */
	private boolean iskehu;
	private boolean isshow;
	private String kehuid;
	private String familyid;
	private String kehuname;
	private String kehufamilyname;
	private String relation;
	/**
	 * birthday is kept as raw text, and nothing here parses or checks its format.
	 */
	private String birthday;

	public boolean isIskehu() {
		return iskehu;
	}

	public void setIskehu(boolean iskehu) {
		this.iskehu = iskehu;
	}

	public boolean isIsshow() {
		return isshow;
	}

	public void setIsshow(boolean isshow) {
		this.isshow = isshow;
	}

	public String getKehuid() {
		return kehuid;
	}

	public void setKehuid(String kehuid) {
		this.kehuid = kehuid;
	}

	public String getFamilyid() {
		return familyid;
	}

	public void setFamilyid(String familyid) {
		this.familyid = familyid;
	}

	public String getKehuname() {
		return kehuname;
	}

	public void setKehuname(String kehuname) {
		this.kehuname = kehuname;
	}

	public String getKehufamilyname() {
		return kehufamilyname;
	}

	public void setKehufamilyname(String kehufamilyname) {
		this.kehufamilyname = kehufamilyname;
	}

	public String getRelation() {
		return relation;
	}

	public void setRelation(String relation) {
		this.relation = relation;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
}
