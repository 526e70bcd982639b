package com.jaltelio.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.jaltelio.qdjournal.R;
import com.jaltelio.view.widget.WheelView;
import com.jaltelio.view.widget.adapter.ArrayWheelAdapter;

/**
 * One wheel of options; 完成 reports the option under the middle of the wheel.
 */
public class OptionPickerDialog extends QDDialog {
	// Assigned in initContent, which runs inside super(): no initializers here.
	WheelView wheel;
	OnOptionPickListener listener;

	public OptionPickerDialog(Context context, String[] options) {
		super(context);
		wheel.setVisibleItems(5);
		wheel.setViewAdapter(new ArrayWheelAdapter<String>(context, options,
				R.layout.wheel_item_layout, R.id.item_name));
	}

	@Override
	public void initContent() {
		View view = LayoutInflater.from(context).inflate(R.layout.wheel_dialog_view, null);
		dialog.setContentView(view);
		wheel = (WheelView) view.findViewById(R.id.dialog_wheel_view);
		view.findViewById(R.id.text_complete).setOnClickListener(new OptionCompleteClickListener(this));
	}

	public void setOnOptionPickListener(OnOptionPickListener listener) {
		this.listener = listener;
	}

	public interface OnOptionPickListener {
		void onOptionPicked(View v, int position);
	}
}
