/*
 * Shows the account centre screen. On setup it counts the locally stored customer records into a
 * label and sends a request for this account's info by uid. Each time the stopped activity is
 * restarted, it asks the server for the verification status and reloads the nickname, avatar and
 * blurred background from the network or from disk. All clicks go through one switch that opens
 * other screens, and identity verification is only allowed once personInfo has every required
 * field. The code needs initData, which sets the layout, to run before initViews, which finds the
 * views, and that before initListeners, which writes into them.
 */
package com.jaltelio.activity2;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.exception.DbException;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.jaltelio.BaseActivity;
import com.jaltelio.QiDianApplication;
import com.jaltelio.activity.GeRenXinXiActivity;
import com.jaltelio.activity.XiTongSheZhiActivity;
import com.jaltelio.blur.FastBlur;
import com.jaltelio.entitys.KeHuXiangQingEntity;
import com.jaltelio.entitys.PersonInfoEntity;
import com.jaltelio.http.ProgressHttpClient;
import com.jaltelio.qdjournal.R;
import com.jaltelio.util.ImageLoaderHelper;
import com.jaltelio.util.ImageUtils;
import com.jaltelio.util.PersonInfoBackupUtils;
import com.jaltelio.util.TextUtil;
import com.jaltelio.view.RoundImageView;

import java.io.File;
import java.util.List;

public class AccountCenterActivity extends BaseActivity implements	View.OnClickListener {

	private ImageButton backButton, settingsButton;

	private RoundImageView avatarImageView;

	// 实名认证头像
	ImageView authImageView, passImageView;

	private TextView nickNameText, activeText, updateInfoText, customerNumText;

	private RelativeLayout myPhotoLayout, communicateLayout, interestLayout;

	private LinearLayout activeLayout, updateInfoLayout;

	TextView loginNumText;

	private Intent intent;

	PersonInfoEntity personInfo;

	private Bitmap avatarBitmap;

	private SharedPreferences preferences2;

	// 照片墙背景动态
	private LinearLayout parentLayout;
	
	Bitmap cachedBitmap;
	
	File outputFile,imageFile;

	/* 图片缓存管理 */
	DisplayImageOptions options;
	ImageLoader imageLoader;

	/**
	 * Shared with each ImageUtils created in this class and held for the activity's lifetime.
	 */
	public Handler handler = new AccountCenterHandler(this);

	@Override
	public void onClick(View view) {
		// Every case matches a view that initViews registers with this listener; other ids fall
		// through and do nothing.
		switch (view.getId()) {

		// 返回
		case R.id.accountCenter_imgbtn_back:
			finish();
			break;

		// 设置
		case R.id.accountCenter_imgbtn_settings:
			intent = new Intent(this, XiTongSheZhiActivity.class);
			startActivity(intent);
			break;

		// 身份认证
		case R.id.accountCenter_imgv_renZheng:
			// When personInfo is null or any field is empty, only a toast appears. Otherwise a
			// backup for the current uid is started before the verification screen opens.
			if (isProfileComplete()) {
				PersonInfoBackupUtils backupUtils = new PersonInfoBackupUtils(
						AccountCenterActivity.this,
						QiDianApplication.currentPerson.getUid());
				backupUtils.startBackup();
				intent = new Intent(this, ShenFenRenZhengActivity.class);
				startActivity(intent);
			} else {
				showToast("AccountCenterActivity", "身份认证前请将个人信息填写完整");
			}
			break;

		// 举办的活动
		case R.id.accountCenter_ll_active:
			// These four screens are opened for a result with request code 1, but onActivityResult
			// only passes the result to super.
			openActivity(IssueEventActivity.class);
			break;

		// 个人信息修改
		case R.id.accountCenter_ll_updateInfo:
			openActivity(GeRenXinXiActivity.class);
			break;

		// 我的相册
		case R.id.accountCenter_rl_myPhoto:
			openActivity(MyAlbumActivity.class);
			break;

		// 感兴趣的人
		case R.id.accountCenter_rl_peopleOfInterest:
			openActivity(IssueEventOfmyActivity.class);
			break;

		// 我想交流的人
		case R.id.accountCenter_rl_peopleOfCommunicate:
			openActivity(JoinEventOfmyActivity.class);
			break;

		}
	}

	@Override
	protected void initListeners() {
		
		imageLoader = ImageLoader.getInstance();
		options=	ImageLoaderHelper.initImageLoader(this, R.drawable.avatar_square, imageLoader);
		
		// 获取客户数
		try {
			// Counts the rows one by one, so num ends equal to the list size: 3 stored customers
			// show "3". If findAll throws DbException, the label keeps its layout text.
			List<KeHuXiangQingEntity> customers = QiDianApplication.dbUtils
					.findAll(KeHuXiangQingEntity.class);
			int num = 0;
			for (@SuppressWarnings("unused")
			KeHuXiangQingEntity customer : customers)
				num++;
			customerNumText.setText(new StringBuilder(String.valueOf(num))
					.toString());
		} catch (DbException e) {
			e.printStackTrace();
		}

		// Sent without a progress dialog. currentPerson must be non-null here because its uid is
		// read.
		ProgressHttpClient client = new AccountInfoCallback(this, this,
				"apppersoninfo/selectByUid.ph");
		client.setShowDialog(false);
		client.addParam("uid", QiDianApplication.currentPerson.getUid());
		client.send();
	}

	@Override
	// 活动返回
	protected void onActivityResult(int arg0, int arg1, Intent arg2) {
		super.onActivityResult(arg0, arg1, arg2);
	}

	@Override
	protected void initViews() {
		backButton = (ImageButton) findViewById(R.id.accountCenter_imgbtn_back);
		settingsButton = (ImageButton) findViewById(R.id.accountCenter_imgbtn_settings);
		backButton.setOnClickListener(this);
		settingsButton.setOnClickListener(this);

		authImageView = (ImageView) findViewById(R.id.accountCenter_imgv_renZheng);
		avatarImageView = (RoundImageView) findViewById(R.id.accountCenter_roundimgv_avatar);
		passImageView = (ImageView) findViewById(R.id.accountCenter_imgv_ispass);
		authImageView.setOnClickListener(this);

		nickNameText = (TextView) findViewById(R.id.accountCenter_txt_nick_name);
		parentLayout=(LinearLayout) findViewById(R.id.ll_accountcenter_parent);
		
		activeLayout = (LinearLayout) findViewById(R.id.accountCenter_ll_active);
		updateInfoLayout = (LinearLayout) findViewById(R.id.accountCenter_ll_updateInfo);
		myPhotoLayout = (RelativeLayout) findViewById(R.id.accountCenter_rl_myPhoto);
		interestLayout = (RelativeLayout) findViewById(R.id.accountCenter_rl_peopleOfInterest);
		communicateLayout = (RelativeLayout) findViewById(R.id.accountCenter_rl_peopleOfCommunicate);
		activeLayout.setOnClickListener(this);
		updateInfoLayout.setOnClickListener(this);
		myPhotoLayout.setOnClickListener(this);
		interestLayout.setOnClickListener(this);
		communicateLayout.setOnClickListener(this);

		activeText = (TextView) findViewById(R.id.accountCenter_txt_active);
		// Both labels use the same font asset, and each createFromAsset call builds its own
		// Typeface.
		Typeface typeFace = Typeface.createFromAsset(context.getAssets(),
				"fonts/fangzhengxiyuan.ttf");
		activeText.setTypeface(typeFace);
		updateInfoText = (TextView) findViewById(R.id.accountCenter_txt_updateInfo);
		updateInfoText.setTypeface(Typeface.createFromAsset(context.getAssets(),
				"fonts/fangzhengxiyuan.ttf"));

		customerNumText = (TextView) findViewById(R.id.accountCenter_txt_customerNum);
		loginNumText = (TextView) findViewById(R.id.accountCenter_txt_loginNum);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// The layout must be set here so that the findViewById calls in initViews find their
		// views.
		setContentView(R.layout.activity_account_center);
	}

	/**
	 * Every screen opened here uses request code 1, so results can't be told apart by code.
	 */
	private void openActivity(Class openClass) {
		startActivityForResult(new Intent(context, openClass), 1);
	}

	/**
	 * TextUtils.isEmpty treats both null and "" as empty. All nine fields must pass, so a profile
	 * with only the company blank returns false.
	 */
	private boolean isProfileComplete() {
		return personInfo != null &&
				!TextUtils.isEmpty(personInfo.getNicheng()) &&
				!TextUtils.isEmpty(personInfo.getXingbie()) &&
				!TextUtils.isEmpty(personInfo.getNianling()) && 
				!TextUtils.isEmpty(personInfo.getHangye()) &&
				!TextUtils.isEmpty(personInfo.getGongsi()) && 
				!TextUtils.isEmpty(personInfo.getDiqusheng()) &&
				!TextUtils.isEmpty(personInfo.getCongyeshijian()) && 
				!TextUtils.isEmpty(personInfo.getXingming()) &&
				!TextUtils.isEmpty(personInfo.getShoujihaoma());
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// onRestart runs only when returning to a stopped activity, so the first display of the
		// screen does not call refreshProfile.
		refreshProfile();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@SuppressLint("NewApi")
	final void refreshProfile() {
		// 更新认证状态
		ProgressHttpClient client = new AccountVerifyCallback(this, this,
				"apppersoninfo/selectIspassByUid");
		client.setShowDialog(false);
		client.addParam("uid", QiDianApplication.currentPerson.getUid());
		client.send();
		// With an empty nickname, a fixed placeholder label is shown instead.
		if (!TextUtils.isEmpty(QiDianApplication.currentPerson.getNicheng()))
			nickNameText.setText(QiDianApplication.currentPerson.getNicheng());
		else
			nickNameText.setText("昵称");
		
		 preferences2 = getSharedPreferences("qidian", MODE_PRIVATE);  
		 
		if(QiDianApplication.currentPerson!=null){
			
			// 优先查询照片墙的背景
			ImageUtils utils = new ImageUtils(context, "/blur-"+ QiDianApplication.currentPerson.getUid(), handler);
			Bitmap bitmap=utils.loadBitmap();
			
			// With a URL, the avatar comes from ImageLoader and the background from "/blur-<uid>".
			// Without one, both come from disk: the avatar under "<uid>" with no slash and the
			// background under "/defaulblur-<uid>". A null bitmap leaves the current image in
			// place.
			if(!TextUtils.isEmpty(QiDianApplication.currentPerson.getTouxiangurl())){
				
				ImageLoader.getInstance().displayImage(QiDianApplication.currentPerson.getTouxiangurl(), avatarImageView);
				
				// 如果设有原始头像地址，则判断照片墙背景是否设置，有就先显示
				if (bitmap!=null) 
					parentLayout.setBackground(new BitmapDrawable(bitmap));		

			} else {
				// 如果没有原始头像地址，则先去查询头像文件，有则显示
				ImageUtils util = new ImageUtils(context, QiDianApplication.currentPerson.getUid(), handler);
				
				// Kept in a field so that onDestroy can recycle it.
				avatarBitmap = util.loadBitmap();
				
				// 设置头像（磁盘获取）
				if (avatarBitmap != null)
					avatarImageView.setImageBitmap(avatarBitmap); // 设置头像
				
				// 查询动态背景，如果有则显示，没有就不显示
				ImageUtils utils2 = new ImageUtils(context, "/defaulblur-"+ QiDianApplication.currentPerson.getUid(), handler);
				Bitmap bitmap2=utils2.loadBitmap();
				
				if (bitmap2!=null) {
					parentLayout.setBackground(new BitmapDrawable(bitmap2));
				}
				
			}
		}
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Recycles only a live bitmap, then drops the reference so a second pass can't recycle it
		// twice.
		if (avatarBitmap != null && !avatarBitmap.isRecycled()) {
			avatarBitmap.recycle();
			avatarBitmap = null;
		}
		
		if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
			cachedBitmap.recycle();
			cachedBitmap = null;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	// 更新头像背景图
	public void updateAvatarBlur() {
		
		// 如果有原头像URL则在新线程中更新
		if (TextUtil.isNotEmpty(QiDianApplication.currentPerson.getTouxiangurl())) {
	
			// With an avatar URL, the blur work runs on a new thread through AvatarBlurRunnable.
			// Otherwise it runs on the calling thread.
			Thread thread = new Thread(new AvatarBlurRunnable(this));
			thread.start();
		} else {
			// decodeResource returns an immutable bitmap by default, so a mutable ARGB_8888 copy
			// is what gets passed to FastBlur.
			Bitmap base = BitmapFactory.decodeResource(this.getResources(),R.drawable.avatar_square).copy(Bitmap.Config.ARGB_8888,true);
			// 高斯模糊化
			Bitmap cachedBitmap = FastBlur.stackBlur(base, 6, true);
			
			// This result is saved through an ImageUtils keyed by the bare uid, the same key
			// refreshProfile reads the avatar from.
			ImageUtils utils = new ImageUtils(context, QiDianApplication.currentPerson.getUid(), handler);
			utils.saveBitmap(cachedBitmap,outputFile);
		}

	}

	// 获取登录天数
	final void loadActiveDays() {
		// Unlike the other two requests, this one leaves the dialog setting at its default.
		ProgressHttpClient client = new ActiveDaysCallback(this, this,
				"apppersoninfo/selectAtiveday.ph");
		client.addParam("uid", QiDianApplication.currentPerson.getUid());
		client.send();
	}
}
