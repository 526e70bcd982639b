/*
 * Application startup. onCreate initialises the FIR SDK, opens qidian.db and creates its tables,
 * and copies the settings flags into AimConstants. It then loads or creates a persistent appId and
 * restores the saved person, which also queues the push alias through AppHolder. Finally it sets
 * up the image loader and starts AppStartTask on a new thread. dbUtils, currentPerson and appId
 * are static and shared app-wide, and initDatabase must run before initAppId and loadCurrentPerson
 * because both read dbUtils. A static activity list lets finishAllActivities close every open
 * screen.
 */
package com.jaltelio;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.jaltelio.entitys.AppIdEntity;
import com.jaltelio.entitys.CompleteStatusEntity;
import com.jaltelio.entitys.DayAimEntity;
import com.jaltelio.entitys.DayPlanEntity;
import com.jaltelio.entitys.KeHuChengJiaoBaoDanEntity;
import com.jaltelio.entitys.KeHuFamilyEntity;
import com.jaltelio.entitys.KeHuXiangQingEntity;
import com.jaltelio.entitys.KehuPhoneEntity;
import com.jaltelio.entitys.MonthAimEntity;
import com.jaltelio.entitys.PersonInfoEntity;
import com.jaltelio.entitys.QdNoteEntity;
import com.jaltelio.entitys.QdTag;
import com.jaltelio.entitys.WeekAimEntity;
import com.jaltelio.entitys.YestodayCompleteEntity;
import com.jaltelio.entitys.beans.BakKuaiBean;
import com.jaltelio.entitys.privatedb.CompleteStatusEntity2;
import com.jaltelio.entitys.privatedb.DayAimEntity2;
import com.jaltelio.entitys.privatedb.DayPlanEntity2;
import com.jaltelio.entitys.privatedb.KeHuChengJiaoBaoDanEntity2;
import com.jaltelio.entitys.privatedb.KeHuFamilyEntity2;
import com.jaltelio.entitys.privatedb.KeHuXiangQingEntity2;
import com.jaltelio.entitys.privatedb.KehuPhoneEntity2;
import com.jaltelio.entitys.privatedb.MonthAimEntity2;
import com.jaltelio.entitys.privatedb.PersonInfoEntity2;
import com.jaltelio.entitys.privatedb.QdNoteEntity2;
import com.jaltelio.entitys.privatedb.QdTag2;
import com.jaltelio.entitys.privatedb.WeekAimEntity2;
import com.jaltelio.entitys.privatedb.YestodayCompleteEntity2;
import com.jaltelio.image.ImageLoaderSetup;
import com.jaltelio.util.BankuaiXmlHandler;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class QiDianApplication extends Application {

    /**
     * Null until initDatabase runs in onCreate.
     */
    public static DbUtils dbUtils;
    /**
     * Null when preferences hold no saved id ("0"); otherwise the result of the database lookup.
     */
    public static PersonInfoEntity currentPerson = null;
    public static String appId;
    private static QiDianApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        im.fir.sdk.FIR.init(this);
        initDatabase();
        loadSettings();
        initAppId();
        loadCurrentPerson();
        // Assigned only after the database and person are loaded, then handed to ImageLoaderSetup.
        instance = this;
        ImageLoaderSetup.initImageLoader(instance);
        // AppStartTask receives this application and runs off the main thread, so the UI is not
        // blocked.
        new Thread(new AppStartTask(this)).start();
    }

    private void loadSettings() {
        SharedPreferences preferences = getSharedPreferences(
                "qidian", android.content.Context.MODE_PRIVATE);
        // 加载设置信息
        Boolean yesEnabled = preferences.getBoolean("isYes", true);
        Boolean tomorrowEnabled = preferences.getBoolean(
                "isTomorrow", true);
        Boolean todayAimEnabled = preferences.getBoolean(
                "isTodayAim", true);
        AimConstants.yesEnabled = yesEnabled;
        AimConstants.tomorrowEnabled = tomorrowEnabled;
        AimConstants.todayAimEnabled = todayAimEnabled;

        Boolean backupCustomerEnabled = preferences.getBoolean(
                "isBackupKehu", true);
        Boolean backupRiEnabled = preferences.getBoolean("isBackupRi",
                true);
        Boolean autoBackupEnabled = preferences.getBoolean(
                "autoBackup", true);
        AimConstants.backupCustomerEnabled = backupCustomerEnabled; // 备份客户信息
        AimConstants.backupRiEnabled = backupRiEnabled;
        AimConstants.autoBackupEnabled = autoBackupEnabled;          // 自动备份
    }


  private void loadCurrentPerson() {
    // 我的资料
    SharedPreferences preferences = getSharedPreferences( "qidian", android.content.Context.MODE_PRIVATE);
    String id = preferences.getString("id", "0");
    // "0" is the default when no id is saved, meaning no user is on record.
    if ( "0".equals(id) ) {
        currentPerson = null;
    } else {
        try {
            // Runs only when an id is saved; if the lookup throws, currentPerson keeps its prior
            // value and the alias is not set.
            currentPerson = dbUtils.findById(PersonInfoEntity.class, id);
            // The saved id is also used as the push alias.
            this.updateAlias(id);
        } catch (DbException e) {
          e.printStackTrace();
        }
    }
  }

  private void initDatabase() {
    // Version 3 with DbTableCreator as the upgrade listener, which receives older database files
    // on open.
    DbUtils.DaoConfig config = new DbUtils.DaoConfig( this.getApplicationContext());
    config.setDbName("qidian.db");
    config.setDbVersion(3);
    config.setDbUpgradeListener(new DbTableCreator(this));
    dbUtils = DbUtils.create(config);
    dbUtils.configDebug(true);
    dbUtils.configAllowTransaction(true);

    // One try covers every call, so a failure on any table stops the tables after it from being
    // created. The second group mirrors the first with the privatedb entity classes; AppIdEntity
    // and BakKuaiBean have no such copy.
    try {
      dbUtils.createTableIfNotExist(AppIdEntity.class); // 应用id
      dbUtils.createTableIfNotExist(CompleteStatusEntity.class); // 完成状态
      dbUtils.createTableIfNotExist(DayAimEntity.class); // 日目标
      dbUtils.createTableIfNotExist(DayPlanEntity.class); // 日计划
      dbUtils.createTableIfNotExist(MonthAimEntity.class); // 月目标
      dbUtils.createTableIfNotExist(WeekAimEntity.class); // 周目标
      dbUtils.createTableIfNotExist(PersonInfoEntity.class); // 个人信息
      dbUtils.createTableIfNotExist(YestodayCompleteEntity.class); // 昨日完成情况
      dbUtils.createTableIfNotExist(KeHuXiangQingEntity.class); // 客户详情
      dbUtils.createTableIfNotExist(KeHuFamilyEntity.class); // 客户家庭信息
      dbUtils.createTableIfNotExist(KeHuChengJiaoBaoDanEntity.class);
      dbUtils.createTableIfNotExist(BakKuaiBean.class); // 版块信息
      dbUtils.createTableIfNotExist(QdNoteEntity.class); // 便签
      dbUtils.createTableIfNotExist(KehuPhoneEntity.class); // 电话
      dbUtils.createTableIfNotExist(QdTag.class); // 标签

      dbUtils.createTableIfNotExist(CompleteStatusEntity2.class); // 完成状态
      dbUtils.createTableIfNotExist(DayAimEntity2.class); // 日目标
      dbUtils.createTableIfNotExist(DayPlanEntity2.class); // 日计划
      dbUtils.createTableIfNotExist(MonthAimEntity2.class); // 月目标
      dbUtils.createTableIfNotExist(WeekAimEntity2.class); // 周目标
      dbUtils.createTableIfNotExist(PersonInfoEntity2.class); // 个人信息
      dbUtils.createTableIfNotExist(YestodayCompleteEntity2.class); // 昨日完成情况
      dbUtils.createTableIfNotExist(KeHuXiangQingEntity2.class); // 客户详情
      dbUtils.createTableIfNotExist(KeHuFamilyEntity2.class); // 客户家庭信息
      dbUtils.createTableIfNotExist(KeHuChengJiaoBaoDanEntity2.class);

      dbUtils.createTableIfNotExist(QdNoteEntity2.class); // 便签
      dbUtils.createTableIfNotExist(KehuPhoneEntity2.class); // 电话
      dbUtils.createTableIfNotExist(QdTag2.class); // 标签
    } catch (DbException e) {
      e.printStackTrace();
    }
    }

    private void initAppId() {
      try {
          List<AppIdEntity> aIds = dbUtils.findAll(AppIdEntity.class);
          // On the first run a random UUID is saved, so later starts reuse the same appId; when
          // several rows exist, the first returned wins.
          if (aIds.size() == 0) {
              AppIdEntity aId = new AppIdEntity();
              appId = UUID.randomUUID() + "";
              aId.setId(appId);
              dbUtils.save(aId);
          } else {
              appId = aIds.get(0).getId();
          }
      } catch (DbException e) {
        e.printStackTrace();
      }
    }

    public static final Date startDate = new Date();


    public void updateAlias(String id) {
        // A null or empty id sends nothing; code 4369 must match the case that AppHolder handles.
        if (!TextUtils.isEmpty(id)) {
            Log.i("QiDianApplication", "别名====+" + id);
            handler.sendMessage(handler.obtainMessage(
                    4369, id));
        }
    }

    /**
     * A field initialiser runs when the Application is constructed, before onCreate, so
     * loadCurrentPerson can already post to it.
     */
    Handler handler = new AppHolder(this);

    /* 将assets中的区域数据导入数据库 */
    final void loadAreaData() {
        SharedPreferences settings = this.getSharedPreferences(
                "qidian", android.content.Context.MODE_PRIVATE);
        List<BakKuaiBean> bankuais = null;
        AssetManager manager = getAssets();
        try {
            // Existing rows are deleted first, so a later parse or save failure leaves the table
            // empty and "isBan" unchanged.
            dbUtils.deleteAll(BakKuaiBean.class);
            InputStream in = manager.open("quyu.xml");
            // 获取解析器
            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser parser = factory.newSAXParser();
            // 得到SAX解析器
            // 创建自定义解析xml类对应的对象
            BankuaiXmlHandler handler = new BankuaiXmlHandler();
            parser.parse(in, handler);
            in.close();
            bankuais = handler.getBankuais();
            dbUtils.saveAll(bankuais);
            SharedPreferences.Editor editor = settings.edit();
            // The flag is written only after saveAll succeeds, marking the area data as imported.
            editor.putBoolean("isBan", true);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Static list of open activities; entries stay referenced until they are pruned or cleared.
     */
    private static List<Activity> activities = new ArrayList<Activity>();

    public static void addActivity(Activity activity) {
        // Walks backwards so that removing index i does not shift entries not yet checked.
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).isFinishing()) {
                activities.remove(i);
            }
        }
        activities.add(activity);
    }

    /**
     * Skips activities already finishing, then clears the list so later addActivity calls start
     * from empty.
     */
    public static void finishAllActivities() {
        for (int i = 0; i < activities.size(); i++) {
            if (!activities.get(i).isFinishing()) {
                activities.get(i).finish();
            }
        }
        activities.clear();
    }

}
