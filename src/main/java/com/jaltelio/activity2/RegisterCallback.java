/*
 * Completes registration for RegisterSetPwdActivity. On a 40000 code, and only when no current
 * person exists yet, it builds a current person from the returned uid and the entered account and
 * password. It then records the uid and phone in the "qidian" preferences, saves the person to the
 * database and logs in through the activity. Code 40004, any other code and a network failure each
 * show a toast.
 */
package com.jaltelio.activity2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lidroid.xutils.exception.DbException;
import com.jaltelio.QiDianApplication;
import com.jaltelio.entitys.PersonInfoEntity;
import com.jaltelio.entitys.beans.ResBean;
import com.jaltelio.http.ProgressHttpClient;
import com.jaltelio.util.JsonUtils;

class RegisterCallback extends ProgressHttpClient {
	final RegisterSetPwdActivity activity;
	private final String account;
	private final String password;

	RegisterCallback(RegisterSetPwdActivity activity, Context context, String url, String account, String password) {
		super(context, url);
		this.activity = activity;
		this.account = account;
		this.password = password;
	}

	@Override
	public void onSuccess(final String result) {
		ResBean bean = JsonUtils.parseObject(result, ResBean.class);
		if ("40000".equals(bean.getCode())) {

			PersonInfoEntity person = JsonUtils.parseObject(bean.getResobj(), PersonInfoEntity.class);
			// If a current person is already set, a 40000 response is accepted silently: nothing
			// is stored and no login starts.
			if (QiDianApplication.currentPerson == null) {
				QiDianApplication.currentPerson = new PersonInfoEntity();
				QiDianApplication.currentPerson.setUid(person.getUid());
				QiDianApplication.currentPerson.setAccount(account);
				QiDianApplication.currentPerson.setPassword(password);

				try {
					activity.prefs = activity.getSharedPreferences("qidian", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = activity.prefs.edit();
					editor.putString("id", person.getUid());
					editor.putString("phone", activity.phoneText.getText().toString());
					// The phone text itself becomes a key whose value is the uid, so there is one
					// entry per distinct phone text.
					editor.putString(activity.phoneText.getText().toString(), person.getUid());
					// firstphone is written only while it is still empty, so later registrations
					// keep the first uid stored there.
					if (TextUtils.isEmpty(activity.prefs.getString("firstphone", "")))
						editor.putString("firstphone", person.getUid());
					// Preferences are committed before the database save. A DbException therefore
					// leaves them written but skips loginAccount and the success toast.
					editor.commit();

					QiDianApplication.dbUtils.save(QiDianApplication.currentPerson);
					activity.loginAccount();
					activity.showToast("RegisterSetPwdActivity", "注册成功");
				} catch (DbException e) {
					e.printStackTrace();
				}
			}
		} else if ("40004".equals(bean.getCode())) {
			activity.showToast("RegisterSetPwdActivity", "账号已存在，不能重复注册");
		} else {
			activity.showToast("RegisterSetPwdActivity", "注册失败");
		}
	}

	@Override
	public void onFailure() {
		activity.showToast("RegisterSetPwdActivity", "网络不给力……");
	}
}
