/*
 * Shows the signed-in user's profile from the local database and sends each row tap to an editor:
 * another activity started for a result, an option sheet, an industry dialog, or an avatar picker.
 * refreshInfo copies the stored record into the text views and also replaces
 * QiDianApplication.currentPerson with it, so later reads of currentPerson see the reloaded
 * record. Any RESULT_OK that comes back reloads the screen and starts a backup of the record. The
 * avatar path goes from the picker to the camera or the album, then to the crop step, then to
 * saveCroppedAvatar. saveCroppedAvatar stores and uploads the image and writes a darkened, blurred
 * copy to a second file.
 */
package com.jaltelio.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.exception.DbException;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jaltelio.AimConstants;
import com.jaltelio.BaseActivity;
import com.jaltelio.QiDianApplication;
import com.jaltelio.activity2.GeRenJianJieActivity;
import com.jaltelio.entitys.PersonInfoEntity;
import com.jaltelio.blur.FastBlur;
import com.jaltelio.qdjournal.R;
import com.jaltelio.util.ImageUtils;
import com.jaltelio.util.PersonInfoBackupUtils;
import com.jaltelio.view.ActionSheetDialog;
import com.jaltelio.view.RoundImageView;
import com.jaltelio.view.SelectHangyeDialog;

import java.io.File;

/**
 * 个人信息Activity
 */
public class GeRenXinXiActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Holds the record last loaded by refreshInfo. saveAvatarUrlToDb briefly replaces it with a
	 * partial entity before the reload puts the full row back.
	 */
	PersonInfoEntity personInfo;
	/**
	 * Shared by the sex, age and work-year sheets; each opening replaces the previous instance.
	 */
	ActionSheetDialog optionDialog; // 选择对话框
	/**
	 * The bitmap taken from the crop result, which is also what avatarView shows.
	 */
	private Bitmap avatarBitmap; // 头像图片
	/**
	 * Built in initListeners from the current uid at the external storage root. For example, uid
	 * "42" gives "42.jpg" and "blur-42.jpg".
	 */
	private File avatarFile, blurAvatarFile;//原始头像文件，模糊化的头像文件
	
	private RelativeLayout avatarRow; // 头像栏
	private RelativeLayout nicknameRow; // 昵称栏
	private RelativeLayout accountRow; // 账号栏
	private RelativeLayout sexRow; // 性别栏
	private RelativeLayout ageRow; // 年龄栏
	private RelativeLayout hangyeRow; // 行业栏
	private RelativeLayout companyRow; // 公司栏
	private RelativeLayout addressRow; // 地址栏
	private RelativeLayout workStartRow; // 从业时间
	private RelativeLayout nameRow; // 姓名栏
	private RelativeLayout phoneRow; // 手机栏
	private LinearLayout selfIntroRow; // 个人简介栏
	
	
	private ImageButton backButton; // 返回按钮
	private RoundImageView avatarView; // 头像图标
	private TextView nicknameText; // 昵称
	private TextView accountText;  // 账号
	private TextView sexText; // 性别
	private TextView ageText; // 年龄
	private TextView hangyeText; // 行业
	private TextView companyText; // 公司名称
	private TextView addressText; // 公司地址
	private TextView workStartText; // 开始工作时间
	private TextView nameAndNumText; // 姓名工号
	private TextView phoneText; // 手机号码
	private TextView selfIntroText; // 自我介绍
	private TextView tipsText; // 字符tips

	/**
	 * Passed, together with the uid, to each ImageUtils instance created in this class.
	 */
	public Handler handler = new ProfileHandler(this);
	Uri imageUri;
	/**
	 * Kept in a field so the picker dialog outlives showAvatarPicker.
	 */
	Dialog picDialog; // 选择图片对话框
	
	/**
	 * Builds both avatar file paths from the current uid, then fills the screen. It needs
	 * currentPerson to be set and the views from initViews to be found already. saveAvatarUrlToDb
	 * calls it again to reload everything.
	 */
	@Override
	protected void initListeners() {

		personInfo = new PersonInfoEntity();
		
		avatarFile = new File(Environment.getExternalStorageDirectory() + "/"+QiDianApplication.currentPerson.getUid()+".jpg");

		blurAvatarFile = new File(Environment.getExternalStorageDirectory() + "/blur-"+QiDianApplication.currentPerson.getUid()+".jpg");
        
		refreshInfo();
	}

	final void refreshInfo() {
		// 从本地数据库中取出数据
		try {
			personInfo = QiDianApplication.dbUtils.findById(PersonInfoEntity.class,
					QiDianApplication.currentPerson.getUid());
		} catch (DbException e1) {
			e1.printStackTrace();
		}
		
		// From here on, reads of currentPerson, including the avatar branch below, see the freshly
		// loaded row.
		QiDianApplication.currentPerson = personInfo;
		nicknameText.setText(personInfo.getNicheng());
		accountText.setText(personInfo.getAccount());
		sexText.setText(personInfo.getXingbie());
		ageText.setText(personInfo.getNianling());
		hangyeText.setText(personInfo.getHangye());
		companyText.setText(personInfo.getGongsi());
		preferences = getSharedPreferences("qidian", MODE_PRIVATE);
		preferences.getString("firstphone", null);
		
		// A stored avatar URL takes priority. Only when it is empty does ImageUtils load a local
		// bitmap for the uid, and a null result leaves the current image in place.
		if (!TextUtils.isEmpty(QiDianApplication.currentPerson.getTouxiangurl())) {
			ImageLoader.getInstance().displayImage(QiDianApplication.currentPerson.getTouxiangurl(),
					avatarView);
		} else {
			if (QiDianApplication.currentPerson!=null) {
				Bitmap temp = new ImageUtils(context, QiDianApplication.currentPerson.getUid() , handler).loadBitmap();
				if (temp != null)
					avatarView.setImageBitmap(temp);
			}

		}
		
		
		// When all three parts are null, the address is cleared. Otherwise null parts become empty
		// strings and the parts are joined with no separator. When the city is one of the four
		// listed names, the city is left out: province P, city C and district D show "PCD"
		// normally but "PD" for those names.
		if (personInfo.getDiqusheng()==null && personInfo.getDiqushi()==null && personInfo.getDiququ()==null) {
			addressText.setText("");
		}else{
			if ("北京市".equals(personInfo.getDiqushi()) || "天津市".equals(personInfo.getDiqushi()) || "上海市".equals(personInfo.getDiqushi()) || "重庆市".equals(personInfo.getDiqushi())) {
				addressText.setText((personInfo.getDiqusheng()==null?"":personInfo.getDiqusheng())+(personInfo.getDiququ()==null?"":personInfo.getDiququ()));
			}else{
				addressText.setText((personInfo.getDiqusheng()==null?"":personInfo.getDiqusheng())+(personInfo.getDiqushi()==null?"":personInfo.getDiqushi())+(personInfo.getDiququ()==null?"":personInfo.getDiququ()));
			}
		}
		workStartText.setText(personInfo.getCongyeshijian());
		// An empty or null job number shows the name alone. Otherwise the name and number are
		// joined by a slash, so name N and number 7 give "N/7".
		if (TextUtils.isEmpty(personInfo.getGonghao())) {
			nameAndNumText.setText(personInfo.getXingming()); 
		} else {
			
			nameAndNumText.setText(personInfo.getXingming() + "/"+ personInfo.getGonghao()); 
		}
		
		phoneText.setText(personInfo.getShoujihaoma());
		selfIntroText.setText(personInfo.getGerenjianjie());

	}

	/**
	 * Finds every row and wires it to onClick, then finds the value views. The tips text gets a
	 * font loaded from the app assets.
	 */
	@Override
	protected void initViews() {
		avatarRow = (RelativeLayout) findViewById(R.id.gerenxinxi_rl_touxiang);
		avatarRow.setOnClickListener(this);

		nicknameRow = (RelativeLayout) findViewById(R.id.gerenxinxi_rl_nicheng);
		nicknameRow.setOnClickListener(this);

		accountRow = (RelativeLayout) findViewById(R.id.gerenxinxi_rl_zhangHao);
		accountRow.setOnClickListener(this);

		sexRow = (RelativeLayout) findViewById(R.id.gerenxinxi_rl_xingbie);
		sexRow.setOnClickListener(this);

		ageRow = (RelativeLayout) findViewById(R.id.gerenxinxi_rl_nianling);
		ageRow.setOnClickListener(this);

		hangyeRow = (RelativeLayout) findViewById(R.id.gerenxinxi_rl_hangYe);
		hangyeRow.setOnClickListener(this);

		companyRow = (RelativeLayout) findViewById(R.id.gerenxinxi_rl_gongsi);
		companyRow.setOnClickListener(this);

		addressRow = (RelativeLayout) findViewById(R.id.gerenxinxi_rl_diqu);
		addressRow.setOnClickListener(this);

		workStartRow = (RelativeLayout) findViewById(R.id.gerenxinxi_rl_congYeShiJian);
		workStartRow.setOnClickListener(this);
		
		nameRow = (RelativeLayout) findViewById(R.id.gerenxinxi_rl_xingming);
		nameRow.setOnClickListener(this);
		
		phoneRow = (RelativeLayout) findViewById(R.id.gerenxinxi_rl_shouJi);
		phoneRow.setOnClickListener(this);

		selfIntroRow = (LinearLayout) findViewById(R.id.gerenxinxi_ll_geRenJianJie);
		selfIntroRow.setOnClickListener(this);

		// 工具栏
		backButton = (ImageButton) findViewById(R.id.gerenxinxi_imgBtn_back);
		backButton.setOnClickListener(this);

		avatarView = (RoundImageView) findViewById(R.id.gerenxinxi_roundimgv_avatar);
		nicknameText = (TextView) findViewById(R.id.gerenxinxi_txt_nickName);
		accountText = (TextView) findViewById(R.id.gerenxinxi_txt_zhangHao);
		sexText = (TextView) findViewById(R.id.gerenxinxi_txt_sex);
		ageText = (TextView) findViewById(R.id.gerenxinxi_txt_age);
		hangyeText = (TextView) findViewById(R.id.gerenxinxi_txt_hangYe);
		companyText = (TextView) findViewById(R.id.gerenxinxi_txt_companyName);
		addressText = (TextView) findViewById(R.id.gerenxinxi_txt_address);
		workStartText = (TextView) findViewById(R.id.gerenxinxi_txt_congYeShiJian);
		nameAndNumText = (TextView) findViewById(R.id.gerenxinxi_txt_nameAndNum);
		phoneText = (TextView) findViewById(R.id.gerenxinxi_txt_shouJi);
		selfIntroText = (TextView) findViewById(R.id.gerenxinxi_txt_geRenJianJie);
		
		tipsText = (TextView) findViewById(R.id.gerenxinxi_txt_tips);
		Typeface tf2 = Typeface.createFromAsset(context.getAssets(),
				"fonts/fangzhengxiyuan.ttf");
		tipsText.setTypeface(tf2);
	}

	/**
	 * Only sets the layout. The findViewById calls in initViews depend on it being in place.
	 */
	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_gerenxinxi);
	}

	/**
	 * Rows edited in another activity open it for a result, so that onActivityResult can reload
	 * the screen. Sex, age and work years use option sheets fed from AimConstants arrays, and the
	 * account row only shows a toast.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.gerenxinxi_imgBtn_back: // 返回按钮
			goBack();
			break;
		case R.id.gerenxinxi_rl_touxiang: // 头像栏
			showAvatarPicker();
			break;
		case R.id.gerenxinxi_rl_nicheng: // 昵称栏
			openActivity(NiChengActivity.class);
			break;
		case R.id.gerenxinxi_rl_zhangHao: // 账号栏
			showToast("GeRenXinXiActivity", "账号不可修改");
			break;
		case R.id.gerenxinxi_rl_xingbie: // 性别栏
			showSexDialog(AimConstants.genderTypes);
			break;
		case R.id.gerenxinxi_rl_nianling: // 年龄栏
			showAgeDialog(AimConstants.generations);
			break;
		case R.id.gerenxinxi_rl_hangYe: // 行业栏
			showHangyeDialog();
			break;
		case R.id.gerenxinxi_rl_gongsi: // 公司栏
			openActivity(GongSiActivity.class);
			break;
		case R.id.gerenxinxi_rl_diqu: // 地区栏
			openActivity(GongSiAddressActivity.class);
			break;
		case R.id.gerenxinxi_rl_congYeShiJian: // 从业时间
			showWorkYearDialog(AimConstants.contractDurations);
			break;
		case R.id.gerenxinxi_rl_xingming: // 姓名栏
			openActivity(XingMingActivity.class);
			break;
		case R.id.gerenxinxi_rl_shouJi: // 手机栏
			openActivity(ShouJiActivity.class);
			break;
		case R.id.gerenxinxi_ll_geRenJianJie: // 个人简介栏
			openActivity(GeRenJianJieActivity.class);
			break;
		}
	}

	/**
	 * Starts a backup of the current uid's record through PersonInfoBackupUtils; onActivityResult
	 * calls it after each RESULT_OK.
	 */
	final void syncPersonInfo(){
		PersonInfoBackupUtils backupUtils = new PersonInfoBackupUtils(GeRenXinXiActivity.this,QiDianApplication.currentPerson.getUid());
		backupUtils.startBackup();
	}
	
	/** 弹出选择行业对话框 */
	private void showHangyeDialog() {
		// The listener is set after show and is given both the activity and the dialog.
		SelectHangyeDialog _dialog = new SelectHangyeDialog(context);
		_dialog.show();
		_dialog.setListener(new GeRenXinXiHangyeSelectListener(this, _dialog));
	}
	
	/**
	 * Any RESULT_OK, whatever the request code, reloads the screen and starts a backup. The
	 * crop and album codes below are then handled regardless of resultCode, the camera code only
	 * on RESULT_OK.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// This also runs for the crop result, so the screen reloads before saveCroppedAvatar
		// stores the new image.
		if (resultCode == RESULT_OK) {
			refreshInfo();
			syncPersonInfo();
		}
		
		switch (requestCode) {

		case 291: // 拍照返回
			if (resultCode != RESULT_OK) {
				break;
			}
			// The camera result carries no image here. The image is read from a fixed file at the
			// external storage root and passed to the crop step.
			File temp = new File(Environment.getExternalStorageDirectory()
					+ "/namecard.jpg");
			cropImage(Uri.fromFile(temp));
			break;
		case 292: // 裁切返回
			// 292 is the request code cropImage starts with; with no data there is nothing to
			// save.
			if (data != null) {
				saveCroppedAvatar(data);
			}
			break;

		case 293: // 相册返回
			// Returning here has the same effect as breaking, since nothing follows the switch.
			if (data == null) {
				return;
			}
			cropImage(data.getData());
			break;

		}
	}
	/**
	 * Writes only the touxiangurl column for the current uid, using an entity that holds just the
	 * uid and the URL. It then calls initListeners, which rebuilds the file paths and reloads
	 * personInfo and the views from the database. On DbException nothing is reloaded.
	 */
	void saveAvatarUrlToDb(String str) {
		try {

			personInfo = new PersonInfoEntity();
			personInfo.setUid(QiDianApplication.currentPerson.getUid());
			personInfo.setTouxiangurl(str);
			QiDianApplication.dbUtils.update(personInfo, ("touxiangurl"));
			initListeners();

		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/** 打开活动 */
	private void openActivity(Class<?> clazz) {
		// Every editor uses request code 1, which the switch in onActivityResult does not match.
		// Only the RESULT_OK reload and backup apply to these results.
		Intent intent = new Intent(context, clazz);
		startActivityForResult(intent, 1);
	}

	/** 显示性别对话框 */
	private void showSexDialog(String[] items) {
		// The listener is given the same items array that the sheet displays.
		optionDialog = new ActionSheetDialog(this, items);
		optionDialog.show();
		optionDialog.setOnItemClickListener(new GenderSelectListener(this, items));
	}

	/** 显示年龄对话框 */
	private void showAgeDialog(String[] items) {
		optionDialog = new ActionSheetDialog(this, items);
		optionDialog.show();
		optionDialog.setOnItemClickListener(new AgeSelectListener(this, items));
	}

	/** 显示工作年限对话框 */
	private void showWorkYearDialog(String[] _items) {
		optionDialog = new ActionSheetDialog(this, _items);
		optionDialog.show();
		optionDialog.setOnItemClickListener(new WorkYearsSelectListener(this, _items));
	}

	/** 返回上一级活动 */
	private void goBack() {
		finish();
	}

	/**
	 * Back finishes the activity through goBack. The method returns false for every key, so no key
	 * is reported as handled.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();
		}
		return false;
	}

	/** 选择头像图片对话框 */
	private void showAvatarPicker() {

		// Any exception while building or showing the picker is printed, and no dialog appears.
		try {

			View view = LayoutInflater.from(this).inflate(
					R.layout.select_pic_dialog, null);
			Button _takePictureButton = (Button) view
					.findViewById(R.id.take_picture);
			Button _albumButton = (Button) view.findViewById(R.id.album);
			Button _cancelButton = (Button) view.findViewById(R.id.cancel);

			_takePictureButton.setOnClickListener(new TakePictureListener(this));

			_albumButton.setOnClickListener(new AlbumListener(this));

			_cancelButton.setOnClickListener(new CancelClickListener(this));

			picDialog = new Dialog(this, R.style.transparentFrameWindowStyle);
			picDialog.setContentView(view, new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			Window window = picDialog.getWindow();

			window.setWindowAnimations(R.style.main_menu_animstyle);
			WindowManager.LayoutParams wl = window.getAttributes();

			wl.x = 0;
			// The vertical offset equals the full display height, which pushes the window toward
			// the bottom.
			wl.y = getWindowManager().getDefaultDisplay().getHeight();
			// 以下这两句是为了保证按钮可以水平满屏
			wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
			wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			// 设置显示位置
			picDialog.onWindowAttributesChanged(wl);
			// 设置点击外围解散
			picDialog.setCanceledOnTouchOutside(true);
			picDialog.show();

		} catch (Exception e) {

			e.printStackTrace();

		}

	}

	/** 裁切图片 */
	private void cropImage(Uri uri) {
		// Asks the system crop action for a square 150 by 150 image returned inline in the result
		// intent. saveCroppedAvatar later reads it from the "data" extra, and request code 292
		// routes the result there.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", true);
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", 150);
		intent.putExtra("outputY", 150);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 292);
	}

	/** 保存裁切后的头像 */
	private void saveCroppedAvatar(Intent data) {
		// Null extras skip everything, including the update of the view.
		Bundle extras = data.getExtras();
		if (extras != null) {
			avatarBitmap = extras.getParcelable("data");
			// With no current person nothing is stored or uploaded, but the bitmap is still shown.
			if (QiDianApplication.currentPerson!=null) {
				ImageUtils imageUtils = new ImageUtils(context,QiDianApplication.currentPerson.getUid(),handler);
				// The unmodified crop is saved to avatarFile and uploaded with "2" before the
				// darkened copy is built.
				imageUtils.saveBitmap(avatarBitmap,avatarFile);
				imageUtils.uploadImage(avatarBitmap,avatarFile,"2");
				//保存转换后图像到本地
				Bitmap bitmap = Bitmap.createBitmap(avatarBitmap.getWidth(),
						avatarBitmap.getHeight(), Bitmap.Config.ARGB_8888);
				// The copy has the avatar's own size. scale is 1, so the canvas draws at the
				// original size.
				Canvas canvas = new Canvas(bitmap);
				float scale = 1F / 1F;
				canvas.scale(scale, scale);
				Paint paint = new Paint();
				paint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
				// SRC_ATOP with black at alpha 93 of 255 multiplies each color channel by about
				// 0.64 and keeps the avatar's own transparency.
				paint.setColorFilter(new PorterDuffColorFilter(Color.argb(93, 0, 0, 0),  
		                PorterDuff.Mode.SRC_ATOP));
				canvas.drawBitmap(avatarBitmap, 0, 0, paint);
				// The darkened copy is blurred and written to blurAvatarFile, while the displayed
				// avatar stays unblurred.
				bitmap = FastBlur.stackBlur(bitmap, 1, true);
				imageUtils.saveBitmap(bitmap, blurAvatarFile);
		         
			}
			avatarView.setImageBitmap(avatarBitmap);
		}
	}

	
	/**
	 * Reads the current uid's row fresh from the database and reports whether its ispass equals
	 * "2". It returns false when there is no current person or on DbException. GongSiActivity uses
	 * it to decide whether a company change also resets the approval fields.
	 */
	public static boolean isApproved() {
		try {
			if (QiDianApplication.currentPerson!=null) {
				return "2".equals(QiDianApplication.dbUtils
						.findById(PersonInfoEntity.class,QiDianApplication.currentPerson.getUid())
						.getIspass());
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return false;
	}

}
