/*
 * Shows a month calendar whose days with notes are marked, with a list of notes for the selected
 * day below it and a side drawer holding the user's account details and links to other screens.
 * loadEventDays reads the note dates for the month the calendar shows and passes their day numbers
 * to calendarView. loadNotesForDate refills noteList, which the adapter shares, with one day's
 * notes. Both queries are limited to the current uid. Month arrows, day taps and successful
 * returns from other screens each rerun one or both loads. initListeners needs the views from
 * initViews and sets the date formats before its first load.
 */
package com.jaltelio.activity2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.exception.DbException;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jaltelio.BaseActivity;
import com.jaltelio.QiDianApplication;
import com.jaltelio.activity.EventRemindActivity;
import com.jaltelio.activity.LoginActivity;
import com.jaltelio.activity.MainActivity;
import com.jaltelio.activity.PinYinCustomListActivity;
import com.jaltelio.activity.ShiYongGongJuActivity;
import com.jaltelio.activity.TuiJianHaoYouActivity;
import com.jaltelio.activity.XiTongSheZhiActivity;
import com.jaltelio.adapter2.NoteAdapter;
import com.jaltelio.entitys.QdNoteEntity;
import com.jaltelio.http.ProgressHttpClient;
import com.jaltelio.qdjournal.R;
import com.jaltelio.util.ImageUtils;
import com.jaltelio.view.CalendarView;
import com.jaltelio.view.RoundImageView;
import com.jaltelio.view.sideslip.SwipeMenuListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 月目标
 * 月视图的日历
 *
 */
public class MonthAimActivity1 extends BaseActivity implements
		View.OnClickListener, CalendarView.DateSelectListener {
	/**
	 * Used both as the log tag and as the tag passed to showToast.
	 */
	static String logTag = "MonthAimActivity";
	/**
	 * 月视图中显示当月的第一天
	 */
	private Date firstDay;
	/**
	 * 显示日历
	 */
	private CalendarView calendarView;
	private SwipeMenuListView listView;
	/**
	 * 侧滑的选项
	 */
	private LinearLayout layoutTools, layoutPartner, layoutSettings,
			layoutEventRemind;
	/**
	 * 侧滑的选项
	 */
	private LinearLayout layoutCustomerList, layoutFeedback,
			layoutRecommendFriend;
	/**
	 * 头像图片
	 */
	private RoundImageView avatarImage;
	/**
	 * 包含标题、全称、电话的布局
	 */
	private LinearLayout layoutSideName, layoutNameAndPhone;
	/**
	 * The same list object is held by the adapter, so loadNotesForDate clears and refills it in
	 * place rather than replacing it.
	 */
	List<QdNoteEntity> noteList = new ArrayList<QdNoteEntity>();
	/**
	 * 有笔记的日期
	 */
	private List<Integer> eventDays = new ArrayList<Integer>();
	/**
	 * 选中的日期
	 */
	public static Date selectedDate;
	/**
	 * 月目标是否已初始化
	 */
	public static Boolean isInitialized;
	/**
	 * Holds the side menu that the top-left button opens.
	 */
	private DrawerLayout drawerLayout;
	private LinearLayout layoutAvatar;
	/**
	 * One field reused by every onClick branch that starts an activity.
	 */
	private Intent intent;
	private ImageView backButton, leftArrow, rightArrow, moreButton;
	private TextView titleText, textSideUnLogin, textSideName, textSidePhone;
	private LinearLayout actorLayout;
	/**
	 * Stays null when nobody is logged in, and is then used as is in the uid filter of both
	 * queries.
	 */
	private String uid;
	/**
	 * Year and month text from calendarView, updated by the arrows and sent to the share screen.
	 */
	private String curMonth;
	private ActionBarDrawerToggle drawerToggle;
	private SharedPreferences prefs;
	private SimpleDateFormat dateFormat;
	private SimpleDateFormat dateTimeFormat;
	private Bitmap avatarBitmap;
	public Handler handler = new MonthAimHandler(this);
	private View headerView, footerView;
	private ImageView addIcon;
	NoteAdapter adapter;
	/**
	 * 侧滑左上角图标的能标志侧滑是否通过验证
	 */
	ImageView sideIsPassImage;

	/**
	 * Only sets the layout here; initViews looks up every view from it.
	 */
	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_month_aim1);
	}

	@Override
	protected void initViews() {
		// 月目标左上角返回
		backButton = (ImageView) findViewById(R.id.month_aim_imgv_back);
		backButton.setOnClickListener(this);
		// 月目标顶部的标题
		titleText = (TextView) findViewById(R.id.month_aim_txt_titleName);
		titleText.setOnClickListener(this);
		// 月目标顶部的左右箭头
		leftArrow = (ImageView) findViewById(R.id.month_aim_imgv_left_arrow);
		leftArrow.setOnClickListener(this);
		rightArrow = (ImageView) findViewById(R.id.month_aim_imgv_right_arrow);
		rightArrow.setOnClickListener(this);
		// 获取全局DrawerLayout对象
		drawerLayout = (DrawerLayout) findViewById(R.id.main_drawer);
		drawerToggle = new ActionBarDrawerToggle(this, drawerLayout,
				R.drawable.ic_launcher, R.string.action_settings,
				R.string.action_settings);
		drawerLayout.setDrawerListener(drawerToggle);
		listView = (SwipeMenuListView) findViewById(R.id.month_list_view);

		// Header and footer are inflated separately because they live inside the list rather than
		// the activity layout, so their children must be found through these views.
		headerView = LayoutInflater.from(this).inflate(
				R.layout.month_headerview, null);
		footerView = LayoutInflater.from(this).inflate(
				R.layout.month_aim_footer, null);
		actorLayout = (LinearLayout) footerView.findViewById(R.id.actor);
		addIcon = (ImageView) footerView.findViewById(R.id.add_icon);
		// 显示日历的布局
		calendarView = (CalendarView) headerView
				.findViewById(R.id.calendarview);
		calendarView.setOnItemClickListener(this);
		// 三个点的布局
		moreButton = (ImageView) findViewById(R.id.month_aim_imgv_sandian);
		moreButton.setOnClickListener(this);
		// 头像和用户名所在的线性布局
		layoutAvatar = (LinearLayout) findViewById(R.id.main_ll_touxiang);
		layoutAvatar.setOnClickListener(this);
		// 头像
		avatarImage = (RoundImageView) findViewById(R.id.main_imgv_cehua);
		// 侧滑选项
		layoutPartner = (LinearLayout) findViewById(R.id.main_ll_zhanyehuoban);
		layoutPartner.setOnClickListener(this);
		layoutTools = (LinearLayout) findViewById(R.id.main_ll_shiyonggongju);
		layoutTools.setOnClickListener(this);
		layoutSettings = (LinearLayout) findViewById(R.id.main_ll_xitongshezhi);
		layoutSettings.setOnClickListener(this);
		layoutCustomerList = (LinearLayout) findViewById(R.id.main_ll_kehuliebiao);
		layoutCustomerList.setOnClickListener(this);
		layoutEventRemind = (LinearLayout) findViewById(R.id.main_ll_eventRemind);
		layoutEventRemind.setOnClickListener(this);
		layoutFeedback = (LinearLayout) findViewById(R.id.main_ll_xiaoxifankui);
		layoutFeedback.setOnClickListener(this);
		layoutRecommendFriend = (LinearLayout) findViewById(R.id.main_ll_tuijianhaoyou);
		layoutRecommendFriend.setOnClickListener(this);
		// 名字和电话
		layoutNameAndPhone = (LinearLayout) findViewById(R.id.main_ll_side_nameAndPhone);
		textSideUnLogin = (TextView) findViewById(R.id.main_txt_side_unLogin);
		textSideName = (TextView) findViewById(R.id.main_txt_side_name);
		layoutSideName = (LinearLayout) findViewById(R.id.main_ll_side_name);
		textSidePhone = (TextView) findViewById(R.id.main_txt_side_phone);
		sideIsPassImage = (ImageView) findViewById(R.id.main_imgv_side_ispass);
		// 初始化名字和电话信息
		if (!isLoggedIn()) {
			layoutNameAndPhone.setVisibility(View.GONE);
			textSideUnLogin.setVisibility(View.VISIBLE);
			textSideUnLogin.setText("点击登录");
		} else {
			textSideUnLogin.setVisibility(View.GONE);
			layoutNameAndPhone.setVisibility(View.VISIBLE);
			textSidePhone.setText(QiDianApplication.currentPerson.getAccount());
			// An empty nickname hides the whole name row instead of showing blank or null text.
			if (TextUtils.isEmpty(QiDianApplication.currentPerson.getNicheng())) {
				layoutSideName.setVisibility(View.GONE);
			} else {
				layoutSideName.setVisibility(View.VISIBLE);
				textSideName.setText(QiDianApplication.currentPerson
						.getNicheng());
			}
		}
	}

	/**
	 * Must run after initViews, since it uses calendarView, headerView, footerView, actorLayout
	 * and titleText.
	 */
	@Override
	protected void initListeners() {
		if (QiDianApplication.currentPerson != null) {
			uid = QiDianApplication.currentPerson.getUid();
		}
		// Both formats must exist before loadEventDays below, which formats dates with dateFormat.
		dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); // HH24小时
		// 获取有笔记的日期
		loadEventDays();
		curMonth = calendarView.getYearAndmonth();
		// Starts on today, so a result arriving in onActivityResult before any tap reloads today's
		// notes.
		selectedDate = new Date();
		// 月目标已初始化
		isInitialized = true;
		// 获得这个月的第一天
		setFirstDayOfMonth();

		// 进入编辑页面来添加笔记
		actorLayout.setOnClickListener(new MonthAimEditClickListener(this));

		listView = (SwipeMenuListView) findViewById(R.id.month_list_view);
		// 注意配置Header view
		headerView.setOnClickListener(null);
		// Added before setAdapter, which older ListView versions require for header views.
		listView.addHeaderView(headerView);
		// The false argument makes the footer unselectable, so it does not count as a list item.
		listView.addFooterView(footerView, null, false);
		// 加载数据
		adapter = new NoteAdapter(this, 1, noteList);
		listView.setAdapter(adapter);
		// 设置侧滑方向
		listView.setSwipeDirection(-1);
		// 创建侧滑项
		MonthAimSwipeMenuCreator creator = new MonthAimSwipeMenuCreator(this);
		// 设置侧滑项
		listView.setMenuCreator(creator);
		listView.setOnMenuItemClickListener(new NoteMenuListener(this));
		// 设置侧滑中常量 左右
		listView.setOnSwipeListener(new MonthAimSwipeListener(this));
		// 设置侧滑回调事件监听
		listView.setOnMenuStateChangeListener(new MonthAimSwipeCallback(this));
		// 长按，判断是该编辑还是删除
		listView.setOnItemLongClickListener(new NoteLongClickListener(this));
		// 点击事件，查看当前详情
		listView.setOnItemClickListener(new NoteItemClickListener(this));
		// 标题显示当前日期
		Calendar now = Calendar.getInstance();
		// Calendar.MONTH counts from zero, hence the +1: index 2 displays as "3月".
		String month = "" + now.get(Calendar.YEAR) + "年"
				+ (now.get(Calendar.MONTH) + 1) + "月";
		titleText.setText(month);
		// The first list load always shows today, matching selectedDate above.
		loadNotesForDate(new Date());
	}

	/**
	 * Moves the current time back to day 1 of this month, keeping the time of day, and stores it
	 * in firstDay.
	 */
	private void setFirstDayOfMonth() {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.DATE, 1);
		firstDay = calendar.getTime();
		Log.d(logTag, "这个月的第一天>>>>>>>>>>>>>>>>>>>>>>>" + firstDay);
	}

	/*
	 * 获取当月有笔记的日期
	 */
	final void loadEventDays() {
		// Cleared first so that months visited earlier leave no marks behind.
		eventDays.clear();
		// Taken from the calendar so the query follows the month it shows, not today's month.
		firstDay = calendarView.getFirstDate();
		// 当月的笔记集合
		try {
			// Reads only the date column, for rows from firstDay (inclusive) up to the first day
			// of the next month (exclusive). The dates are compared as "yyyy-MM-dd" strings, whose
			// text order matches date order.
			List<com.lidroid.xutils.db.table.DbModel> tempList = QiDianApplication.dbUtils
					.findDbModelAll(com.lidroid.xutils.db.sqlite.Selector
							.from(QdNoteEntity.class)
							.select("date")
							.where("date",
									">=", dateFormat.format(firstDay))
							.and("date",
									"<", dateFormat.format(calendarView.nextMonthFirstDay(firstDay)))
							.and("uid", "=", uid));
			for (int i = 0; i < tempList.size(); i++) {
				String dateStr = tempList.get(i).getString("date");
				// Takes the last two characters as the day of the month: a value ending in "07"
				// gives 7. A day with several notes is added once per note.
				int date = Integer.valueOf(dateStr.substring(
						dateStr.length() - 2, dateStr.length()));
				eventDays.add(date);
			}
			calendarView.setEventDatas(eventDays);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/*
	 * 获取特定日期的笔记
	 */
	private void loadNotesForDate(Date date) {
		try {
			noteList.clear();
			// Refreshes firstDay from the calendar so the share screen gets the month currently
			// shown.
			firstDay = calendarView.getFirstDate();
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);
			// Calendar.getTime returns a new Date, so clearing its time fields leaves the calendar
			// unchanged. A date at 15:30 becomes 00:00:00 of that day.
			Date beginDate = calendar.getTime();
			beginDate.setHours(0);
			beginDate.setMinutes(0);
			beginDate.setSeconds(0);
			// Adding one day rolls over month and year ends, so the last day of a month ends at
			// midnight on the first of the next.
			calendar.add(Calendar.DATE, 1);
			Date endDate = calendar.getTime();
			endDate.setHours(0);
			endDate.setMinutes(0);
			endDate.setSeconds(0);

			// The half-open range [beginDate, endDate) compares "yyyy-MM-dd HH:mm:ss" strings,
			// whose text order follows time order.
			List<QdNoteEntity> tempList = QiDianApplication.dbUtils
					.findAll(com.lidroid.xutils.db.sqlite.Selector
							.from(QdNoteEntity.class)
							.where("createtime", ">=", dateTimeFormat.format(beginDate))
							.and("createtime", "<", dateTimeFormat.format(endDate))
							.and("uid", "=", uid));
			noteList.addAll(tempList);
			// Needed because the adapter's list was changed in place.
			adapter.notifyDataSetChanged();
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 月目标左上角返回
		case R.id.month_aim_imgv_back:
			// This top-left control opens the drawer instead of going back.
			drawerLayout.openDrawer(Gravity.LEFT);
			break;
		// 月目标的标题部分
		case R.id.month_aim_txt_titleName:
			startActivity(new Intent(MonthAimActivity1.this, MainActivity.class));
			overridePendingTransition(R.anim.no_translation_in,
					R.anim.no_translation_out);
			break;
		// 三个点的布局
		case R.id.month_aim_imgv_sandian:
			if(isLoggedIn()){
				intent = new Intent(this, MonthAinShareActivity.class);
				intent.putExtra("uid", uid);
				// Sends the month currently shown, as set by the last load or arrow tap.
				intent.putExtra("firstDay", firstDay);
				intent.putExtra("curMonth", curMonth);
				startActivity(intent);
			} else {
				showToast(logTag, "亲，您还未登录，暂不能使用分享日志功能，快快去登录吧！");
			}
			break;
		// 头像
		case R.id.main_ll_touxiang:
			if (isLoggedIn()) {
				intent = new Intent(this, AccountCenterActivity.class);
				startActivity(intent);
			} else {
				intent = new Intent(this, LoginActivity.class);
				startActivity(intent);
			}
			break;
		// 站也伙伴
		case R.id.main_ll_zhanyehuoban:
			// Same check as isLoggedIn, written out inline.
			if (QiDianApplication.currentPerson != null) {
				intent = new Intent(this, IssueEventActivity.class);
				startActivity(intent);
			} else {
				showToast(logTag, "请先登录账户");
			}
			break;
		// 客户列表
		case R.id.main_ll_kehuliebiao:
			intent = new Intent(this, PinYinCustomListActivity.class);
			startActivity(intent);
			break;
		// 日程提醒
		case R.id.main_ll_eventRemind:
			intent = new Intent(this, EventRemindActivity.class);
			startActivity(intent);
			break;
		// 消息与反馈
		case R.id.main_ll_xiaoxifankui:
			if (isLoggedIn()) {
				intent = new Intent(this, NewsAndIdeaActivity.class);
				startActivity(intent);
			} else {
				showToast(logTag, "请先登录");
			}
			break;
		// 使用工具
		case R.id.main_ll_shiyonggongju:
			intent = new Intent(this, ShiYongGongJuActivity.class);
			startActivity(intent);
			break;
		// 推荐好友
		case R.id.main_ll_tuijianhaoyou:
			intent = new Intent(this, TuiJianHaoYouActivity.class);
			startActivity(intent);
			break;
		// 系统设置
		case R.id.main_ll_xitongshezhi:
			intent = new Intent(this, XiTongSheZhiActivity.class);
			startActivity(intent);
			break;
		// 向左箭头
		case R.id.month_aim_imgv_left_arrow:
			// The calendar moves itself and returns the new year-month text. Only the day marks
			// are reloaded; the note list keeps the previously selected day.
			curMonth = calendarView.clickLeftMonth();
			titleText.setText(curMonth);
			firstDay = calendarView.getFirstDate();
			// Giving the view its own layout params asks for a new layout, since the new month may
			// need a different height.
			calendarView.setLayoutParams(calendarView.getLayoutParams());
			loadEventDays();
			break;
		// 向右箭头
		case R.id.month_aim_imgv_right_arrow:
			curMonth = calendarView.clickRightMonth();
			titleText.setText(curMonth);
			firstDay = calendarView.getFirstDate();
			calendarView.setLayoutParams(calendarView.getLayoutParams());
			loadEventDays();
			break;
		default:
			break;
		}
	}

	/**
	 * 判断用户是否登录
	 */
	private boolean isLoggedIn() {
		if (QiDianApplication.currentPerson == null) {
			return false;
		} else {
			return true;
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results change nothing. Both request codes below refresh the month marks and
		// the list for the last selected day.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 143:
				loadEventDays();
				loadNotesForDate(selectedDate);
				break;
			case 159:
				loadEventDays();
				loadNotesForDate(selectedDate);
				break;
			}
		}
	}

	/**
	 * 从其他页面返回此界面时，刷新侧滑中的登录信息
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		if (!isLoggedIn()) {
			layoutNameAndPhone.setVisibility(View.GONE);
			textSideUnLogin.setVisibility(View.VISIBLE);
			textSideUnLogin.setText("点击登录");
		} else {
			textSideUnLogin.setVisibility(View.GONE);
			layoutNameAndPhone.setVisibility(View.VISIBLE);
			textSidePhone.setText(QiDianApplication.currentPerson.getAccount());
	
			// 避免在标题栏中看到null，只有名称不为空时才显示名称
			if (TextUtils.isEmpty(QiDianApplication.currentPerson.getNicheng())) {
				layoutSideName.setVisibility(View.GONE);
			} else {
				layoutSideName.setVisibility(View.VISIBLE);
				textSideName.setText(QiDianApplication.currentPerson
						.getNicheng());
			}
		}
	}

	@Override
	public void onDateSelected(Date startDate, Date endDate, Date selected) {
		// 日历选择的是一个时间段时不查询
		// 否则按照某一天去查询
		if (!calendarView.isSelectMore()) {
			selectedDate = selected;
			loadNotesForDate(selected);
		}
	}

	/**
	 * 查询认证状态并显示头像
	 */
	@Override
	protected void onResume() {
		super.onResume();

		// 有头像地址则加载网络头像，否则加载本地头像
		if (QiDianApplication.currentPerson != null) {
			// Sends a request without a progress dialog to check the user's verification status,
			// keyed by uid.
			ProgressHttpClient callback = new CertificationCallback(this,
					this, "apppersoninfo/selectIspassByUid");
			callback.setShowDialog(false);
			callback.addParam("uid", QiDianApplication.currentPerson.getUid());
			callback.send();

			// A remote avatar URL wins. Otherwise a bitmap is loaded locally, and when it is null
			// the current image stays.
			if (!TextUtils.isEmpty(QiDianApplication.currentPerson
					.getTouxiangurl())) {
				ImageLoader.getInstance().displayImage(
						QiDianApplication.currentPerson.getTouxiangurl(),
						avatarImage);
			} else {
				avatarBitmap = new ImageUtils(context,
						QiDianApplication.currentPerson.getUid(), handler)
						.loadBitmap();
				if (avatarBitmap != null) {
					avatarImage.setImageBitmap(avatarBitmap);
				}
			}
		}

		prefs = getSharedPreferences("qidian", MODE_PRIVATE);
		prefs.getString("firstphone", null);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Resets the avatar to the gray placeholder when the screen is hidden; onResume loads it
		// again.
		avatarImage.setImageResource(R.drawable.touxiang_man_gray);
	}

	/**
	 * Returns true when the row is deleted and false on a database error. noteList and the
	 * calendar marks are not updated here.
	 */
	boolean deleteNote(int id) {
		try {
			QiDianApplication.dbUtils.deleteById(QdNoteEntity.class, id);
			return true;
		} catch (DbException e) {
			e.printStackTrace();
		}
		return false;
	}
}
