/*
 * Handles the login reply that follows a password reset. On code "40000" it saves the user in the
 * "qidian" preferences and in the local database, makes that user QiDianApplication.currentPerson,
 * opens MainActivity and calls finishAllActivities. Code "40007" shows a user-not-found toast, and
 * the raw result is logged for every reply that reaches onSuccess.
 */
package com.jaltelio.activity2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.lidroid.xutils.exception.DbException;
import com.jaltelio.QiDianApplication;
import com.jaltelio.activity.MainActivity;
import com.jaltelio.entitys.PersonInfoEntity;
import com.jaltelio.entitys.beans.ResBean;
import com.jaltelio.http.ProgressHttpClient;
import com.jaltelio.util.JsonUtils;

class LoginAfterResetCallback extends ProgressHttpClient {
	final ForgetPwdSetPwdActivity activity;

	LoginAfterResetCallback(ForgetPwdSetPwdActivity forgetPwdSetPwdActivity, Context arg0, String arg1) {
		super(arg0, arg1);
		this.activity = forgetPwdSetPwdActivity;
	}

	@Override
	public void onSuccess(String result) {
		ResBean resBean = JsonUtils.parseObject(result, ResBean.class);
		if ("40000".equals(resBean.getCode())) {
			// resobj holds the user as JSON and is parsed a second time, this time into
			// PersonInfoEntity.
			PersonInfoEntity loginUser = JsonUtils.parseObject(resBean.getResobj(), PersonInfoEntity.class);
			try {
				activity.prefs = activity.getSharedPreferences("qidian", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = activity.prefs.edit();
				editor.putString("id", loginUser.getUid());
				editor.putString("phone", activity.phoneText.getText().toString());
				// The phone number itself is used as a key here as well, mapping that phone to the
				// uid.
				editor.putString(activity.phoneText.getText().toString(), loginUser.getUid());
				editor.commit();
				// An existing row with the same uid is deleted before the new one is saved, so the
				// stored copy matches the server's; both branches set currentPerson to the parsed
				// user.
				PersonInfoEntity info = QiDianApplication.dbUtils
						.findById(PersonInfoEntity.class, loginUser.getUid());
				if (info == null) {
					QiDianApplication.currentPerson = loginUser;
					QiDianApplication.dbUtils.save(
							QiDianApplication.currentPerson);
				} else {
					QiDianApplication.currentPerson = loginUser;
					QiDianApplication.dbUtils
							.delete(info);
					QiDianApplication.dbUtils
							.save(loginUser);
				}
				// Reached only if no DbException was thrown above; otherwise the stack trace is
				// printed and the user stays on this screen.
				Intent next = new Intent(activity, MainActivity.class);
				activity.startActivity(next);
				QiDianApplication.finishAllActivities();
				
			} catch (DbException e) {
				e.printStackTrace();
			}
		} else if ("40007".equals(resBean.getCode())) {
			activity.showToast("SetPwdActivity", "用户不存在，请确认后输入！");
		}

		Log.d("SetPwdActivity", "success" + result);

	}
	@Override
	public void onFailure() {
		Log.d("SetPwdActivity", "failed");
		activity.showToast("SetPwdActivity", "网络不给力……");
	}

}
