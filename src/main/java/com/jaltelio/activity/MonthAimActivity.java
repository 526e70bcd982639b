/*
 * Month-goal screen: a SlideListView shows month aims from MonthAimModel for the span from
 * monthStart to today, with a CalendarView held by AimListAdapter, plus a left drawer of menu
 * entries and login info. Views are looked up in initViews, then initListeners builds the adapter,
 * loads the list and sets the month title, so initViews must have run before initListeners. The
 * arrow buttons move the calendar one month, copy its title and start date, and reload the list.
 * onActivityResult and onRestart reload data and refresh the drawer's name and phone from
 * QiDianApplication.currentPerson.
 */
package com.jaltelio.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jaltelio.BaseActivity;
import com.jaltelio.QiDianApplication;
import com.jaltelio.activity.bean.MonthAimItem;
import com.jaltelio.adapter.AimListAdapter;
import com.jaltelio.model.impl.MonthAimModel;
import com.jaltelio.qdjournal.R;
import com.jaltelio.view.calendarview.CalendarItemClickListener;
import com.jaltelio.view.calendarview.CalendarView;
import com.jaltelio.view.slidelistview.SlideListView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MonthAimActivity extends BaseActivity implements View.OnClickListener, CalendarItemClickListener {
   private static String TAG ="MonthAimActivity";
    /**
     * Public static and reset on each initListeners call, so every instance shares the last value;
     * it is the fixed upper bound of the aim query and does not advance while the screen stays
     * open, since onRestart does not reset it.
     */
    public static Date today;
    public static Boolean loaded;
    /**
     * Lower bound passed to queryMonthAims; it must be set before reloadAims runs, which
     * initListeners ensures by calling resetToFirstDayOfMonth first, and the arrow handlers
     * replace it with the calendar's start date.
     */
    private Date monthStart;//月任务查询条件,表示这月的第一天

    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;

    private ImageView backButton;
    private ImageView leftArrow,rightArrow;/*左右箭头，上下月切换*/
    private TextView titleText;/*月目标标题日期*/
    private SlideListView listView;
    private ImageView moreButton;/*右边三个点*/

    private AimListAdapter adapter;
    /**
     * The adapter is built around this exact list instance, so reloadAims refills it in place;
     * assigning a new list to this field would leave the adapter showing the old rows.
     */
    private List<MonthAimItem> aimList = new ArrayList<MonthAimItem>();
    private LinearLayout avatarLayout;/*头像*/
    //以下是侧滑菜单Layout
    private LinearLayout toolsLayout;/*使用工具*/
    private LinearLayout cloudBackupLayout;/*云端备份*/
    private LinearLayout settingsLayout;/*系统设置*/
    private LinearLayout customerListLayout;/*客户列表*/
    private LinearLayout feedbackLayout;/*意见反馈*/
    private LinearLayout messageLayout;/*消息中心*/
    private LinearLayout recommendLayout;/*推荐好友*/
    private LinearLayout namePhoneLayout;/*昵称，电话*/
    private LinearLayout birthdayLayout;/*生日提醒*/

    //侧滑菜单显示文本
    private TextView unLoginText;/*提示未登录*/
    private TextView nameText;/*昵称*/
    private TextView phoneText;/*电话*/

    /**
     * 将月任务查询起始日期设为本月1号
     */
    private void resetToFirstDayOfMonth(){
        // Only the day field changes, so the current time of day is kept: a call at 14:30 on day
        // 15 gives day 1 of the same month at 14:30.
        Calendar calendar=Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        monthStart=calendar.getTime();
        Log.d(TAG, "这个月的第一天>>>>>>>>>>>>>>>>>>>>>>>" + monthStart);
    }

    /**
     * 获取列表中的日历控件
     */
    private CalendarView getCalendarView(){
        listView.getChildAt(0);
        // The calendar is reached through the adapter, so this needs adapter to exist, which
        // happens in initListeners; called before that it would dereference a null field.
        return adapter.getCalendarView();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Only inflates the layout; the findViewById calls in initViews can only find their views
        // once this layout is set.
        setContentView(R.layout.activity_month_aim);
    }

    @Override
    protected void initListeners() {
        // today and monthStart must be set before reloadAims below, since they are the two bounds
        // of the query.
        today = new Date();
        loaded = true;
        resetToFirstDayOfMonth();
        adapter = new AimListAdapter(this, aimList);
        listView.setAdapter(adapter);
        reloadAims();

        // The title uses the device's current month rather than monthStart, which here is the same
        // month; Calendar.MONTH is zero-based, so March is 2, plus 1 gives 3, and the "00" pattern
        // pads it to 03, giving a title ending in 03月.
        Calendar calendar=Calendar.getInstance();
        //也可以用java.text.SimpleDateFormat
        DecimalFormat df=new DecimalFormat("00");
        String title=calendar.get(Calendar.YEAR)+"年"+df.format(calendar.get(Calendar.MONTH)+1)+"月";
        titleText.setText(title);
    }

    @Override
    protected void initViews() {
        //1.头部按钮及文本设置
        backButton = (ImageView) findViewById(R.id.month_aim_imgv_back);
        backButton.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.month_aim_txt_titleName);
        titleText.setOnClickListener(this);
        leftArrow=(ImageView)findViewById(R.id.month_aim_imgv_left_arrow);
        leftArrow.setOnClickListener(this);
        rightArrow=(ImageView)findViewById(R.id.month_aim_imgv_right_arrow);
        rightArrow.setOnClickListener(this);
        //2.侧滑菜单主布局
        drawerLayout = (DrawerLayout) findViewById(R.id.main_drawer);
        // The toggle is registered as the drawer listener, but the back button opens the drawer
        // directly in onClick rather than through this toggle.
        drawerToggle=new ActionBarDrawerToggle(
                this,drawerLayout,R.drawable.ic_launcher,R.string.action_settings,R.string.action_settings);
        drawerLayout.setDrawerListener(drawerToggle);
        //3.中部列表
        listView = (SlideListView) findViewById(R.id.month_list_view);
        //4.右上三个点
        moreButton=(ImageView)findViewById(R.id.month_aim_imgv_sandian);
        moreButton.setOnClickListener(this);
        //5.侧滑菜单布局设置
        avatarLayout=(LinearLayout)findViewById(R.id.main_ll_touxiang);
        avatarLayout.setOnClickListener(this);
        toolsLayout=(LinearLayout)findViewById(R.id.main_ll_shiyonggongju);
        toolsLayout.setOnClickListener(this);
        cloudBackupLayout=(LinearLayout)findViewById(R.id.main_ll_yunduanbeifen);
        cloudBackupLayout.setOnClickListener(this);
        settingsLayout=(LinearLayout)findViewById(R.id.main_ll_xitongshezhi);
        settingsLayout.setOnClickListener(this);
        customerListLayout=(LinearLayout)findViewById(R.id.main_ll_kehuliebiao);
        customerListLayout.setOnClickListener(this);
        birthdayLayout=(LinearLayout)findViewById(R.id.main_ll_shengritixing);
        birthdayLayout.setOnClickListener(this);
        feedbackLayout=(LinearLayout)findViewById(R.id.main_ll_yijianfankui);
        feedbackLayout.setOnClickListener(this);
        messageLayout=(LinearLayout)findViewById(R.id.main_ll_xiaoxizhongxin);
        messageLayout.setOnClickListener(this);
        recommendLayout=(LinearLayout)findViewById(R.id.main_ll_tuijianhaoyou);
        recommendLayout.setOnClickListener(this);
        //6.昵称电话显示区域
        namePhoneLayout=(LinearLayout)findViewById(R.id.main_ll_side_nameAndPhone);
        unLoginText=(TextView)findViewById(R.id.main_txt_side_unLogin);
        nameText=(TextView)findViewById(R.id.main_txt_side_name);
        phoneText=(TextView)findViewById(R.id.main_txt_side_phone);
        // Logged in means QiDianApplication.currentPerson is non-null. When the account is null, both name
        // and phone are blanked even if a nickname exists.
        if (!isLoggedIn()) {//如果没有登录，显示未登录
            namePhoneLayout.setVisibility(View.GONE);
            unLoginText.setVisibility(View.VISIBLE);
            unLoginText.setText("点击登录");
        }else {
            namePhoneLayout.setVisibility(View.VISIBLE);
            unLoginText.setVisibility(View.GONE);
            if (QiDianApplication.currentPerson.getAccount() != null) {//设置昵称和电话
                nameText.setText(QiDianApplication.currentPerson.getNicheng());
                phoneText.setText(QiDianApplication.currentPerson.getAccount());
            }else {
                phoneText.setText("");
                nameText.setText("");
            }
        }
    }

    /**
     * 重新读入月任务列表
     */
    public void reloadAims(){
        // Clearing first makes each reload replace the rows instead of appending; the model
        // returns its list directly, and notifyDataSetChanged must follow the refill so the list
        // redraws.
        aimList.clear();
        List<MonthAimItem> monthAimItems =new MonthAimModel().queryMonthAims(monthStart,today);
        Log.d(TAG, monthAimItems.size() + "====月任务量");
        aimList.addAll(monthAimItems);
        adapter.notifyDataSetChanged();
    }

    /**
     * 处理外部activity返回事件
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 8738 is not passed to any start call in this class; any OK result carrying it reloads
        // the aim list.
        if (requestCode == 8738
                && resultCode == Activity.RESULT_OK) {
            reloadAims();//返回成功，重新拉取数据
        }
        // 35 matches the profile screen started from the avatar when logged in; on OK the drawer's
        // name and phone are reread, which needs currentPerson to still be non-null.
        if (requestCode == 35
                && resultCode == Activity.RESULT_OK) {
            Log.d(TAG, "@@@@@@@@@@@@@@@@@@@1111");
            nameText.setText(QiDianApplication.currentPerson.getNicheng());
            phoneText.setText(QiDianApplication.currentPerson.getAccount());
        }
        // 345 matches the login screen started from the avatar when logged out; only result code
        // 273 refreshes the drawer text, so RESULT_OK from that screen changes nothing here, and
        // the drawer's layout visibility is not switched in this method.
        if (requestCode == 345 && resultCode == 273) {
            Log.d(TAG, "@@@@@@@@@@@@@@@@@@@2222");
            nameText.setText(QiDianApplication.currentPerson.getNicheng());
            phoneText.setText(QiDianApplication.currentPerson.getAccount());
        }

    }

    /**
     * 日历条目被点击，提示所点日期
     */
    @Override
    public void onCalendarItemClick(CalendarView calendarView, Date day) {
        // Locale.CHINA fixes the output form; for example the fifth day of a month prints with
        // two-digit month and day, ending in 05日.
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
        String dayString=sdf.format(day);
       Toast.makeText(this,dayString,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        // Each case matches one view id given this listener in initViews; ids with no case are
        // ignored.
        switch (v.getId()) {
            case R.id.month_aim_imgv_back://点击3个横线，打开菜单
                // Opens the drawer on the left edge directly, independent of drawerToggle.
                drawerLayout.openDrawer(Gravity.LEFT);
                break;
            case R.id.month_aim_txt_titleName://点击标题月份，切换到主界面
                startActivity(new Intent(this, MainActivity.class));
                overridePendingTransition(R.anim.no_translation_in, R.anim.no_translation_out);
                break;
            case R.id.month_aim_imgv_sandian://点击右边三个点，转到更多界面
                startActivity(new Intent(this, MoreActivity.class));
                break;
            case R.id.main_ll_touxiang://点击个人头像
                // Request codes 345 and 35 used here pair with the checks in onActivityResult, so
                // changing one side needs the other changed as well.
                if (!isLoggedIn()) {//没有登录，需要先登录
                    startActivityForResult(new Intent(this, LoginActivity.class),
                            345);
                }else {
                    //打开个人信息界面
                    startActivityForResult(new Intent(this, GeRenXinXiActivity.class),
                            35);
                }
                break;
            case R.id.main_ll_shiyonggongju://点击使用工具
                startActivity(new Intent(this, ShiYongGongJuActivity.class));
                break;
            case R.id.main_ll_yunduanbeifen://点击云端备份
                // Cloud backup, like feedback below, needs a logged-in user; otherwise only a
                // toast is shown and no screen opens.
                if (!isLoggedIn()) {//没有登录，需要先登录
                    showToast(TAG, "请先登录");
                }else {
                    startActivity(new Intent(this, YunDuanBeiFenActivity.class));
                }
                break;
            case R.id.main_ll_xitongshezhi://点击系统设置
                startActivity(new Intent(this, XiTongSheZhiActivity.class));
                break;
            case R.id.main_ll_kehuliebiao://点击客户列表
                startActivity(new Intent(this, PinYinCustomListActivity.class));
                break;
            case R.id.main_ll_shengritixing://点击生日提醒
                startActivity(new Intent(this, EventRemindActivity.class));
                break;
            case R.id.main_ll_yijianfankui://点击意见反馈
                if (!isLoggedIn()) {//没有登录，需要先登录
                    showToast(TAG, "请先登录");
                }else {
                    startActivity(new Intent(this, JianYiFanKuiActivity.class));
                }
                break;
            case R.id.main_ll_xiaoxizhongxin://点击消息中心
                startActivity(new Intent(this, XiaoXiZhongXinActivity.class));
                break;
            case R.id.main_ll_tuijianhaoyou://点击推荐好友
                startActivity(new Intent(this, TuiJianHaoYouActivity.class));
                break;
            case R.id.month_aim_imgv_left_arrow://点击左箭头，切换到上个月
                getCalendarView();
                // The calendar is moved before its title and start date are read, and monthStart
                // is set before reloadAims, so the query uses the month now shown.
                getCalendarView().slidePrevious();
                getCalendarView().setPrevViewItem();
                Log.d(TAG,getCalendarView().getTitleStr());
                titleText.setText(getCalendarView().getTitleStr());
                Log.d(TAG,getCalendarView().getCalStartDate() + "<<<<<<<<<<<<<");
                monthStart=getCalendarView().getCalStartDate();
                reloadAims();
                break;
            case R.id.month_aim_imgv_right_arrow://点击右箭头，切换到下个月
                // Mirrors the left arrow in the forward direction, keeping the same order of
                // steps.
                getCalendarView().slideNext();
                getCalendarView().setNextViewItem();
                Log.d(TAG,getCalendarView().getTitleStr());
                titleText.setText(getCalendarView().getTitleStr());
                Log.d(TAG,getCalendarView().getCalStartDate() + "<<<<<<<<<<<<<");
                monthStart=getCalendarView().getCalStartDate();
                reloadAims();
                break;
        }

    }

    private boolean isLoggedIn() {
        // The login test used by initViews and the click handlers; onRestart checks currentPerson
        // directly instead.
        return (QiDianApplication.currentPerson != null);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the list on every return to this screen, not only after a result, so changes
        // made on other screens show up.
        reloadAims();
        Log.d(TAG,"^^^^^^^^^^^^^^");
        //从其他界面返回时刷新侧滑菜单的登录信息
        if (QiDianApplication.currentPerson == null) {//如果没有登录，显示未登录
            unLoginText.setVisibility(View.VISIBLE);
            namePhoneLayout.setVisibility(View.GONE);
            unLoginText.setText("点击登录");
            Log.d(TAG,"11111111111111111");
        }else {//登录了之后，显示昵称和电话
            unLoginText.setVisibility(View.GONE);
            namePhoneLayout.setVisibility(View.VISIBLE);
            if (QiDianApplication.currentPerson.getNicheng()!=null) {
                nameText.setText(QiDianApplication.currentPerson.getNicheng());
            }
            if (QiDianApplication.currentPerson.getAccount()!=null) {
                phoneText.setText(QiDianApplication.currentPerson.getAccount());
            }
        }
    }
}
