/*
 * Saves the user's basic info from the login response and mirrors it into a backup table. A
 * ResBean with code "40000" has its resobj parsed as PersonInfoEntity, looked up by uid, and saved
 * only if absent. PersonInfoEntity2 is then emptied and refilled by copying the PersonInfoEntity
 * table. Any exception in these steps is printed and dropped.
 */
package com.jaltelio.activity;

import com.lidroid.xutils.DbUtils;
import com.jaltelio.QiDianApplication;
import com.jaltelio.entitys.PersonInfoEntity;
import com.jaltelio.entitys.beans.ResBean;
import com.jaltelio.entitys.privatedb.PersonInfoEntity2;
import com.jaltelio.util.DbMigrationUtils;
import com.jaltelio.util.JsonUtils;

/**
 * 处理从登陆页面拿到的用户基本信息，并写入本地数据库
 */
class PersonInfoSaveTask implements Runnable {
    private final String responseJson;
    final LoginActivity activity;

    PersonInfoSaveTask(LoginActivity activity, String responseJson) {
        this.activity = activity;
        this.responseJson = responseJson;
    }

    @Override
    public void run() {
        ResBean perBean = JsonUtils.parseObject(this.responseJson, ResBean.class);

        DbUtils dbUtils = QiDianApplication.dbUtils;
        try {
            if ("40000".equals(perBean.getCode())) {
                PersonInfoEntity perInfoEntity = JsonUtils.parseObject(perBean.getResobj(), PersonInfoEntity.class);
                // The lookup is keyed by uid, so a user already stored is neither updated nor
                // copied again, and the backup keeps whatever the last copy left.
                PersonInfoEntity perInfo = dbUtils.findById(PersonInfoEntity.class, perInfoEntity.getUid());
                if (perInfo == null) {
                    // After this save, the backup table is emptied before the copy, so it holds
                    // only the rows copied now.
                    dbUtils.save(perInfoEntity);
                    //备份数据，复制数据(personInfo)
                    QiDianApplication.dbUtils.deleteAll(PersonInfoEntity2.class);

                    // The two tables order and name some columns differently, so the copy
                    // matches them by field name.
                    DbMigrationUtils.copyTable(PersonInfoEntity.class, PersonInfoEntity2.class);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
