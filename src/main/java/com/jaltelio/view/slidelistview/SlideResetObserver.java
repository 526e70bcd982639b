/*
 * On both a data change and an invalidation, resets the touch helper, which snaps an open row shut
 * without animation and clears any slide in progress.
 */
package com.jaltelio.view.slidelistview;

import android.database.DataSetObserver;

/**
 * 数据改变时, 打开的行立即收回(行会被重新绑定)
 */
public class SlideResetObserver extends DataSetObserver {
	final SlideTouchHelper touchHelper;

	public SlideResetObserver(SlideTouchHelper touchHelper) {
		this.touchHelper = touchHelper;
	}

	@Override
	public void onChanged() {
		touchHelper.reset();
	}

	@Override
	public void onInvalidated() {
		touchHelper.reset();
	}
}
