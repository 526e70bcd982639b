/*
 * Builds a monthly schedule report from the user's stored notes and shares a picture of it through
 * QQ or WeChat. initListeners reads the user id, first day and month label from the launching
 * Intent, queries the notes whose createtime falls inside that month, sorts and groups them by
 * day, and appends the report rows to contentLayout. The complete button opens a ShareDialog that
 * is given this activity; shareScreenshot(isQq) then renders contentLayout to a bitmap, writes it
 * under the external storage QD folder and hands the file path to QQ or WeChat sharing. The QQ
 * call is posted to the main looper so the Tencent API runs on the UI thread.
 */
package com.jaltelio.activity2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.jaltelio.BaseActivity;
import com.jaltelio.QiDianApplication;
import com.jaltelio.entitys.QdNoteEntity;
import com.jaltelio.qdjournal.R;
import com.jaltelio.share.WXShare;
import com.jaltelio.util.CommonUtils;
import com.jaltelio.util.DateUtils;
import com.jaltelio.util.PlanGrouper;
import com.jaltelio.view.CalendarView;
import com.jaltelio.view.ShareDialog;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class MonthAinShareActivity extends BaseActivity implements View.OnClickListener {
	
	@ViewInject(R.id.monthaimshare_imgBtn_back)
	private ImageButton backButton;
	
	@ViewInject(R.id.monthaimshare_btn_complete)
	private Button completeButton;
	
	@ViewInject(R.id.monthaimshare_layout)
	private LinearLayout contentLayout;
	
	@ViewInject(R.id.monthaimshare_report_date)
	private TextView reportDate;
	
	@ViewInject(R.id.monthaimshare_report_nameAndNo)
	private TextView nameAndNo;
	
	/**
	 * Start of the reported month from the Intent; formatted as the inclusive lower bound of the
	 * note query and passed to CalendarView.nextMonthFirstDay for the exclusive upper bound.
	 */
	private Date firstDay;
	
	private CalendarView calendarView;
	
	private List<QdNoteEntity> notes = new ArrayList<QdNoteEntity>();
	
	/**
	 * Notes split into per-day lists after sorting; each inner list becomes one date heading
	 * followed by its numbered rows.
	 */
	private List<List<QdNoteEntity>> groupedNotes;
	
	/**
	 * Shared "yyyy-MM-dd HH:mm:ss" formatter that turns the month bounds into strings compared
	 * against the createtime column, so it must be set before queryNotes runs.
	 */
	private SimpleDateFormat dateFormat;
	
	private String curMonth;
	
	protected Tencent tencentApi;
	
	/**
	 * External storage root, or null when media is not mounted; shareScreenshot builds the output
	 * folder from it.
	 */
	private String sdcardPath;
	
	private String userId;
	
	private String imagePath;//截图的临时文件路径
	/**
	 * Routes QQ share errors and cancellations to onShareResult, flattening an error's code,
	 * message and detail into one string; a completed share triggers nothing here.
	 */
	class ShareListener implements IUiListener {

		@Override
		public void onError(UiError e) {
			onShareResult("onError:", "code:" + e.errorCode + ", msg:"
					+ e.errorMessage + ", detail:" + e.errorDetail);
		}

		@Override
		public void onCancel() {
			onShareResult("onCancel", "");
		}

		@Override
		public void onComplete(Object response) {
			
		}
	}
	/**
	 * Does all loading and view building, so it needs initData and initViews to have run first,
	 * because buildNoteViews writes into the injected views.
	 */
	@Override
	protected void initListeners() {
		sdcardPath = (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED) ? Environment
				.getExternalStorageDirectory().toString() : null);
		tencentApi = Tencent.createInstance("YOUR_QQ_APP_ID", this);
		userId = getIntent().getStringExtra("uid");
		firstDay = (Date)getIntent().getSerializableExtra("firstDay");
		curMonth = getIntent().getStringExtra("curMonth");
		dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		calendarView = new CalendarView(context);
		// Clearing first keeps a repeated call from appending the same month's notes twice.
		notes.clear();
		notes.addAll(queryNotes());
		// Notes are sorted with NoteTimeComparator before grouping, so the day groups and the rows
		// inside them follow that order.
		Collections.sort(notes, new NoteTimeComparator(this));
		groupedNotes = PlanGrouper.groupNotesByDate(notes);
		buildNoteViews();
	}

	@Override
	protected void initViews() {
		ViewUtils.inject(this);
		backButton.setOnClickListener(this);
		completeButton.setOnClickListener(this);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_monthaimshare);
	}
	/**
	 * Appends views to contentLayout in reading order: for each day a date line, then each note
	 * numbered from 1 again for every day, then a right-aligned footer. Example: a day with two
	 * notes on 03-05 yields "03月05日", "1、first note", "2、second note".
	 */
	private void buildNoteViews(){
		reportDate.setText(curMonth+"行事历");
		reportDate.setTextSize(14);
		// Name and staff number are each optional; with only the number set the text starts with
		// two spaces, and with no current person the label keeps its layout text.
		if(QiDianApplication.currentPerson!=null){
			String nameOrNo="";
			if(QiDianApplication.currentPerson.getXingming()!=null){
				nameOrNo+=QiDianApplication.currentPerson.getXingming();
			}
			if(QiDianApplication.currentPerson.getGonghao()!= null){
				nameOrNo+="  "+QiDianApplication.currentPerson.getGonghao();
			}
			nameAndNo.setText(nameOrNo);
			nameAndNo.setTextSize(14);
		}
		if(groupedNotes.size()>0){
			for(int i=0;i<groupedNotes.size();i++){
				List<QdNoteEntity> notesPerDay = groupedNotes.get(i);
				// Marks whether this day's heading has been added, so only the first note of the
				// group produces a date line, using that note's createtime.
				Boolean b = false;
				for(int j=0;j<notesPerDay.size();j++){
					if(!b){
						LinearLayout.LayoutParams dateLayoutParams = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.MATCH_PARENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						dateLayoutParams.leftMargin = CommonUtils.dpToPx(this, 20);
						dateLayoutParams.rightMargin = CommonUtils.dpToPx(this, 20);
						dateLayoutParams.topMargin = CommonUtils.dpToPx(this, 10);
						TextView date = new TextView(context);
						date.setLayoutParams(dateLayoutParams);
						date.setText(new SimpleDateFormat("MM月dd日").format(DateUtils.parseDay(notesPerDay.get(j).getCreatetime())));
						contentLayout.addView(date);
						b = true;
					}
					LinearLayout.LayoutParams contentLayoutParams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					contentLayoutParams.leftMargin = CommonUtils.dpToPx(this, 20);
					contentLayoutParams.rightMargin = CommonUtils.dpToPx(this, 20);
					contentLayoutParams.topMargin = CommonUtils.dpToPx(this, 5);
					TextView content = new TextView(context);
					content.setLayoutParams(contentLayoutParams);
					content.setText((j+1)+"、"+notesPerDay.get(j).getContent());
					contentLayout.addView(content);
				}
			}
		}
		
		// The footer is added even when there are no notes, so the report always ends with it.
		TextView info = new TextView(MonthAinShareActivity.this);
		LinearLayout.LayoutParams infoLayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		infoLayout.topMargin = CommonUtils.dpToPx(this, 30);
		infoLayout.rightMargin = CommonUtils.dpToPx(this, 20);
		infoLayout.gravity = Gravity.RIGHT;
		info.setText("本内容由 \"示例应用\" 编辑发送");
		info.setTextSize(14);
		info.setLayoutParams(infoLayout);
		contentLayout.addView(info);
	}
	
	/**
	 * Loads the current user's notes with createtime at or after the first day and before the next
	 * month's first day; comparing strings works because the format is fixed-width from year down
	 * to second, provided stored values use the same layout. On DbException it shows a toast and
	 * returns the empty list.
	 */
	private List<QdNoteEntity> queryNotes() {
		Calendar calendar = Calendar.getInstance();
			calendar.add(Calendar.MONTH, 30);
			String monthStart = dateFormat.format(firstDay);
			List<QdNoteEntity> notes = new ArrayList<>();
			try {
				notes = QiDianApplication.dbUtils.findAll(
						Selector.from(QdNoteEntity.class)
							.where("createtime", ">=", monthStart)
							.and("createtime", "<", dateFormat.format(calendarView.nextMonthFirstDay(firstDay))) 
							.and("uid", "=", userId)
				);
			} catch (DbException e) {
				e.printStackTrace();
				Toast.makeText(context, "查询行事历失败", Toast.LENGTH_SHORT).show();
			}
			return notes;
	}
	
	/**
	 * Parsing with a ParsePosition makes a malformed string yield null instead of throwing a
	 * ParseException.
	 */
	public Date parseDate(String dateString) {
		ParsePosition position = new ParsePosition(0);
		SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return simpledateformat.parse(dateString, position);
	}
	
	void showShareDialog() {
		//展示分享对话框
		ShareDialog mShareDialog = new ShareDialog(context);
		mShareDialog.show();
		// The listener is attached after show() and receives this activity to act on.
		mShareDialog.setListener(new MonthAimShareDialogListener(this));
	}
	
	// isQq为true时分享到QQ，否则分享到微信
	void shareScreenshot(boolean isQq) {
		View view = contentLayout;
        // The bitmap takes contentLayout's laid-out size, so the layout must have been measured; a
        // zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        if(bitmap != null) {
        	//分享
        	Log.d("MonthAimShareActivity", "path>>>"+sdcardPath);
        	// Output always goes to <external root>/QD/monthaimshare.png, so each share overwrites
        	// the previous screenshot.
        	String path = sdcardPath+"/QD/"; 
    		File file = new File(path); 
    		if (!file.exists()) { 
    			file.mkdirs(); 
    		}
			try {
				FileOutputStream fos = new FileOutputStream(path+"monthaimshare.png");
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				fos.close();
				// imagePath is set only after the file is written and closed, and shareToQQ reads
				// this field rather than a parameter, so the assignment must precede the share
				// call.
				imagePath = path+"monthaimshare.png";
				Log.e("MonthAimShareActivity", "imgPath========="+imagePath);
				if(isQq){
					shareToQQ();
				}else{
					WXShare wxShare = new WXShare(this);
					wxShare.shareImage("shareWxFriend",imagePath);
				}      
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				Toast.makeText(context, "截图保存失败", Toast.LENGTH_SHORT).show();
			} catch (IOException e) {
				e.printStackTrace();
			} 
		}
        
        // Both share paths take only the file path, so the pixels can be released once the file is
        // written.
        if ((bitmap != null) && (!bitmap.isRecycled())){
        	bitmap.recycle();
        }
        System.gc();
		
	}
	
	public void onShareResult(String error, String msg) {
		
	}

	// 分享截图到QQ
	private void shareToQQ() {
        // The bundle carries a request type and the local image path from imagePath;
        // postShareBundle delivers it.
        final Bundle params = new Bundle();

        params.putInt("req_type", 5);
        params.putString("imageLocalUrl", imagePath);
        postShareBundle(params);
	}
	/**
	 * Posts the Tencent call to the main looper so it runs on the UI thread whichever thread calls
	 * this, with a new ShareListener for each share.
	 */
	private void postShareBundle(final Bundle params) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				tencentApi.shareToQQ(MonthAinShareActivity.this, params, new ShareListener());
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.monthaimshare_imgBtn_back:
			finish();
			break;
		case R.id.monthaimshare_btn_complete:
			showShareDialog();
			break;
		}
	}
}
