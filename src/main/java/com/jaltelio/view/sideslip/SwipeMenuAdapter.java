/*
 * Wraps a ListAdapter so that each row view is a SwipeMenuLayout holding the wrapped adapter's
 * view and a menu filled by the list's SwipeMenuCreator. Every other ListAdapter call is passed
 * straight through, so counts, ids, view types and observers are those of the wrapped adapter.
 */
package com.jaltelio.view.sideslip;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * Wraps the list's adapter: each row is the adapter's view inside a SwipeMenuLayout.
 */
class SwipeMenuAdapter implements ListAdapter {
	private final ListAdapter adapter;
	private final SwipeMenuListView listView;

	SwipeMenuAdapter(ListAdapter adapter, SwipeMenuListView listView) {
		this.adapter = adapter;
		this.listView = listView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SwipeMenuLayout layout;
		// On reuse, reset closes the recycled row at once and the wrapped adapter rebinds the old
		// content view. Its return value is ignored, so the wrapped adapter must fill the
		// convertView it is given. The row keeps the menu it was built with.
		if (convertView instanceof SwipeMenuLayout) {
			layout = (SwipeMenuLayout) convertView;
			layout.reset();
			adapter.getView(position, layout.contentView, parent);
		} else {
			View content = adapter.getView(position, null, parent);
			// The creator runs only when a row is built, and with no creator the menu is empty.
			SwipeMenu menu = new SwipeMenu();
			if (listView.menuCreator != null) {
				listView.menuCreator.create(menu);
			}
			layout = new SwipeMenuLayout(parent.getContext(), content, menu, listView);
		}
		// The position is updated on every bind so that a button click reports the row's current
		// adapter position.
		layout.position = position;
		return layout;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return adapter.areAllItemsEnabled();
	}

	@Override
	public boolean isEnabled(int position) {
		return adapter.isEnabled(position);
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		adapter.registerDataSetObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		adapter.unregisterDataSetObserver(observer);
	}

	@Override
	public int getCount() {
		return adapter.getCount();
	}

	@Override
	public Object getItem(int position) {
		return adapter.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return adapter.getItemId(position);
	}

	@Override
	public boolean hasStableIds() {
		return adapter.hasStableIds();
	}

	@Override
	public int getItemViewType(int position) {
		return adapter.getItemViewType(position);
	}

	@Override
	public int getViewTypeCount() {
		return adapter.getViewTypeCount();
	}

	@Override
	public boolean isEmpty() {
		return adapter.isEmpty();
	}
}
