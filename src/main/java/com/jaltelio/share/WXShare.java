/*
 * Sends WeChat share requests through an IWXAPI that the constructor registers. shareWebpage wraps
 * a fixed page link and uses the launcher icon as the thumbnail. shareImage sends a file's bitmap
 * with a 150×150 thumbnail. Both methods pick the scene from their string argument, and
 * buildTransaction stamps each request with a time-based transaction id.
 */
package com.jaltelio.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.jaltelio.qdjournal.R;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXShare {

	private Context context;
	private IWXAPI api;

	public WXShare(Context context) {
		this.context = context;
		api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
		api.registerApp("YOUR_WECHAT_APP_ID");
	}

	//分享网页类型
	public void shareWebpage(String title) {

		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.jaltelio.qdjournal";
		WXMediaMessage msg = new WXMediaMessage(webpage);
		// Only the two literal tags set title and description; any other value leaves them unset,
		// and the same tags later choose Timeline or Session.
		if (title.equals("shareWxFriend")) {
			msg.title = "得力日志";
			msg.description = "这是一个帮助保险代理人维护客户的手机应用";
		} else if (title.equals("shareFriendCircle")) {
			msg.title = "得力日志是一个帮助保险代理人维护客户的手机应用";
			msg.description = "";
		}

		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),R.drawable.ic_launcher);

		// Passing true recycles the decoded icon right after it is PNG-encoded, since it is not
		// used again.
		msg.thumbData = BitmapUtil.toPngBytes(bitmap,true);

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("webpage");
		req.message = msg;
		// Timeline posts to the friend circle and Session to a single chat; other titles leave
		// scene unassigned.
		if (title.equals("shareFriendCircle")) {
			req.scene = SendMessageToWX.Req.WXSceneTimeline;
		} else if (title.equals("shareWxFriend")) {
			req.scene = SendMessageToWX.Req.WXSceneSession;
		}

		api.sendReq(req);
	}

	//分享图片类型
	public void shareImage(String text, String path)  {
		Log.d(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>", "" + api.isWXAppSupportAPI());
		WXTextObject textObj = new WXTextObject();
		textObj.text = text;
		Bitmap bmp = BitmapFactory.decodeFile(path);
		WXImageObject imgObj = new WXImageObject(bmp);
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = imgObj;
		msg.title = "Will";
		msg.description = text;
		// Scaling must come before bmp.recycle(), because createScaledBitmap reads bmp's pixels.
		Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
		bmp.recycle();
		msg.thumbData = BitmapUtil.toPngBytes(thumbBmp,true);
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("text");
		req.message = msg;
		if (text.equals("shareFriendCircle")) {
			req.scene = SendMessageToWX.Req.WXSceneTimeline;
		} else if (text.equals("shareWxFriend")) {
			req.scene = SendMessageToWX.Req.WXSceneSession;
		}
		Log.d(">>>>>>>>", "req.checkArgs() ===" + req.checkArgs());
		Log.d(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>", "" + api.sendReq(req) + "<<<<<bi");
	}

	private String buildTransaction(final String type) {
		// Example: type "webpage" at millisecond 1000 gives "webpage1000"; a null type gives just
		// the digits.
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}
}
