package com.jaltelio.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TmpViewsShotTest {
	static void shot(android.app.Dialog d, String name) throws Exception {
		View v = d.getWindow().getDecorView();
		Bitmap b = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		FileOutputStream out = new FileOutputStream("/tmp/views-shots/" + name + ".png");
		b.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	@Test
	public void dbg() throws Exception {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		DateWheelDialog d = new DateWheelDialog(a);
		d.show();
		org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
		View v = d.dialog.getWindow().getDecorView();
		System.out.println("decor " + v.getWidth() + "x" + v.getHeight());
		Bitmap b = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		FileOutputStream out = new FileOutputStream("/tmp/views-shots/date2.png");
		b.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		d.dismiss();
		new com.jaltelio.view.selectarea.SelectedAreaDialog(a).show();
		org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
		android.app.Dialog ad = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		shot(ad, "area2");
		for (View x = ad.findViewById(com.jaltelio.qdjournal.R.id.id_province); x != null; x = (x.getParent() instanceof View ? (View) x.getParent() : null)) {
			System.out.println(x.getClass().getSimpleName() + " " + x.getWidth() + "x" + x.getHeight() + " lp=" + (x.getLayoutParams() == null ? null : x.getLayoutParams().width));
		}
		new CustomDialogView(a).showDialog("提示", "确定删除该客户？", null);
		org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
		shot(org.robolectric.shadows.ShadowDialog.getLatestDialog(), "confirm2");
		View w = d.monthWheel;
		Bitmap c = Bitmap.createBitmap(w.getWidth(), w.getHeight(), Bitmap.Config.ARGB_8888);
		w.draw(new Canvas(c));
		out = new FileOutputStream("/tmp/views-shots/wheel.png");
		c.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}
