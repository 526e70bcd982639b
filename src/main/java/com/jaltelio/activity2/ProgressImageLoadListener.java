/*
 * Shows a progress dialog in ShenFenRenZhengActivity while an image loads, and dismisses it when
 * loading fails, completes or is cancelled.
 */
package com.jaltelio.activity2;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**图片加载进度的监听器
 *  
 */
class ProgressImageLoadListener implements ImageLoadingListener {
	
	final ShenFenRenZhengActivity	activity;
	
	ProgressImageLoadListener(ShenFenRenZhengActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onLoadingStarted(String imageUri, View view) { //开始加载事件
		// Each start stores a new dialog in progressDialog6, so if two loads overlap, only the
		// later dialog is dismissed by the end events.
		activity.progressDialog6 = ProgressDialog.show(activity.context, "","请稍后....", true);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {//加载失败时的事件
		// The null check covers an end event that arrives when no dialog has been shown.
		if (activity.progressDialog6 != null) {
			activity.progressDialog6.dismiss();
		}
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {//加载完毕时的事件
		if (activity.progressDialog6 != null) {
			activity.progressDialog6.dismiss();
		}
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {//取消加载事件
		if (activity.progressDialog6 != null) {
			activity.progressDialog6.dismiss();
		}
	}

}//end class ProgressImageLoadListener
