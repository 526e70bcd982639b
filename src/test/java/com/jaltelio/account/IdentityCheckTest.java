/*
 * Drives the account centre and the identity-check screen under Robolectric against the server the
 * tests post to. Each test registers an account, seeds its profile through the backup endpoint and
 * logs in before any screen opens. The first test follows the ispass value through an upload, then
 * a review setting it to 2 and another setting it to 3. After each change the screens are resumed,
 * restarted or newly built so that their badges and labels show the new value. The second test
 * stops the server to show what the centre does when it cannot fetch the account.
 */
package com.jaltelio.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.jaltelio.QiDianApplication;
import com.jaltelio.activity.MainActivity;
import com.jaltelio.activity2.AccountCenterActivity;
import com.jaltelio.activity2.ShenFenRenZhengActivity;
import com.jaltelio.entitys.KeHuXiangQingEntity;
import com.jaltelio.qdjournal.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static com.jaltelio.Screens.*;
import static com.jaltelio.account.AccountScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account centre and the identity check by business card, pending, passed or refused. */
@RunWith(RobolectricTestRunner.class)
public class IdentityCheckTest extends AccountScreens {

	@Test
	public void aCardIsUploadedAndTheBadgesFollowTheReview() throws Exception {
		String uid = register(server, "13400000001", "pw1234");
		// The backup's personinfo row fills in the nickname, company, name and the other profile
		// fields, so the centre has a complete profile to show; the nickname asserted below comes
		// from this row.
		post("apppersoninfo/addData.ph", "data", "{\"uId\":\"" + uid + "\",\"appId\":\"x\",\"backup\":{\"personinfo\":[{"
				+ "\"uid\":\"" + uid + "\",\"nicheng\":\"老李\",\"xingbie\":\"男\",\"nianling\":\"70后\",\"hangye\":\"保险\","
				+ "\"gongsi\":\"起点\",\"diqusheng\":\"浙江省\",\"congyeshijian\":\"3年\",\"xingming\":\"李四\","
				+ "\"shoujihaoma\":\"13400000001\"}]}}");
		MainActivity main = logIn("13400000001", "pw1234");
		// Two customer rows are saved straight into the local database; the centre's customer
		// count, asserted as 2, matches them.
		for (String id : new String[] { "k1", "k2" }) {
			KeHuXiangQingEntity customer = new KeHuXiangQingEntity();
			customer.setId(id);
			QiDianApplication.dbUtils.save(customer);
		}
		main.findViewById(R.id.main_ll_touxiang).performClick();
		AccountCenterActivity centre = next(main, AccountCenterActivity.class);
		// The other fields are asserted only after the active-day count has appeared, which marks
		// that the centre's account request has answered.
		until("the active days are shown", () -> "1".equals(text(centre, R.id.accountCenter_txt_loginNum)));
		assertEquals("2", text(centre, R.id.accountCenter_txt_customerNum));
		assertEquals("老李", text(centre, R.id.accountCenter_txt_nick_name));
		until("the badge is shown", () -> badge(centre, R.id.accountCenter_imgv_ispass) == R.drawable.weirenzheng);
		// A blurred default background named after the uid is written to external storage, and the
		// centre's root layout carries it as a BitmapDrawable.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "defaulblur-" + uid + ".jpg").isFile());
		assertTrue(centre.findViewById(R.id.ll_accountcenter_parent).getBackground() instanceof BitmapDrawable);

		centre.findViewById(R.id.accountCenter_imgv_renZheng).performClick();
		ShenFenRenZhengActivity check = next(centre, ShenFenRenZhengActivity.class);
		until("the state is read", () -> "点击上传名片".equals(text(check, R.id.shenFenRenZheng_txt_isPass)));
		check.findViewById(R.id.shenFenRenZheng_imgv_nameCard).performClick();
		// The album choice in the photo dialog starts a picker for a result, and its intent is
		// captured so that a result can be delivered against it.
		ShadowDialog.getLatestDialog().findViewById(R.id.album).performClick();
		Intent pick = shadowOf(check).getNextStartedActivityForResult().intent;
		File card = new File(Environment.getExternalStorageDirectory(), "card-photo.jpg");
		try (FileOutputStream out = new FileOutputStream(card)) {
			// A real 320x200 JPEG is written so that a readable file stands behind the Uri handed
			// back to the screen.
			Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		shadowOf(check).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(card)));
		check.findViewById(R.id.shenFenRenZheng_btn_submit).performClick();
		waitForToast("上传成功");
		until("the check is pending", () -> "审核中".equals(text(check, R.id.shenFenRenZheng_txt_isPass)));
		// Once the check is pending, the submit button stops being clickable and the server's
		// profile holds ispass 1.
		assertFalse(check.findViewById(R.id.shenFenRenZheng_btn_submit).isClickable());
		assertEquals("1", profile(uid).get("ispass").getAsString());

		// review changes ispass on the server only, so the screens are resumed, restarted or newly
		// built afterwards to read the new value.
		review(uid, "2");
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
		until("the drawer shows the passed check", () -> badge(main, R.id.main_imgv_side_ispass) == R.drawable.yirenzheng);
		InstrumentationRegistry.getInstrumentation().callActivityOnRestart(centre);
		until("the centre shows the passed check", () -> badge(centre, R.id.accountCenter_imgv_ispass) == R.drawable.yirenzheng);
		// A newly built check screen reads the state again and shows the passed label for ispass
		// 2.
		ShenFenRenZhengActivity passed = Robolectric.buildActivity(ShenFenRenZhengActivity.class).setup().get();
		until("the check has passed", () -> "审核通过".equals(text(passed, R.id.shenFenRenZheng_txt_isPass)));

		review(uid, "3");
		ShenFenRenZhengActivity refused = Robolectric.buildActivity(ShenFenRenZhengActivity.class).setup().get();
		until("the check is refused", () -> "审核未通过".equals(text(refused, R.id.shenFenRenZheng_txt_isPass)));
		// With ispass 3 the submit button can be tapped again, and the drawer badge goes back to
		// the unchecked drawable.
		assertTrue(refused.findViewById(R.id.shenFenRenZheng_btn_submit).isClickable());
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
		until("the drawer shows no check", () -> badge(main, R.id.main_imgv_side_ispass) == R.drawable.weirenzheng);
	}

	@Test
	public void tappingTheCheckWhenTheAccountCannotBeReadAsksForTheProfile() {
		register(server, "13400000002", "pw1234");
		logIn("13400000002", "pw1234");
		// With the server stopped, the centre's account request fails and the nickname keeps its
		// placeholder text. Tapping the check then asks for a complete profile.
		server.stop();
		AccountCenterActivity centre = Robolectric.buildActivity(AccountCenterActivity.class).setup().get();
		until("the account request fails", () -> text(centre, R.id.accountCenter_txt_nick_name).equals("昵称"));
		centre.findViewById(R.id.accountCenter_imgv_renZheng).performClick();
		waitForToast("身份认证前请将个人信息填写完整");
		// The server is started again so that later tests can reach it.
		startServer();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static int badge(Activity activity, int id) {
		android.graphics.drawable.Drawable shown = ((ImageView) activity.findViewById(id)).getDrawable();
		// Returns the resource id that the ImageView's drawable was created from, read through
		// Robolectric's shadow, or 0 when no drawable is set, so the result can be compared with
		// R.drawable ids.
		return shown == null ? 0 : shadowOf(shown).getCreatedFromResId();
	}
}
