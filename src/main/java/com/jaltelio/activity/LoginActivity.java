/*
 * Runs the login screen and the data steps around a login. initData sets the layout, initViews
 * binds the views and makes this activity their click listener, and initListeners then fills in
 * the last phone number from the "qidian" preferences and shows any avatar bitmap stored for it. A
 * login click checks the network, validates both fields and posts them to the login endpoint
 * through LoginResponseCallback. The package-visible helpers run follow-up requests, local
 * database clearing and background threads, and each request helper reads
 * QiDianApplication.currentPerson, so it must be set before they run.
 */
package com.jaltelio.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jaltelio.BaseActivity;
import com.jaltelio.QiDianApplication;
import com.jaltelio.activity2.ForgetPwdActivity;
import com.jaltelio.activity2.RegisterActivity;
import com.jaltelio.entitys.AppIdEntity;
import com.jaltelio.entitys.CompleteStatusEntity;
import com.jaltelio.entitys.DayAimEntity;
import com.jaltelio.entitys.DayPlanEntity;
import com.jaltelio.entitys.KeHuChengJiaoBaoDanEntity;
import com.jaltelio.entitys.KeHuFamilyEntity;
import com.jaltelio.entitys.KeHuXiangQingEntity;
import com.jaltelio.entitys.KehuPhoneEntity;
import com.jaltelio.entitys.PersonInfoEntity;
import com.jaltelio.entitys.QdNoteEntity;
import com.jaltelio.entitys.QdTag;
import com.jaltelio.entitys.WeekAimEntity;
import com.jaltelio.entitys.YestodayCompleteEntity;
import com.jaltelio.http.ProgressHttpClient;
import com.jaltelio.qdjournal.R;
import com.jaltelio.util.ImageLoaderHelper;
import com.jaltelio.util.ImageUtils;
import com.jaltelio.util.NetworkUtils;
import com.jaltelio.view.ClickTextView;
import com.jaltelio.view.RoundImageView;

/**
 * 登陆的activity
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

	private ClickTextView loginButton; // 登陆按钮
	private Button forgetPwdButton; // 忘记密码按钮
	private Button registerButton; // 注册按钮
	private EditText phoneEdit; // 手机号码eidetText
	private ImageView clearImage; // 清除手机号码
	private ImageView passwordToggleImage; // 控制密码显示
	RoundImageView avatarImage; // 头像
	/**
	 * Decoded in initListeners and released in onDestroy; null when no stored avatar could be
	 * loaded.
	 */
	Bitmap avatarBitmap;
	private EditText pwdEdit; // 密码edittext
	SharedPreferences prefs; // 轻量级存储
	private Intent navIntent; // 跳转启动
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	/**
	 * True means the next toggle click will reveal the password, even though the field starts
	 * masked; onClick flips it on every toggle click.
	 */
	private boolean passwordVisible = true;
	private ProgressDialog progressDialog3;
	private final int requestCode = 1005;
	/**
	 * Passed to ImageUtils in initListeners together with the context and the stored picture id.
	 */
	public Handler handler = new LoginHandler(this); // 创建一个handler

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_imgv_clear:
			phoneEdit.setText("");
			break;
		case R.id.login_imgv_isCheck:
			// First click: the eye opens, the text becomes readable and the flag turns false; the
			// next click masks it again and restores true.
			if (passwordVisible) {
				Log.i("LoginActivity", "显示密码");
				passwordToggleImage.setImageResource(R.drawable.eyeopen);
				pwdEdit.setTransformationMethod(HideReturnsTransformationMethod
						.getInstance());
				// Swapping the transformation method can move the cursor, so it is put back after
				// the last character.
				Editable etext = pwdEdit.getText();
				pwdEdit.setSelection(etext.length());
				passwordVisible = false;
			} else {
				Log.i("LoginActivity", "隐藏密码");
				passwordToggleImage.setImageResource(R.drawable.eyeclose);
				pwdEdit.setTransformationMethod(PasswordTransformationMethod
						.getInstance());
				Editable etext = pwdEdit.getText();
				pwdEdit.setSelection(etext.length());
				passwordVisible = true;
			}
			break;
		case R.id.login_btn_login:
			// The network check comes before any field validation, so offline users see only the
			// network toast.
			if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
				showToast("LoginActivity", "请检查网络");
			} else {
				attemptLogin();
			}
			break;
		case R.id.login_btn_toRegister: // 注册
			navIntent = new Intent(LoginActivity.this, RegisterActivity.class);
			QiDianApplication.addActivity(this);
			startActivity(navIntent);
			break;
		case R.id.login_btn_forgetPwd: // 忘记密码
			navIntent = new Intent(LoginActivity.this, ForgetPwdActivity.class);
			QiDianApplication.addActivity(this);
			startActivity(navIntent);
			break;
		default:
			break;
		}
	}

	private void attemptLogin() {
		// The dialog is shown before validation, so every early return below has to dismiss it or
		// it would stay on screen.
		showProgressDialog();
		String phone = phoneEdit.getText().toString().trim();
		String pwd = pwdEdit.getText().toString().trim();
		// Because of trim(), whitespace-only input counts as empty: "   " becomes "" and stops
		// here.
		if (phone == null || "".equals(phone)) {
			dismissProgressDialog();
			showToast("LoginActivity", "请输入手机号");
			return;
		}

		if (pwd == null || "".equals(pwd)) {
			dismissProgressDialog();
			showToast("LoginActivity", "请输入密码");
			return;
		}
		// The phone number goes to the callback as well as into the request parameters.
		ProgressHttpClient http = new LoginResponseCallback(this,
				this, "apppersoninfo/login.ph", phone); // 回调
		// This activity already shows its own progress dialog, so the client's dialog is turned
		// off.
		http.setShowDialog(false);
		http.addParam("account", phone);
		http.addParam("password", pwd);
		http.send(); // 请求数据
	}

	/**
	 * 显示进度条
	 */
	private void showProgressDialog() {
		progressDialog3 = ProgressDialog.show(context, "", "请稍后....", true);
	}

	/**
	 * 关闭进度条
	 */
	final void dismissProgressDialog() {
		// Requires an earlier showProgressDialog call; before the first show the field is still
		// null.
		if (progressDialog3.isShowing())
			progressDialog3.dismiss();
	}

	/**
	 * Built as a field initializer, so it already exists when initViews attaches it to the phone
	 * field.
	 */
	TextWatcher phoneWatcher = new LoginPhoneWatcher(this);

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The isRecycled check keeps a bitmap from being recycled twice.
		if (avatarBitmap != null && avatarBitmap.isRecycled() == false) {
			avatarBitmap.recycle();
			avatarBitmap = null;
		}
	}

	/**
	 * 根据uid查询用户信息
	 */
	final void loadUserInfo() {
		ProgressHttpClient http = new LoginErrorCallback(
				this, this, "apppersoninfo/selectByUid.ph");
		// Reads the uid from currentPerson, so a login must already have set it.
		http.addParam("uid", QiDianApplication.currentPerson.getUid());
		http.send(); // 请求数据
	}

	protected void startThread(String uid) {
		// PersonInfoSaveTask runs on a new thread so its work stays off the UI thread.
		Thread savePersonInfoThread = new Thread(new PersonInfoSaveTask(
				LoginActivity.this, uid));
		savePersonInfoThread.start();
	}

	protected void clearPersonInfo() {
		// Dropping and recreating the table leaves PersonInfoEntity empty with a fresh schema; a
		// DbException is only printed.
		DbUtils dbUtils = QiDianApplication.dbUtils;
		try {
			dbUtils.dropTable(PersonInfoEntity.class);
			dbUtils.createTableIfNotExist(PersonInfoEntity.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	final void loadPersonData() {
		ProgressHttpClient http = new LoginRequestCallback(
				this, this, "apppersoninfo/getData.ph");
		http.setShowDialog(false);
		http.addParam("uId", QiDianApplication.currentPerson.getUid());
		http.send(); // 请求数据
	}

	/**
	 * Deletes all rows from twelve entity tables and creates nothing; the single try means the
	 * first failing delete skips the rest.
	 */
	void createTables() {
		DbUtils dbUtils = QiDianApplication.dbUtils;
		try {
			dbUtils.deleteAll(DayPlanEntity.class);
			dbUtils.deleteAll(DayAimEntity.class);
			dbUtils.deleteAll(CompleteStatusEntity.class);
			dbUtils.deleteAll(WeekAimEntity.class);
			dbUtils.deleteAll(YestodayCompleteEntity.class);
			dbUtils.deleteAll(KeHuChengJiaoBaoDanEntity.class);
			dbUtils.deleteAll(KehuPhoneEntity.class);
			dbUtils.deleteAll(KeHuFamilyEntity.class);
			dbUtils.deleteAll(KeHuXiangQingEntity.class);
			dbUtils.deleteAll(QdNoteEntity.class);
			dbUtils.deleteAll(QdTag.class);
			dbUtils.deleteAll(AppIdEntity.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	final void startTask(String uid) {
		Thread task3 = new Thread(new LoginDataSyncTask(this,
				uid));
		task3.start();
	}

	final void recordStatistics() {
		ProgressHttpClient http3 = new EmptyLoginCallback(this, this,
				"appstatistics/addByType4");
		http3.setShowDialog(false);
		http3.addParam("uid", QiDianApplication.currentPerson
				.getUid());
		// Each call reports a count of "1" for the current uid, with the client dialog off.
		http3.addParam("number", "1");
		http3.send(); // 请求数据
	}

	final boolean isLoggedIn() {
		return QiDianApplication.currentPerson != null;
	}

	@Override
	protected void initListeners() {
		prefs = getSharedPreferences("qidian", MODE_PRIVATE);
		imageLoader = ImageLoader.getInstance();
		displayOptions = ImageLoaderHelper.initImageLoader(context,
				R.drawable.chahao, imageLoader);// 初始化图片载入
		// Saved under the key "phone"; when it is missing, setText(null) leaves the field empty
		// and the cursor goes to position 0.
		String firstphone = prefs.getString("phone", null);
		phoneEdit.setText(firstphone);
		// 移动光标到最后一位
		Editable etext = phoneEdit.getText();
		phoneEdit.setSelection(etext.length());
		// The avatar's picture id is stored under the phone number itself as the preference key.
		String pictureId = prefs.getString(firstphone, null);
		ImageUtils utils = new ImageUtils(context, pictureId, handler);
		avatarBitmap = utils.loadBitmap();
		// loadBitmap can return null, in which case the layout's default image stays.
		if (avatarBitmap != null) {
			avatarImage.setImageBitmap(avatarBitmap);
		}
	}

	@Override
	protected void initViews() {
		phoneEdit = (EditText) findViewById(R.id.login_edt_phone);
		phoneEdit.addTextChangedListener(phoneWatcher);
		pwdEdit = (EditText) findViewById(R.id.login_edt_pwd);
		loginButton = (ClickTextView) findViewById(R.id.login_btn_login);
		loginButton.setOnClickListener(this);
		forgetPwdButton = (Button) findViewById(R.id.login_btn_forgetPwd);
		forgetPwdButton.setOnClickListener(this);
		registerButton = (Button) findViewById(R.id.login_btn_toRegister);
		registerButton.setOnClickListener(this);
		clearImage = (ImageView) findViewById(R.id.login_imgv_clear);
		clearImage.setOnClickListener(this);
		avatarImage = (RoundImageView) findViewById(R.id.login_imgv_avatar);

		passwordToggleImage = (ImageView) findViewById(R.id.login_imgv_isCheck);
		passwordToggleImage.setOnClickListener(this);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// The layout must be set here, before initViews looks up views with findViewById.
		setContentView(R.layout.activity_login);
	}
}
