/*
 * Builds the ordered item list for one customer record from the local xUtils database, keyed by
 * recordId. It reads the customer row, then that customer's phone rows and visit-plan rows, and
 * turns them into message objects in a fixed order: a profile item, one item per phone, an
 * optional visit-address item, a header line, then the plans. The message subclasses carry plain
 * text in their setters, so the order and which setter holds which value are the output's
 * contract. Any DbException makes the method return null instead of a partial list.
 */
package com.jaltelio.customer.detail;

import android.text.TextUtils;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.jaltelio.QiDianApplication;
import com.jaltelio.activity.message.LocationMessage;
import com.jaltelio.activity.message.FaceMessage;
import com.jaltelio.activity.message.EmojiMessage;
import com.jaltelio.activity.message.VideoMessage;
import com.jaltelio.data.ItemQuery;
import com.jaltelio.activity.message.BaseMessage;
import com.jaltelio.entitys.DayPlanEntity;
import com.jaltelio.entitys.KeHuXiangQingEntity;
import com.jaltelio.entitys.KehuPhoneEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class CustomerDetailRepository implements ItemQuery {
	@Override
	public List<BaseMessage> findItems( String recordId) {
		List<BaseMessage> list = new ArrayList<BaseMessage>();
		KeHuXiangQingEntity qingcontent;
		try {
			qingcontent = QiDianApplication.dbUtils.findById(
					KeHuXiangQingEntity.class, recordId);

			// One variable is reused for every message below; each object is added to list before
			// the variable is reassigned, so each cast matches the object just created.
			BaseMessage locationmessage;
				locationmessage = new LocationMessage();
				
				
				// The LocationMessage fields carry profile text, not coordinates: address gets the
				// name, latitude the occupation line, longitude the income line, placeName the
				// visit-frequency line. TextUtils.isEmpty is true for null and for "", and either
				// way the bare label is stored instead.
				if (!TextUtils.isEmpty(qingcontent.getName())) {
					((LocationMessage)locationmessage).setAddress(qingcontent.getName());
				}else{
					((LocationMessage)locationmessage).setAddress("姓名");
				}
				if (!TextUtils.isEmpty(qingcontent.getOccupation())) {
					((LocationMessage)locationmessage).setLatitude("职业："+qingcontent.getOccupation());
				}else{
					((LocationMessage)locationmessage).setLatitude("职业");
				}
				
				if (!TextUtils.isEmpty(qingcontent.getAnnualincome())) {
					((LocationMessage)locationmessage).setLongitude("年收入"+qingcontent.getAnnualincome());
				}else{
					((LocationMessage)locationmessage).setLongitude("年收入");
				}
				
				if (!TextUtils.isEmpty(qingcontent.getVisittime())) {
					((LocationMessage)locationmessage).setPlaceName("计划拜访频率："+qingcontent.getVisittime());
				}else{
					((LocationMessage)locationmessage).setPlaceName("计划拜访频率");
				}
				list.add(locationmessage);

			// Each phone row becomes one FaceMessage holding the number in code, in the order
			// findAll returns them; a customer with no phones adds nothing here.
			List<KehuPhoneEntity> list2 = QiDianApplication.dbUtils.findAll(Selector.from(
					KehuPhoneEntity.class).where("kehuid", "=", recordId));
			
			for (int i = 0; i < list2.size(); i++) {
				locationmessage = new FaceMessage();
				((FaceMessage)locationmessage).setCode(list2.get(i).getPhone());
			list.add(locationmessage);
				
			}
			locationmessage = new VideoMessage();
			// For the four municipalities the city repeats the province, so it is left out
			if(!TextUtils.isEmpty(qingcontent.getVisitprovince())){
				// Four branches by which of visitdetailarea and visitshangquan are empty; each
				// joins the filled parts in the fixed order province, city, district,
				// visitshangquan, visitdetailarea with no separator.
				if(TextUtils.isEmpty(qingcontent.getVisitdetailarea())){
					if(TextUtils.isEmpty(qingcontent.getVisitshangquan())){
						if("北京市".equals(qingcontent.getVisitcity())||
								"天津市".equals(qingcontent.getVisitcity())||
								"上海市".equals(qingcontent.getVisitcity())||
								"重庆市".equals(qingcontent.getVisitcity())){
							((VideoMessage)locationmessage).setPath(qingcontent.getVisitprovince()+qingcontent.getVisitdistrict());
						}else{
							((VideoMessage)locationmessage).setPath(qingcontent.getVisitprovince()+qingcontent.getVisitcity()+qingcontent.getVisitdistrict());
						}
					}else{
						if("北京市".equals(qingcontent.getVisitcity())||
								"天津市".equals(qingcontent.getVisitcity())||
								"上海市".equals(qingcontent.getVisitcity())||
								"重庆市".equals(qingcontent.getVisitcity())){
							((VideoMessage)locationmessage).setPath(qingcontent.getVisitprovince()+qingcontent.getVisitdistrict()+qingcontent.getVisitshangquan());
						}else{
							((VideoMessage)locationmessage).setPath(qingcontent.getVisitprovince()+qingcontent.getVisitcity()+qingcontent.getVisitdistrict()+qingcontent.getVisitshangquan());
						}
					}
				}else{
					if(TextUtils.isEmpty(qingcontent.getVisitshangquan())){
						if("北京市".equals(qingcontent.getVisitcity())||
								"天津市".equals(qingcontent.getVisitcity())||
								"上海市".equals(qingcontent.getVisitcity())||
								"重庆市".equals(qingcontent.getVisitcity())){
							((VideoMessage)locationmessage).setPath(qingcontent.getVisitprovince()+qingcontent.getVisitdistrict()+qingcontent.getVisitdetailarea());
						}else{
							((VideoMessage)locationmessage).setPath(qingcontent.getVisitprovince()+qingcontent.getVisitcity()+qingcontent.getVisitdistrict()+qingcontent.getVisitdetailarea());
						}
					}else{
						if("北京市".equals(qingcontent.getVisitcity())||
								"天津市".equals(qingcontent.getVisitcity())||
								"上海市".equals(qingcontent.getVisitcity())||
								"重庆市".equals(qingcontent.getVisitcity())){
							((VideoMessage)locationmessage).setPath(qingcontent.getVisitprovince()+qingcontent.getVisitdistrict()+qingcontent.getVisitshangquan()+qingcontent.getVisitdetailarea());
						}else{
							((VideoMessage)locationmessage).setPath(qingcontent.getVisitprovince()+qingcontent.getVisitcity()+qingcontent.getVisitdistrict()+qingcontent.getVisitshangquan()+qingcontent.getVisitdetailarea());
						}
					}
				}
				// Only reached when visitprovince is non-empty; otherwise no address item appears
				// and the header follows the phones directly.
				list.add(locationmessage);
			}
			locationmessage = new EmojiMessage();
			((EmojiMessage)locationmessage).setEmojiCode("以下内容为该客户的拜访记录");
			list.add(locationmessage);
			// Visit plans are appended as items themselves, so DayPlanEntity has to be a BaseMessage
			// for addAll to compile.
			List<DayPlanEntity> statelist = QiDianApplication.dbUtils.findAll(Selector
					.from(DayPlanEntity.class).where("kehuid", "=", recordId)
					.orderBy("date",true));
			// The true flag of orderBy requests descending order in xUtils, so the latest plan
			// date comes first.
			list.addAll(statelist);
		} catch (DbException e1) {
		
			e1.printStackTrace();
			// Items already built are discarded; callers must treat null as a failed load.
			list=null;
		}
		
		return list;
	}

}
