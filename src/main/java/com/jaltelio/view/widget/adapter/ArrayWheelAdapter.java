/*
 * Backs a wheel with a fixed array. The count is its length, and the text of each element is its
 * toString, or null outside the bounds, which the base class shows as empty.
 */
package com.jaltelio.view.widget.adapter;

import android.content.Context;

/**
 * Wheel adapter over an array; each item shows its toString().
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {
	private T[] items;

	public ArrayWheelAdapter(Context context, T[] items, int itemResource, int itemTextResource) {
		super(context, itemResource, itemTextResource);
		this.items = items;
	}

	@Override
	public int getItemCount() {
		return items.length;
	}

	@Override
	protected CharSequence getItemText(int index) {
		if (index >= 0 && index < items.length) {
			return items[index].toString();
		}
		return null;
	}
}
