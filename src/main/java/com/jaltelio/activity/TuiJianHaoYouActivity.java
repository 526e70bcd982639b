/*
 * Invite-friends screen with a back button and three share images. Click listeners for the share
 * images are attached in onResume, which replaces the listener set on the friend-circle image in
 * initViews. shareApp builds a QQ share bundle and hands it to the Tencent SDK on the main thread.
 * ShareListener receives the outcome: it shows a toast on error or cancel, and on success reports
 * a statistics hit when a user is logged in. The SDK instance and the handler are both created in
 * initData and used by the share and result paths.
 */
package com.jaltelio.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.jaltelio.BaseActivity;
import com.jaltelio.QiDianApplication;
import com.jaltelio.http.ProgressHttpClient;
import com.jaltelio.qdjournal.R;

/**
 * <h1>推荐好友</h1>
 */
public class TuiJianHaoYouActivity extends BaseActivity implements
		View.OnClickListener {

	/** “返回”按钮 */
	private ImageButton backButton;
	private ImageView shareQqView;
	private ImageView shareWxView;
	private ImageView shareFriendView;
	/** QQ分享 */
	com.tencent.tauth.Tencent shareApi ;
	private Handler handler;

	@Override
	protected void initListeners() {
	}

	@Override
	protected void initViews() {
		backButton = (ImageButton) findViewById(R.id.tuijianhaoyou_imgBtn_back);
		backButton.setOnClickListener(this);

		shareQqView = (ImageView) findViewById(R.id.tuijianhaoyou_shareToQQ);
		shareWxView = (ImageView) findViewById(R.id.tuijianhaoyou_shareToWx);
		shareFriendView = (ImageView) findViewById(R.id.tuijianhaoyou_shareToFriend);
		shareFriendView.setOnClickListener(this);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_tuijianhaoyou);

		shareApi = com.tencent.tauth.Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
		handler = new Handler();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// New listener objects are created on every resume, and each one replaces the listener
		// previously set on that view.
		shareQqView.setOnClickListener(new InviteClickListener(this));
		shareWxView.setOnClickListener(new WxFriendShareListener(this));
		shareFriendView.setOnClickListener(new FriendCircleShareListener(this));
	}

	/**
	 * The keys are the ones the Tencent share call reads; the int values are passed as they stand.
	 */
	final void shareApp() {
		Bundle bundle = new Bundle();
		bundle.putInt("req_type", 1);
		bundle.putString("title",
				"得力日志");
		bundle.putString("imageUrl",
				"http://e.hiphotos.baidu.com/shitu/pic/item/f9dcd100baa1cd11e6d86c65bf12c8fcc3ce2d0c.jpg");
		bundle.putString("targetUrl",
				"http://a.app.qq.com/o/simple.jsp?pkgname=com.jaltelio.qdjournal");
		bundle.putString("summary",
				"这是一个帮助保险代理人维护客户的手机应用");
		bundle.putString("appName",
				"得力日志");
		bundle.putInt("cflag", 2);
		postShareRequest(bundle);
	}

	private void postShareRequest(final Bundle bundle) {
		// Posting to the main looper makes shareToQQ run on the UI thread, whichever thread calls
		// shareApp.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				shareApi.shareToQQ(TuiJianHaoYouActivity.this, bundle, new ShareListener());
			}
		});
	}

	private void showResult(final String base, String msg) {
		handler.post(new Runnable() {
			@Override
			public void run() {

			}
		});
	}

	/**
	 * 分享结果回调
	 */
	class ShareListener implements com.tencent.tauth.IUiListener {
		@Override
		public void onError(com.tencent.tauth.UiError e) {
			showResult("onError:", "code:" + e.errorCode + ", msg:" + e.errorMessage + ", detail:"
					+ e.errorDetail);
			showToast("TuiJianHaoYouActivity", "分享出错");
		}

		@Override
		public void onCancel() {
			showResult("onCancel", "");
			showToast("TuiJianHaoYouActivity", "取消分享");
		}

		@Override
		public void onComplete(Object response) {
			// Only the success path reports. The upload runs without a dialog and is skipped
			// entirely when no current person is set, so a share by a guest sends nothing.
			String url = "/appstatistics/add.ph";
			ProgressHttpClient progressHttpClient = new InviteCallback(this,
					TuiJianHaoYouActivity.this, url);
			progressHttpClient.setShowDialog(false);
			if (null != QiDianApplication.currentPerson) {
				progressHttpClient.addParam("uid",
						QiDianApplication.currentPerson.getUid());
				// type 5 with number 1 is what is sent for one completed share.
				progressHttpClient.addParam("type", "5");
				progressHttpClient.addParam("number", "1");
				progressHttpClient.send();
			}
		}
	}



	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tuijianhaoyou_imgBtn_back:
			// Only the back button is handled here; the share images use the listeners attached in
			// onResume.
			finish();
			break;
		default:
			break;
		}
	}
}
