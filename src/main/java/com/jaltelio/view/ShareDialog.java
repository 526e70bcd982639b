/*
 * Inflates share_dialog_view into the dialog and gives each of its two text views its own click
 * listener, each holding this dialog. The OnShareListener is set with setListener after
 * construction, because initContent already runs inside the base constructor.
 */
package com.jaltelio.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jaltelio.qdjournal.R;

public class ShareDialog extends QDDialog{
	/**
	 * Package-private, so the same-package click listeners that hold this dialog can reach it; it
	 * stays null until setListener is called.
	 */
	OnShareListener listener;
	private TextView qqView,wechatView;
	public void setListener(OnShareListener listener)
	{
		this.listener=listener;
	}
	
	public ShareDialog(Context context) {
		super(context);
	}

	@Override
	public void initContent() {
		View view=LayoutInflater.from(context).inflate(R.layout.share_dialog_view, null);
		dialog.setContentView(view);
		qqView=(TextView) view.findViewById(R.id.shareQQ);
		wechatView=(TextView) view.findViewById(R.id.shareWchat);
		qqView.setOnClickListener(new ShareQQClickListener(this));
		wechatView.setOnClickListener(new ShareWechatClickListener(this));
	}
	
	public interface OnShareListener
	{
		public void onShare(int platform);
	}
}
