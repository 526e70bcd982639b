/*
 * Builds a text report of this week's targets and today's aims and plans, then captures it as an
 * image to share. initData sets the content view, and initViews binds the views and writes the
 * date and name header. initListeners, which needs layout bound, computes the week range, reads
 * week totals from WeekAimRepository and day items from ItemSourceImpl, and appends one TextView
 * per line. The complete button opens ShareDialog. captureAndShare draws layout into a bitmap,
 * saves it as QD/temp.png under external storage and passes the path to WXShare or, through a
 * runnable posted to the main looper, to QQ.
 */
package com.jaltelio.activity2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jaltelio.BaseActivity;
import com.jaltelio.QiDianApplication;
import com.jaltelio.activity.MainActivity;
import com.jaltelio.customer.detail.WeekAimRepository;
import com.jaltelio.entitys.DayAimEntity;
import com.jaltelio.entitys.DayPlanEntity;
import com.jaltelio.qdjournal.R;
import com.jaltelio.share.WXShare;
import com.jaltelio.util.ChineseNumeral;
import com.jaltelio.util.CommonUtils;
import com.jaltelio.util.DateUtils;
import com.jaltelio.util.TextUtil;
import com.jaltelio.view.ShareDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WeekAimShareActivity extends BaseActivity implements
		OnClickListener {
	private Button completeButton;
	private ImageButton backButton;
	private LinearLayout layout;
	private ScrollView scrollView;
	protected com.tencent.tauth.Tencent tencentAuth;
	/**
	 * storagePath is the external storage root; captureAndShare writes QD/temp.png under it.
	 */
	private String storagePath, today;
	/**
	 * Week range set by initWeekRange, from Monday 00:00 up to the midnight after today; both
	 * repository sums read it.
	 */
	private Date startDate, endDate;
	private TextView reportDateView,nameAndNoView;
	/**
	 * Set only after temp.png has been written; shareToQq reads it.
	 */
	private String imagePath;
	/**
	 * Filled by initListeners with addAll, so running that method twice would list every item
	 * twice.
	 */
	private List<com.jaltelio.activity.message.BaseMessage> aimList = new ArrayList<com.jaltelio.activity.message.BaseMessage>();
	
	@Override
	protected void initListeners() {
		tencentAuth = com.tencent.tauth.Tencent.createInstance("YOUR_QQ_APP_ID", this);
		String sostate = Environment.getExternalStorageState();

		File sd = null;
		// Both branches end at getExternalStorageDirectory(), so the mount state does not change
		// storagePath.
		if (sostate.equals(Environment.MEDIA_MOUNTED)) {
			sd = Environment.getExternalStorageDirectory();
		}
		storagePath = (sd != null ? sd : Environment.getExternalStorageDirectory()).toString();
		
		// Must run before the two count calls, which read startDate and endDate.
		initWeekRange();
		// Each DayPlanEntity's formatted date is compared with this string, so only today's plans
		// are kept.
		today = DateUtils.formatDay(MainActivity.selectedDate);
		// Indexes 0 to 3 hold visits, signings, FYP and new customers. Each row below appears only
		// when actuals is long enough and reads plans at the same index, so plans must be at least
		// as long as actuals.
		int[] actuals = getActualCounts();
		int[] plans = getPlanCounts();
		// i numbers the top-level sections, starting at 1 for the week targets; item numbers the
		// rows under that section.
		int i = 1;
		int item = 0;
		/*
		 * 周目标
		 */
		TextView titleTextView = new TextView(WeekAimShareActivity.this);
		// params1 is shared by section headings (20dp margins), params2 by indented rows (25dp
		// left, 5dp top).
		LayoutParams params1 = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		params1.leftMargin = CommonUtils.dpToPx(this, 20);
		params1.topMargin = CommonUtils.dpToPx(this, 20);
		params1.rightMargin = CommonUtils.dpToPx(this, 20);
		LayoutParams params2 = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		params2.leftMargin = CommonUtils.dpToPx(this, 25);
		params2.topMargin = CommonUtils.dpToPx(this, 5);
		params2.rightMargin = CommonUtils.dpToPx(this, 20);
		titleTextView.setLayoutParams(params1);
		titleTextView.setText(ChineseNumeral.toChineseNumber(i) + "、周目标");
		titleTextView.setTextSize(14);
		layout.addView(titleTextView);
		if(actuals.length > 0){
			TextView accessTextView = new TextView(WeekAimShareActivity.this);
			accessTextView.setLayoutParams(params2);
			accessTextView.setText((++item)+"、访量：计划完成" + ChineseNumeral.toChineseNumber(plans[0])	+
			"访，实际完成" + ChineseNumeral.toChineseNumber(actuals[0]) + "访");
			accessTextView.setTextSize(14);
			layout.addView(accessTextView);
		}
		if(actuals.length > 1){
			TextView getSignTextView = new TextView(WeekAimShareActivity.this);
			getSignTextView.setLayoutParams(params2);
			getSignTextView.setText((++item)+"、促成签单：计划完成" + ChineseNumeral.toChineseNumber(plans[1])	+
					"件，实际完成" + ChineseNumeral.toChineseNumber(actuals[1]) + "件");
			getSignTextView.setTextSize(14);
			layout.addView(getSignTextView);
		}
		if(actuals.length > 2){
			TextView fypTextView = new TextView(WeekAimShareActivity.this);
			fypTextView.setLayoutParams(params2);
			// Unlike the other rows, FYP figures are shown as plain digits with a P unit, not as
			// Chinese numerals.
			fypTextView.setText((++item)+"、FYP：计划完成" + plans[2]	+
					"P，实际完成" + actuals[2] + "P");
			fypTextView.setTextSize(14);
			layout.addView(fypTextView);
		}
		if(actuals.length > 3){
			TextView adultTextView = new TextView(WeekAimShareActivity.this);
			adultTextView.setLayoutParams(params2);
			adultTextView.setText((++item)+"、新增主顾：计划完成" + ChineseNumeral.toChineseNumber(plans[3])	+
					"人，实际完成" + ChineseNumeral.toChineseNumber(actuals[3]) + "人");
			adultTextView.setTextSize(14);
			layout.addView(adultTextView);
		}

		com.jaltelio.data.ItemSource itemSource = new com.jaltelio.customer.detail.ItemSourceImpl();
		// Items are fetched for BaseActivity.launchDate. Plans among them are kept only when they
		// match today, which comes from MainActivity.selectedDate, while aims are kept whatever
		// their date.
		aimList.addAll(itemSource.getDayItems(BaseActivity.launchDate));
		
		// j and k count the lines under today's aims and today's plans; 0 means that heading has
		// not yet been written. Each moves past 0 when its heading goes out, so rows number from
		// 1: two aims give a heading, then rows 1 and 2, leaving j at 3.
		int j = 0;
		int k = 0;
		for (int m = 0; m < aimList.size(); m++) {
			if (aimList.get(m) instanceof DayAimEntity) {
				DayAimEntity dayAimEntity = (DayAimEntity) aimList.get(m);
				if (j == 0) {
					TextView message = new TextView(WeekAimShareActivity.this);
					// ++i gives this heading the next section number, 2 after the week targets.
					message.setText(ChineseNumeral.toChineseNumber(++i) + "、今日目标");
					message.setTextSize(14);
					message.setLayoutParams(params1);
					layout.addView(message);
					j++;
				}
				TextView message = new TextView(WeekAimShareActivity.this);
				message.setText(j + "." +dayAimEntity.getTarget()+": 计划完成"
						+ dayAimEntity.getPlancomplete() + ", 实际完成"
						+ dayAimEntity.getActualcomplete() + "。"); 
				message.setLayoutParams(params2);
				layout.addView(message);
				j++;
			}
			if (aimList.get(m) instanceof DayPlanEntity) {
				DayPlanEntity dayEntity = (DayPlanEntity) aimList.get(m);
				String date = DateUtils.formatDay(dayEntity.getDate());
				if (today.equals(date)) {
					String tag = getPlanTypeName(dayEntity.getPlantype());
					
					TextView message = null;

					if (k == 0) {
						message = new TextView(WeekAimShareActivity.this);
						// i + 1 is used without incrementing i: the plan heading takes the number
						// after the last section written, 三 if the aims heading was already out,
						// otherwise 二.
						message.setText(ChineseNumeral.toChineseNumber(i + 1) + "、今日计划");
						message.setTextSize(14);
						message.setLayoutParams(params1);
						layout.addView(message);
						k++;
					}
					message = new TextView(
							WeekAimShareActivity.this);
					StringBuffer planText = new StringBuffer();
					planText.append(k+".").append(tag);
					// Each optional field is appended only when it is non-null and non-empty, so a
					// phone plan with nothing else prints as 1.电话。
					if(dayEntity.getName() != null && !"".equals(dayEntity.getName())){
						planText.append(",").append(dayEntity.getName());
					}
					if(dayEntity.getMode() != null && !"".equals(dayEntity.getMode())){
						planText.append(", ").append(dayEntity.getMode());
					}
					if(dayEntity.getResult() != null && !"".equals(dayEntity.getResult())){
						planText.append(",").append(dayEntity.getResult());
					}
					if(dayEntity.getRemark() != null && !"".equals(dayEntity.getRemark())){
						planText.append("(" + dayEntity.getRemark() + ")");
					}
					if(dayEntity.getJiezhang() != null && !"".equals(dayEntity.getJiezhang())){
						planText.append(",结账(" + dayEntity.getJiezhang() + ")");
					}
					planText.append("。");
					message.setText(planText.toString());
					message.setLayoutParams(params2);
					layout.addView(message);
					k++;
				}
			}
		}
		
		//最后一行
		TextView endMessage = new TextView(this);
		// params3 right-aligns the closing credit line, 30dp below the last row.
		LayoutParams params3 = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		params3.topMargin = CommonUtils.dpToPx(this, 30);
		params3.rightMargin = CommonUtils.dpToPx(this, 40);
		params3.gravity = Gravity.RIGHT;
		endMessage.setText("本内容由 \"示例应用\" 编辑发送");
		endMessage.setTextSize(14);
		endMessage.setLayoutParams(params3);
		layout.addView(endMessage);
	}

	
	/**
	 * 获取本周日期起始，结束时间
	 */
	private void initWeekRange() {
		// diff is the number of days from this week's Monday to the day after today: 1 on Monday, 3
		// on Wednesday, 7 on Sunday.
		Date now = new Date();
		Calendar c = Calendar.getInstance();
    	c.setTime(now);
    	int diff = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
    	
    	// With Monday as the first day, setting DAY_OF_WEEK to Monday moves c back to this week's
    	// Monday; on a Sunday that is six days earlier.
    	c.setFirstDayOfWeek(Calendar.MONDAY);
    	c.set(Calendar.DAY_OF_WEEK, c.getFirstDayOfWeek());
    	c.set(Calendar.MILLISECOND, 0);
    	startDate = c.getTime();
    	// The deprecated Date setters zero the time in the default time zone, and milliseconds
    	// were cleared above, so the range starts at 00:00:00.000.
    	startDate.setHours(0);
    	startDate.setMinutes(0);
    	startDate.setSeconds(0);
    	
    	// Restarting from midnight Monday keeps endDate at midnight too. On a Wednesday diff is 3,
    	// so endDate is Thursday 00:00 and the range covers Monday to Wednesday.
    	c.setTime(startDate);
    	c.add(Calendar.DATE,diff);
    	endDate = c.getTime();
	}
	
	private int[] getActualCounts(){
		WeekAimRepository repository = new WeekAimRepository();
		// Totals between startDate and endDate, from a fresh repository on each call.
		return repository.sumDayActuals(startDate, endDate);
	}
	
	private int[] getPlanCounts(){
		WeekAimRepository repository = new WeekAimRepository();
		return repository.sumWeekPlans(startDate, endDate);
	}
	
	/**
	 * The three DayPlanEntity constants get their own labels; any other value gets 陌拜, which is
	 * also the initial value.
	 */
	private String getPlanTypeName(int type){
		String name = "陌拜";
		switch (type) {
		case DayPlanEntity.MIAN_TAN:
			name = "面谈";
			break;
		case DayPlanEntity.DIAN_HUA:
			name = "电话";
			break;
		case DayPlanEntity.DUAN_XUN:
			name = "短讯";
			break;
		default:
			name = "陌拜";
			break;
		}
		return name;
	}

	@Override
	protected void initViews() {
		// Binds layout, which initListeners fills, and scrollView; both lookups need initData's
		// setContentView to have run first.
		backButton = (ImageButton) findViewById(R.id.weekshare_imgBtn_back);
		completeButton = (Button) findViewById(R.id.weekshare_btn_complete);
		layout = (LinearLayout) findViewById(R.id.weekshare_layout);
		scrollView = (ScrollView) findViewById(R.id.weekshare_scroll);
		reportDateView = (TextView) findViewById(R.id.weekshare_report_date);
		nameAndNoView = (TextView) findViewById(R.id.weekshare_report_nameAndNo);
		
		// The header date comes from the same MainActivity.selectedDate that picks today's plans.
		String dateStr = DateUtils.formatDate(
				MainActivity.selectedDate, "yyyy年MM月dd日");
		reportDateView.setText(dateStr);
		reportDateView.setTextSize(14);
		
		backButton.setOnClickListener(this);
		completeButton.setOnClickListener(this);
		
		// The name line is written only when someone is logged in. Empty parts are skipped, and
		// the three-space gap is added only before the getGonghao value, so a missing getXingming
		// leaves that value with leading spaces.
		if(QiDianApplication.currentPerson != null){
			String nameAndNoStr = "";
			if(TextUtil.isNotEmpty(QiDianApplication.currentPerson.getXingming())){
				nameAndNoStr = nameAndNoStr + QiDianApplication.currentPerson.getXingming();
			}
			if(TextUtil.isNotEmpty(QiDianApplication.currentPerson.getGonghao())){
				nameAndNoStr = nameAndNoStr + "   "+ QiDianApplication.currentPerson.getGonghao();
			}

			nameAndNoView.setText(nameAndNoStr);
		}
		
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// Only sets the content view, which the findViewById calls in initViews depend on.
		setContentView(R.layout.activity_weekaim_share);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.weekshare_imgBtn_back: // 返回按钮
			finish();
			break;
		case R.id.weekshare_btn_complete: // 完成按钮
			showShareDialog();
			break;
		}
	}
	
    void showShareDialog() {
        // The listener is attached after show(); WeekAimShareDialogListener receives this activity
        // to act on the user's choice.
        final ShareDialog shareDialog = new ShareDialog(context);
        shareDialog.show();
        shareDialog.setListener(new WeekAimShareDialogListener(this));
    }
	
    /**
     * 截取控件
     * @param isQq 是否为QQ
     */
    void captureAndShare(boolean isQq) {
        // The bitmap matches layout's current size and holds every row, including rows scrolled
        // out of view. Before layout has been measured, its width or height is 0 and createBitmap
        // throws IllegalArgumentException.
        Bitmap b = Bitmap.createBitmap(layout.getWidth(), layout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        layout.draw(c);
        
		if (b != null) {
			Log.d("WeekAimShareActivity", "path>>>" + storagePath);
			String path = storagePath + "/QD/";
			File fpath = new File(path);
			if (!fpath.exists()) {
				fpath.mkdirs();
			}
			FileOutputStream fos = null;
			try {
				// The file name is fixed, so each share overwrites the last image; the data is
				// written as JPEG at quality 100 despite the .png name.
				fos = new FileOutputStream(path + "temp.png");
				b.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				fos.close();
				// imagePath is set only after close succeeds, so sharing never starts on a partly
				// written file.
				imagePath = path + "temp.png";
				Log.e("WeekAimShareActivity", "imgPath=========" + imagePath);
				if (isQq) {					
					shareToQq();
				} else {
					WXShare wxShare = new WXShare(WeekAimShareActivity.this);
					wxShare.shareImage("shareWxFriend", imagePath);
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Both share paths were handed imagePath, not the bitmap, so the bitmap is recycled once
		// they return.
		if (b != null && !b.isRecycled()) {
			b.recycle();
		}
		System.gc();
    }
    
	private void shareToQq() {
		BitmapFactory.decodeFile(imagePath);

		final Bundle params = new Bundle();
		params.putInt("req_type", 5);
		params.putString("imageLocalUrl", imagePath);
		
		postOnMainThread(params);
	}
	
	/**         
	 * 必须在UI线程中向用户展示界面，所以分享操作放在主线程中执行
	 */
	private void postOnMainThread(final Bundle params) {
		// post() queues the runnable on the main looper, so it runs after the current message even
		// when called from the main thread.
		new Handler(Looper.getMainLooper()).post(new WeekAimShareRunnable(this, params));
	}
	
	public void onShareResult(String result, String msg) {
	}
	
	/**
	 * Forwards cancel and error outcomes to onShareResult, with the error's code, message and
	 * detail joined into one string; onComplete forwards nothing.
	 */
	class WeekAimShareListener implements com.tencent.tauth.IUiListener {

		@Override
		public void onCancel() {
			onShareResult("onCancel", "");
		}

		@Override
		public void onError(com.tencent.tauth.UiError error) {
			
			onShareResult("onError:", "code:" + error.errorCode + ", msg:"
					+ error.errorMessage + ", detail:" + error.errorDetail);
		}

		@Override
		public void onComplete(Object response) {
		}
	}
}
