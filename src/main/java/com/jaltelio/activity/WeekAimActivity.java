/*
 * Shows one Monday-to-Sunday week of aims: seven day cells with their dates, a month-and-week
 * title, a list that starts with a time header followed by the aims found for the week, and a side
 * drawer leading to account and tool screens. initData inflates the layout, initViews binds the
 * views and fills the drawer header from the logged-in person, and initListeners sets up the
 * current week, highlights today and builds the adapter before the first list load. The arrows
 * move weekDate by seven days, recompute weekStartDate and the cells, and reload the list. They
 * also track the distance from the current week in the static weekOffset, which decides whether
 * today's cell keeps its highlight.
 */
package com.jaltelio.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jaltelio.BaseActivity;
import com.jaltelio.QiDianApplication;
import com.jaltelio.activity.message.BaseMessage;
import com.jaltelio.activity.message.TimeMessage;
import com.jaltelio.activity2.AccountCenterActivity;
import com.jaltelio.activity2.IssueEventActivity;
import com.jaltelio.activity2.MonthAimActivity1;
import com.jaltelio.activity2.NewsAndIdeaActivity;
import com.jaltelio.activity2.WeekAimShareActivity;
import com.jaltelio.adapter.WeekAimAdapter;
import com.jaltelio.customer.detail.WeekAimRepository;
import com.jaltelio.qdjournal.R;
import com.jaltelio.util.ImageUtils;
import com.jaltelio.view.RoundImageView;
import com.jaltelio.view.slidelistview.SlideListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WeekAimActivity extends BaseActivity implements View.OnClickListener {


	/**
	 * Handed to ImageUtils together with the uid in showAvatar when the person has no avatar URL.
	 */
	public Handler uiHandler = new WeekAimHandler(this);

	ImageView isPassImage;
	/**
	 * Any day inside the week being shown. The arrows move it by seven days and updateWeekDays
	 * derives the Monday from it, so its weekday and time of day carry over from one week to the
	 * next.
	 */
	Date weekDate;//周view时间
	private TextView mondayText, tuesdayText, wednesdayText, thursdayText,fridayText, saturdayText, sundayText, titleText;
	private ImageView avatarButton, moreButton, leftArrow, rightArrow;
	private LinearLayout weekLayout;
	private SlideListView weekListView;
	private List<BaseMessage> aimList = new ArrayList<BaseMessage>();
	private WeekAimAdapter weekAdapter;

	private DrawerLayout drawerLayout;
	private LinearLayout avatarLayout, toolLayout, partnerLayout,settingsLayout, customerListLayout,
	 feedbackLayout,recommendLayout, sideNameAndPhoneLayout;
	private LinearLayout sideNameLayout, eventRemindLayout;
	private TextView unLoginText, sideNameText, sidePhoneText;
	private RoundImageView avatarImage;
	private ActionBarDrawerToggle drawerToggle;
	private Intent launchIntent;
	private Bitmap avatarBitmap;
	/**
	 * Monday of the shown week, carrying weekDate's time of day. Set by updateWeekDays and used as
	 * the lower bound of the aim query in refreshList.
	 */
	private Date weekStartDate;

	/**
	 * Cell that highlightToday picked for today's weekday. The arrow and title handlers recolour
	 * this same cell, which sits at the same position in every week shown.
	 */
	private View todayView;// 记录今天是哪一个

	/**
	 * Upper bound of the aim query in refreshList. initListeners sets it to the moment of setup;
	 * being public and static, it outlives this instance.
	 */
	public static Date selectedDate;//点击的时间
	public static Boolean firstLaunch = true;
	/**
	 * Static, so other screens see it and it survives recreation. It is reset to 0 when the
	 * screen is set up, when opening the month view and on back.
	 */
	public static int weekOffset = 0;// 表示偏移量，第0，1，2周，加号为向后，减号为向前

	View contentView;
	private SharedPreferences prefs;
	String logTag = "WeekAimActivity";

	/**
	 * Resets the screen to the current week. updateWeekDays has to run before refreshList because
	 * it sets weekStartDate, and weekAdapter must exist before refreshList, which calls
	 * notifyDataSetChanged on it.
	 */
	@Override
	protected void initListeners() {
		weekDate = new Date();
		WeekAimActivity.weekOffset = 0;
		titleText.setText(formatWeekTitle(weekDate));
		selectedDate = weekDate;
		firstLaunch = true;
		Log.e(logTag, "现在是时间date" + weekDate);
		updateWeekDays(weekDate);// 初始化，弄到当月的date
		// Runs after the cells show the current week, so the cell matching today's weekday really
		// is today.
		highlightToday();// 标记当前日期
		// Guarded because showAvatar reads currentPerson without a null check of its own.
		if (QiDianApplication.currentPerson != null) {
			showAvatar();
		}
		weekAdapter = new WeekAimAdapter(this, aimList);// 主menu，记录一周有哪些message，包括时间
		weekListView.setAdapter(weekAdapter);
		refreshList();// 刷新listview
	}

	/**
	 * Looks up views in the layout set by initData, so that layout must already be inflated. Every
	 * child of weekLayout gets a day click listener, and the drawer header shows either a login
	 * prompt or the account plus an optional nickname.
	 */
	@Override
	protected void initViews() {
		// 主Layout
		mondayText = (TextView) findViewById(R.id.week_aim_monday);
		tuesdayText = (TextView) findViewById(R.id.week_aim_tuesday);
		wednesdayText = (TextView) findViewById(R.id.week_aim_wednesday);
		thursdayText = (TextView) findViewById(R.id.week_aim_thursday);
		fridayText = (TextView) findViewById(R.id.week_aim_friday);
		saturdayText = (TextView) findViewById(R.id.week_aim_saturday);
		sundayText = (TextView) findViewById(R.id.week_aim_sunday);
		titleText = (TextView) findViewById(R.id.week_aim_txt_titleName);
		titleText.setOnClickListener(this);

		leftArrow = (ImageView) findViewById(R.id.week_aim_imgv_left_arrow);
		leftArrow.setOnClickListener(this);
		rightArrow = (ImageView) findViewById(R.id.week_aim_imgv_right_arrow);
		rightArrow.setOnClickListener(this);
		avatarButton = (ImageView) findViewById(R.id.week_aim_imgv_touxiang);
		avatarButton.setOnClickListener(this);
		moreButton = (ImageView) findViewById(R.id.week_aim_imgv_sandian);
		moreButton.setOnClickListener(this);

		weekLayout = (LinearLayout) findViewById(R.id.aim_week_layout);
		bindDayClicks();

		weekListView = (SlideListView) findViewById(R.id.week_list_view);

		// 以下是侧滑drawer
		drawerLayout = (DrawerLayout) findViewById(R.id.main_drawer);
		drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.drawable.ic_launcher, R.string.action_settings,
				R.string.action_settings);
		drawerLayout.setDrawerListener(drawerToggle);
		avatarLayout = (LinearLayout) findViewById(R.id.main_ll_touxiang);
		avatarLayout.setOnClickListener(this);
		avatarImage = (RoundImageView) findViewById(R.id.main_imgv_cehua);
		partnerLayout = (LinearLayout) findViewById(R.id.main_ll_zhanyehuoban);
		partnerLayout.setOnClickListener(this);
		toolLayout = (LinearLayout) findViewById(R.id.main_ll_shiyonggongju);
		toolLayout.setOnClickListener(this);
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
		sideNameText = (TextView) findViewById(R.id.main_txt_side_name);
		sidePhoneText = (TextView) findViewById(R.id.main_txt_side_phone);
		sideNameLayout = (LinearLayout) findViewById(R.id.main_ll_side_name);
		isPassImage = (ImageView) findViewById(R.id.main_imgv_side_ispass);

		if (!isLoggedIn()) {
			sideNameAndPhoneLayout.setVisibility(ViewGroup.GONE);
			unLoginText.setVisibility(ViewGroup.VISIBLE);
			unLoginText.setText("点击登录");
		} else {
			unLoginText.setVisibility(ViewGroup.GONE);
			sideNameAndPhoneLayout.setVisibility(ViewGroup.VISIBLE);
			sidePhoneText.setText(QiDianApplication.currentPerson.getAccount());
			// An empty or null nickname hides its row instead of showing a blank line.
			if (TextUtils.isEmpty(QiDianApplication.currentPerson.getNicheng())) {
				sideNameLayout.setVisibility(ViewGroup.GONE);
			} else {
				sideNameLayout.setVisibility(ViewGroup.VISIBLE);
				sideNameText.setText(QiDianApplication.currentPerson.getNicheng());
			}
		}
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_week_aim);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 0x22 with RESULT_OK reloads the list; any other result leaves the list as
		// it was.
		if (requestCode == 0x22 && resultCode == RESULT_OK) {
			refreshList();
		}
	}

	/**
	 * Repeats the drawer header logic from initViews, because the login state may have changed
	 * while another screen was on top. It also reloads the avatar that onStop replaced with the
	 * placeholder.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		refreshList();
		if (!isLoggedIn()) {
			sideNameAndPhoneLayout.setVisibility(ViewGroup.GONE);
			unLoginText.setVisibility(ViewGroup.VISIBLE);
			unLoginText.setText("点击登录");
		} else {
			unLoginText.setVisibility(ViewGroup.GONE);
			sideNameAndPhoneLayout.setVisibility(ViewGroup.VISIBLE);
			sidePhoneText.setText(QiDianApplication.currentPerson.getAccount());
			if (TextUtils.isEmpty(QiDianApplication.currentPerson.getNicheng())) {
				sideNameLayout.setVisibility(ViewGroup.GONE);
			} else {
				sideNameLayout.setVisibility(ViewGroup.VISIBLE);
				sideNameText.setText(QiDianApplication.currentPerson.getNicheng());
			}
			showAvatar();
		}
	}

	/**
	 * Requires currentPerson to be non-null, and every caller checks login first. A non-empty
	 * avatar URL goes to the shared ImageLoader; otherwise ImageUtils loads a bitmap by uid, and a
	 * null result leaves the current image in place.
	 */
	private void showAvatar() {
		if (!TextUtils.isEmpty(QiDianApplication.currentPerson.getTouxiangurl())) {
			ImageLoader.getInstance().displayImage(QiDianApplication.currentPerson.getTouxiangurl(), avatarImage);
		} else {
			ImageUtils imageutil = new ImageUtils(context, QiDianApplication.currentPerson.getUid(), uiHandler);
			avatarBitmap = imageutil.loadBitmap();
			if (avatarBitmap != null) {
				avatarImage.setImageBitmap(avatarBitmap);
			}
		}
	}

	/**
	 * Rebuilds aimList in place, since the adapter was built on that same list, so
	 * notifyDataSetChanged shows the new content. Row 0 is always a TimeMessage for weekDate,
	 * followed by the repository's items between weekStartDate and selectedDate. With no items,
	 * the list holds just that header.
	 */
	public void refreshList() {
		WeekAimRepository aimRepository = new WeekAimRepository();
		List<BaseMessage> weekAims = aimRepository.findItemsBetween(weekStartDate, selectedDate);
		aimList.clear();
		TimeMessage m = new TimeMessage();
		m.setTime(weekDate);
		Log.d(logTag, weekDate + "<<<<<<<<<<<<<<");
		aimList.add(m);
		aimList.addAll(weekAims);
		weekAdapter.notifyDataSetChanged();
	}


	/**
	 * Each child of weekLayout gets its own listener holding this activity; children added later
	 * get none.
	 */
	private void bindDayClicks() {
		for (int i = 0; i < weekLayout.getChildCount(); i++) {
			View weekDay = weekLayout.getChildAt(i);
			weekDay.setOnClickListener(new WeekAimDateClickListener(this));
		}
	}

	/**
	 * Dispatches on view id for the header controls and the drawer rows. The partner and feedback
	 * rows need a login and only show a toast without one, while the other rows open their screen
	 * regardless.
	 */
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.week_aim_imgv_touxiang:// 打开侧滑drawer
			drawerLayout.openDrawer(Gravity.LEFT);
			break;
		case R.id.week_aim_txt_titleName://点击切到月
			// Puts weekDate, the cells, the title and today's highlight back on the current week
			// before opening the month screen, so this screen is on the current week when it is
			// shown again.
			WeekAimActivity.weekOffset = 0;//回归本周
			weekDate = new Date();
			updateWeekDays(weekDate);
			titleText.setText(formatWeekTitle(weekDate));
			todayView.setBackgroundColor(Color.argb(255, 220, 217, 200));
			startActivity(new Intent(WeekAimActivity.this, MonthAimActivity1.class));
			overridePendingTransition(R.anim.no_translation_in, R.anim.no_translation_out);
			break;
		case R.id.week_aim_imgv_sandian://分享
			if (isLoggedIn()) {
				launchIntent = new Intent(this, WeekAimShareActivity.class);
				startActivity(launchIntent);
			} else {
				showToast(logTag, "亲，您还未登录，暂不能使用分享日志功能，快快去登录吧！");
			}
			break;
		case R.id.week_aim_imgv_left_arrow:// 左箭头，向前一周
			// The week moves first, then the offset. Offset 0 means the current week is shown
			// again, so today's cell gets its highlight colour back; any other offset swaps it for
			// the plain cell shape. Example: from 0, pressing right then left gives 1 then 0, and
			// the cell ends up highlighted.
			moveToPreviousWeek();
			WeekAimActivity.weekOffset--;
			if (WeekAimActivity.weekOffset == 0) {
				todayView.setBackgroundColor(Color.argb(255, 220, 217, 200));
			} else {
				todayView.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_week_aim_ll_bj));
			}
			break;
		case R.id.week_aim_imgv_right_arrow:// 右箭头，向后一周
			moveToNextWeek();
			WeekAimActivity.weekOffset++;
			if (WeekAimActivity.weekOffset == 0) {
				todayView.setBackgroundColor(Color.argb(255, 220, 217, 200));
			} else {
				todayView.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_week_aim_ll_bj));
			}
			break;
		// Opens the account centre when logged in and the login screen otherwise.
		case R.id.main_ll_touxiang:
			if (isLoggedIn()) {
				launchIntent = new Intent(this, AccountCenterActivity.class);
				startActivity(launchIntent);
			} else {
				launchIntent = new Intent(this, LoginActivity.class);
				startActivity(launchIntent);
			}
			break;
		case R.id.main_ll_zhanyehuoban:
			if (QiDianApplication.currentPerson != null) {
				launchIntent = new Intent(this, IssueEventActivity.class);
				startActivity(launchIntent);
			} else {
				showToast(logTag, "请先登录账户");
			}
			break;
		case R.id.main_ll_eventRemind:
			launchIntent = new Intent(this, EventRemindActivity.class);
			startActivity(launchIntent);
			break;
		case R.id.main_ll_kehuliebiao:
			launchIntent = new Intent(this, PinYinCustomListActivity.class);
			startActivity(launchIntent);
			break;
		case R.id.main_ll_xiaoxifankui:
			if (!isLoggedIn()) {
				showToast(logTag, "请先登录");
			} else {
				launchIntent = new Intent(this, NewsAndIdeaActivity.class);
				startActivity(launchIntent);
			}
			break;
		case R.id.main_ll_shiyonggongju:
			launchIntent = new Intent(this, ShiYongGongJuActivity.class);
			startActivity(launchIntent);
			break;
		case R.id.main_ll_xitongshezhi:
			launchIntent = new Intent(this, XiTongSheZhiActivity.class);
			startActivity(launchIntent);
			break;
		case R.id.main_ll_tuijianhaoyou:
			launchIntent = new Intent(this, TuiJianHaoYouActivity.class);
			startActivity(launchIntent);
			break;
		default:
			break;
		}
	}

	private boolean isLoggedIn() {
		return QiDianApplication.currentPerson != null;
	}

	/*********************** 时间切换 *****************/
	private void moveToNextWeek() {
		Calendar c = Calendar.getInstance();
		c.setFirstDayOfWeek(Calendar.MONDAY);
		c.setTime(weekDate);
		c.add(Calendar.DAY_OF_MONTH, 7);// 设置为下一周
		weekDate = c.getTime();
		Log.d(logTag, weekDate + " next ");
		updateWeekDays(weekDate);// 刷新时间，指向新的一周
		titleText.setText(formatWeekTitle(weekDate));
		refreshList();
	}

	/**
	 * Same steps as moveToNextWeek with minus seven days, so crossing back over a month start
	 * works the same way.
	 */
	private void moveToPreviousWeek() {
		Calendar c = Calendar.getInstance();
		c.setFirstDayOfWeek(Calendar.MONDAY);
		c.setTime(weekDate);
		c.add(Calendar.DAY_OF_MONTH, -7);// 设置为前一周
		weekDate = c.getTime();
		updateWeekDays(weekDate);// 刷新时间，指向新的一周
		titleText.setText(formatWeekTitle(weekDate));
		refreshList();
	}

	/**
	 *根据时间返回月份和当月第几周
	 */

	private String formatWeekTitle(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// dayOfweek holds Calendar.MONTH, which counts from 0, hence the +1 below. A month index
		// of 2 with week 3 gives "3月第3周".
		int dayOfweek = calendar.get(Calendar.MONTH);
		// This Calendar keeps the locale's first day of week, unlike the Monday-first one in
		// updateWeekDays, so the week number follows the locale.
		int week = calendar.get(Calendar.WEEK_OF_MONTH);
		System.out.println(date);
		System.out.println(week + "========dayOfweek mon===" + dayOfweek);
		return (dayOfweek + 1) + "月第" + week + "周";
	}

	/**
	 * Fills the seven cells from the Monday of date's week, each with its day of month as text and
	 * its Date as tag. Each step adds one day with carry, so a week starting on the 29th of a
	 * 30-day month shows 29, 30, 1, 2, 3, 4, 5. Setting DAY_OF_WEEK leaves the time of day
	 * untouched, so weekStartDate keeps date's hours and minutes rather than midnight.
	 */
	private void updateWeekDays(Date date) {
		Calendar calendar = Calendar.getInstance();
		// Monday must be the first day before the DAY_OF_WEEK jump, or in a Sunday-first locale a
		// Sunday date would land on the following Monday.
		calendar.setFirstDayOfWeek(Calendar.MONDAY);
		calendar.setTime(date);
		Log.d(logTag, calendar.getTime() + "initWeek");
		// Picks the Monday of the week holding date. weekStartDate and all seven cells derive
		// from it.
		calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
		Log.d(logTag, calendar.getTime() + "=1");
		mondayText.setText(calendar.get(Calendar.DAY_OF_MONTH) + "");//((Calendar.DAY_OF_MONTH)是决定星期对应的1~30的哪一天
		mondayText.setTag(calendar.getTime());
		weekStartDate = calendar.getTime();//拿到该周第一天的date
		Log.e(logTag, "当前时间：" + weekStartDate);

		calendar.add(Calendar.DAY_OF_MONTH, 1);
		Log.d(logTag, calendar.getTime() + "=2");
		tuesdayText.setText(calendar.get(Calendar.DAY_OF_MONTH) + "");
		tuesdayText.setTag(calendar.getTime());

		calendar.add(Calendar.DAY_OF_MONTH, 1);
		Log.d(logTag, calendar.getTime() + "=3");
		wednesdayText.setText(calendar.get(Calendar.DAY_OF_MONTH) + "");
		wednesdayText.setTag(calendar.getTime());

		calendar.add(Calendar.DAY_OF_MONTH, 1);
		Log.d(logTag, calendar.getTime() + "=4");
		thursdayText.setText(calendar.get(Calendar.DAY_OF_MONTH) + "");
		thursdayText.setTag(calendar.getTime());

		calendar.add(Calendar.DAY_OF_MONTH, 1);
		Log.d(logTag, calendar.getTime() + "");
		fridayText.setText(calendar.get(Calendar.DAY_OF_MONTH) + "");
		fridayText.setTag(calendar.getTime());

		calendar.add(Calendar.DAY_OF_MONTH, 1);
		Log.d(logTag, calendar.getTime() + "");
		saturdayText.setText(calendar.get(Calendar.DAY_OF_MONTH) + "");
		saturdayText.setTag(calendar.getTime());

		calendar.add(Calendar.DAY_OF_MONTH, 1);
		Log.d(logTag, calendar.getTime() + "");
		sundayText.setText(calendar.get(Calendar.DAY_OF_MONTH) + "");
		sundayText.setTag(calendar.getTime());
		}

	// 更改今天的显示
	private void highlightToday() {
		// 高亮今天
		Calendar calendar = Calendar.getInstance();
		// Uses the real current weekday, not weekDate, and stores the chosen cell in todayView for
		// later recolouring. It is called only from initListeners, while the current week is
		// shown.
		switch (calendar.get(Calendar.DAY_OF_WEEK)) {
		case Calendar.SUNDAY:
			sundayText.setBackgroundColor(Color.argb(255, 220, 217, 200));
			todayView = sundayText;
			break;
		case Calendar.MONDAY:
			mondayText.setBackgroundColor(Color.argb(255, 220, 217, 200));
			todayView = mondayText;
			break;
		case Calendar.TUESDAY:
			tuesdayText.setBackgroundColor(Color.argb(255, 220, 217, 200));
			todayView = tuesdayText;
			break;
		case Calendar.WEDNESDAY:
			wednesdayText.setBackgroundColor(Color.argb(255, 220, 217, 200));
			todayView = wednesdayText;
			break;
		case Calendar.THURSDAY:
			thursdayText.setBackgroundColor(Color.argb(255, 220, 217, 200));
			todayView = thursdayText;
			break;
		case Calendar.FRIDAY:
			fridayText.setBackgroundColor(Color.argb(255, 220, 217, 200));
			todayView = fridayText;
			break;
		case Calendar.SATURDAY:
			saturdayText.setBackgroundColor(Color.argb(255, 220, 217, 200));
			todayView = saturdayText;
			break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Resets the shared offset so the next entry into the week view counts from the current
		// week.
		WeekAimActivity.weekOffset = 0;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// On every resume while logged in, sends the uid to the given endpoint with no progress
		// dialog; without a login nothing is sent.
		if (isLoggedIn()) {
			RenZhengCallback reCallbackSetting = new RenZhengCallback(this, this, "apppersoninfo/selectIspassByUid");
			reCallbackSetting.setShowDialog(false);
			reCallbackSetting.addParam("uid", QiDianApplication.currentPerson.getUid());
			reCallbackSetting.send();
		}
		prefs = getSharedPreferences("qidian", Context.MODE_PRIVATE);
		prefs.getString("firstphone", null);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Swaps the avatar for the grey placeholder; onRestart loads the real one again when
		// logged in.
		avatarImage.setImageResource(R.drawable.touxiang_man_gray);
	}
}
