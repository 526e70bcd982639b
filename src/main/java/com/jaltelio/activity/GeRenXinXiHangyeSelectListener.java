/*
 * Handles confirmation in the industry picker for GeRenXinXiActivity. The first two picked levels
 * are joined into one hangye string. When that string differs from the stored one, it is saved
 * locally and one of two paths runs. An approved profile gets ispass 4 and an empty mingpianurl,
 * both locally and on the server, and the server's reply posts message 2000. Any other profile
 * posts message 2000 at once. Both paths end with syncPersonInfo.
 */
package com.jaltelio.activity;

import com.lidroid.xutils.exception.DbException;
import com.jaltelio.QiDianApplication;
import com.jaltelio.entitys.PersonInfoEntity;
import com.jaltelio.http.ProgressHttpClient;
import com.jaltelio.view.SelectHangyeDialog;
import com.jaltelio.view.SelectorBusinessView;

class GeRenXinXiHangyeSelectListener implements SelectorBusinessView.OnEnsureListener {
	private final SelectHangyeDialog dialog;

	GeRenXinXiHangyeSelectListener(GeRenXinXiActivity activity, SelectHangyeDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onEnsure(String select1, String select2, String select3) {
		dialog.dismiss();
		try {
			// Nothing is saved or sent when the joined value equals the current hangye. select3 is
			// never part of the value.
			if (activity.personInfo == null || !(select1 + select2).equals(activity.personInfo.getHangye())) {
				if (activity.personInfo == null) {
					activity.personInfo = new PersonInfoEntity();
				}
				// The existing entity is reused here, unlike the age, gender and work-time
				// listeners, so fields already loaded stay on it.
				activity.personInfo.setUid(QiDianApplication.currentPerson.getUid());
				activity.personInfo.setHangye(select1+select2);
				QiDianApplication.dbUtils.saveOrUpdate(activity.personInfo, "hangye"); // 添加或更新部分属性
				
				if (GeRenXinXiActivity.isApproved()) {
					// 变更时修改 ispass为4
					activity.personInfo.setIspass("4");
					activity.personInfo.setMingpianurl("");
					QiDianApplication.dbUtils.saveOrUpdate(activity.personInfo, "ispass","mingpianurl");

					// 同步更新服务器上的审核状态
					ProgressHttpClient httpClient = new IspassUpdateRequest(this, activity, "apppersoninfo/updateIspass4.ph");
					httpClient.addParam("uid", QiDianApplication.currentPerson.getUid());
					httpClient.send();

				} else {
					activity.handler.sendEmptyMessage(2000);
				}
				activity.syncPersonInfo();
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	final GeRenXinXiActivity activity;
}
