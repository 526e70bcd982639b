/*
 * Opens the compound interest calculator through the main drawer and the tools screen, building
 * each step from the intent the previous screen started, then runs it in both modes. In 复利 mode it
 * computes the final amount from principal, rate, years and compounding count. In 本金 mode it
 * computes the principal from a final amount. An empty rate produces a toast and no result.
 */
package com.jaltelio.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.jaltelio.activity.FuLiJiSuanQiActivity;
import com.jaltelio.activity.MainActivity;
import com.jaltelio.activity.ShiYongGongJuActivity;
import com.jaltelio.qdjournal.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 使用工具 → 复利计算器: the final amount from a principal, and the principal from a final amount. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {

	@Test
	public void bothModesFromTheDrawer() {
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.main_ll_shiyonggongju).performClick();
		Intent tools = shadowOf(main).getNextStartedActivity();
		assertEquals(ShiYongGongJuActivity.class.getName(), tools.getComponent().getClassName());
		Activity toolsScreen = Robolectric.buildActivity(ShiYongGongJuActivity.class, tools).setup().get();
		toolsScreen.findViewById(R.id.shiyonggongju_rl_fulijisuanqi).performClick();
		Intent calc = shadowOf(toolsScreen).getNextStartedActivity();
		Activity c = Robolectric.buildActivity(FuLiJiSuanQiActivity.class, calc).setup().get();

		// 复利 mode (checked at start): 1000 at 5% for 1 year, compounded monthly
		EditText finalAmount = c.findViewById(R.id.counter_edt_FuliZhongZhi);
		// In 复利 mode the final amount is the answer, so its field takes no input.
		assertFalse(finalAmount.isFocusable());
		fill(c, "1000", "5", "1", "12", null);
		c.findViewById(R.id.counter_btn_start).performClick();
		// 1000 × (1 + 0.05/12)^12 = 1051.16190, shown to four decimals.
		assertEquals("1051.1619", finalAmount.getText().toString());

		// 本金 mode: the fields are cleared, the principal is read-only and is the answer
		c.findViewById(R.id.counter_rb_counterCapital).performClick();
		EditText principal = c.findViewById(R.id.counter_edt_inputDepositCapital);
		// Switching modes empties the final amount computed above.
		assertEquals("", finalAmount.getText().toString());
		assertFalse(principal.isFocusable());
		assertTrue(finalAmount.isFocusable());
		fill(c, null, "4.5", "10", "12", "50000");
		c.findViewById(R.id.counter_btn_start).performClick();
		// 50000 / (1 + 0.045/12)^(10×12) = 50000 / 1.566993 ≈ 31908.25, shown here to two
		// decimals.
		assertEquals("31908.25", principal.getText().toString());

		// a missing input is asked for instead of computed
		fill(c, null, "", "1", "12", "1051.1619");
		// The principal is emptied first, so the assertion below shows nothing was written.
		principal.setText("");
		c.findViewById(R.id.counter_btn_start).performClick();
		assertEquals("请输入年利率比", ShadowToast.getTextOfLatestToast());
		assertEquals("", principal.getText().toString());
	}

	private static void fill(Activity c, String deposit, String rate, String years, String times, String end) {
		set(c, R.id.counter_edt_inputDepositCapital, deposit);
		set(c, R.id.counter_edt_inputRate, rate);
		set(c, R.id.counter_edt_inputAgeLimit, years);
		set(c, R.id.counter_edt_inputFuLiNum, times);
		set(c, R.id.counter_edt_FuliZhongZhi, end);
	}

	private static void set(Activity c, int id, String value) {
		// A null value leaves the field's current text, which lets fill skip the answer field of
		// the current mode.
		if (value != null)
			((EditText) c.findViewById(id)).setText(value);
	}
}
