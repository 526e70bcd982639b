/*
 * Base for dialogs that wraps an Android Dialog. The constructor creates it with the full-screen
 * style, sets up the window, and calls the subclass's initContent before forcing full width.
 * Because initContent runs inside this constructor, the subclass's field initializers and
 * constructor body have not run yet at that point. show and dismiss pass through to the wrapped
 * Dialog.
 */
package com.jaltelio.view;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.jaltelio.AimConstants;
import com.jaltelio.qdjournal.R;

public abstract class QDDialog {
	protected Context context;
	protected Dialog dialog;
	public QDDialog(Context context)
	{
		this.context=context;
		setupWindow();
	}
	
	private void setupWindow()
	{
		dialog=new Dialog(context, R.style.Dialog_Fullscreen);
		Window window=dialog.getWindow();
		window.setWindowAnimations(R.style.main_menu_animstyle);
		
		WindowManager.LayoutParams lp=window.getAttributes();
		lp.x=0;
		lp.y=AimConstants.pageIndex;
		lp.width=WindowManager.LayoutParams.FILL_PARENT;
		lp.height=WindowManager.LayoutParams.WRAP_CONTENT;
		Log.d("QDDialog", AimConstants.pageIndex+"QDConstants.SCREEN_HIEGHT>>>>>");
		dialog.onWindowAttributesChanged(lp);
		// Must come before initContent, because a window feature cannot be requested once content
		// has been set.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCanceledOnTouchOutside(true);
		initContent();
		// Setting the content of a floating (dialog) window sizes it to wrap its content; the
		// full width is set again here.
		window.setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
	}
	
	public abstract void initContent();
	
	public void show()
	{
		dialog.show();
	}
	
	public void dismiss()
	{
		dialog.dismiss();
	}
}
