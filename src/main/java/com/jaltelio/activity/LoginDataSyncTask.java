/*
 * Imports server data into the local database after login. The response body is parsed into a
 * ResBean and its resobj into a JSONObject. Twelve keyed sections, each a JSON array, are then
 * turned into entity lists through the matching TypeToken subclasses and inserted. A row is saved
 * only when findById finds no row with its id, so existing local rows keep their values. Each
 * section has its own try block, so a failure is logged and the next section still runs.
 */
package com.jaltelio.activity;

import android.util.Log;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.jaltelio.QiDianApplication;
import com.jaltelio.entitys.AppIdEntity;
import com.jaltelio.entitys.CompleteStatusEntity;
import com.jaltelio.entitys.DayAimEntity;
import com.jaltelio.entitys.DayPlanEntity;
import com.jaltelio.entitys.KeHuChengJiaoBaoDanEntity;
import com.jaltelio.entitys.KeHuFamilyEntity;
import com.jaltelio.entitys.KeHuXiangQingEntity;
import com.jaltelio.entitys.KehuPhoneEntity;
import com.jaltelio.entitys.QdNoteEntity;
import com.jaltelio.entitys.QdTag;
import com.jaltelio.entitys.WeekAimEntity;
import com.jaltelio.entitys.YestodayCompleteEntity;
import com.jaltelio.entitys.beans.ResBean;
import com.jaltelio.util.JsonUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A Runnable holding one login response, with run() doing all the work. Running it twice repeats
 * the whole import, and the id checks then save nothing for rows already stored.
 */
class LoginDataSyncTask implements Runnable {
    final LoginActivity activity;
	/**
	 * The raw response body as received; run() parses it once, at the start.
	 */
	private final String responseJson;

	LoginDataSyncTask(LoginActivity activity, String responseJson) {
		this.activity = activity;
		this.responseJson = responseJson;
	}

    /**
     * All sections share the dbUtils, gson and jsonData locals set up before the first import. The
     * sections run in a fixed order: goals and plans first, then customer tables, then QdNote,
     * QdTag and appid.
     */
    public void run() {
        // Stays null when the body or its resobj is not valid JSON; that failure is only logged
        // and the sections below still run.
        JSONObject jsonData = null;
        // The application-wide DbUtils; every section reads and writes through this one instance.
        DbUtils dbUtils = QiDianApplication.dbUtils;

        // One Gson for all sections. It turns each section's JSON text into a typed List, using
        // the type captured by that section's TypeToken.
        com.google.gson.Gson gson = new com.google.gson.Gson();
        try {
            // The code field of the ResBean is not checked here. Any body whose resobj is JSON
            // object text goes on to the import.
            ResBean busSynBean = JsonUtils.parseObject(
                    this.responseJson,ResBean.class);
            jsonData = new JSONObject(busSynBean.getResobj());
        } catch (Exception e) {
            Log.e("LoginActivity", "gson载入失败");
        }
////////////////////////////////////导入日目标表////////////////////////////////////////////////
        try {
            // When jsonData is null, has() throws NullPointerException, and this section's catch
            // logs it like any other error. A missing key skips the section without any log.
            if (jsonData.has("dayaim")){
                DayAimTypeToken typeToken = new DayAimTypeToken(this);
                // getString returns the array's JSON text, which Gson parses again into
                // DayAimEntity objects. An empty array gives an empty list, and the loop saves
                // nothing.
                List<DayAimEntity> dayAimEntities = gson.fromJson(jsonData.getString("dayaim"),typeToken.getType());
                for (int i=0;i<dayAimEntities.size();i++){
                    DayAimEntity dayAimEntity = dayAimEntities.get(i);
                    // This is an insert-only merge: a row whose id already exists locally is left
                    // as it is, even if the server's copy differs. A repeated id later in the same
                    // list finds the row just saved and is skipped.
                    if (dbUtils.findById(DayAimEntity.class, dayAimEntity.getId()) == null){
                        dbUtils.save(dayAimEntity);
                    }
                }
            }
        }catch (Exception e){
            // Only the message is logged, not the exception. Rows saved before the failure stay in
            // the database, and the rest of this list is dropped, since no transaction wraps a
            // section.
            Log.e("LoginActivity", "日目标载入失败");
        }
//////////////////////////////////导入日计划表//////////////////////////////////////////////////
        try {
            // Same insert-if-absent pattern as dayaim, applied to DayPlanEntity rows under the
            // dayplan key.
            if (jsonData.has("dayplan")){
                DayPlanTypeToken typeToken = new DayPlanTypeToken(this);
                List<DayPlanEntity> dayPlanEntities = gson.fromJson(jsonData.getString("dayplan"),typeToken.getType());
                for (int i=0;i<dayPlanEntities.size();i++){
                    DayPlanEntity dayPlanEntity1 = dayPlanEntities.get(i);
                    if (dbUtils.findById(DayPlanEntity.class, dayPlanEntity1.getId()) == null){
                        dbUtils.save(dayPlanEntity1);
                    }
                }
            }
        }catch (Exception e){
            Log.e("LoginActivity", "日计划载入失败");
        }
    ///////////////////////////////////导入完成情况表////////////////////////////////////////////////
        try {
            // Insert-if-absent import of the completestatus array as CompleteStatusEntity rows.
            if (jsonData.has("completestatus")){
                CompleteStatusTypeToken typeToken = new CompleteStatusTypeToken(this);
                List<CompleteStatusEntity> completeStatusEntities = gson.fromJson(jsonData.getString("completestatus"),typeToken.getType());
                for (int i=0;i<completeStatusEntities.size();i++){
                    CompleteStatusEntity completeStatusEntity = completeStatusEntities.get(i);
                    if (dbUtils.findById(CompleteStatusEntity.class, completeStatusEntity.getId()) == null){
                        dbUtils.save(completeStatusEntity);
                    }
                }
            }
        }catch (Exception e){
            Log.e("LoginActivity", "完成情况载入失败");
        }
////////////////////////////////////导入周目标表////////////////////////////////////////////////
        try {
            // Insert-if-absent import of the weekaim array as WeekAimEntity rows.
            if (jsonData.has("weekaim")){
                WeekAimTypeToken typeToken = new WeekAimTypeToken(this);
                List<WeekAimEntity> weekAimEntities = gson.fromJson(jsonData.getString("weekaim"),typeToken.getType());
                for (int i=0;i<weekAimEntities.size();i++){
                    WeekAimEntity weekAimEntity = weekAimEntities.get(i);
                    if (dbUtils.findById(WeekAimEntity.class, weekAimEntity.getId()) == null){
                        dbUtils.save(weekAimEntity);
                    }
                }
            }
        }catch (Exception e){
            Log.e("LoginActivity", "周目标载入失败");
        }
//////////////////////////////////导入昨日完成表//////////////////////////////////////////////////
        try {
            // The key is spelled yestoday_complete, with an underscore, and has() matches it
            // exactly. Rows are inserted only when their id is new.
            if (jsonData.has("yestoday_complete")){
                YestodayCompleteTypeToken typeToken = new YestodayCompleteTypeToken(this);
                List<YestodayCompleteEntity> yestodayCompleteEntities = gson.fromJson(jsonData.getString("yestoday_complete"),typeToken.getType());
                for (int i=0;i<yestodayCompleteEntities.size();i++){
                    YestodayCompleteEntity yestodayCompleteEntity = yestodayCompleteEntities.get(i);
                    if (dbUtils.findById(YestodayCompleteEntity.class, yestodayCompleteEntity.getId()) == null){
                        dbUtils.save(yestodayCompleteEntity);
                    }
                }
            }
        }catch (Exception e){
            Log.e("LoginActivity", "昨日完成载入失败");
        }
///////////////////////////////////导入客户成交保单表////////////////////////////////////////////////
        try {
            // Insert-if-absent import of the kehuchengjiaobaodan array as
            // KeHuChengJiaoBaoDanEntity rows.
            if (jsonData.has("kehuchengjiaobaodan")){
                KeHuChengJiaoBaoDanTypeToken typeToken = new KeHuChengJiaoBaoDanTypeToken(this);
                List<KeHuChengJiaoBaoDanEntity> keHuChengJiaoBaoDanEntities = gson.fromJson(jsonData.getString("kehuchengjiaobaodan"),typeToken.getType());
                for (int i=0;i<keHuChengJiaoBaoDanEntities.size();i++){
                    KeHuChengJiaoBaoDanEntity keHuChengJiaoBaoDanEntity = keHuChengJiaoBaoDanEntities.get(i);
                    if (dbUtils.findById(KeHuChengJiaoBaoDanEntity.class, keHuChengJiaoBaoDanEntity.getId()) == null){
                        dbUtils.save(keHuChengJiaoBaoDanEntity);
                    }
                }
            }
        }catch (Exception e){
            Log.e("LoginActivity", "客户成交保单载入失败");
        }
//////////////////////////////////导入客户电话表//////////////////////////////////////////////////
        try {
            // Insert-if-absent import of the kehuphone array as KehuPhoneEntity rows.
            if (jsonData.has("kehuphone")){
                KehuPhoneTypeToken typeToken = new KehuPhoneTypeToken(this);
                List<KehuPhoneEntity> kehuPhoneEntities = gson.fromJson(jsonData.getString("kehuphone"),typeToken.getType());
                for (int i=0;i<kehuPhoneEntities.size();i++){
                    KehuPhoneEntity kehuPhoneEntity = kehuPhoneEntities.get(i);
                    if (dbUtils.findById(KehuPhoneEntity.class, kehuPhoneEntity.getId()) == null){
                        dbUtils.save(kehuPhoneEntity);
                    }
                }
            }
        }catch (Exception e){
            Log.e("LoginActivity", "客户电话载入失败");
        }
/////////////////////////////////导入客户家庭成员表////////////////////////////////////////////////
        try {
            // Insert-if-absent import of the kehufamily array as KeHuFamilyEntity rows. This is
            // the last section before customerdetails, which is guarded differently.
            if (jsonData.has("kehufamily")){
                KeHuFamilyTypeToken typeToken = new KeHuFamilyTypeToken(this);
                List<KeHuFamilyEntity> keHuFamilyEntities = gson.fromJson(jsonData.getString("kehufamily"),typeToken.getType());
                for (int i=0;i<keHuFamilyEntities.size();i++){
                    KeHuFamilyEntity keHuFamilyEntity = keHuFamilyEntities.get(i);
                    if (dbUtils.findById(KeHuFamilyEntity.class, keHuFamilyEntity.getId()) == null){
                        dbUtils.save(keHuFamilyEntity);
                    }
                }
            }
        }catch (Exception e){
            Log.e("LoginActivity", "客户家庭成员载入失败");
        }
/////////////////////////////////////导入客户详情表//////////////////////////////////////////////////
        if (jsonData != null && jsonData.has("customerdetails")) {
            // This section tests jsonData for null first, and logs JSONException and DbException
            // apart from any other exception; none of them skips the QdNote, QdTag and appid
            // sections.
            try {
                // Same insert-if-absent import, for KeHuXiangQingEntity; the local named in holds
                // any existing row and is used only for the null test.
                KeHuXiangQingTypeToken typeToken = new KeHuXiangQingTypeToken(this);
                List<KeHuXiangQingEntity> customdetails = gson.fromJson(jsonData.getString("customerdetails"), typeToken.getType());
                for (int i = 0; i < customdetails.size(); i++) {
                    KeHuXiangQingEntity customdetail = customdetails.get(i);
                    KeHuXiangQingEntity in = dbUtils.findById(KeHuXiangQingEntity.class, customdetail.getId());
                    if (in == null) {
                        dbUtils.save(customdetail);
                    }
                }
            } catch (JSONException e) {
                // getString can raise JSONException, and findById or save can raise DbException.
                // Anything else, such as a Gson parse error, falls to the last catch.
                Log.e("LoginActivity", "json解析客户详情载入失败");
            } catch (DbException e) {
                Log.e("LoginActivity", "数据库客户详情载入失败");
            } catch (Exception e) {
                Log.e("LoginActivity", "客户详情载入失败");
            }
        }
/////////////////////////////////////导入行事历表//////////////////////////////////////////////////
			try {
                // QdNote and QdTag are matched case-sensitively by has(), unlike the lowercase
                // keys above. Rows are inserted only when their id is new.
                if (jsonData.has("QdNote")) {
                    QdNoteTypeToken typeToken = new QdNoteTypeToken(this);
                    List<QdNoteEntity> qdNoteEntities = gson.fromJson(jsonData.getString("QdNote"), typeToken.getType());
                    for (int i = 0; i < qdNoteEntities.size(); i++) {
                        QdNoteEntity qdNoteEntity = qdNoteEntities.get(i);
                        QdNoteEntity in = dbUtils.findById(QdNoteEntity.class, qdNoteEntity.getId());
                        if (in == null) {
                            dbUtils.save(qdNoteEntity);
                        }
                    }
                }
            } catch (Exception e) {
                Log.e("LoginActivity", "行事历载入失败");
            }
/////////////////////////////////////导入自定义标签表//////////////////////////////////////////////////
			try {
                // Insert-if-absent import of QdTag rows, in the same form as the QdNote section.
                if (jsonData.has("QdTag")) {
                    QdTagTypeToken typeToken = new QdTagTypeToken(this);
                    List<QdTag> qdTags = gson.fromJson(jsonData.getString("QdTag"), typeToken.getType());
                    for (int i = 0; i < qdTags.size(); i++) {
                        QdTag qdTag = qdTags.get(i);
                        QdTag in = dbUtils.findById(QdTag.class, qdTag.getId());
                        if (in == null) {
                            dbUtils.save(qdTag);
                        }
                    }
                }
            } catch (Exception e) {
                Log.e("LoginActivity", "自定义标签载入失败");
            }
            //////////////////////////导入APP表////////////////////////////////////////////
            try {
                // This is the last section: the appid array becomes AppIdEntity rows, each saved
                // only when its id is new locally.
                if (jsonData.has("appid")) {
                    AppIdTypeToken typeToken = new AppIdTypeToken(this);
                    List<AppIdEntity> appIdEntities = gson.fromJson(jsonData.getString("appid"), typeToken.getType());
                    for (int i = 0; i < appIdEntities.size(); i++) {
                        AppIdEntity appIdEntity = appIdEntities.get(i);
                        AppIdEntity in = dbUtils.findById(AppIdEntity.class, appIdEntity.getId());
                        if (in == null) {
                            dbUtils.save(appIdEntity);
                        }
                    }
                }
            } catch (Exception e) {
                Log.e("LoginActivity", "APP表载入失败");
            }
        }
    }
