/*
 * Runs the main daily view: the list of items for a selected date, a left drawer with account
 * details and links to other screens, a first-run guide overlay, and a press-back-twice exit.
 * initData sets the layout and records the screen size, initViews binds views, builds the drawer
 * header and maybe the guide, and initListeners loads today's items, so the views must be bound
 * before it runs. The date arrows, onRestart and onActivityResult all refill one shared list
 * through reloadDiaries, which reads the static selectedDate. Login state is read from
 * QiDianApplication.currentPerson every time rather than cached, and onResume reloads the avatar
 * and queries the review status.
 */
package com.jaltelio.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.exception.DbException;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jaltelio.AimConstants;
import com.jaltelio.BaseActivity;
import com.jaltelio.QiDianApplication;
import com.jaltelio.activity.message.BaseMessage;
import com.jaltelio.activity2.AccountCenterActivity;
import com.jaltelio.activity2.IssueEventActivity;
import com.jaltelio.activity2.NewsAndIdeaActivity;
import com.jaltelio.adapter.MainAdapter;
import com.jaltelio.data.ItemSource;
import com.jaltelio.customer.detail.ItemSourceImpl;
import com.jaltelio.entitys.PersonInfoEntity;
import com.jaltelio.http.ProgressHttpClient;
import com.jaltelio.qdjournal.R;
import com.jaltelio.service.BackupsService;
import com.jaltelio.util.DateUtils;
import com.jaltelio.util.ImageUtils;
import com.jaltelio.util.NetworkUtils;
import com.jaltelio.view.RoundImageView;
import com.jaltelio.view.slidelistview.SlideListView;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 主界面
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

	private ImageView avatarView; // 头像图片
	private RoundImageView avatarImage;
	private Bitmap avatarBitmap;
	private Intent navIntent; // 界面跳转间的数据传递
	private ImageView moreImage;
	private SlideListView diaryListView;
	private MainAdapter diaryAdapter;
	private List<BaseMessage> diaries = new ArrayList<BaseMessage>();
	/**
	 * Static, so other classes read the date the list shows; reloadDiaries always loads from this
	 * value.
	 */
	public static Date selectedDate;
	/**
	 * Set from DateUtils.isNotBefore(selectedDate, now) each time an arrow moves the date, and
	 * reset to true in initListeners.
	 */
	public static boolean isToday = true;
	/**
	 * Static flag for the double-back exit: true after the first back press, during the two-second
	 * window.
	 */
	static Boolean exitPending = false;
	/**
	 * Its initial true is replaced in initListeners by the "isLogin000" intent extra, which
	 * defaults to false.
	 */
	public static Boolean loggedInFlag = true; // 是否已经登陆过
	private Calendar calendar; // 日历，用于设置日期
	private int month;
	private int day;

	private DrawerLayout drawerLayout; // 挡板
	private TextView unLoginText, nameText, phoneText;
	ImageView isPassIcon; // 是否通过认证
	private LinearLayout sideNameAndPhoneLayout, sideNameLayout;
	private ActionBarDrawerToggle drawerToggle; // 挡板开关事件
	private TextView dateTitleText; // 显示日期的标签
	private ImageView leftArrow; // 切换日期，左箭头
	private ImageView rightArrow; // 右箭头
	private LinearLayout avatarLayout, partnerLayout, toolsLayout,
			settingsLayout, customerListLayout, eventRemindLayout,
			feedbackLayout, recommendLayout; // 侧滑栏各分项布局
	private PersonInfoEntity personInfo; // 侧滑栏用户信息
	private SharedPreferences prefs; // 存储信息
	private FrameLayout guideContainer;
	private ImageView skipGuideIcon, guideImage, nextGuideIcon;
	View guideView;
	/**
	 * Counts down as the guide advances; see nextGuideStep for the sequence from its start value
	 * of 3.
	 */
	private int guideStep = 3; // 用来定义是第几个引导界面

	public Handler handler = new MainHandler(MainActivity.this);

	@Override
	protected void initListeners() {
		loggedInFlag = getIntent().getBooleanExtra("isLogin000", false);
		selectedDate = new Date();
		isToday = true;
		ItemSource itemSource = new ItemSourceImpl();
		// The list is cleared and refilled rather than replaced because the adapter holds this
		// same list instance.
		diaries.clear();
		List<BaseMessage> messages = itemSource
				.getDayItems(selectedDate);
		diaries.addAll(messages);
		diaryAdapter = new MainAdapter(this, diaries);
		diaryListView.setAdapter(diaryAdapter);
		diaryAdapter.notifyDataSetChanged();
		calendar = Calendar.getInstance();
		// Calendar.MONTH is zero-based, hence the +1 below: 5 January gives MONTH 0 and the title
		// "1月5日".
		month = calendar.get(Calendar.MONTH);
		day = calendar.get(Calendar.DAY_OF_MONTH);
		String month1 = (month + 1) + "月";
		String day1 = day + "日";
		dateTitleText.setText(month1 + day1);
		UmengUpdateAgent.update(MainActivity.this);
		personInfo = new PersonInfoEntity();
		// The drawer's person record is loaded from the local database by uid only when someone is
		// logged in.
		if (isUserLoggedIn()) {
			try {
				personInfo = QiDianApplication.dbUtils.findById(
						PersonInfoEntity.class,
						QiDianApplication.currentPerson.getUid());
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void initViews() {
		avatarView = (ImageView) findViewById(R.id.main_imgv_touxiang);
		avatarView.setOnClickListener(this);
		moreImage = (ImageView) findViewById(R.id.main_imgv_sandian);
		moreImage.setOnClickListener(this);
		diaryListView = (SlideListView) findViewById(R.id.main_listView);
		// 设置侧边栏
		drawerLayout = (DrawerLayout) findViewById(R.id.main_drawer);
		drawerToggle = new ActionBarDrawerToggle(this, drawerLayout,
				R.drawable.ic_launcher, R.string.action_settings,
				R.string.action_settings); // 导航文字在这设定
		drawerLayout.setDrawerListener(drawerToggle);
		dateTitleText = (TextView) findViewById(R.id.main_txt_titleName);
		dateTitleText.setOnClickListener(this);
		leftArrow = (ImageView) findViewById(R.id.main_imgv_left);
		leftArrow.setOnClickListener(this);
		rightArrow = (ImageView) findViewById(R.id.main_imgv_right);
		rightArrow.setOnClickListener(this);
		avatarLayout = (LinearLayout) findViewById(R.id.main_ll_touxiang);
		avatarLayout.setOnClickListener(this);
		avatarImage = (RoundImageView) findViewById(R.id.main_imgv_cehua);
		partnerLayout = (LinearLayout) findViewById(R.id.main_ll_zhanyehuoban);
		partnerLayout.setOnClickListener(this);
		toolsLayout = (LinearLayout) findViewById(R.id.main_ll_shiyonggongju);
		toolsLayout.setOnClickListener(this);
		settingsLayout = (LinearLayout) findViewById(R.id.main_ll_xitongshezhi);
		settingsLayout.setOnClickListener(this);
		customerListLayout = (LinearLayout) findViewById(R.id.main_ll_kehuliebiao);
		customerListLayout.setOnClickListener(this);
		eventRemindLayout = (LinearLayout) findViewById(R.id.main_ll_eventRemind);
		eventRemindLayout.setOnClickListener(this);
		feedbackLayout = (LinearLayout) findViewById(R.id.main_ll_xiaoxifankui);
		feedbackLayout.setOnClickListener(this);
		recommendLayout = (LinearLayout) findViewById(R.id.main_ll_tuijianhaoyou);
		recommendLayout.setOnClickListener(this);
		sideNameAndPhoneLayout = (LinearLayout) findViewById(R.id.main_ll_side_nameAndPhone);
		unLoginText = (TextView) findViewById(R.id.main_txt_side_unLogin);
		nameText = (TextView) findViewById(R.id.main_txt_side_name);
		phoneText = (TextView) findViewById(R.id.main_txt_side_phone);
		sideNameLayout = (LinearLayout) findViewById(R.id.main_ll_side_name);
		isPassIcon = (ImageView) findViewById(R.id.main_imgv_side_ispass); // 是否通过图片
		// Logged out shows the "点击登录" prompt; logged in shows the account, and the nickname row
		// only when the nickname is non-empty.
		if (!isUserLoggedIn()) {
			sideNameAndPhoneLayout.setVisibility(View.GONE);
			unLoginText.setVisibility(View.VISIBLE);
			unLoginText.setText("点击登录");
		} else {
			unLoginText.setVisibility(View.GONE);
			sideNameAndPhoneLayout.setVisibility(View.VISIBLE);
			phoneText.setText(QiDianApplication.currentPerson.getAccount());
			if (TextUtils.isEmpty(QiDianApplication.currentPerson.getNicheng())) {
				sideNameLayout.setVisibility(View.GONE);
			} else {
				sideNameLayout.setVisibility(View.VISIBLE);
				nameText.setText(QiDianApplication.currentPerson.getNicheng());
			}
		}
		guideContainer = (FrameLayout) findViewById(R.id.frame_layout);
		// shouldShowGuide also locks the drawer, so it must run after drawerLayout is bound above.
		if (shouldShowGuide()) {
			// 显示引导界面
			guideView = LayoutInflater.from(this).inflate(
					R.layout.activity_introduce, null);
			// A clickable overlay consumes touches, so taps do not reach the list and buttons
			// beneath it.
			guideView.setClickable(true);
			guideContainer.addView(guideView, new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.MATCH_PARENT));
			// These lookups work through the activity only because the guide view was just added
			// to the container.
			skipGuideIcon = (ImageView) findViewById(R.id.icon_skip3);
			guideImage = (ImageView) findViewById(R.id.guide_3);
			nextGuideIcon = (ImageView) findViewById(R.id.icon_next3);
			nextGuideIcon.setOnClickListener(new MainClickListener(this));
			skipGuideIcon
					.setOnClickListener(new MainDismissClickListener(this));

		}

	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_main);
		DisplayMetrics metrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Width and height in pixels are stored in the shared AimConstants fields tabIndex and
		// pageIndex.
		AimConstants.tabIndex = metrics.widthPixels; // 布局做处理
		AimConstants.pageIndex = metrics.heightPixels;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request codes 1 and 2 both reload the list, and only when the result is RESULT_OK.
		if (requestCode == 2 && resultCode == RESULT_OK) {
			reloadDiaries();// 重新加载
		}
		if (requestCode == 1 && resultCode == RESULT_OK) {
			reloadDiaries();
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// The list and drawer header are refreshed on return, because login state or items may
		// have changed while another screen was in front.
		reloadDiaries();
		if (!isUserLoggedIn()) {
			sideNameAndPhoneLayout.setVisibility(View.GONE);
			unLoginText.setVisibility(View.VISIBLE);
			unLoginText.setText("点击登录");
		} else {
			unLoginText.setVisibility(View.GONE);
			sideNameAndPhoneLayout.setVisibility(View.VISIBLE);
			phoneText.setText(QiDianApplication.currentPerson.getAccount());
			if (TextUtils.isEmpty(QiDianApplication.currentPerson.getNicheng())) {
				sideNameLayout.setVisibility(View.GONE);
			} else {
				sideNameLayout.setVisibility(View.VISIBLE);
				nameText.setText(QiDianApplication.currentPerson.getNicheng());
			}
		}
	}

	/**
	 * Reads the static selectedDate, so set it before calling; the adapter is notified after the
	 * refill.
	 */
	public void reloadDiaries() {
		ItemSource service = new ItemSourceImpl();
		diaries.clear(); // 清除集合中原有对象列表
		List<BaseMessage> messages = service.getDayItems(selectedDate);
		diaries.addAll(messages);
		diaryAdapter.notifyDataSetChanged(); // 更新列表信息
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_imgv_touxiang:
			drawerLayout.openDrawer(Gravity.LEFT);
			break;
		case R.id.main_txt_titleName: // 跳转到周目标页面
			navIntent = new Intent(MainActivity.this, WeekAimActivity.class);
			startActivity(navIntent);
			this.overridePendingTransition(R.anim.no_translation_in,
					R.anim.no_translation_out);
			break;
		case R.id.main_imgv_sandian:
			if (isUserLoggedIn()) {
				navIntent = new Intent(MainActivity.this, MoreActivity.class);
				startActivity(navIntent);
			} else {
				showToast("MainActivity", "亲，您还未登录，暂不能使用分享日志功能，快快去登录吧！");
			}
			break;
		case R.id.main_imgv_left: // 点击了左箭头
			// Calendar.add rolls over month ends: moving left from 1 March gives 28 or 29
			// February, and the title becomes "2月28日" or "2月29日".
			calendar.add(Calendar.DAY_OF_MONTH, -1);
			String month1 = (calendar.get(Calendar.MONTH) + 1) + "月";
			String day1 = calendar.get(Calendar.DAY_OF_MONTH) + "日";
			dateTitleText.setText(month1 + day1);
			selectedDate = calendar.getTime();
			reloadDiaries(); // 把当天的事件显示到列表中
			// The comparison is against the current moment, not against the date the screen opened
			// with.
			boolean afterResult = DateUtils
					.isNotBefore(selectedDate, new Date());
			if (afterResult) {
				isToday = true;
			} else {
				isToday = false;
			}
			Log.d("MainActivity", "isafter====" + isToday);
			break;
		case R.id.main_imgv_right: // 点击了右箭头
			calendar.add(Calendar.DAY_OF_MONTH, 1);
			String mouth1 = (calendar.get(Calendar.MONTH) + 1) + "月";
			String day2 = calendar.get(Calendar.DAY_OF_MONTH) + "日";
			dateTitleText.setText(mouth1 + day2);
			selectedDate = calendar.getTime();
			reloadDiaries();
			boolean afterResult1 = DateUtils
					.isNotBefore(selectedDate, new Date());
			if (afterResult1) {
				isToday = true;
			} else {
				isToday = false;
			}
			Log.d("MainActivity", "isafter====" + isToday);
			break;
		case R.id.main_ll_touxiang:
			if (isUserLoggedIn()) { // 已经登陆了
				navIntent = new Intent(MainActivity.this,
						AccountCenterActivity.class);
				startActivity(navIntent);
			} else {
				navIntent = new Intent(MainActivity.this, LoginActivity.class);
				startActivity(navIntent);
			}
			break;
		case R.id.main_ll_zhanyehuoban: // 战友伙伴
			// The partner and feedback entries need a logged-in user; the customer list,
			// reminders, tools, recommend and settings entries open without one.
			if (QiDianApplication.currentPerson != null) {
				navIntent = new Intent(MainActivity.this,
						IssueEventActivity.class);
				startActivity(navIntent);
			} else {
				showToast("MainActivity", "请先登录账户");
			}
			break;
		case R.id.main_ll_kehuliebiao: // 客户列表
			navIntent = new Intent(MainActivity.this,
					PinYinCustomListActivity.class);
			startActivity(navIntent);
			break;
		case R.id.main_ll_eventRemind: // 事务提醒
			navIntent = new Intent(MainActivity.this, EventRemindActivity.class);
			startActivity(navIntent);
			break;
		case R.id.main_ll_xiaoxifankui: // 消息反馈
			if (isUserLoggedIn()) {
				navIntent = new Intent(MainActivity.this,
						NewsAndIdeaActivity.class);
				startActivity(navIntent);
			} else {
				showToast("MainActivity", "请先登录");
			}
			break;
		case R.id.main_ll_shiyonggongju: // 使用工具
			navIntent = new Intent(MainActivity.this, ShiYongGongJuActivity.class);
			startActivity(navIntent);
			break;
		case R.id.main_ll_tuijianhaoyou: // 推荐好友
			navIntent = new Intent(MainActivity.this, TuiJianHaoYouActivity.class);
			startActivity(navIntent);
			break;
		case R.id.main_ll_xitongshezhi: // 系统设置
			navIntent = new Intent(MainActivity.this, XiTongSheZhiActivity.class);
			startActivity(navIntent);
			break;
		default:
			break;
		}
	}

	private boolean isUserLoggedIn() {
		return QiDianApplication.currentPerson != null;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitApp(); // 两次退出程序
		}
		// Returns false for every key, including back; leaving happens only through finish() in
		// exitApp.
		return false;
	}

	private void exitApp() {
		// First press: show the toast and schedule a task for 2000 ms later. A second press inside
		// that window takes the else branch.
		if (!exitPending) {
			exitPending = true;
			Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
			final Timer timer = new Timer();
			final TimerTask task = new ResetFlagTimerTask(this);
			// The wrapper runs ResetFlagTimerTask and then cancels the Timer so its thread does
			// not stay alive.
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					task.run();
					timer.cancel();
				}
			}, 2000);
		} else {
			// After finishing, a backup is started with the uid and type "2", but only if someone
			// is logged in and the network is available.
			finish();
			if (QiDianApplication.currentPerson != null
					&& NetworkUtils
							.isNetworkAvailable(context)) { // 说明已经登陆了
				Intent intent2 = new Intent(this, BackupsService.class);
				intent2.putExtra("uid", QiDianApplication.currentPerson.getUid());
				intent2.putExtra("type", "2");
				startService(intent2);
			}
		}
	}

	final void finishGuide() {
		SharedPreferences settings = getSharedPreferences("my_pref1",
				MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		// The string "false" is what shouldShowGuide checks for; once it is written, the guide
		// never shows again.
		editor.putString("guide_activity1", "false");
		editor.commit();
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);// 打开侧滑
	}

	private boolean shouldShowGuide() {
		SharedPreferences pref = context.getSharedPreferences("my_pref1",
				Context.MODE_PRIVATE);
		String firstLogin = pref.getString("guide_activity1", "");
		// A missing key yields "", so the guide shows on first run; any value except a
		// case-insensitive "false" also shows it.
		if (firstLogin.equalsIgnoreCase("false")) {
			return false;
		} else {
			// The drawer stays locked closed while the guide is up; finishGuide unlocks it.
			drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);// 禁止侧滑
			return true;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (QiDianApplication.currentPerson != null) { // 说明已经登陆了
			// A non-empty avatar URL is loaded through ImageLoader; otherwise a bitmap is loaded
			// through ImageUtils, keyed by uid.
			if (!TextUtils
					.isEmpty(QiDianApplication.currentPerson.getTouxiangurl())) {
				ImageLoader.getInstance().displayImage(
						QiDianApplication.currentPerson.getTouxiangurl(),
						avatarImage);
			} else {
				ImageUtils imageUtils = new ImageUtils(
						context,
						QiDianApplication.currentPerson.getUid(),
						handler);
				avatarBitmap = imageUtils.loadBitmap();
				if (avatarBitmap != null) {
					avatarImage.setImageBitmap(avatarBitmap);
				}
			}
		}
		// 查询是否通过审核
		if (QiDianApplication.currentPerson != null) { // 说明已经登陆了
			// Each resume while logged in sends a review-status query for the current uid, with
			// the client dialog off.
			ProgressHttpClient http = new AuthStatusCallback(
					MainActivity.this, this,
					"apppersoninfo/selectIspassByUid");
			http.setShowDialog(false);
			http.addParam("uid", QiDianApplication.currentPerson.getUid());
			http.send(); // 请求数据
		}
		prefs = getSharedPreferences("qidian", MODE_PRIVATE);
		prefs.getString("firstphone", null);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Resets the avatar to the gray placeholder on stop; onResume loads it again.
		avatarImage.setImageResource(R.drawable.touxiang_man_gray);
	}

	final void nextGuideStep() {
		// Starting from guideStep 3, the first call shows guide_3 and sets 2, the second shows
		// guide_4 and sets 1, and the third hides the overlay and calls finishGuide.
		if (4 == guideStep) {
			guideImage.setImageResource(R.drawable.guide_2); // 更改引导图片
			guideStep = 3;
		} else if (3 == guideStep) {
			guideImage.setImageResource(R.drawable.guide_3);
			guideStep = 2;
		} else if (2 == guideStep) {
			guideImage.setImageResource(R.drawable.guide_4);
			guideStep = 1;
		} else {
			guideView.setVisibility(View.GONE);
			finishGuide(); // 注销掉指导界面
		}
	}
}
