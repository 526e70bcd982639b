/*
 * Schema-upgrade hook for the xUtils DbUtils layer. On any version change it calls db.update for
 * eleven entity classes, one after another, each with a fixed list of column names. The old and
 * new version numbers are never read, so every upgrade runs the same full list.
 */
package com.jaltelio;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.jaltelio.entitys.CompleteStatusEntity;
import com.jaltelio.entitys.DayAimEntity;
import com.jaltelio.entitys.DayPlanEntity;
import com.jaltelio.entitys.KeHuChengJiaoBaoDanEntity;
import com.jaltelio.entitys.KeHuFamilyEntity;
import com.jaltelio.entitys.KeHuXiangQingEntity;
import com.jaltelio.entitys.MonthAimEntity;
import com.jaltelio.entitys.PersonInfoEntity;
import com.jaltelio.entitys.WeekAimEntity;
import com.jaltelio.entitys.YestodayCompleteEntity;
import com.jaltelio.entitys.beans.BakKuaiBean;

/**
 * 数据库版本升级操作的回调接口
 */
class DbTableCreator implements DbUtils.DbUpgradeListener {

	final QiDianApplication application;

	DbTableCreator(QiDianApplication application) {
		super();
		this.application = application;
	}

	/**
	 * oldVision and newVision are ignored, so upgrading from any version to any other runs exactly
	 * the same calls.
	 */
	@Override
	public void onUpgrade(DbUtils db, int oldVision, int newVision) {
		// All eleven calls share one try block: if one throws DbException, the calls after it are
		// skipped, the stack trace is printed, and onUpgrade still returns normally.
		try {
			// Each call passes an entity Class, cast to Object, with its column names as plain
			// strings; they are matched as written, so a misspelt name is not caught at compile
			// time.
			db.update((Object) PersonInfoEntity.class, new String[] { "uid", "control", "touxiangurl", "mingpianurl", "ispass", "congyeshijian", "shoujihaoma", "gerenjianjie", "hangye" });
			db.update((Object) CompleteStatusEntity.class, new String[] { "plancomplete", "actualcomplete", "iscomplete" });
			db.update((Object) DayAimEntity.class, new String[] { "plancomplete", "actualcomplete", "initvisitnum" });
			db.update((Object) DayPlanEntity.class, new String[] { "plantype", "newcustomer", "todaytomorrow", "jiezhang", "aimid", "kehuid", "introduce", "display", "remindtype", "remindtime",
					"aheadoftime" });
			db.update((Object) KeHuChengJiaoBaoDanEntity.class, new String[] { "display", "baodanxuqimoney", "baodanxuqidate" });
			db.update((Object) KeHuFamilyEntity.class, new String[] { "appid", "familyname", "familyxingbie", "familyshouji", "familyguanxi", "familyshengri", "familyshenfenzhenghao", "familyshebao",
					"familybuchongyiliao", "familyshangyebaoxian", "isshow" });
			db.update((Object) KeHuXiangQingEntity.class, new String[] { "appid", "adddate", "phone", "birthday", "display", "visitprovince", "visitcity", "visitdistrict", "visitshangquan", "visitdetailarea",
					"contacttnum", "visittime", "customersource", "chengjiaobaodan", "zidingyi", "tag", "iszengyuan", "customlevel", "idnumber", "nativeplace", "bloodtype", "ishealth",
					"companyname", "companyprovince", "companycity", "companydistrict", "quyuid", "companyshangquan", "occupation", "annualincome", "socialsecurity", "medicaltreatment",
					"familyprovince", "familycity", "familydistrict", "familydetailarea", "licaitype", "bankname", "bankddress", "bankaccount" });
			db.update((Object) MonthAimEntity.class, new String[] { "appid", "plancomplete", "actualcomplete", "taskmonth", "firstdaymonth" });
			// taskWeek is the only mixed-case name in these lists, while the matching
			// MonthAimEntity column is taskmonth; keep the spelling each string already has.
			db.update((Object) WeekAimEntity.class, new String[] { "appid", "plancomplete", "actualcomplete", "taskWeek", "firstdayweek" });
			db.update((Object) YestodayCompleteEntity.class, new String[] { "appid", "plancomplete", "actualcomplete" });
			// BakKuaiBean comes from the beans package rather than the entity package but is
			// updated the same way, with the single column relid.
			db.update((Object) BakKuaiBean.class, new String[] { "relid" });
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

}
