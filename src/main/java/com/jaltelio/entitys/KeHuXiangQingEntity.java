/*
 * Maps one customer-detail record onto the xUtils table customerdetails, with one annotated field
 * per column and a plain getter and setter for every field. As a BaseMessage subclass it also
 * reports a fixed type code, and it implements Serializable so the whole object can go through
 * Java serialization. The constructor stamps appid from QiDianApplication.appId, so each new
 * instance carries the value current when it was created. Nothing here validates, converts or
 * derives values: most columns are Strings stored as given, and the rest are int, boolean or Date.
 */
package com.jaltelio.entitys;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.jaltelio.QiDianApplication;
import com.jaltelio.activity.message.BaseMessage;

import java.io.Serializable;
import java.util.Date;

/**
 * The table and column names are the stored schema, so renaming one in code stops it matching
 * existing rows. With no serialVersionUID declared, the JVM computes one from the class shape, so
 * adding or removing a field makes earlier serialized copies unreadable. State inherited from
 * BaseMessage is serialized only if BaseMessage itself is Serializable.
 */
@Table(name = "customerdetails")
public class KeHuXiangQingEntity extends BaseMessage implements Serializable{
	/**
	 * String primary key under column _id. Nothing in this class assigns it, so whoever builds the
	 * object must set it.
	 */
	@Id(column = "_id")
	private String id;
	/**
	 * The column default of "0" matches the 0 a new int field already holds, so a new object and
	 * the declared column both start at zero.
	 */
	@Column(column = "contacttnum",defaultValue = "0")
	private int contacttnum;
	@Column(column = "name")
	private String name;
	@Column(column = "phone")
	private String phone;
	/**
	 * Unlike contacttnum, this column declares no default, but a new instance still holds 0 from
	 * Java's int default.
	 */
	@Column(column = "chengjiaobaodan")
	private int chengjiaobaodan;
	/**
	 * Kept as a boolean, so a new instance starts false. isDisplay is its getter.
	 */
	@Column(column = "display")
	private boolean display;
	@Column(column = "birthday")
	private String birthday;
	@Column(column = "bloodtype")
	private String bloodtype;
	@Column(column = "email")
	private String email;
	@Column(column = "nativeplace")
	private String nativeplace;
	@Column(column = "idnumber")
	private String idnumber;

	/**
	 * Visit data is six independent Strings. Setting one never touches the others, so keeping
	 * province, city and district consistent is up to the caller.
	 */
	@Column(column = "visittime")
	private String visittime;
	@Column(column = "visitprovince")
	private String visitprovince;
	@Column(column = "visitcity")
	private String visitcity;
	@Column(column = "visitdistrict")
	private String visitdistrict;
	@Column(column = "visitshangquan")
	private String visitshangquan;
	@Column(column = "visitdetailarea")
	private String visitdetailarea;
	@Column(column = "customersource")
	private String customersource;

	/**
	 * ishealth and iszengyuan are Strings, not booleans, so any text a caller sets is stored and
	 * nothing here maps it to true or false.
	 */
	@Column(column = "ishealth")
	private String ishealth;
	@Column(column = "annualincome")
	private String annualincome;
	@Column(column = "socialsecurity")
	private String socialsecurity;
	@Column(column = "medicaltreatment")
	private String medicaltreatment;
	/**
	 * Family location repeats the visit location columns from province to detail area, but has no
	 * shangquan column.
	 */
	@Column(column = "familyprovince")
	private String familyprovince;
	@Column(column = "familycity")
	private String familycity;
	@Column(column = "familydistrict")
	private String familydistrict;
	@Column(column = "familydetailarea")
	private String familydetailarea;
	@Column(column = "zidingyi")
	private String zidingyi;
	@Column(column = "qianzaixuqiu")
	private String qianzaixuqiu;
	@Column(column = "baoxianguannian")
	private String baoxianguannian;
	@Column(column = "iszengyuan")
	private String iszengyuan;

	/**
	 * kaihujuanshang and kaihuxintuo are plain String columns with no default, so a new instance
	 * holds null in both.
	 */
	@Column(column = "kaihujuanshang")
	private String kaihujuanshang;
	@Column(column = "kaihuxintuo")
	private String kaihuxintuo;

	/**
	 * customlevel is free text, and no range or set of allowed levels is enforced here.
	 */
	@Column(column = "customlevel")
	private String customlevel;
	// 职业信息
	@Column(column = "companyname")
	private String companyname;
	/**
	 * Company location uses the same five-part split as the visit location, from province through
	 * shangquan to detail area.
	 */
	@Column(column = "companyprovince")
	private String companyprovince;
	@Column(column = "companycity")
	private String companycity;
	@Column(column = "companydistrict")
	private String companydistrict;
	@Column(column = "companyshangquan")
	private String companyshangquan;
	@Column(column = "companydetailarea")
	private String companydetailarea;
	@Column(column = "occupation")
	private String occupation;

	// 理财信息
	@Column(column = "licaitype")
	private String licaitype;

	@Column(column = "bankname")
	private String bankname;
	/**
	 * The column name and the accessors both use the spelling bankddress, so code and schema must
	 * change together if it is ever renamed.
	 */
	@Column(column = "bankddress")
	private String bankddress;
	@Column(column = "bankaccount")
	private String bankaccount;

	/**
	 * Has no initializer. The constructor fills it, and setAppid can replace it later.
	 */
	@Column(column = "appid")
	private String appid ;

	/**
	 * These five Strings are stored independently, and no setter in this class derives or
	 * refreshes them from any other field.
	 */
	@Column(column = "provincepin")
	private String provincepin;
	@Column(column = "citypin")
	private String citypin;
	@Column(column = "qupin")
	private String qupin;
	@Column(column = "shangpin")
	private String shangpin;
	@Column(column = "namepin")
	private String namepin;

	/**
	 * The only Date column here. Nothing sets it by default, so it stays null until setAdddate is
	 * called.
	 */
	@Column(column = "adddate")
	private Date adddate;
	
	/**
	 * Stored as one String exactly as set. Nothing here splits or parses it.
	 */
	@Column(column = "tag")
	private String tag;

	@Column(column = "baodanming")
	private String baodanming;//已有保单名称
	@Column(column = "baodantype")
	private String baodantype;
	/**
	 * baodantype and baodanfei are stored as text, so no numeric check or parsing happens in this
	 * class.
	 */
	@Column(column = "baodanfei")
	private String baodanfei;
	
	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	/**
	 * QiDianApplication.appId is read once here, so a later change to that static does not reach
	 * existing instances. Java deserialization skips this constructor, so a deserialized object
	 * keeps the appid from its serialized data instead.
	 */
	public KeHuXiangQingEntity(){
		this.appid = QiDianApplication.appId;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public Date getAdddate() {
		return adddate;
	}

	public void setAdddate(Date adddate) {
		this.adddate = adddate;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public int getChengjiaobaodan() {
		return chengjiaobaodan;
	}

	public void setChengjiaobaodan(int chengjiaobaodan) {
		this.chengjiaobaodan = chengjiaobaodan;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public boolean isDisplay() {
		return display;
	}

	public void setDisplay(boolean display) {
		this.display = display;
	}

	public int getContacttnum() {
		return contacttnum;
	}

	/**
	 * Accepts any int, negative values included, because no bound is checked.
	 */
	public void setContacttnum(int contacttnum) {
		this.contacttnum = contacttnum;
	}

	public String getVisittime() {
		return visittime;
	}

	public String getVisitprovince() {
		return visitprovince;
	}

	public void setVisitprovince(String visitprovince) {
		this.visitprovince = visitprovince;
	}

	public String getVisitcity() {
		return visitcity;
	}

	public void setVisitcity(String visitcity) {
		this.visitcity = visitcity;
	}

	public String getVisitdistrict() {
		return visitdistrict;
	}

	public void setVisitdistrict(String visitdistrict) {
		this.visitdistrict = visitdistrict;
	}

	public String getVisitshangquan() {
		return visitshangquan;
	}

	public void setVisitshangquan(String visitshangquan) {
		this.visitshangquan = visitshangquan;
	}

	public String getVisitdetailarea() {
		return visitdetailarea;
	}

	public void setVisitdetailarea(String visitdetailarea) {
		this.visitdetailarea = visitdetailarea;
	}

	public void setVisittime(String visittime) {
		this.visittime = visittime;
	}

	public String getCustomersource() {
		return customersource;
	}

	public void setCustomersource(String customersource) {
		this.customersource = customersource;
	}

	public String getZidingyi() {
		return zidingyi;
	}

	public void setZidingyi(String zidingyi) {
		this.zidingyi = zidingyi;
	}

	public String getQianzaixuqiu() {
		return qianzaixuqiu;
	}

	public void setQianzaixuqiu(String qianzaixuqiu) {
		this.qianzaixuqiu = qianzaixuqiu;
	}

	public String getBaoxianguannian() {
		return baoxianguannian;
	}

	public void setBaoxianguannian(String baoxianguannian) {
		this.baoxianguannian = baoxianguannian;
	}

	public String getIszengyuan() {
		return iszengyuan;
	}

	public void setIszengyuan(String iszengyuan) {
		this.iszengyuan = iszengyuan;
	}

	public String getCustomlevel() {
		return customlevel;
	}

	public void setCustomlevel(String customlevel) {
		this.customlevel = customlevel;
	}

	public String getIdnumber() {
		return idnumber;
	}

	public void setIdnumber(String idnumber) {
		this.idnumber = idnumber;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getNativeplace() {
		return nativeplace;
	}

	public void setNativeplace(String nativeplace) {
		this.nativeplace = nativeplace;
	}

	public String getBloodtype() {
		return bloodtype;
	}

	public void setBloodtype(String bloodtype) {
		this.bloodtype = bloodtype;
	}

	public String getIshealth() {
		return ishealth;
	}

	public void setIshealth(String ishealth) {
		this.ishealth = ishealth;
	}

	public String getCompanyname() {
		return companyname;
	}

	public void setCompanyname(String companyname) {
		this.companyname = companyname;
	}

	public String getCompanyprovince() {
		return companyprovince;
	}

	public void setCompanyprovince(String companyprovince) {
		this.companyprovince = companyprovince;
	}

	public String getCompanycity() {
		return companycity;
	}

	public void setCompanycity(String companycity) {
		this.companycity = companycity;
	}

	public String getCompanydistrict() {
		return companydistrict;
	}

	public void setCompanydistrict(String companydistrict) {
		this.companydistrict = companydistrict;
	}

	public String getCompanyshangquan() {
		return companyshangquan;
	}

	public void setCompanyshangquan(String companyshangquan) {
		this.companyshangquan = companyshangquan;
	}

	public String getCompanydetailarea() {
		return companydetailarea;
	}

	public void setCompanydetailarea(String companydetailarea) {
		this.companydetailarea = companydetailarea;
	}

	public String getOccupation() {
		return occupation;
	}

	public void setOccupation(String occupation) {
		this.occupation = occupation;
	}

	public String getAnnualincome() {
		return annualincome;
	}

	public void setAnnualincome(String annualincome) {
		this.annualincome = annualincome;
	}

	public String getSocialsecurity() {
		return socialsecurity;
	}

	public void setSocialsecurity(String socialsecurity) {
		this.socialsecurity = socialsecurity;
	}

	public String getMedicaltreatment() {
		return medicaltreatment;
	}

	public void setMedicaltreatment(String medicaltreatment) {
		this.medicaltreatment = medicaltreatment;
	}

	public String getFamilyprovince() {
		return familyprovince;
	}

	public void setFamilyprovince(String familyprovince) {
		this.familyprovince = familyprovince;
	}

	public String getFamilycity() {
		return familycity;
	}

	public void setFamilycity(String familycity) {
		this.familycity = familycity;
	}

	public String getFamilydistrict() {
		return familydistrict;
	}

	public void setFamilydistrict(String familydistrict) {
		this.familydistrict = familydistrict;
	}

	public String getFamilydetailarea() {
		return familydetailarea;
	}

	public void setFamilydetailarea(String familydetailarea) {
		this.familydetailarea = familydetailarea;
	}

	public String getLicaitype() {
		return licaitype;
	}

	public void setLicaitype(String licaitype) {
		this.licaitype = licaitype;
	}

	public String getBankname() {
		return bankname;
	}

	public void setBankname(String bankname) {
		this.bankname = bankname;
	}

	public String getBankddress() {
		return bankddress;
	}

	public void setBankddress(String bankddress) {
		this.bankddress = bankddress;
	}

	public String getBankaccount() {
		return bankaccount;
	}

	public void setBankaccount(String bankaccount) {
		this.bankaccount = bankaccount;
	}

	/**
	 * quyuid is declared further down, after getType. Java resolves fields anywhere in the class
	 * body, so the order has no effect.
	 */
	public String getQuyuid() {
		return quyuid;
	}

	public void setQuyuid(String quyuid) {
		this.quyuid = quyuid;
	}

	public String getKaihujuanshang() {
		return kaihujuanshang;
	}

	public void setKaihujuanshang(String kaihujuanshang) {
		this.kaihujuanshang = kaihujuanshang;
	}

	public String getKaihuxintuo() {
		return kaihuxintuo;
	}

	public void setKaihuxintuo(String kaihuxintuo) {
		this.kaihuxintuo = kaihuxintuo;
	}

	/**
	 * Fixed type code for this class as a BaseMessage. The other subclasses here return 17, 16 and 9.
	 */
	@Override
	public int getType() {
		return 68;
	}

    /**
     * Mapped like every other column despite its position: the annotation, not the place in the
     * file, decides whether the field is stored.
     */
    @Column(column = "quyuid")
	private String quyuid;

	public String getProvincepin() {
		return provincepin;
	}

	public void setProvincepin(String provincepin) {
		this.provincepin = provincepin;
	}

	public String getCitypin() {
		return citypin;
	}

	public void setCitypin(String citypin) {
		this.citypin = citypin;
	}

	public String getQupin() {
		return qupin;
	}

	public void setQupin(String qupin) {
		this.qupin = qupin;
	}

	public String getShangpin() {
		return shangpin;
	}

	public void setShangpin(String shangpin) {
		this.shangpin = shangpin;
	}

	public String getNamepin() {
		return namepin;
	}

	public void setNamepin(String namepin) {
		this.namepin = namepin;
	}

	public String getBaodanming() {
		return baodanming;
	}

	public void setBaodanming(String baodanming) {
		this.baodanming = baodanming;
	}

	public String getBaodantype() {
		return baodantype;
	}

	public void setBaodantype(String baodantype) {
		this.baodantype = baodantype;
	}

	public String getBaodanfei() {
		return baodanfei;
	}

	public void setBaodanfei(String baodanfei) {
		this.baodanfei = baodanfei;
	}
}
