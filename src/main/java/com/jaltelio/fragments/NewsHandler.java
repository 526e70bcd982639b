/*
 * Applies loaded messages to the UI: on message 1000 it creates the adapter once over the
 * fragment's list and sets it on the list view; other codes are ignored.
 */
package com.jaltelio.fragments;

import android.os.Handler;
import android.os.Message;

import com.jaltelio.adapter.MessageCenterAdapter;

class NewsHandler extends Handler {
    final NewsFragment fragment;

    NewsHandler(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1000:
                if (fragment.adapter == null) {
                    fragment.adapter = new MessageCenterAdapter(fragment.getActivity(), fragment.messages);
                }
                fragment.listView.setAdapter(fragment.adapter);
                break;
        }
    }
}
