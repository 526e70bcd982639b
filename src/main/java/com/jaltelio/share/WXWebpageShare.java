/*
 * Shares a caller-supplied URL and text to WeChat as a webpage message, either to a chat or to the
 * friend circle. The constructor registers the IWXAPI and stores content and shareUrl.
 * shareWebpage uses content as the description for a chat or as the title for the circle. It then
 * attaches the launcher icon as a PNG thumbnail and sends the request with a time-stamped
 * transaction id.
 */
package com.jaltelio.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.jaltelio.qdjournal.R;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 描述：封装微信分享功能
 */
public class WXWebpageShare {

	private Context context;
	//微信分享
	private IWXAPI api;
	//分享文字内容
	private String content;
	//分享的网址
	private String shareUrl;

	public WXWebpageShare(Context context, String content, String shareUrl) {
		this.context = context;
		api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
		api.registerApp("YOUR_WECHAT_APP_ID");
		this.content = content;
		this.shareUrl = shareUrl;
	}

	//分享网页类型，朋友 朋友圈
	public void shareWebpage(String title) {
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = shareUrl;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		// Tags other than the two literals leave title, description and scene unassigned.
		if("shareWxFriend".equals(title)){
			msg.title="";
			msg.description=content;
		}else if(title.equals("shareFriendCircle")){
			msg.title=content;
			msg.description="";
		}
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
		msg.thumbData = BitmapUtil.toPngBytes(bitmap,true);
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("webpage");
		req.message = msg;
		if (title.equals("shareFriendCircle")) {
			req.scene = SendMessageToWX.Req.WXSceneTimeline;
		} else if (title.equals("shareWxFriend")) {
			req.scene = SendMessageToWX.Req.WXSceneSession;
		}
		api.sendReq(req);
	}

	/**
	 * Same scheme as WXShare: the type followed by the current milliseconds, e.g. "webpage1000".
	 */
	private String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}
}
