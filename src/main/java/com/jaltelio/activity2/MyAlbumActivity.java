/*
 * Hosts the current user's web photo album in a WebView and supplies native picture selection for
 * the page's file inputs. initViews configures the WebView, loads the album page with the current
 * person's uid and installs a page client that shows progress and sets the title, plus a chrome
 * client built with this activity. showSelectPicDialog offers taking a photo or picking from the
 * album; openCamera writes the photo to a fixed file, and onActivityResult compresses the chosen
 * image and passes its Uri, or null, to the pending filePathCallback. Back navigation walks the
 * WebView history before closing.
 */
package com.jaltelio.activity2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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

public class MyAlbumActivity extends BaseActivity implements View.OnClickListener{
	
	WebView webView;
	private ImageButton backButton;
	private TextView titleView;
	Dialog pickerDialog;
	/**
	 * Cookie written into the WebView's cookie store by syncCookies when it is not null.
	 */
	private Cookie cookie;
	/**
	 * Pending WebView file-chooser callback; onActivityResult answers it with a Uri or null and
	 * returns early when none is pending.
	 */
	ValueCallback<Uri> filePathCallback;
	/**
	 * File the camera is told to write to; the camera result is read back from this path rather
	 * than from the result Intent.
	 */
	private Uri cameraUri;
	private Handler handler = new MyAlbumHandler(this);

	@Override
	protected void initListeners() {
		
	}

	/**
	 * Views are looked up here, so initData must already have set the content view.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void initViews() {
		webView = (WebView) findViewById(R.id.webview_myalbum);
		backButton = (ImageButton) findViewById(R.id.myalbum_imgBtn_back);
		backButton.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.tv_myalbum_name);
		WebSettings webSettings = webView.getSettings();
		
		webSettings.setAllowFileAccess(true);
		webSettings.setDatabaseEnabled(true);
		webSettings.setDatabasePath(this
				.getApplicationContext().getDir("database", Context.MODE_PRIVATE)
				.getPath());
		webSettings.setDomStorageEnabled(true);
		webSettings.setGeolocationEnabled(true);
		webSettings.setJavaScriptEnabled(true);	//让webView支持JavaScript
		webView.setWebViewClient(new AlbumWebViewClient());
		// The page URL carries the current person's uid, so currentPerson must be set before this
		// activity starts.
		webView.loadUrl(ServerConfig.getBaseUrl() + "static/login/weixin/myxiangce.html?uid=" + QiDianApplication.currentPerson.getUid());
		webView.setWebChromeClient(new AlbumChromeClient(this));
	}
	
	//图片选择dialog
	public void showSelectPicDialog(){
		try{
			View view = LayoutInflater.from(this).inflate(
					R.layout.select_pic_dialog, null);

			Button takePicButton = (Button) view
					.findViewById(R.id.take_picture);
			Button albumButton = (Button) view.findViewById(R.id.album);
			Button cancelButton = (Button) view.findViewById(R.id.cancel);

			takePicButton.setOnClickListener(new AlbumPickerConfirmListener(this));
			albumButton.setOnClickListener(new AlbumPickListener(this));
			cancelButton.setOnClickListener(new AlbumPickerCancelListener(this));

			pickerDialog = new Dialog(this,
					R.style.transparentFrameWindowStyle);
			pickerDialog.setContentView(view, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			Window window = pickerDialog.getWindow();

			window.setWindowAnimations(R.style.main_menu_animstyle);
			WindowManager.LayoutParams wl = window.getAttributes();
			wl.x = 0;
			wl.y = this.getWindowManager().getDefaultDisplay().getHeight();
			wl.width = LinearLayout.LayoutParams.MATCH_PARENT;
			wl.height = LinearLayout.LayoutParams.WRAP_CONTENT;

			// Applies the edited position and size to the dialog window before it is shown.
			pickerDialog.onWindowAttributesChanged(wl);
			pickerDialog.setCanceledOnTouchOutside(true);
			// Cancelling, including a touch outside, goes to AlbumDialogCancelListener with this
			// activity.
			pickerDialog.setOnCancelListener(new AlbumDialogCancelListener(this));
			pickerDialog.show();
		}catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	public void openCamera() {
		// 检查sdcard是否可用
		if (StorageUtils.isSdCardMounted()) {
			StorageUtils.ensureHeaderDir();// 在sd卡上创建目录
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);// 打开系统相机的Intent
			// The target is stored in cameraUri before launch because the camera case in
			// onActivityResult reads the photo from this file, not from the returned Intent.
			cameraUri = Uri.fromFile(new File(StorageUtils.headerImagePath("upload_image")));
			intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri); // 保存到指定路径
			// Request code 291 matches the camera case in onActivityResult.
			startActivityForResult(intent, 291);
		} else {
			Toast.makeText(this, "没有sdcard", Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_myalbum_layout);
	}

	/**
	 * Answers the pending file chooser for three request codes: 291 takes the photo from
	 * cameraUri, 293 resolves the gallery Uri to a file path, and 5 passes the returned Uri
	 * through unchanged. Camera and gallery images are shrunk by compressImage first, so the page
	 * receives upload.png from the source image's folder. When no callback is pending, the method
	 * returns before calling super.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Uri pickUri = null;
		switch (requestCode) {
		case 291:
			if ( resultCode == Activity.RESULT_OK) {
				if (filePathCallback == null) {
					return;
				}
				if (cameraUri != null) {
					File takeFile = new File(cameraUri.getPath());
					File compressFile = compressImage(takeFile);
					Uri uriData = Uri.fromFile(compressFile);
					pickUri = uriData;
					filePathCallback.onReceiveValue(uriData);
					filePathCallback = null;
				} else {
					if (filePathCallback != null) {
						filePathCallback.onReceiveValue(null);
					}
				}
			}
			break;
		case 293:
			if (resultCode == Activity.RESULT_OK) {
				if (filePathCallback == null) {
					return;
				}
				if (data != null) {
					pickUri = data.getData();
				} else {
					pickUri = null;
				}
				
				if (pickUri != null) {
					// A path that cannot be resolved answers the callback with null and returns.
					String filePath = ImageUtils.getPathFromUri(this, data.getData());
					Log.e("WebAcitivity", filePath + "");
					if (filePath != null) {
						File takeFile = new File(filePath);
						File compressFile = compressImage(takeFile);
						Uri uriData = Uri.fromFile(compressFile);
						pickUri = uriData;
						filePathCallback.onReceiveValue(uriData);
						filePathCallback = null;
					} else {
						filePathCallback.onReceiveValue(null);
						filePathCallback = null;
						return;
					}
				} else {
					if (filePathCallback != null) {
						filePathCallback.onReceiveValue(null);
					}
				}
			}
			break;
		case 5:
			if (resultCode == Activity.RESULT_OK) {
				if (filePathCallback == null) {
					return;
				}
				if ( (data != null) && (resultCode == 	Activity.RESULT_OK)) {
					pickUri = data.getData();
				} else {
					pickUri = null;
				}
				filePathCallback.onReceiveValue(pickUri);
				filePathCallback = null;
			}
			break;
		default:
			break;
		}
		// A cancelled result of any request code sends null so the page's file input is not left
		// waiting.
		if (resultCode == Activity.RESULT_CANCELED) {
			if (	filePathCallback != null) {
				filePathCallback.onReceiveValue((Uri) null);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
		
	/**
	 * Decodes twice: first only the bounds, then with inSampleSize set to how many 90 dp units fit
	 * along the side that gives the larger ratio. Example: at density 2.0 a 3000x2000 image gives
	 * 16 and 11, so 16 is used; an image under 90 dp gives 0, which the decoder treats as no
	 * subsampling. The result is written as PNG to upload.png beside the source, and the source
	 * file is returned if decoding or opening the output fails.
	 */
	private File compressImage(File file) {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		BitmapFactory.Options opts = new BitmapFactory.Options();
		//第一次解析data只把数据长宽读出来 =true就是不加载到内容
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
		
		// get the data  width and height
		int imageWidth = opts.outWidth;
		int imageHeight = opts.outHeight;
		
		System.out.println("  imageWidth = "+ imageWidth + " imageHeight = "+ imageHeight);
		//左右上下的比例缩放
		int widthSample = (int) (imageWidth / (dm.density*90f));
		int heightSample = (int) (imageHeight / (dm.density*90f));
		
		System.out.println("widthSample = "+widthSample + " heightSample = " +heightSample);
		//按 比例大的去缩放
		opts.inSampleSize = widthSample > heightSample ? widthSample : heightSample;
		//第二次解析把可以进去正式加载了
		opts.inJustDecodeBounds = false;
		Bitmap newBitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
		if (newBitmap == null) {
			return file;
		}
		System.out.println("newBitmap.size = "+newBitmap.getRowBytes() * newBitmap.getHeight());
		
		File saveFile = new File(file.getParentFile(), "upload.png");
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(saveFile);
			if(newBitmap.compress(Bitmap.CompressFormat.PNG, 50, fos)){
				System.out.println("保存图片成功");
			}
			} catch (FileNotFoundException e) {
			e.printStackTrace();
			return file;
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return saveFile;
	}

	/**
	 * Back first steps through the WebView history and only finishes when there is none; it
	 * returns true only when the WebView consumed the key, and other keys are left unhandled.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean back = false;
		if(keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()){
			webView.goBack();
			back = true;
		}else if(keyCode == KeyEvent.KEYCODE_BACK){
			finish();
		}
		return back;
	}
	
	 //同步一下cookie  
	 private void syncCookies(String url) {
		 CookieSyncManager.createInstance(this);  
	     CookieManager cookieManager = CookieManager.getInstance();  
	      
	     if (cookie != null) {  
	         String cookieString = cookie.getName() + "=" + cookie.getValue() + "; domain=" + cookie.getDomain();  
	         cookieManager.setCookie(url, cookieString);  
	         CookieSyncManager.getInstance().sync();  
	     }  
	   }	 
	 /**
	  * Shows progress when a page starts, syncs cookies before each link navigation, and on finish
	  * puts the page title in the header and hides progress.
	  */
	 public class AlbumWebViewClient extends WebViewClient{
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				showProgress();
			}
			
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Log.e("ttttttttttttttt",url);
				syncCookies(url);  
				return super.shouldOverrideUrlLoading(view, url);
			}
			
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				titleView.setText(view.getTitle());
				hideProgress();
			}
		}
	 
	 /**
	  * Same history-first rule as the back key: the header back button returns within the album
	  * pages before closing.
	  */
	 @Override
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.myalbum_imgBtn_back:
				if(webView.canGoBack()){
					webView.goBack();
				}else{
					finish();
				}
				break;
			}
		}
}
