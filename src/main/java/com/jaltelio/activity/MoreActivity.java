/*
 * Builds a read-only daily report for MainActivity.selectedDate and lets the user share a
 * screenshot of it to QQ or WeChat. initData sets the layout, and initViews fills in the date and
 * user header and finds contentLayout. initListeners then loads the day's items and appends one
 * TextView per section header and per item into contentLayout, so it needs initViews to have run
 * first. The complete button opens a share dialog whose listener leads to shareScreenshot, which
 * renders contentLayout to an image file under externalPath and hands its path to the QQ or WeChat
 * sender.
 */
package com.jaltelio.activity;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jaltelio.AimConstants;
import com.jaltelio.BaseActivity;
import com.jaltelio.QiDianApplication;
import com.jaltelio.activity.message.BaseMessage;
import com.jaltelio.data.ItemSource;
import com.jaltelio.customer.detail.ItemSourceImpl;
import com.jaltelio.entitys.DayAimEntity;
import com.jaltelio.entitys.DayPlanEntity;
import com.jaltelio.entitys.YestodayCompleteEntity;
import com.jaltelio.qdjournal.R;
import com.jaltelio.share.WXShare;
import com.jaltelio.util.ChineseNumeral;
import com.jaltelio.util.CommonUtils;
import com.jaltelio.util.DateUtils;
import com.jaltelio.view.ShareDialog;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MoreActivity extends BaseActivity implements View.OnClickListener {

	private Button completeButton;
	private ScrollView scrollView;
	private LinearLayout contentLayout;
	private ImageButton backButton;
	/**
	 * Items for the selected day, filled once in initListeners; it mixes aims, plans and
	 * yesterday-completion records, told apart by instanceof.
	 */
	private List<BaseMessage> entries = new ArrayList<BaseMessage>();
	private TextView nameView;
	private TextView dateView;
	/**
	 * 在Activity中创建一个tencent
	 */
	protected Tencent qqAuth;
	private String externalPath;	// 保存sdcard路径
	/**
	 * Selected day as formatted by DateUtils.formatDay; plans whose day formats to the same string
	 * count as today's, all others as tomorrow's.
	 */
	private String today;
	/**
	 * Path of the last written screenshot, set by shareScreenshot before either sender reads it.
	 */
	private String imagePath;

	/**
	 * Builds the whole report body. Sections are numbered in order of first appearance through j.
	 * Each section has its own counter that is 0 until its header is added, then numbers the rows
	 * starting at 1.
	 */
	@Override
	protected void initListeners() {

		today = DateUtils.formatDay(MainActivity.selectedDate);

		qqAuth = Tencent.createInstance("YOUR_QQ_APP_ID", this);
		File rootFile = null;
		boolean sdCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);   //判断sd卡是否存在
        if   (sdCardExist)   {             

            rootFile = Environment.getExternalStorageDirectory();//获取根目录
        }
        // Falls back to the app's internal files directory when external storage is not mounted.
        externalPath = rootFile != null ? rootFile.toString() : getFilesDir().toString();
		
		
		
		ItemSource source = new ItemSourceImpl();
		if (entries == null) {
			System.out.println("");
		}
		entries.addAll(source.getDayItems(MainActivity.selectedDate));

		// currentCount, j2, j3 and j4 count today's aims, today's plans, yesterday's completions
		// and tomorrow's plans; j is the next section number, starting at 1.
		int currentCount = 0;
		int j2 = 0;
		int j3 = 0;
		int j4 = 0;

		int j = 1;
		for (int i = 0; i < entries.size(); i++) {
			//今日目标
			if (entries.get(i) instanceof DayAimEntity) {
				// Aims are shown only when todayAimEnabled; when it is off they add no header and
				// leave j unchanged.
				if(AimConstants.todayAimEnabled){
					
					DayAimEntity aim = (DayAimEntity) entries.get(i);
				if (currentCount == 0) {

					TextView logo = new TextView(this);
					logo.setText(ChineseNumeral.toChineseNumber(j) + "、今日目标");
					j++;

					logo.setTextSize(14);
					LayoutParams layoutParams = new LayoutParams(
							LayoutParams.MATCH_PARENT,
							LayoutParams.WRAP_CONTENT);
					layoutParams.leftMargin = CommonUtils.dpToPx(this, 20);
					layoutParams.rightMargin = CommonUtils.dpToPx(this, 20);
					layoutParams.topMargin = CommonUtils.dpToPx(this, 20);
					logo.setLayoutParams(layoutParams);
					contentLayout.addView(logo);
					
					currentCount++;
				}
				
				// 日志——今日目标数据
				TextView textView = new TextView(this);
				// The header already raised currentCount to 1, so the first aim reads "1." and the
				// second "2.".
				textView.setText(currentCount + "." + aim.getTarget() + ": "
						+ "计划完成" + aim.getPlancomplete() + ", 实际完成"
						+ aim.getActualcomplete() + "。");
				LayoutParams layoutParams = new LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				layoutParams.leftMargin = CommonUtils.dpToPx(this, 20);
				layoutParams.rightMargin = CommonUtils.dpToPx(this, 20);
				textView.setLayoutParams(layoutParams);
				contentLayout.addView(textView);

				currentCount++;
				}
			}

			if (entries.get(i) instanceof DayPlanEntity) {
				DayPlanEntity plan = (DayPlanEntity) entries.get(i);
				String dateString = DateUtils.formatDay(plan.getDate());
				// Only plans dated today are listed here; the same entries are checked again below
				// for the tomorrow section.
				if (today.equals(dateString)) {
					String plantype = planTypeName(plan.getPlantype());

					if (j2 == 0) {
						TextView logo = new TextView(this);
						logo.setText(ChineseNumeral.toChineseNumber(j) + "、今日计划");
						j++;
						logo.setTextSize(14);
						LayoutParams layoutParams = new LayoutParams(
								LayoutParams.MATCH_PARENT,
								LayoutParams.WRAP_CONTENT);
						layoutParams.leftMargin = CommonUtils.dpToPx(this, 20);
						layoutParams.rightMargin = CommonUtils
								.dpToPx(this, 20);
						layoutParams.topMargin = CommonUtils.dpToPx(this, 27);
						logo.setLayoutParams(layoutParams);
						contentLayout.addView(logo);
						j2++;
					}
					// 日志——今日计划数据
					TextView textView = new TextView(this);

					StringBuffer content = new StringBuffer();
					// Empty fields are skipped, and fyp follows mode with no separator. Example: a
					// MIAN_TAN plan with name A, mode B and result C reads "1.面谈,A, B,C。".
					content.append(j2).append(".").append(plantype);
					if (plan.getName() != null
							&& !"".equals(plan.getName())) {
						content.append(",").append(plan.getName());
					}
					if (plan.getMode() != null
							&& !"".equals(plan.getMode())) {
						content.append(", ").append(
								plan.getMode());
					}
					if(!TextUtils.isEmpty(plan.getFyp())){
						content.append(plan.getFyp());
					}
					if (plan.getResult() != null
							&& !"".equals(plan.getResult())) {
						content.append(",").append(
								plan.getResult());
					}
					if (plan.getRemark() != null
							&& !"".equals(plan.getRemark())) {
						content.append("(" + plan.getRemark() + ")");
					}
					
					if (plan.getJiezhang() != null//结账
							&& !"".equals(plan.getJiezhang())) {
						content.append(",结账("+plan.getJiezhang()+")");
					}
					if(!TextUtils.isEmpty(plan.getIntroduce())){
						content.append(",新增主顾").append(plan.getIntroduce());
					}
					content.append("。");

					textView.setText(content.toString());
					LayoutParams layoutParams = new LayoutParams(
							LayoutParams.MATCH_PARENT,
							LayoutParams.WRAP_CONTENT);
					layoutParams.leftMargin = CommonUtils.dpToPx(this, 20);
					layoutParams.rightMargin = CommonUtils.dpToPx(this, 20);
					textView.setLayoutParams(layoutParams);
					contentLayout.addView(textView);
					j2++;

				}
			}

			
			if (entries.get(i) instanceof YestodayCompleteEntity) {
				if(AimConstants.yesEnabled){
					
					// A yesterday record forces the today-plan header first, so 今日计划 always comes
					// before 昨日完成 even when today has no plans.
					if (j2 == 0) {
						TextView logo = new TextView(this);
						logo.setText(ChineseNumeral.toChineseNumber(j) + "、今日计划");
						j++;
						logo.setTextSize(14);
						LayoutParams layoutParams = new LayoutParams(
								LayoutParams.MATCH_PARENT,
								LayoutParams.WRAP_CONTENT);
						layoutParams.leftMargin = CommonUtils.dpToPx(this, 20);
						layoutParams.rightMargin = CommonUtils
								.dpToPx(this, 20);
						layoutParams.topMargin = CommonUtils.dpToPx(this, 27);
						logo.setLayoutParams(layoutParams);
						contentLayout.addView(logo);
						
						j2++;
					}
					
					YestodayCompleteEntity complete = (YestodayCompleteEntity) entries.get(i);
					
					if (j3 == 0&&AimConstants.yesEnabled) {
						TextView logo = new TextView(this);
						logo.setText(ChineseNumeral.toChineseNumber(j)+ "、昨日完成");
						j++;

					logo.setTextSize(14);
					LayoutParams layoutParams = new LayoutParams(
							LayoutParams.MATCH_PARENT,
							LayoutParams.WRAP_CONTENT);
					layoutParams.leftMargin = CommonUtils.dpToPx(this, 20);
					layoutParams.rightMargin = CommonUtils.dpToPx(this, 20);
					layoutParams.topMargin = CommonUtils.dpToPx(this, 27);
					logo.setLayoutParams(layoutParams);
					contentLayout.addView(logo);
					
					j3++;
				}
				// 日志——昨日目标数据
				TextView textView = new TextView(this);
				// j3 was set to 1 by the header, so yesterday's rows are numbered from 1 like the
				// other sections.
				textView.setText(j3 + "." + complete.getTarget() + ": "
						+ "计划完成" + complete.getPlancomplete() + ", 实际完成"
						+ complete.getActualcomplete() + "。");
				LayoutParams layoutParams = new LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				layoutParams.leftMargin = CommonUtils.dpToPx(this, 20);
				layoutParams.rightMargin = CommonUtils.dpToPx(this, 20);
				textView.setLayoutParams(layoutParams);
				contentLayout.addView(textView);

				j3++;
				
				}
			}
			
			//明日计划
			if (entries.get(i) instanceof DayPlanEntity) {
				DayPlanEntity plan = (DayPlanEntity) entries.get(i);
				
				Log.d("MoreActivity", plan.getDate()+"<<<<<<<<<<<<<<");
				String dateString = DateUtils.formatDay(plan.getDate());
				
				// Any plan not dated today is treated as tomorrow's, and is shown only when
				// tomorrowEnabled.
				if (!today.equals(dateString) && AimConstants.tomorrowEnabled) {
					//今日计划 logo
					if(j2==0){
						TextView logo = new TextView(this);
						logo.setText(ChineseNumeral.toChineseNumber(j)+ "、今日计划");
						j++;
						logo.setTextSize(14);
						LayoutParams layoutParams = new LayoutParams(
								LayoutParams.MATCH_PARENT,
								LayoutParams.WRAP_CONTENT);
						layoutParams.leftMargin = CommonUtils.dpToPx(this, 20);
						layoutParams.rightMargin = CommonUtils.dpToPx(this, 20);
						layoutParams.topMargin = CommonUtils.dpToPx(this, 27);
						logo.setLayoutParams(layoutParams);
						contentLayout.addView(logo);
						j2++;
					}
					//昨日完成 logo
					if(j3==0&&AimConstants.yesEnabled){
						TextView logo = new TextView(this);
						logo.setText(ChineseNumeral.toChineseNumber(j)+ "、昨日完成");
						j++;
						logo.setTextSize(14);
						LayoutParams layoutParams = new LayoutParams(
								LayoutParams.MATCH_PARENT,
								LayoutParams.WRAP_CONTENT);
						layoutParams.leftMargin = CommonUtils.dpToPx(this, 20);
						layoutParams.rightMargin = CommonUtils.dpToPx(this, 20);
						layoutParams.topMargin = CommonUtils.dpToPx(this, 27);
						logo.setLayoutParams(layoutParams);
						contentLayout.addView(logo);
						j3++;
					}
					
					String plantype = planTypeName(plan.getPlantype());

					if (j4 == 0&&AimConstants.tomorrowEnabled) {
						TextView logo = new TextView(this);
						logo.setText(ChineseNumeral.toChineseNumber(j) + "、明日计划");
						j++;
						logo.setTextSize(14);
						LayoutParams layoutParams = new LayoutParams(
								LayoutParams.MATCH_PARENT,
								LayoutParams.WRAP_CONTENT);
						layoutParams.leftMargin = CommonUtils.dpToPx(this, 20);
						layoutParams.rightMargin = CommonUtils
								.dpToPx(this, 20);
						layoutParams.topMargin = CommonUtils.dpToPx(this, 27);
						logo.setLayoutParams(layoutParams);
						contentLayout.addView(logo);
						j4++;
					}
					// 日志——明日计划数据
					TextView textView = new TextView(this);

					StringBuffer content = new StringBuffer();
					// Tomorrow rows show only type, name, mode and result; fyp, remark, settlement
					// and new-customer count are left out.
					content.append(j4).append(".").append(plantype);
					
					if (plan.getName() != null
							&& !"".equals(plan.getName())) {
						content.append(",").append(plan.getName());
					}
					if (plan.getMode() != null
							&& !"".equals(plan.getMode())) {
						content.append(", ").append(
								plan.getMode());
					}
					if (plan.getResult() != null
							&& !"".equals(plan.getResult())) {
						content.append(",").append(
								plan.getResult());
					}
					content.append("。");
					
					textView.setText(content.toString());
					LayoutParams layoutParams = new LayoutParams(
							LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
					layoutParams.leftMargin = CommonUtils.dpToPx(this, 20);
					layoutParams.rightMargin = CommonUtils.dpToPx(this, 20);
					textView.setLayoutParams(layoutParams);
					contentLayout.addView(textView);

					j4++;
						
				}
			}
			
		}
		// When no tomorrow row was written, every enabled section still lacking a header gets one
		// here, so an empty report still shows its headings. The today-plan header is added
		// regardless of flags.
		if(j4==0){
			if(j2==0){
				//今日计划 logo
				TextView logo = new TextView(this);
				logo.setText(ChineseNumeral.toChineseNumber(j)+ "、今日计划");
				j++;
				logo.setTextSize(14);
				LayoutParams layoutParams = new LayoutParams(
						LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT);
				layoutParams.leftMargin = CommonUtils.dpToPx(this, 20);
				layoutParams.rightMargin = CommonUtils.dpToPx(this, 20);
				layoutParams.topMargin = CommonUtils.dpToPx(this, 27);
				logo.setLayoutParams(layoutParams);
				contentLayout.addView(logo);
				j2++;
			}
			if(j3==0&&AimConstants.yesEnabled){
				//昨日完成 logo
				TextView logo = new TextView(this);
				logo.setText(ChineseNumeral.toChineseNumber(j)+ "、昨日完成");

				j++;
				logo.setTextSize(14);
				LayoutParams layoutParams = new LayoutParams(
						LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT);
				layoutParams.leftMargin = CommonUtils.dpToPx(this, 20);
				layoutParams.rightMargin = CommonUtils.dpToPx(this, 20);
				layoutParams.topMargin = CommonUtils.dpToPx(this, 27);
				logo.setLayoutParams(layoutParams);
				contentLayout.addView(logo);
				j3++;			
			}
			if(j4==0&&AimConstants.tomorrowEnabled){
				//明日计划 logo
				TextView logo = new TextView(this);
				logo.setText(ChineseNumeral.toChineseNumber(j)+ "、明日计划");
				j++;

				logo.setTextSize(14);
				LayoutParams layoutParams = new LayoutParams(
						LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT);
				layoutParams.leftMargin = CommonUtils.dpToPx(this, 20);
				layoutParams.rightMargin = CommonUtils.dpToPx(this, 20);
				layoutParams.topMargin = CommonUtils.dpToPx(this, 27);
				logo.setLayoutParams(layoutParams);
				contentLayout.addView(logo);
				j4++;
			}
		}
		
		// Signature line, right-aligned below all sections, with a larger top margin to separate
		// it from the last row.
		TextView logo = new TextView(this);
		LayoutParams layoutParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.topMargin = CommonUtils.dpToPx(this, 30);
		layoutParams.rightMargin = CommonUtils.dpToPx(this, 20);
		layoutParams.gravity = Gravity.RIGHT;
		logo.setText("本内容由 \"得力日志\" 编辑发送");
		logo.setTextSize(14);
		logo.setLayoutParams(layoutParams);
		contentLayout.addView(logo);
	}

	/**
	 * Maps the three known type codes to labels; every other code, including unknown ones, becomes
	 * 陌拜.
	 */
	private String planTypeName(int plantype) {
		String plantypeName = "";
		switch (plantype) {
		case DayPlanEntity.MIAN_TAN:
			plantypeName = "面谈";
			break;
		case DayPlanEntity.DIAN_HUA:
			plantypeName = "电话";
			break;
		case DayPlanEntity.DUAN_XUN:
			plantypeName = "短讯";
			break;
		default:
			plantypeName = "陌拜";
			break;
		}
		return plantypeName;
	}

	@Override
	protected void initViews() {

		backButton = (ImageButton) findViewById(R.id.more_imgBtn_back);
		backButton.setOnClickListener(this);

		contentLayout = (LinearLayout) findViewById(R.id.dayAim_layout);
		scrollView = (ScrollView) findViewById(R.id.dayAim_scroll);
		dateView = (TextView) findViewById(R.id.report_date);
		nameView = (TextView) findViewById(R.id.report_nameAndNo);
		// Shows the selected day as year-month-day; name and job number follow only if a current
		// person is set, each skipped when null.
		String date = DateUtils.formatDate(MainActivity.selectedDate,
				"yyyy年MM月dd日");
		dateView.setText(date);
		dateView.setTextSize(14);
		StringBuffer buffer = new StringBuffer();
		if (QiDianApplication.currentPerson != null) {
			if (QiDianApplication.currentPerson.getXingming() != null) {
				buffer.append(QiDianApplication.currentPerson.getXingming());
			}
			if (QiDianApplication.currentPerson.getGonghao() != null) {
				buffer.append(" ").append(
						QiDianApplication.currentPerson.getGonghao());
			}
			nameView.setText(buffer.toString());
			nameView.setTextSize(14);
		}

		completeButton = (Button) findViewById(R.id.btn_complete);
		completeButton.setOnClickListener(this);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// The layout must be set here because initViews looks up its views in it.
		setContentView(R.layout.activity_more);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.more_imgBtn_back:
			finish();
			break;

		case R.id.btn_complete:
			showShareDialog();
			break;
		}
	}
	
	/**
	 * The user's share choice comes back through MoreShareListener, which is given this activity.
	 */
	void showShareDialog(){
		ShareDialog shareDialog=new ShareDialog(context);
		shareDialog.show();
		shareDialog.setListener(new MoreShareListener(this));
		
	}
	/**
	 * Renders contentLayout at its current size, so it must be called after layout. Each call
	 * overwrites the same temp.png, written as JPEG at quality 100. isQq selects QQ, otherwise a
	 * WeChat friend share. On an IOException nothing is shared and imagePath keeps its previous
	 * value.
	 */
	void shareScreenshot(boolean isQq){
		//先进行截图
		View v1 = contentLayout;   
		
		int w = v1.getWidth();
		int h = v1.getHeight();
		
		// Bitmap.createBitmap throws if width or height is 0, which is the case before the view
		// has been laid out.
		Bitmap bmp = Bitmap.createBitmap(w, h, Config.ARGB_8888);    
		Canvas c = new Canvas(bmp);  
		v1.draw(c); 
		
		if (bmp != null) {
			Log.d("MoreActivity", "path>>>"+externalPath);
			String path = externalPath+"/QD/";
			File pictureFile = new File(path);
			if(!pictureFile.exists()){
				pictureFile.mkdirs();
			}
			try {
				FileOutputStream fout = new FileOutputStream(path+"temp.png");
				bmp.compress(Bitmap.CompressFormat.JPEG, 100, fout);
				fout.close();
				imagePath=path+"temp.png";
				Log.e("MoreActivity", "imgPath========="+imagePath);
				if(isQq){
					//分享到QQ
					shareToQQ();
				}else{
					//分享给微信好友
					WXShare wxShare=new WXShare(this);
					wxShare.shareImage("shareWxFriend", imagePath);
				}
				
				
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		// The bitmap can be recycled here because both senders work from the file path, not the
		// bitmap.
		if(null != bmp && !bmp.isRecycled()){
			bmp.recycle();
        }
		
        System.gc();
		
	}
	/**
	 * Passes req_type 5 and the local image path in a Bundle to postShare.
	 */
	private void shareToQQ(){
		
		Bitmap bitmap=BitmapFactory.decodeFile(imagePath);
		final Bundle params = new Bundle();//新建Bundle类型变量params
		params.putInt("req_type", 5);
		params.putString("imageLocalUrl", imagePath);
		postShare(params);
		
	}
	/**
	 * 主线程下调用tencent提供的接口
	 * @param params
	 */
	private void postShare(final Bundle params) {
		// Posting to the main looper makes the send run on the UI thread even when this is called
		// from another thread.
		Handler mHandler = new Handler(Looper.getMainLooper());
		// 在主线程上去执行runnable中的代码
		mHandler.post(new com.jaltelio.activity.MoreLoginRunnable(this, params));
	}
	

	private void onShareMessage(String method, String msg) {
		
	}
	
	/**
	 * Turns QQ errors and cancellations into onShareMessage calls; an error carries its code,
	 * message and detail in one string.
	 */
	class QQShareListener implements IUiListener {

		
		@Override
		public void onComplete(Object arg0) {
			
		}

		@Override
		public void onError(UiError arg0) {
			onShareMessage("onError:", "code:" + arg0.errorCode + ", msg:" + arg0.errorMessage
					+ ", detail:" + arg0.errorDetail);
		}

		@Override
		public void onCancel() {
			onShareMessage("onCancel", "");
			
		}
		
	}
	
}
