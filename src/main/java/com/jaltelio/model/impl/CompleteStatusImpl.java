/*
 * Creates an xUtils DbUtils handle from the given Context when constructed.
 */
package com.jaltelio.model.impl;

import android.content.Context;

import com.lidroid.xutils.DbUtils;

public class CompleteStatusImpl {

	private DbUtils dbUtils;

	public CompleteStatusImpl(Context context) {
		dbUtils = DbUtils.create(context);
	}
}
