/*
 * Handles the login HTTP reply. Code 40000 parses the person and makes it the current one, then
 * replaces any saved row with the same uid. It stores the avatar and card URLs and the login keys
 * in the qidian preferences, and posts success from a delay thread. Codes 40005 and 40007 post the
 * wrong-password and unknown-user messages; a network failure or DbException posts 1006.
 */
package com.jaltelio.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lidroid.xutils.exception.DbException;
import com.jaltelio.QiDianApplication;
import com.jaltelio.entitys.PersonInfoEntity;
import com.jaltelio.entitys.beans.ResBean;
import com.jaltelio.http.ProgressHttpClient;
import com.jaltelio.util.DbMigrationUtils;
import com.jaltelio.util.JsonUtils;

class LoginResponseCallback extends ProgressHttpClient {
    final LoginActivity activity;
    private final String phone;

    LoginResponseCallback(LoginActivity loginActivity, Context context,
            String url, String phoneNumber) {
        super(context, url);
        activity = loginActivity;
        phone = phoneNumber;
    }

    @Override
    public void onFailure() {
        System.out.println("failed0000000000000");
        activity.handler.sendEmptyMessage(1006);
    }

    @Override
    public void onSuccess(String str) {
        ResBean resBean = JsonUtils.parseObject(str, ResBean.class);
        // Codes other than the three checked here post no message.
        if ("40000".equals(resBean.getCode())) {
            PersonInfoEntity personInfoEntity = JsonUtils.parseObject(
                    resBean.getResobj(), PersonInfoEntity.class);
            QiDianApplication.currentPerson = personInfoEntity;
            try {
                PersonInfoEntity savedPerson = QiDianApplication.dbUtils
                        .findById(PersonInfoEntity.class,
                                personInfoEntity.getUid());
                // The row is deleted and then saved rather than updated, so every column comes
                // from the fresh server copy.
                if (savedPerson == null) {
                    QiDianApplication.dbUtils.save(QiDianApplication.currentPerson);
                } else {
                    QiDianApplication.dbUtils.delete(savedPerson);
                    QiDianApplication.dbUtils.save(QiDianApplication.currentPerson);
                }
                activity.saveAvatarUrl(personInfoEntity.getTouxiangurl());
                activity.saveCardUrl(personInfoEntity.getMingpianurl());
                activity.prefs = activity.getSharedPreferences("qidian",
                        Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = activity.prefs.edit();
                // firstphone stores a uid, not a phone number; an empty value means none was
                // stored yet, and this login's uid becomes it.
                String firstPhone = activity.prefs.getString(
                        "firstphone",
                        "");
                if (TextUtils.isEmpty(firstPhone)) {
                    editor.putString(
                            "firstphone",
                            QiDianApplication.currentPerson
                                    .getUid());
                    activity.loadPersonData();
                } else {
                    // Only the account stored in firstphone gets loadUserInfo plus migrateToMain;
                    // any other account takes loadPersonData, as a first login does.
                    if (QiDianApplication.currentPerson
                            .getUid().equals(firstPhone)) {
                        activity.loadUserInfo();
                        DbMigrationUtils.migrateToMain();

                    } else {
                        activity.loadPersonData();
                    }
                }
                // 将登录信息存入SharedPreferences
                editor.putString("id",
                        personInfoEntity.getUid());
                // The account-to-uid key written next is what the login screen's phone watcher
                // reads to find this uid from the typed account.
                editor.putString("phone", phone);
                // 以账户名为键保存uid
                editor.putString(phone,
                        personInfoEntity.getUid());
                // commit writes synchronously, so these keys exist before the success message
                // starts MainActivity.
                editor.commit();
                
                if(activity.isLoggedIn()){
                	activity.recordStatistics();
                }
                
                // The delay thread posts 1005 after 1500 ms, which LoginHandler turns into the
                // main screen.
                new Thread(new LoginDelayRunnable(this)).start();
            } catch (DbException e) {
                e.printStackTrace();
                activity.handler.sendEmptyMessage(1006);
            }
        } else if ("40005".equals(resBean.getCode())) {
            activity.handler.sendEmptyMessage(1008);
        } else if ("40007".equals(resBean.getCode())) {
            activity.handler.sendEmptyMessage(1007);
        }
    }
}
