/*
 * Wraps one Dialog, created with the MyDialog style, which showDialog fills from a layout holding
 * a title, a message, an OK button wired to the caller's listener and a cancel button wired to a
 * DismissClickListener for this wrapper.
 */
package com.jaltelio.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jaltelio.qdjournal.R;

public class CustomDialogView{
	Dialog dialog;

	private Context context;
	public CustomDialogView(Context context){
		this.context = context;
		 dialog = new Dialog(context,R.style.MyDialog);
	}
/**
* 显示对话框	
* @param title
* @param message
* @param yesListener
*/
	public void showDialog(String title,String message,View.OnClickListener yesListener){
		// The layout is inflated anew on every call and replaces the dialog's content; with a null
		// root, the layout params of its root view are not applied.
		View v  =LayoutInflater.from(context).inflate(R.layout.custom_mydialog, null);
		TextView txtTitle = (TextView)v.findViewById(R.id.myDialog_txt_title);
		txtTitle.setText(title);
		TextView txtMessage = (TextView)v.findViewById(R.id.myDialog_txt_message);
		txtMessage.setText(message);
		Button btnOk = (Button)v.findViewById(R.id.myDialog_btn_ok);
		Button btnCancle = (Button)v.findViewById(R.id.myDialog_btn_cancle);
		dialog.setContentView(v);
		// The back key may cancel the dialog, but taps outside it do not.
		dialog.setCancelable(true);
		// OK runs only yesListener; nothing here dismisses the dialog after OK.
		btnOk.setOnClickListener(yesListener);
		btnCancle.setOnClickListener(new DismissClickListener(this));
		btnOk.setOnClickListener(yesListener);
		btnCancle.setOnClickListener(new DismissClickListener(this));
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		
	}
	public void dismissDialog(){
		if(dialog!=null)
			dialog.dismiss();
	}

}
