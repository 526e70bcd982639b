/*
 * Handles the login response in RegisterSetPwdActivity. A 40000 code yields a person record that
 * becomes the current person and replaces any stored row with the same uid. MainActivity is then
 * started and QiDianApplication finishes its tracked activities. Code 40007 and a network failure
 * each show a toast. The raw response is logged after the codes are handled.
 */
package com.jaltelio.activity2;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.lidroid.xutils.exception.DbException;
import com.jaltelio.QiDianApplication;
import com.jaltelio.activity.MainActivity;
import com.jaltelio.entitys.PersonInfoEntity;
import com.jaltelio.entitys.beans.ResBean;
import com.jaltelio.http.ProgressHttpClient;
import com.jaltelio.util.JsonUtils;

class LoginCallback extends ProgressHttpClient {
	final RegisterSetPwdActivity activity;

	LoginCallback(RegisterSetPwdActivity activity, Context context, String url) {
		super(context, url);
		this.activity = activity;
	}

	@Override
	public void onSuccess(final String result) {
		ResBean bean = JsonUtils.parseObject(result, ResBean.class);
		if ("40000".equals(bean.getCode())) {
			PersonInfoEntity person = JsonUtils.parseObject(bean.getResobj(), PersonInfoEntity.class);
			try {
				PersonInfoEntity dbPerson = QiDianApplication.dbUtils.findById(PersonInfoEntity.class, person.getUid());
				if (dbPerson == null) {
					QiDianApplication.currentPerson = person;
					QiDianApplication.dbUtils.save(QiDianApplication.currentPerson);

				} else {
					QiDianApplication.currentPerson = person;
					QiDianApplication.dbUtils.delete(dbPerson);
					QiDianApplication.dbUtils.save(person);
				}
				// Navigation sits inside the try block. A DbException from findById, delete or
				// save therefore skips starting MainActivity and leaves the current screens open.
				Intent intent = new Intent(activity, MainActivity.class);
				activity.startActivity(intent);
				QiDianApplication.finishAllActivities();
			} catch (DbException e) {
				e.printStackTrace();
			}
		} else if ("40007".equals(bean.getCode())) {
			activity.showToast("RegisterSetPwdActivity", "登录失败");
		}
		Log.d("RegisterSetPwdActivity", "success" + result);
	}

	@Override
	public void onFailure() {
		Log.d("RegisterSetPwdActivity", "failed");
		activity.showToast("RegisterSetPwdActivity", "网络不给力……");
	}
}
