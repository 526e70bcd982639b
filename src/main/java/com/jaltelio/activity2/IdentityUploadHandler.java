/*
 * Receives upload results for ShenFenRenZhengActivity on the handler's thread. Message 1000
 * carries a JSONObject, and when its type is "1" the fileUrl is stored through saveCardUrlToDb.
 * Messages 1000 and 1001 both hide the upload progress and then show a success or failure toast.
 * Other codes are ignored.
 */
package com.jaltelio.activity2;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

class IdentityUploadHandler extends Handler {
	final ShenFenRenZhengActivity activity;


	IdentityUploadHandler(ShenFenRenZhengActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		switch (msg.what) {
		case 1000:
			JSONObject obj = (JSONObject) msg.obj;
			try {
				String type=obj.getString("type");
				if ("1".equals(type)) {
					// 存储图片的服务器地址
					String url = obj.getString("fileUrl");
					activity.saveCardUrlToDb(url);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// This runs even after a JSONException, so the progress is still hidden and success is
			// still shown.
			activity.hideUploadProgress();
			activity.showToast("ShenFenRenZhengActivity", "上传成功");

			break;
		case 1001:
			activity.hideUploadProgress();
			activity.showToast("ShenFenRenZhengActivity", "上传失败");
			break;
			
		default:
			break;
		}
	}
}
