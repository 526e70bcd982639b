package com.jaltelio.view.slidelistview;

import android.database.DataSetObserver;

// 数据改变时, 打开的行立即收回(行会被重新绑定)
class SlideResetObserver extends DataSetObserver {
	final SlideListView listView;

	SlideResetObserver(SlideListView listView) {
		this.listView = listView;
	}

	@Override
	public void onChanged() {
		listView.touchHelper.reset();
	}

	@Override
	public void onInvalidated() {
		listView.touchHelper.reset();
	}
}
