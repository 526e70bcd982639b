/*
 * Reads customer records through the shared QiDianApplication.dbUtils and reshapes them into lists
 * and maps of BaseMessage items for display. getDefaultItems and getClientsByGroup read customers
 * ordered by adddate. getExtraItems files customers under TipMessage headers by their
 * visit-interval text, and getClientsByGroup sorts them into five named lists by deal count and
 * source. getClientItems builds one ordered detail list for a single customer id: section headers
 * as ImageMessage, field rows as CardMessage, and closing entries as TextMessage or FileMessage.
 * It also pulls phone, policy and family rows that share that id in their kehuid column. No fields
 * are declared here, so each method reads only the shared dbUtils and the methods can be called in
 * any order.
 */
package com.jaltelio.customer.detail;

import android.text.TextUtils;
import android.util.Log;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.jaltelio.CustomerConstants;
import com.jaltelio.QiDianApplication;
import com.jaltelio.activity.message.CardMessage;
import com.jaltelio.activity.message.FileMessage;
import com.jaltelio.activity.message.ImageMessage;
import com.jaltelio.activity.message.BaseMessage;
import com.jaltelio.activity.message.TextMessage;
import com.jaltelio.activity.message.TipMessage;
import com.jaltelio.data.ClientRepository;
import com.jaltelio.entitys.KeHuChengJiaoBaoDanEntity;
import com.jaltelio.entitys.KeHuFamilyEntity;
import com.jaltelio.entitys.KeHuXiangQingEntity;
import com.jaltelio.entitys.KehuPhoneEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads customers from QiDianApplication.dbUtils. Each list getter turns a DbException into either null
 * or a partial list, so callers must handle both.
 */
public class CustomerDetailImpl extends ItemSourceImpl implements ClientRepository{
		/**
		 * Returns the rows in whatever order the store gives them; unlike getDefaultItems, no
		 * ordering is requested.
		 */
		@Override
		public List<KeHuXiangQingEntity> getClients() {
			List<KeHuXiangQingEntity> clients = null;
			try {
				clients = QiDianApplication.dbUtils.findAll(KeHuXiangQingEntity.class);
			} catch (DbException e) {
				e.printStackTrace();
			}
			return clients;
		}
		
		/*
		 * 包括客户信息
		 * */
		@Override
		public List<BaseMessage> getDefaultItems() {
			// KeHuXiangQingEntity rows go straight into a List<BaseMessage>, so the entity must be
			// a BaseMessage subtype for this to compile.
			List<BaseMessage> clients = new ArrayList<BaseMessage>();
			try {
				
				// The true flag asks xUtils for descending order, so the newest adddate comes
				// first. addAll needs a non-null list from findAll, because a NullPointerException
				// here is not caught by the DbException handler.
				clients.addAll(QiDianApplication.dbUtils.findAll(Selector.from(KeHuXiangQingEntity.class).orderBy("adddate", true)));
			} catch (DbException e) {
				// On failure the empty list is replaced by null, so callers see null rather than
				// an empty result.
				clients = null;
				e.printStackTrace();
			}
			return clients;
		}
		
		@Override
		public List<BaseMessage> getExtraItems() {
			// Builds seven groups in a fixed order, each a TipMessage header followed by its
			// matching customers. A header is added even when nothing matches it, so a successful
			// call always holds seven headers. Only findAll can throw DbException, and it runs
			// before anything is added, so a failure returns an empty list rather than null.
			List<BaseMessage> clients = new ArrayList<BaseMessage>();
			try {
				List<KeHuXiangQingEntity> entitys = QiDianApplication.dbUtils.findAll(KeHuXiangQingEntity.class);
//				一星期
				TipMessage  message1= new TipMessage();
				// The header text is display only; matching uses the stored value "一星期", which
				// differs from this label.
				message1.setText("一个星期");
				clients.add(message1);
				// Each bucket rescans the whole list, giving seven passes in all, and keeps the
				// findAll order within a bucket. A customer whose visittime matches none of the
				// seven strings appears nowhere, and since the strings differ, none appears twice.
				for (int i = 0;i<entitys.size();i++) {
					KeHuXiangQingEntity entity = entitys.get(i);
					if (("一星期").equals(entity.getVisittime())) {
						clients.add(entity);
					}
				}
//				二星期
				TipMessage  message2= new TipMessage();
				message2.setText("两个星期");
				clients.add(message2);
				for (int i = 0;i<entitys.size();i++) {
					KeHuXiangQingEntity entity = entitys.get(i);
					// A customer with visittime "两星期" lands after the "两个星期" header; the same
					// label-versus-value split holds for "三星期".
					if (("两星期").equals(entity.getVisittime())) {
						clients.add(entity);
					}
				}
//				三星期
				TipMessage  message3= new TipMessage();
				message3.setText("三个星期");
				clients.add(message3);
				for (int i = 0;i<entitys.size();i++) {
					KeHuXiangQingEntity entity = entitys.get(i);
					if (("三星期").equals(entity.getVisittime())) {
						clients.add(entity);
					}
				}
//				一月
				TipMessage  message4= new TipMessage();
				message4.setText("一个月");
				clients.add(message4);
				for (int i = 0;i<entitys.size();i++) {
					KeHuXiangQingEntity entity = entitys.get(i);
					// From here on each matched value equals its header text ("一个月", "两个月", "三个月",
					// "半年").
					if (("一个月").equals(entity.getVisittime())) {
						clients.add(entity);
					}
				}
//				两月
				TipMessage  message5= new TipMessage();
				message5.setText("两个月");
				clients.add(message5);
				for (int i = 0;i<entitys.size();i++) {
					KeHuXiangQingEntity entity = entitys.get(i);
					if (("两个月").equals(entity.getVisittime())) {
						clients.add(entity);
					}
				}
//				三月
				TipMessage  message6= new TipMessage();
				message6.setText("三个月");
				clients.add(message6);
				for (int i = 0;i<entitys.size();i++) {
					KeHuXiangQingEntity entity = entitys.get(i);
					if (("三个月").equals(entity.getVisittime())) {
						clients.add(entity);
					}
				}
//				半年
				TipMessage  message7= new TipMessage();
				message7.setText("半年");
				clients.add(message7);
				for (int i = 0;i<entitys.size();i++) {
					KeHuXiangQingEntity entity = entitys.get(i);
					if (("半年").equals(entity.getVisittime())) {
						clients.add(entity);
					}
				}
			} catch (DbException e) {
				e.printStackTrace();
			}
			return  clients;
		}
		
		@Override
		public Map<String, List<KeHuXiangQingEntity>> getClientsByGroup() {
			// Builds five independent lists, and a customer can sit in more than one of them. For
			// example, one with chengjiaobaodan 2 and source "缘故" appears under both "已成交" and
			// "缘故".
			Map<String, List<KeHuXiangQingEntity>>map = new HashMap<String, List<KeHuXiangQingEntity>>();
			List<KeHuXiangQingEntity> chengjiao = new ArrayList<KeHuXiangQingEntity>();
			List<KeHuXiangQingEntity> weichengjiao = new ArrayList<KeHuXiangQingEntity>();
			List<KeHuXiangQingEntity> yuanfu = new ArrayList<KeHuXiangQingEntity>();
			List<KeHuXiangQingEntity> zhuanjieshao = new ArrayList<KeHuXiangQingEntity>();
			List<KeHuXiangQingEntity> mosheng  = new ArrayList<KeHuXiangQingEntity>();
			try {
				List<KeHuXiangQingEntity> keHuXiangQingEntities =  QiDianApplication.dbUtils.findAll(Selector.from(KeHuXiangQingEntity.class).orderBy("adddate", true));
//				过滤下成交客户
				for (int i =0;i<keHuXiangQingEntities.size();i++) {
					// Any positive count counts as a deal; zero or negative counts never reach
					// this list.
					if (keHuXiangQingEntities.get(i).getChengjiaobaodan()>0) {
						chengjiao.add(keHuXiangQingEntities.get(i));
					}
				}
//				未成交
				for (int i =0;i<keHuXiangQingEntities.size();i++) {
					// "未成交" needs both zero deals and an empty source, so a zero-deal customer
					// with source "陌生" appears only under "陌生".
					if (keHuXiangQingEntities.get(i).getChengjiaobaodan()==0&&TextUtils.isEmpty(keHuXiangQingEntities.get(i).getCustomersource())) {
						weichengjiao.add(keHuXiangQingEntities.get(i));
					}
				}
				Log.d("BaseImp", "缘故===="+keHuXiangQingEntities.size());
//				设置默认的group
				TipMessage message= new TipMessage();
				message.setVisible(false);
				message.setText("缘故");
				
				TipMessage  message2= new TipMessage();
				message2.setVisible(false);
				message2.setText("转介绍");
				
				TipMessage  message3= new TipMessage();
				message3.setVisible(false);
				message3.setText("陌生");
				for (int i =0;i<keHuXiangQingEntities.size();i++) {
					// The three source checks are separate ifs against distinct strings, so each
					// customer joins at most one source list, and any other source value joins
					// none.
					if ("缘故".equals(keHuXiangQingEntities.get(i).getCustomersource())) {
						yuanfu.add(keHuXiangQingEntities.get(i));
					}
					if ("转介绍".equals(keHuXiangQingEntities.get(i).getCustomersource())) {
						zhuanjieshao.add(keHuXiangQingEntities.get(i));
					}
					if ("陌生".equals(keHuXiangQingEntities.get(i).getCustomersource())) {
						mosheng.add(keHuXiangQingEntities.get(i));
					}
				}
				// Every key is always present on success, even when its list is empty.
				map.put("已成交", chengjiao);
				map.put("未成交", weichengjiao);
				map.put("缘故", yuanfu);
				map.put("转介绍", zhuanjieshao);
				map.put("陌生", mosheng);
				
			} catch (DbException e) {
				// Any DbException discards all five lists and returns null instead of an empty
				// map.
				map = null;
				e.printStackTrace();
			}
			return map;
		}
		
//		拼接家庭成员
		private  String  formatFamilyMember(KeHuFamilyEntity member){
			String add = "";
			StringBuffer buffer = new StringBuffer();
			if (!TextUtils.isEmpty(member.getFamilyname())) {
				buffer.append(member.getFamilyname());
			}
			if (!TextUtils.isEmpty(member.getFamilyguanxi())) {
				add = " | ";
				buffer.append(add+member.getFamilyguanxi());
			}
			if (!TextUtils.isEmpty(member.getFamilyshouji())) {
				add = " | ";
				buffer.append(add+member.getFamilyshouji());
			}
			if (!TextUtils.isEmpty(member.getFamilyshenfenzhenghao())) {
				add = " | ";
				buffer.append(add+member.getFamilyshenfenzhenghao());
			}
			if (!TextUtils.isEmpty(member.getFamilyshebao())) {
				add = " | ";
				buffer.append(add+member.getFamilyshebao()+"社保");
			}
			return buffer.toString();
		}

		/**
		 * Looks the customer up by primary key and returns null both when no row exists and on
		 * DbException.
		 */
		public KeHuXiangQingEntity getCustomer(String customerId) {
			KeHuXiangQingEntity entity = null;
			try {
				entity = QiDianApplication.dbUtils.findById(KeHuXiangQingEntity.class, customerId);
			} catch (DbException e) {
				e.printStackTrace();
			}
			return entity;
		}

		@Override
		public List<BaseMessage> getClientItems(String customerId) {
			// The catch below takes any Exception, so every failure discards the whole list and
			// returns null. That includes a missing customer, which fails on customer.getName(),
			// and a constants array longer than the value array it indexes. Sections are appended
			// in this order: basic info, reminders, needs, personal, work, family, finance.
			List<BaseMessage> items = new ArrayList<BaseMessage>();
			
			try {
//				客户信息
				KeHuXiangQingEntity customer = QiDianApplication.dbUtils.findById(KeHuXiangQingEntity.class, customerId);
				
				ImageMessage jibenxinxi = new ImageMessage();
				jibenxinxi.setUrl("基本信息");
				items.add(jibenxinxi);
				
				CardMessage kehumingchen = new CardMessage();
				kehumingchen.setRemark(customer.getName());
				kehumingchen.setName("客户姓名");
				kehumingchen.setPhone(customer.getName());
				items.add(kehumingchen);
//				电话号码
				List<KehuPhoneEntity> customerPhones = QiDianApplication.dbUtils.findAll(Selector.from(KehuPhoneEntity.class).where("kehuid","=",customerId));
				
				for(int i=0;i<customerPhones.size();i++){
					CardMessage phoneMessage = new CardMessage();
					KehuPhoneEntity phoneEntity = customerPhones.get(i);
					// The phone row id rides in the address field, so each phone card carries the
					// database id of its row.
					phoneMessage.setAddress(phoneEntity.getId());
					phoneMessage.setName("电话号码");
					phoneMessage.setPhone(phoneEntity.getPhone());
					items.add(phoneMessage);
				}
				// Closes the phone group after all phone cards; its content repeats the card name
				// "电话号码".
				TextMessage addPhone = new TextMessage();
				addPhone.setContent("电话号码");
				items.add(addPhone);
				// 提醒信息
				ImageMessage tixingxinxi = new ImageMessage();
				tixingxinxi.setUrl("提醒信息");
				
				items.add(tixingxinxi);
				
				// Policies are loaded here but only turned into cards after the fixed reminder
				// cards.
				List<KeHuChengJiaoBaoDanEntity> chengJiaoBaoDanEntities = QiDianApplication.dbUtils.findAll(Selector.from(KeHuChengJiaoBaoDanEntity.class).where("kehuid","=",customerId));
//				提醒信息配置
				String []titles = new String[6];
				// titles has six slots, and the loop below reads titles[i] for each
				// customerCategories entry, so that array must have at most six entries. Index 5
				// is never assigned and stays null.
				titles[0] = customer.getBirthday();
//				拜访地址
				if (TextUtils.isEmpty(customer.getVisitprovince())) {
					titles[1] = "";
				}else{
					if (TextUtils.isEmpty(customer.getVisitdetailarea())) {
						if (TextUtils.isEmpty(customer.getVisitshangquan())) {
							if ("北京市".equals(customer.getVisitcity())||"天津市".equals(customer.getVisitcity())||"上海市".equals(customer.getVisitcity())||"重庆市".equals(customer.getVisitcity())) {
								titles[1] = customer.getVisitprovince()+customer.getVisitdistrict();
							}else{
								titles[1] = customer.getVisitprovince()+customer.getVisitcity()+customer.getVisitdistrict();
							}
						}else{
							if ("北京市".equals(customer.getVisitcity())||"天津市".equals(customer.getVisitcity())||"上海市".equals(customer.getVisitcity())||"重庆市".equals(customer.getVisitcity())) {
								titles[1] = customer.getVisitprovince()+customer.getVisitdistrict()+customer.getVisitshangquan();
							}else{
								titles[1] = customer.getVisitprovince()+customer.getVisitcity()+customer.getVisitdistrict()+customer.getVisitshangquan();
							}
						}
						
					}else{
						if (TextUtils.isEmpty(customer.getVisitshangquan())) {
							if ("北京市".equals(customer.getVisitcity())||"天津市".equals(customer.getVisitcity())||"上海市".equals(customer.getVisitcity())||"重庆市".equals(customer.getVisitcity())) {
								titles[1] = customer.getVisitprovince()+customer.getVisitdistrict()+customer.getVisitdetailarea();
							}else{
								titles[1] = customer.getVisitprovince()+customer.getVisitcity()+customer.getVisitdistrict()+customer.getVisitdetailarea();
							}
							
						}else{
							if ("北京市".equals(customer.getVisitcity())||"天津市".equals(customer.getVisitcity())||"上海市".equals(customer.getVisitcity())||"重庆市".equals(customer.getVisitcity())) {
								titles[1] = customer.getVisitprovince()+customer.getVisitdistrict()+customer.getVisitshangquan()+customer.getVisitdetailarea();
							}else{
								titles[1] = customer.getVisitprovince()+customer.getVisitcity()+customer.getVisitdistrict()+customer.getVisitshangquan()+customer.getVisitdetailarea();
							}
							
						}
					}
				}
				
				
				titles[2] = customer.getVisittime();
//				客户来源
				titles[3] = customer.getCustomersource();
				titles[4] = customer.getTag();
//				提醒信息添加
				for(int i=0;i<CustomerConstants.customerCategories.length;i++){
					CardMessage card = new CardMessage();
					card.setName(CustomerConstants.customerCategories[i]);
					card.setPhone(titles[i]);
					items.add(card);
				}
//				添加保单续期提醒
				for(int i=0;i<chengJiaoBaoDanEntities.size();i++){
					KeHuChengJiaoBaoDanEntity baoDanEntity = chengJiaoBaoDanEntities.get(i);
					CardMessage card = new CardMessage();
					// The policy row id is stored in the card title so the card can be matched
					// back to its row.
					card.setTitle(baoDanEntity.getId());
					card.setName("保单续期提醒");
					
					// Renders date, two tabs, policy content, two tabs, then the amount followed
					// by "元"; for example date T, content C and amount 500 become
					// "T\t\tC\t\t500元".
					card.setPhone(baoDanEntity.getBaodanxuqidate()+"\t\t"+baoDanEntity.getChengjiaobaodanneirong()+"\t\t"+
							baoDanEntity.getBaodanxuqimoney()+"元");
					items.add(card);
				}
				
				TextMessage addBaodan = new TextMessage();
				addBaodan.setContent("保单续期提醒");
				items.add(addBaodan);
				
				
//				需求信息
				ImageMessage xuqiu  = new ImageMessage();
				xuqiu.setUrl("需求信息");
				items.add(xuqiu);
				// 客户需求
				String[] xuQiu = new String[4];
				if (customer.getQianzaixuqiu() != null) {
					// Splits the stored needs on "-" and rejoins them with "、", so "a-b-c" becomes
					// "a、b、c". When qianzaixuqiu is null, slot 0 stays null.
					String[] needs  = customer.getQianzaixuqiu().split("-");
					StringBuffer buffer = new StringBuffer();
					buffer.append(needs[0]);
					for (int i =1;i<needs.length;i++) {
						buffer.append("、"+needs[i]);
					}
					xuQiu[0] = buffer.toString();
				}
				xuQiu[1] = customer.getBaoxianguannian();
				xuQiu[2] = customer.getIszengyuan();
				xuQiu[3] = customer.getCustomlevel();

				for (int i = 0; i < CustomerConstants.clientAssessments.length; i++) {
					CardMessage message = new CardMessage();
					message.setName(CustomerConstants.clientAssessments[i]);
					message.setPhone(xuQiu[i]);
					items.add(message);
				}
				
				// 个人信息
				ImageMessage geren = new ImageMessage();
				geren.setUrl("个人信息");
				items.add(geren);
				// personalInfoFields is read against these five slots by index, so it must have at
				// most five entries.
				String[] gerenqingXuQiu = new String[5];
				gerenqingXuQiu[0] = customer.getIdnumber();
				
				gerenqingXuQiu[1] = customer.getEmail();
				gerenqingXuQiu[2] = customer.getNativeplace();
				gerenqingXuQiu[3] = customer.getBloodtype();
				gerenqingXuQiu[4] = customer.getIshealth();
				
				for (int i = 0; i < CustomerConstants.personalInfoFields.length; i++) {
					CardMessage cardMessage = new CardMessage();
					cardMessage.setName(CustomerConstants.personalInfoFields[i]);
					cardMessage.setPhone(gerenqingXuQiu[i]);
					items.add(cardMessage);
				}
				
				// 工作信息
				ImageMessage  workImageMessage = new ImageMessage();
				workImageMessage.setUrl("工作信息");
				items.add(workImageMessage);
//				工作信息
				String[] gongzuoInfos = new String[6];
				gongzuoInfos[0] = customer.getCompanyname();
				if (TextUtils.isEmpty(customer.getCompanyprovince())) {
					gongzuoInfos[1] = "";
				}else{
					if (TextUtils.isEmpty(customer.getCompanydetailarea())) {
						if (TextUtils.isEmpty(customer.getCompanyshangquan())) {
							if ("北京市".equals(customer.getCompanycity())||"天津市".equals(customer.getCompanycity())||"上海市".equals(customer.getCompanycity())||"重庆市".equals(customer.getCompanycity())) {
								gongzuoInfos[1] = customer.getCompanyprovince()+customer.getCompanydistrict();
							}else{
								gongzuoInfos[1] = customer.getCompanyprovince()+customer.getCompanycity()+customer.getCompanydistrict();
							}
						}else{
							if ("北京市".equals(customer.getCompanycity())||"天津市".equals(customer.getCompanycity())||"上海市".equals(customer.getCompanycity())||"重庆市".equals(customer.getCompanycity())) {
								gongzuoInfos[1] = customer.getCompanyprovince()+customer.getCompanydistrict()+customer.getCompanyshangquan();
							}else{
								gongzuoInfos[1] = customer.getCompanyprovince()+customer.getCompanycity()+customer.getCompanydistrict()+customer.getCompanyshangquan();
							}
						}
						
					}else{
						if (TextUtils.isEmpty(customer.getCompanyshangquan())) {
							if ("北京市".equals(customer.getCompanycity())||"天津市".equals(customer.getCompanycity())||"上海市".equals(customer.getCompanycity())||"重庆市".equals(customer.getCompanycity())) {
								gongzuoInfos[1] = customer.getCompanyprovince()+customer.getCompanydistrict()+customer.getCompanydetailarea();
							}else{
								gongzuoInfos[1] = customer.getCompanyprovince()+customer.getCompanycity()+customer.getCompanydistrict()+customer.getCompanydetailarea();
							}
						}else{
							if ("北京市".equals(customer.getCompanycity())||"天津市".equals(customer.getCompanycity())||"上海市".equals(customer.getCompanycity())||"重庆市".equals(customer.getCompanycity())) {
								gongzuoInfos[1] = customer.getCompanyprovince()+customer.getCompanydistrict()+customer.getCompanyshangquan()+customer.getCompanydetailarea();
							}else{
								gongzuoInfos[1] = customer.getCompanyprovince()+customer.getCompanycity()+customer.getCompanydistrict()+customer.getCompanyshangquan()+customer.getCompanydetailarea();
							}
						}
					}
				}
				gongzuoInfos[2] = customer.getOccupation();
				gongzuoInfos[3] = customer.getAnnualincome();
				gongzuoInfos[4] = customer.getSocialsecurity();
				gongzuoInfos[5] = customer.getMedicaltreatment();
				for (int i = 0; i < CustomerConstants.companyInfoFields.length; i++) {
					CardMessage cardMessage = new CardMessage();
					cardMessage.setName(CustomerConstants.companyInfoFields[i]);
					cardMessage.setPhone(gongzuoInfos[i]);
					items.add(cardMessage);
				}
				
//				家庭信息
				List<KeHuFamilyEntity> families = QiDianApplication.dbUtils.findAll(Selector.from(KeHuFamilyEntity.class).where("kehuid","=",customerId));
				
				ImageMessage  familyImageMessage = new ImageMessage();
				familyImageMessage.setUrl("家庭信息");
				items.add(familyImageMessage);
//				家庭住址
				CardMessage cardMessage = new CardMessage();
				cardMessage.setName("家庭住址");
				// Unlike the other addresses, this one requires all four parts to be non-null and
				// never includes a shangquan. Empty strings still pass the check, so an empty city
				// just drops out of the text.
				if (customer.getFamilyprovince()!=null&&customer.getFamilycity()!=null&&customer.getFamilydistrict()!=null&&customer.getFamilydetailarea()!=null) {
					if ("北京市".equals(customer.getFamilycity())||"天津市".equals(customer.getFamilycity())||"上海市".equals(customer.getFamilycity())||"重庆市".equals(customer.getFamilycity())) {
						cardMessage.setPhone(customer.getFamilyprovince()+customer.getFamilydistrict()+customer.getFamilydetailarea());
					}else{
						cardMessage.setPhone(customer.getFamilyprovince()+customer.getFamilycity()+customer.getFamilydistrict()+customer.getFamilydetailarea());
					}
				}else{
					cardMessage.setPhone("");
				}
				
				items.add(cardMessage);
//				家庭成员
				for(int i=0;i<families.size();i++){
					KeHuFamilyEntity familyEntity = families.get(i);
					CardMessage  message = new CardMessage();
					// The family row id is stored in the company field, so each member card
					// carries its row id.
					message.setCompany(familyEntity.getId());
					message.setName("家庭成员");
					message.setPhone(formatFamilyMember(familyEntity));
					items.add(message);
				}
				
				// Closes the family group after the member cards with a FileMessage entry whose
				// path holds the label text.
				FileMessage addFileMessage =  new FileMessage();
				addFileMessage.setPath("添加家庭成员");
				items.add(addFileMessage);
				
//				客户财务
				ImageMessage  caiwuImageMessage = new ImageMessage();
				caiwuImageMessage.setUrl("财务信息");
				
				items.add(caiwuImageMessage);
//				客户财务
				String []caiwuInfos = new String[4];
				
				// When licaitype is null, slot 0 simply stays null.
				if (customer.getLicaitype()!=null) {
					caiwuInfos[0] = customer.getLicaitype();
				}
				// Bank details appear only when name, address and account are all non-null, laid
				// out as name, two tabs, address, newline, account; otherwise the slot is "".
				if (customer.getBankname()!=null&&customer.getBankddress()!=null&&customer.getBankaccount()!=null) {
					caiwuInfos[1] = customer.getBankname()+"\t\t"+customer.getBankddress()+"\n"+customer.getBankaccount();
				}else{
					caiwuInfos[1] = "";
				}
				caiwuInfos[2] = customer.getKaihujuanshang();
				caiwuInfos[3] = customer.getKaihuxintuo();
				
				// financeTypes is read against these four slots by index, so it must have at most
				// four entries.
				for(int i=0;i<CustomerConstants.financeTypes.length;i++){
					CardMessage message = new CardMessage();
					message.setName(CustomerConstants.financeTypes[i]);
					message.setPhone(caiwuInfos[i]);
					items.add(message);
				}
			} catch (Exception e) {
				e.printStackTrace();
				items = null;
			}
			
			return items;
		}
	}
