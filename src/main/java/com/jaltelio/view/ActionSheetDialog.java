package com.jaltelio.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltelio.qdjournal.R;

/**
 * Bottom sheet listing string items; a tap on item i closes the sheet and reports (its view, i)
 * to the listener.
 * The listener and the title may be set after show(): they are read when an item is tapped.
 */
public class ActionSheetDialog extends QDDialog {
	// Assigned in initContent, which runs inside super(): no initializers here.
	private TextView titleView;
	private LinearLayout itemLayout;
	private ItemClickListener listener;

	public ActionSheetDialog(Context context, String[] items) {
		super(context);
		float density = context.getResources().getDisplayMetrics().density;
		for (int i = 0; i < items.length; i++) {
			TextView item = new TextView(context);
			item.setText(items[i]);
			item.setTextColor(Color.BLACK);
			item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			item.setGravity(Gravity.CENTER);
			item.setBackgroundColor(Color.WHITE);
			item.setMinHeight((int) (48 * density));
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.topMargin = 1;
			item.setOnClickListener(new SheetItemClickListener(this, i));
			itemLayout.addView(item, lp);
		}
	}

	@Override
	public void initContent() {
		View view = LayoutInflater.from(context).inflate(R.layout.normal_dialog_view, null);
		dialog.setContentView(view);
		titleView = (TextView) view.findViewById(R.id.title_name);
		itemLayout = (LinearLayout) view.findViewById(R.id.content);
		view.findViewById(R.id.cancel).setOnClickListener(new SheetCancelClickListener(this));
	}

	public void setTitle(String title) {
		titleView.setText(title);
		titleView.setVisibility(View.VISIBLE);
	}

	public void setOnItemClickListener(ItemClickListener listener) {
		this.listener = listener;
	}

	/** A choice closes the sheet, then goes to the listener. */
	void onItemClick(View v, int position) {
		dismiss();
		if (listener != null) {
			listener.onItemClick(v, position);
		}
	}

	public interface ItemClickListener {
		void onItemClick(View v, int position);
	}
}
