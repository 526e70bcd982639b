/*
 * Handles the server reply about identity checking for AccountCenterActivity. It parses the reply,
 * then sets the pass badge image and decides whether authImageView takes clicks, with the activity
 * itself as the listener. It also stores the status in the local person record. The activity's
 * personInfo is first read from the database by the current user's uid, or created empty if
 * missing, and then only its ispass column is written back.
 */
package com.jaltelio.activity2;

import android.content.Context;

import com.lidroid.xutils.exception.DbException;
import com.jaltelio.QiDianApplication;
import com.jaltelio.entitys.PersonInfoEntity;
import com.jaltelio.entitys.beans.IsPassBean;
import com.jaltelio.entitys.beans.ResBean;
import com.jaltelio.http.ProgressHttpClient;
import com.jaltelio.qdjournal.R;
import com.jaltelio.util.JsonUtils;

/**身份认证状态回调
 */
class AccountVerifyCallback extends ProgressHttpClient {
	final AccountCenterActivity		activity;
	
	AccountVerifyCallback(AccountCenterActivity activity, Context context, String judgeFlag) {
		super(context, judgeFlag);
		this.activity = activity;
	}

	@Override
	public void onSuccess(String arg0) {
		try {
			ResBean resBean = JsonUtils.parseObject(arg0, ResBean.class);
			if ("40000".equals(resBean.getCode())) {
				// Loads the stored record for the current uid. A missing record is replaced by a
				// new entity, so the setters below always have an object to work on.
				activity.personInfo = QiDianApplication.dbUtils.findById(PersonInfoEntity.class, QiDianApplication.currentPerson.getUid());
				if(activity.personInfo == null){
					activity.personInfo = new PersonInfoEntity();
				}
				IsPassBean isPassBean = JsonUtils.parseObject(resBean.getResobj(), IsPassBean.class);
				if ("1".equals(isPassBean.getIspass())) {//待审核
					activity.passImageView.setImageResource(R.drawable.weirenzheng);
					activity.authImageView.setOnClickListener(activity);
					activity.personInfo.setIspass("1");
				} else if ("2".equals(isPassBean.getIspass())) {//审核通过
					activity.passImageView.setImageResource(R.drawable.yirenzheng);
					activity.authImageView.setOnClickListener(null);
					activity.personInfo.setIspass("2");
				} else if ("3".equals(isPassBean.getIspass())) {//审核未通过
					activity.authImageView.setOnClickListener(activity);
					activity.passImageView.setImageResource(R.drawable.weirenzheng);
					activity.personInfo.setIspass("3");
				} else if ("4".equals(isPassBean.getIspass())) {//未上传名片
					activity.authImageView.setOnClickListener(activity);
					activity.passImageView.setImageResource(R.drawable.weirenzheng);
					activity.personInfo.setIspass("4");
				} else {
					// Any other or missing status is shown like "4" and stored as "4".
					activity.authImageView.setOnClickListener(activity);
					activity.passImageView.setImageResource(R.drawable.weirenzheng);
					activity.personInfo.setIspass("4");
				}
				// The uid is set again because a newly created entity has none, so the update
				// below targets this user's row.
				activity.personInfo.setUid(QiDianApplication.currentPerson.getUid());
				// Only the ispass column is written; other stored fields of the record are left as
				// they are.
				QiDianApplication.dbUtils.update(activity.personInfo, "ispass");
			}
		} catch (DbException e) {
			// Only DbException is caught here; it is printed, and the badge state already set on
			// screen stays.
			e.printStackTrace();
		}
	}

	/**
	 * A failed request leaves the screen unchanged.
	 */
	@Override
	public void onFailure() {
	}

}//end class AccountVerifyCallback
