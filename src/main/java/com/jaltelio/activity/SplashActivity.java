/*
 * Startup screen that records the display size in shared constants and shows one tip picked at
 * random from a fixed list. After three seconds it posts one of two message codes to its handler,
 * chosen by a guide flag kept in private preferences. When a current person is set, it also starts
 * an init task at startup. onDestroy clears the handler so no pending delayed message arrives
 * after the screen is gone.
 */
package com.jaltelio.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.widget.TextView;

import com.jaltelio.AimConstants;
import com.jaltelio.BaseActivity;
import com.jaltelio.QiDianApplication;
import com.jaltelio.http.ProgressHttpClient;
import com.jaltelio.qdjournal.R;

public class SplashActivity extends BaseActivity {

	private TextView tipView;
	private TextView contentView;
	public Handler handler = new SplashHandler(this);

	@Override
	protected void initListeners() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Screen width and height in pixels are stored in these static fields for use elsewhere.
		AimConstants.tabIndex = dm.widthPixels;
		AimConstants.pageIndex = dm.heightPixels;

		// tipView must already have been found by initViews, or setText fails.
		showRandomTip();
		if (isUserLoggedIn()) {
			SplashInitTask splashInitTask = new SplashInitTask(this);
			splashInitTask.execute();
		}
	}

	@Override
	protected void initViews() {
		tipView = (TextView) findViewById(R.id.splash_txt_tip);

		contentView = (TextView) findViewById(R.id.splash_txt1);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_splash);

		// 根据引导页标记决定3秒后跳转的目标
		if (shouldShowGuide(this, this.getClass().getName())) {
			handler.sendEmptyMessageDelayed(1001, 3000);// 发送消息
		} else {
			handler.sendEmptyMessageDelayed(1000, 3000);
		}
	}

	/**
	 * 判断是否应该显示引导页
	 * 
	 * @param context
	 * @param fromActivityName
	 *            当前界面的类名
	 * @return 偏好中的guide_activity不为"false"时返回true
	 */
	private boolean shouldShowGuide(Context context, String fromActivityName) {
		// A null context or an empty name counts as no guide.
		if (context == null || fromActivityName == null
				|| "".equalsIgnoreCase(fromActivityName)) {
			return false;
		}

		// 通过SharePreference去取
		String prefName = "my_pref";
		SharedPreferences sp = context.getSharedPreferences(prefName,
				Context.MODE_PRIVATE);// 私有模式
		// A missing key reads as "", which is not "false", so a fresh install returns true. Only a
		// stored "false" (in any case) returns false.
		String guideActivityName = sp.getString("guide_activity", "");
		if (guideActivityName.equalsIgnoreCase("false")) {
			return false;
		}
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (handler != null) {
			// Passing null drops every pending message and callback, so the delayed 1000/1001
			// message cannot reach a destroyed activity.
			handler.removeCallbacksAndMessages(null);
		}
	}

	private void showRandomTip() {
		String[] tips = {
				"“结账”是指约定下次见面的理由",
				"按照地点排列可以查找离你最近的客户",
				"按照联系频率排列找到好久没联系的",
				"超期没有联系的客户会用红色显示",
				"点击顶部日期，切换日、周、月",
				"按地点排列的地点是指拜访地址",
				"生日提醒会提前十五天显示在事件提醒中",
				"生日必须手动输入后才能获得提醒",
				"联系人向右侧滑动可以拨打电话等",
				"电话号码可以输入多个",
				"每日夜晚十二点锁定当天日志内容",
				"日志内容会记录在联系人详情中，形成拜访记录",
				"试着将联系人详情中的信息填全",
				"注册并登录后才能使用全部功能",
				"将你的工作日志通过微信和QQ分享给你的领导",
				"通过得力伙伴可以找到你的准主顾与合作伙伴",
				"得力伙伴是一个活动发起平台和行业交友平台",
				"决定成交的关键在于信任，信任来自多次有效互动",
				"不为模糊不清的未来担心，只为清楚的现在努力",
				"每天默认的初始访量为三访，也可以自行修改",
				"任何销售领域都一样，访量定江山",
				"真实身份认证后可以获得大V认证标志",
				"完整的身份信息可以获得更多的信任",
				"每天看看事件提醒，行程一目了然",
				"如果你担心泄露客户信息，可以不添加电话号码",
				"不添加联系的电话号码将不能直接拨打电话",
				"添加联系人拜访地址后就可以使用高德地图导航",
				"使用导航功能需要安装高德地图",
				"可以按照自己的想法自定义分类联系人" };

		double max = tips.length;
		double index = Math.random();
		// Math.random is in [0,1). With 29 tips, 0.5 × 29 = 14.5 truncates to index 14, and the
		// largest possible index is 28.
		int result = (int) (index * max);// result是一个[0~tips.length)内的随机数
		tipView.setText(tips[result]);
	}

	/**
	 * 调用统计接口
	 */
	final void reportAppStatistics() {
		String url = "appstatistics/addByType4";
		ProgressHttpClient progressHttpClient = new SplashCallback(this, this,
				url);
		progressHttpClient.setShowDialog(false);
		// Requires QiDianApplication.currentPerson to be non-null. The dialog is hidden, so the
		// upload gives no visible progress.
		progressHttpClient.addParam("uid",
				QiDianApplication.currentPerson.getUid());
		progressHttpClient.addParam("number", "1");

		progressHttpClient.send();
	}

	/**
	 * 是否已经是用户了
	 * 
	 * @return true表示用户已经登录
	 */
	private boolean isUserLoggedIn() {
		return null != QiDianApplication.currentPerson;
	}
}
