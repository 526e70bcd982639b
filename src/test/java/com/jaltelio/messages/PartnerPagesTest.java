/*
 * Checks the WebView pages opened for the logged-in user: each loads a server URL carrying the
 * user's uid, and the tests act for the WebView by calling its client and chrome client directly.
 * The event page shows its share button only on the list page and shares that URL to WeChat. The
 * album and the two people lists answer a page's file request with a camera photo or a gallery
 * pick, delivered as a file named upload.png. Closing the picture choice answers once, with null.
 * Gallery serves the media store and the picked image's path.
 */
package com.jaltelio.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.jaltelio.activity.MainActivity;
import com.jaltelio.activity2.IssueEventActivity;
import com.jaltelio.activity2.IssueEventOfmyActivity;
import com.jaltelio.activity2.JoinEventOfmyActivity;
import com.jaltelio.activity2.MyAlbumActivity;
import com.jaltelio.qdjournal.R;
import com.jaltelio.util.StorageUtils;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** 展业伙伴 and the account centre's pages: the user's pages from the server, a page shared, photos for a page. */
@RunWith(RobolectricTestRunner.class)
public class PartnerPagesTest {
	private final Server server = new Server();

	@After
	public void stop() {
		server.stop();
	}

	@Test
	public void eventPageFromTheDrawerIsShared() throws Exception {
		String uid = server.login("13800000031");
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.main_ll_zhanyehuoban).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(IssueEventActivity.class.getName(), intent.getComponent().getClassName());
		Activity page = Robolectric.buildActivity(IssueEventActivity.class, intent).setup().get();
		WebView web = page.findViewById(R.id.webview_issueevent);
		// The page URL joins the server base, the event-type path and the uid returned by login.
		assertEquals(server.base + "static/login/weixin/fabuhuodong_leixing.html?uid=" + uid, shadowOf(web).getLastLoadedUrl());

		View share = page.findViewById(R.id.issueevent_btn_share);
		// onPageFinished is called by hand, as for a loaded page; on the event-type page the share
		// button stays hidden.
		shadowOf(web).getWebViewClient().onPageFinished(web, server.base + "static/login/weixin/fabuhuodong_leixing.html?uid=" + uid);
		assertEquals(View.GONE, share.getVisibility());
		String list = server.base + "static/login/weixin/liebiao.html?uid=" + uid;
		shadowOf(web).getWebViewClient().onPageFinished(web, list);
		// On the list page the button shows, and the share below uses that finished URL.
		assertEquals(View.VISIBLE, share.getVisibility());
		share.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.shareWchatcilcle).performClick();
		// The last recorded request is taken, so earlier entries in the static list do not matter.
		SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.sentRequests.get(WXAPIFactory.sentRequests.size() - 1);
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
		assertEquals(list, ((WXWebpageObject) req.message.mediaObject).webpageUrl);
	}

	@Test
	public void pagesGetAPhotoFromTheCameraOrTheGallery() throws Exception {
		String uid = server.login("13800000032");
		// 我的相册: a photo from the camera (a device with a mounted card and a media store)
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
		Activity album = Robolectric.buildActivity(MyAlbumActivity.class).setup().get();
		WebView web = album.findViewById(R.id.webview_myalbum);
		assertEquals(server.base + "static/login/weixin/myxiangce.html?uid=" + uid, shadowOf(web).getLastLoadedUrl());
		Uri[] answer = new Uri[1];
		// fileRequest stores the page's answer in answer[0], and the same array is reused for the
		// next screen.
		fileRequest(web, answer);
		ShadowDialog.getLatestDialog().findViewById(R.id.take_picture).performClick();
		Intent camera = shadowOf(album).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// A JPEG is written at StorageUtils.headerImagePath for upload_image before the camera
		// result is delivered.
		photo(new File(StorageUtils.headerImagePath("upload_image")));
		// RESULT_OK arrives with no data intent, so the screen must find the photo by its file
		// path.
		shadowOf(album).receiveResult(camera, Activity.RESULT_OK, null);
		// The page receives a separate file named upload.png that has content, not the
		// upload_image file itself.
		assertTrue(new File(answer[0].getPath()).getName().equals("upload.png") && new File(answer[0].getPath()).length() > 0);

		// 感兴趣的人: a photo from the gallery
		Activity interest = Robolectric.buildActivity(IssueEventOfmyActivity.class).setup().get();
		web = interest.findViewById(R.id.webview_myalbum);
		assertEquals(server.base + "static/login/weixin/liebiao.html?uid=" + uid + "&type=2&flag=1", shadowOf(web).getLastLoadedUrl());
		File picked = new File(album.getCacheDir(), "gallery/picked.jpg");
		photo(picked);
		// path is static, so setting it before registering the second authority makes both Gallery
		// registrations return this file.
		Gallery.path = picked.getAbsolutePath();
		Robolectric.setupContentProvider(Gallery.class, "test.gallery");
		fileRequest(web, answer);
		ShadowDialog.getLatestDialog().findViewById(R.id.album).performClick();
		Intent gallery = shadowOf(interest).getNextStartedActivityForResult().intent;
		// The gallery result carries a content URI under test.gallery, which Gallery.query turns
		// into the picked file's path.
		shadowOf(interest).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://test.gallery/1")));
		// upload.png is written beside the picked image, in the same directory.
		assertEquals(new File(picked.getParentFile(), "upload.png").getAbsolutePath(), answer[0].getPath());

		// 我想交流的人: the same list of the other kind
		Activity join = Robolectric.buildActivity(JoinEventOfmyActivity.class).setup().get();
		web = join.findViewById(R.id.webview_myalbum);
		// The same list page as 感兴趣的人, with type=1 instead of type=2.
		assertEquals(server.base + "static/login/weixin/liebiao.html?uid=" + uid + "&type=1&flag=1", shadowOf(web).getLastLoadedUrl());
		fileRequest(web, answer);
		ShadowDialog.getLatestDialog().findViewById(R.id.album).performClick();
		assertEquals(293, shadowOf(join).getNextStartedActivityForResult().requestCode);
	}

	@Test
	public void newerSystemsGetAPhotoThroughTheFileChooser() throws Exception {
		server.login("13800000033");
		// 我的相册 on Android 5.0 and later, where the WebView asks through onShowFileChooser
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
		Activity album = Robolectric.buildActivity(MyAlbumActivity.class).setup().get();
		WebView web = album.findViewById(R.id.webview_myalbum);
		List<Uri[]> answers = new ArrayList<>();
		// Returning true from onShowFileChooser tells the WebView that the screen will answer
		// through the callback.
		assertTrue(shadowOf(web).getWebChromeClient().onShowFileChooser(web, answers::add, null));
		ShadowDialog.getLatestDialog().findViewById(R.id.take_picture).performClick();
		Intent camera = shadowOf(album).getNextStartedActivityForResult().intent;
		photo(new File(StorageUtils.headerImagePath("upload_image")));
		shadowOf(album).receiveResult(camera, Activity.RESULT_OK, null);
		// On this path the answer is an array whose first element is the upload.png file.
		assertEquals("upload.png", new File(answers.get(0)[0].getPath()).getName());
	}

	@Test
	public void aClosedPictureChoiceAnswersThePageOnce() throws Exception {
		server.login("13800000034");
		// 取消, then a touch outside the dialog: one empty answer each, as the WebView takes only one
		for (Class<? extends Activity> screen : Arrays.asList(MyAlbumActivity.class, IssueEventOfmyActivity.class, JoinEventOfmyActivity.class)) {
			Activity page = Robolectric.buildActivity(screen).setup().get();
			WebView web = page.findViewById(R.id.webview_myalbum);
			List<Uri[]> cancelled = new ArrayList<>();
			shadowOf(web).getWebChromeClient().onShowFileChooser(web, cancelled::add, null);
			ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
			// Idling the main looper runs any answer posted after the dismissal before the next
			// request starts.
			shadowOf(Looper.getMainLooper()).idle();
			List<Uri[]> outside = new ArrayList<>();
			shadowOf(web).getWebChromeClient().onShowFileChooser(web, outside::add, null);
			ShadowDialog.getLatestDialog().cancel();
			shadowOf(Looper.getMainLooper()).idle();
			// A list holding one null per request shows that each close answered exactly once.
			assertEquals(screen.getSimpleName(), Collections.singletonList((Uri[]) null), cancelled);
			assertEquals(screen.getSimpleName(), Collections.singletonList((Uri[]) null), outside);
		}
		// 展业伙伴: the system's chooser closed without a picture
		Activity issue = Robolectric.buildActivity(IssueEventActivity.class).setup().get();
		WebView web = issue.findViewById(R.id.webview_issueevent);
		List<Uri[]> answers = new ArrayList<>();
		shadowOf(web).getWebChromeClient().onShowFileChooser(web, answers::add, null);
		// This page starts the system chooser directly instead of showing a dialog.
		Intent chooser = shadowOf(issue).getNextStartedActivityForResult().intent;
		shadowOf(issue).receiveResult(chooser, Activity.RESULT_CANCELED, null);
		assertEquals(Collections.singletonList((Uri[]) null), answers);
	}

	/** The page asks for a file, as the WebView does through its chrome client. */
	@SuppressWarnings("unchecked")
	private static void fileRequest(WebView web, Uri[] answer) {
		// The callback captures the chosen Uri. This three-argument openFileChooser takes a
		// single-Uri callback, unlike the array callback of onShowFileChooser.
		ValueCallback<Uri> callback = value -> answer[0] = value;
		shadowOf(web).getWebChromeClient().openFileChooser(callback, "image/*", "");
	}

	private static void photo(File file) throws Exception {
		// Parent directories are created first, since the camera path and the gallery directory
		// may not exist yet.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// A blank 400×300 JPEG at quality 90 gives a non-empty file, which is enough for the
			// length checks.
			Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
	}

	/** The media store: a picked image's file path, and a scanned file's content address. */
	public static class Gallery extends ContentProvider {
		/**
		 * This field is shared by every Gallery instance and read by query; it stays null until a
		 * test sets it.
		 */
		static String path;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			// Every call returns the same content URI under EXTRA_STREAM, whatever the method.
			out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
			return out;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			// addRow needs one value per column, so callers must ask for a single column, which
			// then holds path.
			MatrixCursor cursor = new MatrixCursor(projection);
			cursor.addRow(new Object[] {path});
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return "image/jpeg";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			// Writes are not supported: insert yields null, and delete and update report zero
			// rows.
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
