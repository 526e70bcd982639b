/*
 * Inflates share_dialog_view2 into the dialog and gives each of its three text views its own click
 * listener, each holding this dialog. initContent runs inside the base constructor, so a caller
 * can register an OnShareListener with setListener only after construction.
 */
package com.jaltelio.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jaltelio.qdjournal.R;

public class EventShareDialog extends QDDialog{
	/**
	 * Package-private, so the same-package click listeners that hold this dialog can reach it; it
	 * stays null until setListener is called.
	 */
	OnShareListener listener;
	private TextView qqView,wechatView,wechatCircleView;
	public void setListener(OnShareListener listener)
	{
		this.listener=listener;
	}
	
	public EventShareDialog(Context context) {
		super(context);
	}

	@Override
	public void initContent() {
		View view=LayoutInflater.from(context).inflate(R.layout.share_dialog_view2, null);
		dialog.setContentView(view);
		qqView=(TextView) view.findViewById(R.id.shareQQ);
		wechatView=(TextView) view.findViewById(R.id.shareWchat);
		wechatCircleView=(TextView) view.findViewById(R.id.shareWchatcilcle);
		qqView.setOnClickListener(new EventShareQQClickListener(this));
		wechatView.setOnClickListener(new EventShareWechatClickListener(this));
		wechatCircleView.setOnClickListener(new EventShareWechatCircleClickListener(this));
	}
	
	public interface OnShareListener
	{
		public void onShare(int platform);
	}
}
