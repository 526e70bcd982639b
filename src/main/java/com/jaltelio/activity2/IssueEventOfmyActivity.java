/*
 * Shows the user's own event list in a WebView (liebiao.html with the uid, type=2 and flag=1) and
 * supplies images for the page's file uploads. showSelectPicDialog opens a bottom dialog whose
 * three buttons go to IssueEventOfmyConfirmListener, AlbumPickListener and
 * IssueEventOfmyCancelListener, and openCamera starts a capture into a file kept in photoUri.
 * onActivityResult turns a camera shot or gallery pick into a downscaled PNG through compressImage
 * and hands its Uri to filePathCallback. For any of its three request codes, a callback still
 * pending afterwards is answered with null. The back button and back key step through WebView
 * history before closing.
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

public class IssueEventOfmyActivity extends BaseActivity implements
		View.OnClickListener {

	WebView webView;
	Dialog dialog;
	private Uri photoUri;
	private ImageButton backButton;
	private TextView titleText;
	/**
	 * Same object as this; set first in initViews and used to inflate and build the picture
	 * dialog.
	 */
	private Context context2;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void initViews() {
		context2 = this;
		webView = (WebView) findViewById(R.id.webview_myalbum);
		backButton = (ImageButton) findViewById(R.id.myalbum_imgBtn_back);
		backButton.setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.tv_myalbum_name);
 
		WebSettings webSettings = webView.getSettings();
		// 允许WebView使用File协议
		webSettings.setAllowFileAccess(true);
		webSettings.setDatabaseEnabled(true);
		String dir = this.getApplicationContext().getDir("database",
				Context.MODE_PRIVATE).getPath();
		webSettings.setDatabasePath(dir);
		webSettings.setDomStorageEnabled(true);// 设置可以使用localStorage
		webSettings.setGeolocationEnabled(true);
		webSettings.setJavaScriptEnabled(true);
		webView.setWebViewClient(new AlbumWebViewClient());
		webView.setWebChromeClient(new IssueEventOfmyChromeClient(this));
		webView.loadUrl(ServerConfig.getBaseUrl() + "static/login/weixin/liebiao.html?uid="+QiDianApplication.currentPerson.getUid()+"&type=2&flag=1");
	}
	
	final void showSelectPicDialog() {
		try {
			View view = LayoutInflater.from(context2).inflate(
					R.layout.select_pic_dialog, null);
			Button short_take_pic_btn = (Button) view
					.findViewById(R.id.take_picture);
			Button select_photo_btn = (Button) view.findViewById(R.id.album);
			Button cancel_btn = (Button) view.findViewById(R.id.cancel);
			short_take_pic_btn
					.setOnClickListener(new IssueEventOfmyConfirmListener(this));
			select_photo_btn.setOnClickListener(new AlbumPickListener(this));
			cancel_btn.setOnClickListener(new IssueEventOfmyCancelListener(this));
			dialog = new Dialog(context2, R.style.transparentFrameWindowStyle);
			dialog.setContentView(view, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			Window window = dialog.getWindow();
			window.setWindowAnimations(R.style.main_menu_animstyle);
			WindowManager.LayoutParams wlp = window.getAttributes();
			// An x of 0 and a y of the full screen height move the dialog down against the bottom
			// edge, at full width and as tall as its content.
			wlp.x = 0;
			// 获取屏幕高度
			int height = getWindowManager().getDefaultDisplay().getHeight();
			int width = WindowManager.LayoutParams.FILL_PARENT;
			wlp.y = height;
			wlp.width = width;
			wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			dialog.onWindowAttributesChanged(wlp);
			dialog.setCanceledOnTouchOutside(true);
			// Touching outside cancels the dialog; the pending chooser is then answered with null
			// so the page can start another upload.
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
	
	/**
	 * Request codes: 0x123 for the camera and 293 for the gallery, alongside the 5 used for a file
	 * pick.
	 */
	private static final int TAKE_A_PICTURE = 0x123;
	public static final int PHOTO_REQUEST_GALLERY = 293;

	public void openCamera() {
		// 判断sd卡是否存在
		if (StorageUtils.isSdCardMounted()) {
			StorageUtils.ensureHeaderDir();
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// photoUri is kept because, with EXTRA_OUTPUT, the camera writes to that file and the
			// result intent need not carry the image, so onActivityResult reads the shot from this
			// path.
			photoUri = Uri.fromFile(new File(StorageUtils
					.headerImagePath("upload_image")));
			intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
			startActivityForResult(intent, TAKE_A_PICTURE);
		} else {
			Toast.makeText(this, "没有sdcard", Toast.LENGTH_SHORT).show();
		}
	}


	@Override
	protected void initListeners() {
		
	}


	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_myalbum_layout);
		
		
	}
	
	ValueCallback<Uri> filePathCallback;

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// 选择文件
			case 5:
				// When the callback is already null the method returns here, before reaching
				// super.
				if (filePathCallback == null) {
					return;
				}
				Uri results = intent == null ? null : intent.getData();
				filePathCallback.onReceiveValue(results);
				filePathCallback = null;
				break;
			case TAKE_A_PICTURE:
				if (filePathCallback == null) {
					return;
				}
				// If photoUri is null the callback stays pending and is answered with null by the
				// check after the switch.
				if (photoUri != null) {
					 
					// compressImage returns null when the shot cannot be decoded or written, and
					// that null is passed on.
					File compressed = compressImage(new File(photoUri.getPath()));
					filePathCallback.onReceiveValue(compressed == null ? null : Uri.fromFile(compressed));
					filePathCallback = null;
				}
	 
				break;

			case PHOTO_REQUEST_GALLERY:
				if (filePathCallback == null) {
					return;
				}
				// 当数据不为空的时候
				Uri uri = intent == null ? null : intent.getData();
				if (uri != null) {
					// 对于拿到Uri的处理,使用下面的方法
					String im = ImageUtils.getPathFromUri(this, uri);
					Log.e("WebAcitivity", im + "");

					// 确保获取的路径不为空
					if (im != null) {
						File compressed = compressImage(new File(im));
						filePathCallback.onReceiveValue(compressed == null ? null : Uri.fromFile(compressed));
						filePathCallback = null;
					} else {
						break;
					}
				}
				break;
			default:
				break;
			}
		}
		// Catches every case that left the callback pending, including cancelled captures and
		// non-OK results, so each chooser request gets exactly one answer.
		if (filePathCallback != null && (requestCode == 5
				|| requestCode == TAKE_A_PICTURE
				|| requestCode == PHOTO_REQUEST_GALLERY)) {
			filePathCallback.onReceiveValue(null);
			filePathCallback = null;
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}

	/**
	 * Downscales an image so its limiting side is about 90 dp and writes it as upload.png in the
	 * source file's directory, replacing any earlier upload.png.
	 */
	private File compressImage(File image) {
		final float reqWidth = 90f;
		DisplayMetrics dm = getResources().getDisplayMetrics();
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first decode reads only the dimensions, so no pixels are loaded yet.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(image.getAbsolutePath(), options);
		int imageWidth = options.outWidth;
		int imageHeight = options.outHeight;
		System.out.println("  imageWidth = " + imageWidth + " imageHeight = "
				+ imageHeight);

		// Each side is divided by 90 dp in pixels and the larger ratio wins. A 3000x4000 photo at
		// density 3 gives 3000/270 = 11 and 4000/270 = 14, so 14 is requested; BitmapFactory
		// rounds that down to the power of two 8, decoding about 375x500. Images under 270 px give
		// 0, which BitmapFactory treats as 1, so they are not scaled.
		int widthSample = (int) (imageWidth / (dm.density * reqWidth));
		int heightSample = (int) (imageHeight / (dm.density * reqWidth));
		System.out.println("widthSample = " + widthSample + " heightSample = "
				+ heightSample);

		options.inSampleSize = widthSample >= heightSample ? widthSample
				: heightSample;
		options.inJustDecodeBounds = false;
		Bitmap newBitmap = BitmapFactory.decodeFile(image.getAbsolutePath(),
				options);
		// Null when the file cannot be decoded.
		if (newBitmap == null) {
			return null;
		}

		System.out
				.println("newBitmap.size = " + newBitmap.getRowBytes() * newBitmap.getHeight());

		File file = new File(image.getParentFile(), "upload.png");
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			// PNG is lossless, so the quality of 50 has no effect on the output.
			if (newBitmap.compress(Bitmap.CompressFormat.PNG, 50,
					out)) {
				System.out.println("保存图片成功");
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		} finally {
			// The stream is closed whenever it was opened, on success or failure.
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return file;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first walks the WebView history; at the first page it finishes and reports the key
		// as unhandled.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack(); // goBack()表示返回WebView的上一页面
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	private Cookie cookie;

	/**
	 * Writes the cookie for the URL only while the cookie field is non-null.
	 */
	private void syncCookie(String url) { // 让WebView 获得cookie
		CookieSyncManager.createInstance(this);
		CookieManager cookieManager = CookieManager.getInstance();
		if (cookie != null) {
			String newCookie = cookie.getName() + "=" + cookie.getValue()
					+ "; domain=" + cookie.getDomain();
			cookieManager.setCookie(url, newCookie);
			CookieSyncManager.getInstance().sync();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.myalbum_imgBtn_back:

			// The header back button uses the same history-first rule as the back key.
			if (webView.canGoBack()) {
				webView.goBack(); // goBack()表示返回WebView的上一页面
			} else {
				finish();
			}
			break;

		default:
			break;
		}

	}
	
	public class AlbumWebViewClient extends WebViewClient {
		
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Log.e("ttttttttttttttt", url);
			syncCookie(url);
			return super.shouldOverrideUrlLoading(view, url);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// The header shows the loaded page's title.
			titleText.setText(view.getTitle());
		}
	}
	private Handler handler=new IssueEventOfmyHandler(this);
	
}
