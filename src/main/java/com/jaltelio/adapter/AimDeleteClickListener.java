package com.jaltelio.adapter;

import android.view.View;

import com.jaltelio.entitys.DayAimEntity;
import com.jaltelio.util.ToastUtil;
import com.jaltelio.view.CustomDialogView;

/**
 * 访量 can never be deleted. The other listed targets can be deleted only when the actual completion
 * equals their zero text exactly: "0P" for FYP, "零件" for 送建议书 and 促成签单, and "零人" for 准增员, 增员面谈 and
 * 新增主顾. Any other target goes straight to confirmation. Toasts and the dialog use
 * adapter.context.
 */
class AimDeleteClickListener implements View.OnClickListener {
	final MainAdapter adapter;
	private final DayAimEntity aim;

	AimDeleteClickListener(MainAdapter adapter, DayAimEntity aim) {
		this.adapter = adapter;
		this.aim = aim;
	}

	@Override
	public void onClick(View v) {
		if ("访量".equals(this.aim.getTarget()))
			ToastUtil.showText(this.adapter.context, "访量不可删除");
		else if ("FYP".equals(this.aim.getTarget()) && !"0P".equals(this.aim.getActualcomplete())) {
			ToastUtil.showText(this.adapter.context, "实际FYP不为0P时不可删除");
		} else if ("送建议书".equals(this.aim.getTarget()) && !"零件".equals(this.aim.getActualcomplete())) {
			ToastUtil.showText(this.adapter.context, "实际完成数不为零件时不可删除");
		} else if ("准增员".equals(this.aim.getTarget()) && !"零人".equals(this.aim.getActualcomplete())) {
			ToastUtil.showText(this.adapter.context, "实际完成人数不为零人时不可删除");
		} else if ("促成签单".equals(this.aim.getTarget()) && !"零件".equals(this.aim.getActualcomplete())) {
			ToastUtil.showText(this.adapter.context, "实际完成数不为零件时不可删除");
		} else if ("增员面谈".equals(this.aim.getTarget()) && !"零人".equals(this.aim.getActualcomplete())) {
			ToastUtil.showText(this.adapter.context, "实际完成人数不为零人时不可删除");
		} else if ("新增主顾".equals(this.aim.getTarget()) && !"零人".equals(this.aim.getActualcomplete())) {
			ToastUtil.showText(this.adapter.context, "实际完成人数不为零人时不可删除");
		} else {
			CustomDialogView dialog = new CustomDialogView(this.adapter.context);
			dialog.showDialog("提示", "确定删除该目标？", new AimDeleteConfirmListener(this, dialog, this.aim));
		}
	}
}
