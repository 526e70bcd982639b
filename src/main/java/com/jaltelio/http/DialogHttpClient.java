package com.jaltelio.http;

import android.content.Context;

/**
 * HTTP client that always shows its progress dialog while the request runs.
 */
public abstract class DialogHttpClient extends ProgressHttpClient {

	public DialogHttpClient(Context context, String url) {
		super(context, url);
	}
}
