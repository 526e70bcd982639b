/*
 * Hosts a web page for publishing events. initViews configures a WebView with JavaScript, DOM
 * storage, a database directory and geolocation, then loads fabuhuodong_leixing.html on the server
 * base URL with the current user's uid. EventWebViewClient copies each page title into the header
 * and shows the share button only on two pages, wiring it to IssueTitleClickListener;
 * showShareDialog opens EventShareDialog with an IssueShareListener for a given URL and title.
 * Back, from the key or back(View), walks the WebView history before closing the screen, and a
 * pending file chooser answer held in filePathCallback is completed in onActivityResult.
 */
package com.jaltelio.activity2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.jaltelio.BaseActivity;
import com.jaltelio.QiDianApplication;
import com.jaltelio.http.ServerConfig;
import com.jaltelio.qdjournal.R;
import com.jaltelio.view.EventShareDialog;

import org.apache.http.cookie.Cookie;

public class IssueEventActivity extends BaseActivity implements
		View.OnClickListener {

	WebView webView;
	private Button shareButton;

	/**
	 * syncCookie pushes this cookie into the WebView only while it is non-null.
	 */
	private Cookie cookie;

	private TextView titleText;
	@Override
	protected void initListeners() {

	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void initViews() {
		shareButton = (Button) findViewById(R.id.issueevent_btn_share);
		titleText = (TextView) findViewById(R.id.tv_issue_name);
		webView = (WebView) findViewById(R.id.webview_issueevent);
		// 启用数据库
		WebSettings webSettings = webView.getSettings();
		// 允许WebView使用File协议
		webSettings.setAllowFileAccess(true);
		webSettings.setDatabaseEnabled(true);
		// WebSQL storage goes into a private app directory obtained with getDir.
		String dir = this.getApplicationContext().getDir("database",
				Context.MODE_PRIVATE).getPath();
		webSettings.setDatabasePath(dir);

		webSettings.setDomStorageEnabled(true);// 设置可以使用localStorage

		webSettings.setGeolocationEnabled(true);
		webSettings.setJavaScriptEnabled(true);
		webView.setWebViewClient(new EventWebViewClient());
		webView.setWebChromeClient(new IssueEventChromeClient(this));
		webView.loadUrl(ServerConfig.getBaseUrl() + "static/login/weixin/fabuhuodong_leixing.html?uid="+QiDianApplication.currentPerson.getUid());
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_issueevent_layout);
	}

	public class EventWebViewClient extends WebViewClient {
		final IssueEventActivity activity = IssueEventActivity.this;

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			Log.e("ttttttttttttttt", url);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			syncCookie(url);
			return super.shouldOverrideUrlLoading(view, url);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			titleText.setText(webView.getTitle());
			// 只在参与页和列表页显示分享按钮，比较时忽略参数
			String checkUrl=null;
			if (url.contains("?")) {
				checkUrl=url.substring(0, url.indexOf("?"));
			} else {
				checkUrl=url;
			}
			
			 if ((ServerConfig.getBaseUrl() + "static/login/weixin/huodongye_canyu.html").equals(checkUrl)||(ServerConfig.getBaseUrl() + "static/login/weixin/liebiao.html").equals(checkUrl)) {
				    shareButton.setVisibility(View.VISIBLE);
					// The listener gets the full URL, query included.
					shareButton.setOnClickListener(new IssueTitleClickListener(this,url));
			 } else {
				    shareButton.setVisibility(View.GONE);
			    	shareButton.setOnClickListener(null);
			}

		}
	}

	private void syncCookie(String url) { // 让WebView 获得cookie
		CookieSyncManager.createInstance(this);
		CookieManager cookieManager = CookieManager.getInstance();
		// The cookie is sent as "name=value; domain=..." for the URL being loaded, and sync
		// flushes it to the WebView's cookie store.
		if (cookie != null) {
			String newCookie = cookie.getName() + "=" + cookie.getValue()
					+ "; domain=" + cookie.getDomain();
			cookieManager.setCookie(url, newCookie);
			CookieSyncManager.getInstance().sync();
		}
	}

	/**
	 * 返回
	 * 
	 * @param v
	 */
	public void back(View v) {
		if (webView.canGoBack()) {
			webView.goBack(); // goBack()表示返回WebView的上一页面
		} else {
			finish();
		}

	}

	/**
	 * Pending answer to a WebView file chooser; it is answered once and then cleared so the page
	 * is not left waiting.
	 */
	ValueCallback<Uri> filePathCallback;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {

			// 选择文件
			case 5:
				if (filePathCallback == null) {
					return;
				}
				// A result with no intent or no data yields null.
				Uri results = intent == null ? null : intent.getData();
				filePathCallback.onReceiveValue(results);
				filePathCallback = null;
				break;
			default:
				break;
			}
		}
		// Any request 5 still pending here, such as a cancelled pick or a non-OK result, is
		// answered with null.
		if (requestCode == 5 && filePathCallback != null) {
			filePathCallback.onReceiveValue(null);
			filePathCallback = null;
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack(); // goBack()表示返回WebView的上一页面
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			// Returning false after finish reports the key as unhandled while the activity closes.
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.issueevent_btn_share:
			 showToast("FamilyRepairActivity","分享");
			break;
		default:
			break;
		}
	}
	
	final void showShareDialog(String liebiaoUrl,String title){
    	EventShareDialog dialog = new EventShareDialog(this);
    	dialog.show();
    	dialog.setListener(new IssueShareListener(this,liebiaoUrl,title));
    }
}
