/*
 * Builds a darkened, blurred copy of the current user's avatar for AccountCenterActivity, keeps it
 * in cachedBitmap and saves it to the activity's imageFile.
 */
package com.jaltelio.activity2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.jaltelio.QiDianApplication;
import com.jaltelio.blur.FastBlur;
import com.jaltelio.util.ImageUtils;

class AvatarBlurRunnable implements Runnable {
	
	final AccountCenterActivity activity;
	
	AvatarBlurRunnable(AccountCenterActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		// loadImageSync blocks until the image is ready; a null result skips all the work below.
		Bitmap temp = activity.imageLoader.loadImageSync(QiDianApplication.currentPerson.getTouxiangurl(), activity.options);
		if (temp != null) {
			// 重新生成一个图
			Bitmap bitmap = Bitmap.createBitmap(temp.getWidth(), temp.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			canvas.scale(1.0f, 1.0f); 
			
			Paint paint = new Paint();
			paint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
			// SRC_ATOP with alpha 93 of 255 lays a black tint of about 36% over the avatar's
			// visible pixels only, so transparent areas stay clear.
			paint.setColorFilter(new PorterDuffColorFilter(Color.argb(93, 0, 0, 0), PorterDuff.Mode.SRC_ATOP));
			canvas.drawBitmap(temp, 0, 0, paint);
			activity.cachedBitmap = FastBlur.stackBlur(bitmap, 1, true);
			
			// The blurred result is saved through ImageUtils, which is given the activity's
			// handler.
			new ImageUtils(activity.context, QiDianApplication.currentPerson.getUid(), activity.handler).saveBitmap(activity.cachedBitmap, activity.imageFile);
		}
	}

}//end class AvatarBlurRunnable
