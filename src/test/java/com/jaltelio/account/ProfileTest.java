/*
 * Edits the profile opened from the account centre and checks both the local PersonInfoEntity row
 * and the server's profile. Each editor is started for a result, and its result is delivered back
 * to the profile screen by deliverResult. A nickname change leaves a passed check at ispass 2,
 * while a company change sets ispass to 4 locally and on the server. An avatar picked from the
 * album is cropped, written with a blurred copy and uploaded. The second test completes an
 * unchanged name and keeps ispass at 2.
 */
package com.jaltelio.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.EditText;
import android.widget.TextView;

import com.jaltelio.activity.GeRenXinXiActivity;
import com.jaltelio.activity.GongSiActivity;
import com.jaltelio.activity.MainActivity;
import com.jaltelio.activity.NiChengActivity;
import com.jaltelio.activity.XingMingActivity;
import com.jaltelio.activity2.AccountCenterActivity;
import com.jaltelio.entitys.PersonInfoEntity;
import com.jaltelio.qdjournal.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static com.jaltelio.Screens.*;
import static com.jaltelio.account.AccountScreens.*;
import static com.jaltelio.account.LoginTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile reached from the account centre: each change saved, backed up, the check reset. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends AccountScreens {

	@Test
	public void nicknameCompanyAndAvatarAreSavedBackedUpAndResetTheCheck() throws Exception {
		String uid = register(server, "13500000001", "pw1234");
		// Setting ispass to 2 before login gives the later company change a passed check to reset.
		review(uid, "2");
		MainActivity main = logIn("13500000001", "pw1234");
		main.findViewById(R.id.main_ll_touxiang).performClick();
		AccountCenterActivity centre = next(main, AccountCenterActivity.class);
		// the centre stores the account it fetches: wait for it before editing
		until("the active days are shown", () -> "1".equals(((TextView) centre.findViewById(
				R.id.accountCenter_txt_loginNum)).getText().toString()));
		centre.findViewById(R.id.accountCenter_ll_updateInfo).performClick();
		// Each screen opened with nextForResult is later paired with a deliverResult call that
		// hands its result back to the screen that opened it.
		GeRenXinXiActivity profile = nextForResult(centre, GeRenXinXiActivity.class);

		profile.findViewById(R.id.gerenxinxi_rl_nicheng).performClick();
		NiChengActivity nickname = nextForResult(profile, NiChengActivity.class);
		((EditText) nickname.findViewById(R.id.nicheng_edt_nicheng)).setText("小王");
		nickname.findViewById(R.id.nicheng_btn_complete).performClick();
		deliverResult(profile, nickname);
		assertEquals("小王", text(profile, R.id.gerenxinxi_txt_nickName));
		// The backup is waited for, and has is checked before get because a Gson JsonObject
		// returns null for a missing key.
		until("the nickname is backed up", () -> profile(uid).has("nicheng")
				&& "小王".equals(profile(uid).get("nicheng").getAsString()));
		assertEquals("2", profile(uid).get("ispass").getAsString());

		// a checked account that changes its company has to be checked again
		profile.findViewById(R.id.gerenxinxi_rl_gongsi).performClick();
		GongSiActivity company = nextForResult(profile, GongSiActivity.class);
		((EditText) company.findViewById(R.id.gongsi_edt_gongsi)).setText("起点保险");
		company.findViewById(R.id.gongsi_btn_complete).performClick();
		deliverResult(profile, company);
		assertEquals("起点保险", text(profile, R.id.gerenxinxi_txt_companyName));
		// A company change on an account with ispass 2 leaves 4, both in the local row and on the
		// server.
		assertEquals("4", find(PersonInfoEntity.class, uid).getIspass());
		assertEquals("4", profile(uid).get("ispass").getAsString());
		until("the company is backed up", () -> profile(uid).has("gongsi")
				&& "起点保险".equals(profile(uid).get("gongsi").getAsString()));

		// a new avatar from the album: cropped, saved with its blurred copy, uploaded
		profile.findViewById(R.id.gerenxinxi_rl_touxiang).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.album).performClick();
		Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		File picked = new File(Environment.getExternalStorageDirectory(), "picked.jpg");
		// Only the Uri of picked.jpg is returned, and the screen answers by starting the crop
		// intent asserted next.
		shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picked)));
		Intent crop = shadowOf(profile).getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		// The crop result carries a 150x150 bitmap in the data extra; from it the uid-named avatar
		// and its blur- copy appear in external storage.
		shadowOf(profile).receiveResult(crop, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888)));
		assertTrue(new File(Environment.getExternalStorageDirectory(), uid + ".jpg").isFile());
		assertTrue(new File(Environment.getExternalStorageDirectory(), "blur-" + uid + ".jpg").isFile());
		// The avatar address kept locally must equal the one in the server profile once the upload
		// is done.
		until("the uploaded avatar's address is kept", () -> profile(uid).has("touxiangurl")
				&& profile(uid).get("touxiangurl").getAsString().equals(find(PersonInfoEntity.class, uid).getTouxiangurl()));
	}

	@Test
	public void completingAnUnchangedNameWithNoJobNumberKeepsTheCheck() throws Exception {
		String uid = register(server, "13500000002", "pw1234");
		// The name arrives through a backup made under another appId, so after login the name
		// screen opens with it already filled in.
		post("apppersoninfo/addData.ph", "data", "{\"uId\":\"" + uid + "\",\"appId\":\"other-device\",\"backup\":{"
				+ "\"personinfo\":[{\"uid\":\"" + uid + "\",\"xingming\":\"王明\"}]}}");
		review(uid, "2");
		logIn("13500000002", "pw1234");
		XingMingActivity name = Robolectric.buildActivity(XingMingActivity.class).setup().get();
		assertEquals("王明", text(name, R.id.xingming_edt_xingmingName));
		// Completing the same name leaves ispass at 2.
		name.findViewById(R.id.xingming_btn_complete).performClick();
		assertEquals("2", find(PersonInfoEntity.class, uid).getIspass());
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
