/*
 * Takes a Context at construction but neither stores nor reads it.
 */
package com.jaltelio.model.impl;

import android.content.Context;

public class AppIdImpl {

	public AppIdImpl(Context context) {

	}
}
