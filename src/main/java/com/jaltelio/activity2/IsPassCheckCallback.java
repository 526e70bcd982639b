/*
 * Applies the server's review status to ShenFenRenZhengActivity. It sets the status text, decides
 * whether the name card view and submit button take clicks, and sets the button's background. It
 * then stores the status for the current user. States 1 and 2 lock both views and use the
 * _click_bg background. States 3 and 4 unlock them and use the plain background.
 */
package com.jaltelio.activity2;

import android.content.Context;
import android.util.Log;

import com.lidroid.xutils.exception.DbException;
import com.jaltelio.QiDianApplication;
import com.jaltelio.entitys.PersonInfoEntity;
import com.jaltelio.entitys.beans.IsPassBean;
import com.jaltelio.entitys.beans.ResBean;
import com.jaltelio.http.ProgressHttpClient;
import com.jaltelio.qdjournal.R;
import com.jaltelio.util.JsonUtils;

/**审核状态回调
 *  
 */
class IsPassCheckCallback extends ProgressHttpClient {
	
	final ShenFenRenZhengActivity	activity;

	IsPassCheckCallback(ShenFenRenZhengActivity activity, Context context, String placeMessage){
		super(context, placeMessage);
		this.activity = activity;
	}

	@Override
	public void onSuccess(String arg0) {
		ResBean resBean = JsonUtils.parseObject(arg0, ResBean.class);
		// Any code other than "40000" skips both the screen update and the database write.
		if("40000".equals(resBean.getCode())){
			IsPassBean isPassBean = JsonUtils.parseObject(resBean.getResobj(), IsPassBean.class);
			if("1".equals(isPassBean.getIspass())){//待审核
				activity.statusText.setText("审核中");
				activity.nameCardView.setClickable(false);
				activity.submitButton.setClickable(false);
				activity.submitButton.setBackgroundResource(R.drawable.shape_login_btn_click_bg);
			}else if("2".equals(isPassBean.getIspass())){//审核通过
				activity.statusText.setText("审核通过");
				activity.nameCardView.setClickable(false);
				activity.submitButton.setClickable(false);
				activity.submitButton.setBackgroundResource(R.drawable.shape_login_btn_click_bg);
			}else if("3".equals(isPassBean.getIspass())){//审核未通过
				activity.statusText.setText("审核未通过");
				activity.submitButton.setClickable(true);
				activity.nameCardView.setClickable(true);
				activity.submitButton.setBackgroundResource(R.drawable.shape_login_btn_bg);
			}else if("4".equals(isPassBean.getIspass())){//未上传名片
				// Only this state also resets the name card image to its empty placeholder
				// resource.
				activity.statusText.setText("点击上传名片");
				activity.nameCardView.setClickable(true);
				activity.submitButton.setClickable(true);
				activity.nameCardView.setImageResource(R.drawable.name_card_view);
				activity.submitButton.setBackgroundResource(R.drawable.shape_login_btn_bg);
			}
			//往数据库中保存审核状态
			activity.personInfo = new PersonInfoEntity();
			activity.personInfo.setUid(QiDianApplication.currentPerson.getUid());
			// The raw status is stored even when it matches none of the four cases; in that case
			// the screen is left as it was.
			activity.personInfo.setIspass(isPassBean.getIspass());
			try {
				QiDianApplication.dbUtils.update(activity.personInfo, "ispass");
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
		
		// Logs every reply, whatever its code.
		Log.d("ShenFenRenZhengActivity", "success——————————————" + arg0);
	}

	@Override
	public void onFailure() {
		Log.d("ShenFenRenZhengActivity", "failed——————————————");
		// A failed request only logs and shows a toast; the views keep their current state.
		activity.showToast("ShenFenRenZhengActivity", "网络不给力……");
	}

}
