/*
 * Declares customerdetails2, the private twin table that holds the first account's customer
 * details while another account uses the main table. The class has fields but no accessors.
 * DbMigrationUtils.copyTable reads its @Id and @Column annotations by reflection and moves rows
 * with a single INSERT ... SELECT, pairing columns whose field names match in both classes. A
 * field that is renamed here, or that has no counterpart in KeHuXiangQingEntity, is left out of
 * that statement, so its column is not copied.
 */
package com.jaltelio.entitys.privatedb;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

import java.util.Date;

/**
 * The first account's copy of customerdetails (see util.DbMigrationUtils): the same columns.
 */
@Table(name = "customerdetails2")
public class KeHuXiangQingEntity2 {
	/**
	 * The text key is paired with the main table's key like any other column, so copied rows keep
	 * their keys in both directions.
	 */
	@Id(column = "_id")
	private String id;
	/**
	 * This default applies only when the INSERT leaves the column out. When the main class has a
	 * field named contacttnum, copyTable lists the column and the copied value wins, even when
	 * that value is null.
	 */
	@Column(column = "contacttnum",defaultValue = "0")
	private int contacttnum;
	@Column(column = "name")
	private String name;
	@Column(column = "phone")
	private String phone;
	@Column(column = "chengjiaobaodan")
	private int chengjiaobaodan;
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
	@Column(column = "ishealth")
	private String ishealth;
	@Column(column = "annualincome")
	private String annualincome;
	@Column(column = "socialsecurity")
	private String socialsecurity;
	@Column(column = "medicaltreatment")
	private String medicaltreatment;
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
	@Column(column = "kaihujuanshang")
	private String kaihujuanshang;
	@Column(column = "kaihuxintuo")
	private String kaihuxintuo;
	@Column(column = "customlevel")
	private String customlevel;
	@Column(column = "companyname")
	private String companyname;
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
	@Column(column = "licaitype")
	private String licaitype;
	@Column(column = "bankname")
	private String bankname;
	@Column(column = "bankddress")
	private String bankddress;
	@Column(column = "bankaccount")
	private String bankaccount;
	@Column(column = "appid")
	private String appid ;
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
	 * copyTable moves this value as it is stored in SQL, so migration does no Date conversion.
	 */
	@Column(column = "adddate")
	private Date adddate;
	@Column(column = "tag")
	private String tag;
	@Column(column = "baodanming")
	private String baodanming;
	@Column(column = "baodantype")
	private String baodantype;
	@Column(column = "baodanfei")
	private String baodanfei;
	@Column(column = "quyuid")
	private String quyuid;
}
