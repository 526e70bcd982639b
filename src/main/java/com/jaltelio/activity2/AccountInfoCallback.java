/*
 * Handles the account-info HTTP response for AccountCenterActivity. On a 40000 code it parses the
 * person record, makes it QiDianApplication's current person, and replaces any stored row with the
 * same uid. onSuccess and onFailure both end by sending message 1003 to the activity's handler, so
 * the activity gets the same signal whatever the outcome.
 */
package com.jaltelio.activity2;

import android.content.Context;

import com.lidroid.xutils.exception.DbException;
import com.jaltelio.QiDianApplication;
import com.jaltelio.entitys.PersonInfoEntity;
import com.jaltelio.entitys.beans.ResBean;
import com.jaltelio.http.ProgressHttpClient;
import com.jaltelio.util.JsonUtils;

class AccountInfoCallback extends ProgressHttpClient {
	final AccountCenterActivity activity;

	AccountInfoCallback(AccountCenterActivity activity, Context context, String url) {
		super(context, url);
		this.activity = activity;
	}

	@Override
	public void onSuccess(String t) {
		ResBean bean = JsonUtils.parseObject(t, ResBean.class);
		if ("40000".equals(bean.getCode())) {
			PersonInfoEntity person = JsonUtils.parseObject(bean.getResobj(), PersonInfoEntity.class);
			QiDianApplication.currentPerson = person;
			try {
				PersonInfoEntity existsPerson = QiDianApplication.dbUtils.findById(PersonInfoEntity.class, person.getUid());
				// The old row is deleted and the new one saved. If this throws a DbException, the
				// exception is only printed and currentPerson stays set.
				if (existsPerson != null) {
					QiDianApplication.dbUtils.delete(existsPerson);
					QiDianApplication.dbUtils.save(person);
				} else {
					QiDianApplication.dbUtils.save(person);
				}
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
		activity.handler.sendEmptyMessage(1003);
	}

	@Override
	public void onFailure() {
		activity.handler.sendEmptyMessage(1003);
	}
}
