/*
 * Shows a web page for the current user inside a WebView and answers the page's file-upload
 * requests with a camera shot or a gallery image. initViews configures the WebView and loads the
 * list page for the user's uid. showSelectPicDialog offers camera, album or cancel, and openCamera
 * starts a capture into a fixed file. onActivityResult passes the resulting image, shrunk by
 * compressImage, to the pending filePathCallback and then clears it, so each request is answered
 * once and gets null when nothing usable came back. Back presses step through the WebView history
 * before the screen closes.
 */
package com.jaltelio.activity2;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jaltelio.BaseActivity;
import com.jaltelio.QiDianApplication;
import com.jaltelio.http.ServerConfig;
import com.jaltelio.qdjournal.R;
import com.jaltelio.util.ImageUtils;
import com.jaltelio.util.StorageUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.http.cookie.Cookie;

public class JoinEventOfmyActivity extends BaseActivity implements
		View.OnClickListener {
	WebView webView;
	Dialog dialog;
	private Cookie cookie;
	private ImageButton backButton;
	private TextView titleView;
	private Handler handler = new JoinEventOfmyHandler(this);
	/**
	 * File the camera is told to write into. The capture intent returns no image data, so
	 * onActivityResult reads the picture back from this URI for request 291.
	 */
	private Uri cameraImageUri;
	/**
	 * Set to this activity in initViews and used to inflate and host the picker dialog.
	 */
	private Context context3;

	@Override
	@SuppressLint("SetJavaScriptEnabled")
	protected void initViews() {
		context3 = this;
		webView = (WebView) findViewById(R.id.webview_myalbum);
		backButton = (ImageButton) findViewById(R.id.myalbum_imgBtn_back);
		backButton.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.tv_myalbum_name);

		WebSettings settings = webView.getSettings();
		settings.setAllowFileAccess(true);
		settings.setDatabaseEnabled(true);
		// Keeps the page's web database inside the app's private "database" directory.
		settings.setDatabasePath(getApplicationContext()
				.getDir("database", Context.MODE_PRIVATE).getPath());
		settings.setDomStorageEnabled(true);
		settings.setGeolocationEnabled(true);

		settings.setJavaScriptEnabled(true);
		webView.setWebViewClient(new PageWebViewClient());

		webView.setWebChromeClient(new JoinEventOfmyChromeClient(this));
		// The page is keyed by the logged-in person's uid, so currentPerson must already be set
		// when this screen opens.
		webView.loadUrl(ServerConfig.getBaseUrl() + "static/login/weixin/liebiao.html?uid="
				+ QiDianApplication.currentPerson.getUid()
				+ "&type=1&flag=1");
	}

	

	/**
	 * 显示拍照还是相册的选择框
	 */
	final void showSelectPicDialog() {

		try {

			View view = LayoutInflater.from(context3).inflate(
					R.layout.select_pic_dialog, null);

			Button takePic = (Button) view.findViewById(R.id.take_picture);
			Button album = (Button) view.findViewById(R.id.album);
			Button cancel = (Button) view.findViewById(R.id.cancel);
			takePic.setOnClickListener(new JoinEventOfmyConfirmListener(this));
			album.setOnClickListener(new AlbumPickListener(this));
			cancel.setOnClickListener(new JoinEventOfmyCancelListener(this));

			// The dialog is built on each call, and the field keeps the latest one.
			dialog = new Dialog(context3, R.style.transparentFrameWindowStyle);
			dialog.setContentView(view, new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			Window window = dialog.getWindow();

			// 设置显示动画
			window.setWindowAnimations(R.style.main_menu_animstyle);
			WindowManager.LayoutParams wl = window.getAttributes();
			wl.x = 0;
			// A y offset equal to the display height pushes the dialog to the bottom edge, where
			// it sits as a bottom sheet.
			wl.y = getWindowManager().getDefaultDisplay().getHeight();
			// 以下这两句是为了保证按钮可以水平满屏
			wl.width = LayoutParams.MATCH_PARENT;
			wl.height = LayoutParams.WRAP_CONTENT;

			// 设置显示位置
			dialog.onWindowAttributesChanged(wl);
			// 设置点击外围消失
			dialog.setCanceledOnTouchOutside(true);
			// Cancelling by tapping outside or pressing back still answers the page with null, so
			// its file chooser is not left waiting.
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface d) {
					if (filePathCallback != null) {
						filePathCallback.onReceiveValue(null);
						filePathCallback = null;
					}
				}
			});
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void openCamera() {
		// Without a mounted SD card nothing is launched and only a toast is shown.
		if (StorageUtils.isSdCardMounted()) {
			// SD卡存在时先准备存放目录再拍照
			StorageUtils.ensureHeaderDir();
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			cameraImageUri = Uri.fromFile((new File(StorageUtils
					.headerImagePath("upload_image"))));
			intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
			// Request code 291 must match the camera case in onActivityResult.
			startActivityForResult(intent, 291);

		} else {
			Toast.makeText(this, "没有sdcard", Toast.LENGTH_SHORT).show();
			return;
		}

	}

	public class PageWebViewClient extends WebViewClient {
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Log.e("ttttttttttttttt", url);
			// The stored cookie is pushed for the target URL before loading; returning super's
			// value lets the WebView load the URL itself.
			syncCookie(url);
			return super.shouldOverrideUrlLoading(view, url);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// The header shows the title of whichever page finished loading last.
			titleView.setText(view.getTitle());
		}
	}

	@Override
	protected void initListeners() {
		
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// The view lookups in initViews need this layout to be set first.
		setContentView(R.layout.activity_myalbum_layout);
	}

	// 网页选择文件的回调
	ValueCallback<Uri> filePathCallback;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A case that delivers a value uses break and then falls through to the fallback below,
		// which does nothing because the callback is now null. A case that uses return skips both
		// the fallback and super.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 5:
				if (filePathCallback != null) {
					// Request 5 passes the returned content URI straight through, with no path
					// lookup or compression.
					filePathCallback
							.onReceiveValue(data != null
									&& resultCode == RESULT_OK ? data
									.getData() : null);
					filePathCallback = null;
					break;
				}
				// With no pending callback there is nothing to answer, and the method returns
				// without calling super.
				return;
			case 291:
				if (filePathCallback != null) {
					// If the capture URI is missing, break leaves the callback set, so the
					// fallback below answers null.
					if (cameraImageUri != null) {
						filePathCallback
								.onReceiveValue(Uri
										.fromFile(compressImage(new File(
												cameraImageUri.getPath()))));

						filePathCallback = null;
					}
					break;
				}
				return;
			case 293:
				if (filePathCallback != null) {
					// Request 293 resolves the gallery URI to a file path so the image can be
					// compressed. If no path resolves, break sends control to the null fallback.
					if ((data == null ? null : data.getData()) != null) {
						String imagePath = ImageUtils.getPathFromUri(this, data.getData());
						Log.e("WebAcitivity", imagePath + "");
						if (imagePath != null) {
							filePathCallback
									.onReceiveValue(Uri
											.fromFile(compressImage(new File(
													imagePath))));
							filePathCallback = null;
							break;
						}
					}
					break;
				}
				return;
			default:
				break;
			}

		}
		// Handles cancelled or failed results, and OK results that produced no file, for the three
		// upload codes. Each gets null so the page can issue a new request.
		if (filePathCallback != null
				&& (requestCode == 5 || requestCode == 291 || requestCode == 293)) {
			filePathCallback.onReceiveValue(null);
			filePathCallback = null;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Returns a smaller PNG copy of the image, or the original file if decoding or writing fails.
	 * The sample size is the larger ratio of the image side to 90 density-scaled pixels. For
	 * example, at density 2 (180 px) a 3000x4000 photo gives width 16 and height 22, so 22 is
	 * used. An image smaller than 180 px gives 0, which the decoder treats as 1 (no scaling).
	 */
	private File compressImage(File file){
		
		DisplayMetrics dm = getResources().getDisplayMetrics();
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// The first decode only reads the dimensions and allocates no pixels.
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
		int imageWidth = opts.outWidth;
		int imageHeight = opts.outHeight;
		System.out.println("  imageWidth = " + imageWidth + " imageHeight = "
				+ imageHeight);
		int widthSample = (int) (imageWidth / (dm.density * 90));
		int heightSample = (int) (imageHeight / (dm.density * 90));
		System.out.println("widthSample = " + widthSample + " heightSample = "
				+ heightSample);
		// Taking the larger ratio makes both sides shrink to at most about the target size.
		opts.inSampleSize = widthSample >= heightSample ? widthSample
				: heightSample;
		opts.inJustDecodeBounds = false;
		Bitmap newBitmap = BitmapFactory.decodeFile(file.getAbsolutePath(),
				opts);
		// Null means the file could not be decoded, so the unchanged original is uploaded.
		if (newBitmap == null) {
			return file;
		}

		System.out.println("newBitmap.size = "
				+ newBitmap.getRowBytes() * newBitmap.getHeight());
		// The output always goes to upload.png in the source's folder and replaces any earlier
		// copy.
		File f = new File(file.getParentFile(), "upload.png");
		FileOutputStream out;
		try {
			out = new FileOutputStream(f);
			if (newBitmap
					.compress(Bitmap.CompressFormat.PNG, 50, out)) {
				System.out.println("保存图片成功");
			}
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
			// On a write error the original file is returned instead of a partial copy.
			return file;
		}	
		return f;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.myalbum_imgBtn_back:
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				finish();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back goes to the previous web page while there is history, and only closes the activity
		// when there is none.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Only acts when a cookie is held. It builds "name=value; domain=..." and writes it for the
	 * given URL.
	 */
	private void syncCookie(String url) {
		// The sync manager must exist before getInstance().sync() below.
		CookieSyncManager.createInstance(this);
		CookieManager cookieManager = CookieManager.getInstance();
		if (cookie != null) {
			StringBuilder sbCookie = new StringBuilder();
			sbCookie.append(cookie.getName());
			sbCookie.append("=");
			sbCookie.append(cookie.getValue());
			sbCookie.append("; domain=");
			sbCookie.append(cookie.getDomain());
			String cookieValue = sbCookie.toString();
			cookieManager.setCookie(url, cookieValue);
			CookieSyncManager.getInstance().sync();
		}
	}

}
