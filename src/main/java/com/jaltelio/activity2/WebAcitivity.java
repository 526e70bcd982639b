/*
 * Hosts a WebView that loads a page under the server base URL and answers the page's file requests
 * with images from the camera or the gallery. filePathCallback holds the pending answer. The
 * picker dialog, the camera result (291), the gallery result (293) and request 5 each pass it a
 * Uri or null and then clear it, and onActivityResult sends null for any of those requests left
 * unanswered. Picked images go through compressImage before their Uri is returned. Every link the
 * page follows loads in the same view after the held cookie, when its domain matches, is copied
 * into the WebView cookie store.
 */
package com.jaltelio.activity2;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.jaltelio.http.ServerConfig;
import com.jaltelio.qdjournal.R;
import com.jaltelio.util.ImageUtils;
import com.jaltelio.util.StorageUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Locale;

import org.apache.http.cookie.Cookie;

public class WebAcitivity extends Activity{
	
	WebView webView;
	/**
	 * Pending reply to the page's file input; it is set to null after each reply, so a later
	 * result cannot answer twice.
	 */
	ValueCallback<Uri> filePathCallback;
	/**
	 * Where the camera writes its picture; result 291 reads the file from this Uri, not from the
	 * returned intent.
	 */
	private Uri photoUri;
	Dialog pictureDialog;
	private Context context;
	
	protected void afterViews() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before initLayout sets the content view, and
		// initWebView needs that layout to find the WebView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		context = this;
		initLayout(savedInstanceState);
		initWebView();
		afterViews();
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	protected void initWebView() {
		  webView = (WebView) findViewById(R.id.webView);
		  WebSettings ws=webView.getSettings();
		  ws.setAllowFileAccess(true);
		  ws.setDatabaseEnabled(true);
		  // Web databases go into the app's private "database" directory.
		  ws.setDatabasePath(this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath());
		  ws.setDomStorageEnabled(true);
		  ws.setGeolocationEnabled(true);
		  ws.setJavaScriptEnabled(true);
		  webView.setWebViewClient(new CookieWebViewClient());
		  webView.setWebChromeClient(new FileChooserChromeClient(this));
		  webView.loadUrl(ServerConfig.getBaseUrl() + "static/login/weixin/fabuhuodong_leixing.html");
		 
	}
	 
	final void showPickDialog() {
		try { // 初始化提供照相和从图库选择的Dialog
			LayoutInflater inflater = LayoutInflater.from(context);
			View view = inflater.inflate(R.layout.select_pic_dialog, null);
			Button takePicButton = (Button) view.findViewById(R.id.take_picture);
			Button photoAlbumButton = (Button) view.findViewById(R.id.album);
			Button cancelButton = (Button) view.findViewById(R.id.cancel);


			takePicButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					takePhoto();
					pictureDialog.dismiss();
				}
			});

			photoAlbumButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Intent.ACTION_PICK, null);
					intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
					startActivityForResult(intent, 293);
				}
			});

			cancelButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Cancel answers the page with no file.
					if (filePathCallback != null)
						filePathCallback.onReceiveValue(null);
					pictureDialog.dismiss();
				}
			});

			pictureDialog = new Dialog(context,R.style.transparentFrameWindowStyle);
			pictureDialog.setContentView(view, new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			Window window = pictureDialog.getWindow();
			window.setWindowAnimations(R.style.main_menu_animstyle);
			WindowManager.LayoutParams wl = window.getAttributes();
			wl.x = 0;// 这两句设置了dialog的位置，0,0为手机的左上角。
			// With x at 0 and y at the screen height, the dialog sits at the bottom edge, and the
			// width below spans the screen.
			wl.y = getWindowManager().getDefaultDisplay().getHeight();

			// 设置dialog的宽为屏幕的宽，高自适应
			wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
			wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			pictureDialog.onWindowAttributesChanged(wl);
			// 设置点击外围可取消
			pictureDialog.setCanceledOnTouchOutside(true);
			pictureDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface d) {
					// Tapping outside also answers null, and clears the callback so no later
					// result reuses it.
					if (filePathCallback != null) {
						filePathCallback.onReceiveValue(null);
						filePathCallback = null;
					}
				}
			});
			pictureDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void takePhoto() {
		if (StorageUtils.isSdCardMounted()) {
			StorageUtils.ensureHeaderDir();
			// EXTRA_OUTPUT makes the camera write to photoUri, and the same upload_image path is
			// reused for every photo. Without a mounted card, only a toast is shown and the
			// callback stays pending.
			Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
			File file = new File(StorageUtils.headerImagePath("upload_image"));
			photoUri = Uri.fromFile(file);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
			startActivityForResult(intent, 291);
		} else {
			Toast.makeText(this, "", Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * 初始化视图
	 */
	protected void initLayout(Bundle savedInstanceState) {
		setContentView(R.layout.activity_zhifubao_web);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent dataIntent) {
		// Only successful results are handled here; cancelled ones reach the null reply below.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 5:
				if (filePathCallback == null) {
					return;
				}
				Uri result = dataIntent == null || resultCode != RESULT_OK ? null : dataIntent.getData();
	            filePathCallback.onReceiveValue(result);
	            filePathCallback = null;
				break;
			case 291:
				//照相结果回调
				if (filePathCallback == null) {
					return;
				}
				if (photoUri != null) {
					// The page receives a compressed copy rather than the full camera file. If
					// photoUri is null, the callback is left for the null reply below.
					Uri photoResult = Uri.fromFile(compressImage(new File(photoUri.getPath())));	
					
					filePathCallback.onReceiveValue(photoResult);
					filePathCallback = null;
				}
				
				
				break;
			case 293:
				//图片选择结果回调
				if (filePathCallback == null) return;
				Uri mImgFileUri = dataIntent == null ? null : dataIntent.getData();
				if (mImgFileUri != null) {
					mImgFileUri = dataIntent.getData();
		            // The gallery Uri is turned into a file path so it can be compressed. When no
		            // path resolves, nothing is sent here and the reply below answers null.
		            String photo_path = ImageUtils.getPathFromUri(this, mImgFileUri);
		            Log.e("WebAcitivity", photo_path+"");

		    		
		    		if(photo_path != null){
		    			mImgFileUri = Uri.fromFile(compressImage(new File(photo_path)));
		    			
		    			filePathCallback.onReceiveValue(mImgFileUri);
						filePathCallback = null;
		    		} else {
		    			break;
		    		}
				}
				break;

			}
		}
		// A cancelled or empty pick still answers the page, so its file chooser can open again.
		if (filePathCallback != null && (requestCode == 5 || requestCode == 291 || requestCode == 293)) {
			filePathCallback.onReceiveValue(null);
			filePathCallback = null;
		}
		super.onActivityResult(requestCode, resultCode, dataIntent);
	}

	private File compressImage(File file) {
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// 解析图片
		BitmapFactory.decodeFile(file.getAbsolutePath(), options);
		// 获得图片的相关参数
		int imageWidth = options.outWidth;
		int imageHeight = options.outHeight;

		System.out.println("  imageWidth = " + imageWidth + " imageHeight = "
				+ imageHeight);

		// Samples against a 90 dp edge. At density 2, a 3000x4000 image gives 3000/180 = 16 and
		// 4000/180 = 22, and the larger, 22, is used so both sides fit. BitmapFactory rounds that
		// down to a power of two, 16, decoding about 187x250. Images under 180 px give 0, which
		// decodes at full size.
		int widthSample = (int) (imageWidth / (90 * displayMetrics.density));
		int heightSample = (int) (imageHeight / (90 * displayMetrics.density));

		System.out.println("widthSample = " + widthSample + " heightSample = "
				+ heightSample);

		int samplingRate = widthSample >= heightSample ? widthSample
				: heightSample;

		options.inSampleSize = samplingRate;
		options.inJustDecodeBounds = false;
		Bitmap newBitmap = BitmapFactory.decodeFile(file.getAbsolutePath(),
				options);

		System.out.println("newBitmap.size = "
				+ newBitmap.getRowBytes() * newBitmap.getHeight());

		// The result is always written as upload.png beside the source, overwriting any earlier
		// one. PNG is lossless, so quality 50 has no effect, and the path is returned whether or
		// not writing succeeded.
		file = new File(file.getParentFile(), "upload.png");
		try {
			if (newBitmap.compress(Bitmap.CompressFormat.PNG, 50,
					new FileOutputStream(file))) {
				System.out.println("");
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return file;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean reValue = false;
		// Back walks the page history first and is consumed; only on the first page does it close
		// the activity. Other keys return false without reaching the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack(); // goBack()表示返回webView的上一页面
			reValue = true;
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return reValue;
	}
	
	private void syncCookies(String url) {
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        // cookie is tested for null before cookieAppliesTo runs, because that method reads it
        // unchecked.
        if (cookie != null && cookieAppliesTo(url)) {
            cookieManager.setCookie(url, cookie.getName() + "=" + cookie.getValue() + "; domain=" + cookie.getDomain());
            CookieSyncManager.getInstance().sync();
        }

    }

	private boolean cookieAppliesTo(String url) {
		String domain = cookie.getDomain();
		Uri uri = Uri.parse(url);
		String host = uri.getHost();
		if (domain == null || host == null) {
			return false;
		}
		if (cookie.isSecure() && !"https".equalsIgnoreCase(uri.getScheme())) {
			return false;
		}
		// A leading dot is dropped and both sides are lowercased. Domain .x.y then matches hosts
		// x.y and m.x.y but not ax.y, and a secure cookie applies only over https.
		String d = (domain.startsWith(".") ? domain.substring(1) : domain).toLowerCase(Locale.US);
		host = host.toLowerCase(Locale.US);
		return host.equals(d) || host.endsWith("." + d);
	}

	/**
	 * While null, syncCookies copies nothing and links still load.
	 */
	private Cookie cookie;
	private Handler handler = new WebHandler(this);
	
	public class CookieWebViewClient extends WebViewClient {     

	        @Override
	        public void onPageStarted(WebView view, String url, Bitmap favicon) {
	              super.onPageStarted(view, url, favicon);
	        }

	        @Override
	        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
	        	
	        	Log.e("ttttttttttttttt",url);
	        	syncCookies(url);
                // Loading the URL here and returning true keeps every link inside this WebView,
                // with the cookie synced first.
                view.loadUrl(url);
                return true;
	        }
	        @Override
	        public void onPageFinished(WebView view, String url) {
	        	super.onPageFinished(view, url);
	        }
	}
	
	
}
