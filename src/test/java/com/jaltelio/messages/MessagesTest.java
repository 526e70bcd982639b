/*
 * Logs in on a local Server, opens 消息反馈 from the main drawer and waits until the message list
 * holds three entries. The second message is opened and its time, title and content are checked,
 * then its row is rebuilt to show that the unread mark is gone. The feedback tab rejects empty
 * text, and sends a filled one, clearing the field and later showing the thanks toast.
 */
package com.jaltelio.messages;

import static com.jaltelio.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jaltelio.activity.MainActivity;
import com.jaltelio.activity.XiaoXiZhongXinXqActivity;
import com.jaltelio.activity2.NewsAndIdeaActivity;
import com.jaltelio.qdjournal.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Drawer 消息反馈: the server's messages, one opened in full, and feedback sent to the server. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
	/**
	 * Each test instance gets its own server, stopped after each test.
	 */
	private final Server server = new Server();

	@After
	public void stop() {
		server.stop();
	}

	@Test
	public void readAMessageAndSendFeedback() throws Exception {
		server.login("13800000011");
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.main_ll_xiaoxifankui).performClick();
		Intent opened = shadowOf(main).getNextStartedActivity();
		assertEquals(NewsAndIdeaActivity.class.getName(), opened.getComponent().getClassName());
		Activity news = Robolectric.buildActivity(NewsAndIdeaActivity.class, opened).setup().get();

		ListView list = news.findViewById(R.id.messageCenter_listView1);
		// The list fills in later, so until waits for the adapter and its three rows instead of
		// asserting at once.
		until("the messages are listed", () -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
		// Index 1 is the second message; getView builds a fresh row from the adapter's current
		// data.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("数据备份提醒", ((TextView) row.findViewById(R.id.xiaoxizhongxin_txt_tztitle)).getText().toString());
		row.findViewById(R.id.xiaoxizhongxin_lin).performClick();
		Intent detail = shadowOf(news).getNextStartedActivity();
		Activity xq = Robolectric.buildActivity(XiaoXiZhongXinXqActivity.class, detail).setup().get();
		assertEquals("2016-03-15 10:30:00", text(xq, R.id.xiaoxizhongxin_xq_txt_tztime));
		assertEquals("数据备份提醒", text(xq, R.id.xiaoxizhongxin_xq_txt_tzTitle));
		assertEquals("登录账户后可在账户中心备份数据，更换手机时登录同一账户即可恢复。", text(xq, R.id.xiaoxizhongxin_xq_txt_tzcontent));
		// read now: its unread mark is gone
		assertEquals(View.GONE, list.getAdapter().getView(1, null, list).findViewById(R.id.xiaoxizhongxin_txt_isread).getVisibility());

		// The feedback tab's views live in the same activity and are found by id after the tab
		// button is clicked.
		news.findViewById(R.id.bt_newsidea_idea).performClick();
		View submit = news.findViewById(R.id.jianyifankui_btn_submit);
		submit.performClick();
		assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
		EditText info = news.findViewById(R.id.jianyifankui_edt_info);
		info.setText("希望增加月报");
		submit.performClick();
		// The field is cleared at once, while the thanks toast is waited for.
		assertEquals("", info.getText().toString());
		until("the thanks toast", () -> "感谢您的意见和建议，我们会尽快为您处理".equals(ShadowToast.getTextOfLatestToast()));
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
