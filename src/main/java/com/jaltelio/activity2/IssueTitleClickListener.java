/*
 * Opens the activity's share dialog with the WebView title read at click time, so a title loaded
 * after this listener was built is still used, together with the content fixed at construction.
 */
package com.jaltelio.activity2;

import android.view.View;

class IssueTitleClickListener implements View.OnClickListener {
    final IssueEventActivity.EventWebViewClient listener;
    private final String content;

    IssueTitleClickListener(IssueEventActivity.EventWebViewClient listener, String content) {
        this.listener = listener;
        this.content = content;
    }
    

    @Override
    public void onClick(View v) {
    	listener.activity.showShareDialog(listener.activity.webView.getTitle(), content);
    }
}
