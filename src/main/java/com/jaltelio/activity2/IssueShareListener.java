/*
 * Sends the title and content fixed at construction to the target the share dialog reports. Id 1
 * builds a QQShare from the activity. Ids 2 and 3 build a WXWebpageShare from the activity's
 * context, with the "shareWxFriend" or "shareFriendCircle" target. Any other id does nothing.
 */
package com.jaltelio.activity2;

import com.jaltelio.share.QQShare;
import com.jaltelio.share.WXWebpageShare;
import com.jaltelio.view.EventShareDialog;

class IssueShareListener implements EventShareDialog.OnShareListener {
	final IssueEventActivity activity;
	private final String shareTitle;
	private final String shareContent;

	IssueShareListener(IssueEventActivity activity, String title, String content) {
		this.activity = activity;
		shareTitle = title;
		shareContent = content;
	}

	@Override
	public void onShare(int id) {
		if (id == 1) {
			QQShare qqShare = new QQShare(activity, shareTitle, shareContent);
			qqShare.shareToQQ();
		} else if (id == 2) {
			WXWebpageShare wxShare = new WXWebpageShare(activity.context, shareTitle, shareContent);
			wxShare.shareWebpage("shareWxFriend");
		} else if (id == 3) {
			WXWebpageShare wxShare = new WXWebpageShare(activity.context, shareTitle, shareContent);
			wxShare.shareWebpage("shareFriendCircle");
		}
	}
}
