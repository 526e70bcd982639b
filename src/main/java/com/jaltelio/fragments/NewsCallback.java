/*
 * Handles the message-list reply: when the code is "40000" it parses resobj into message beans,
 * swaps them into the fragment's list and asks NewsHandler to show them; other codes and failures
 * only print or do nothing.
 */
package com.jaltelio.fragments;

import android.content.Context;

import com.jaltelio.entitys.beans.ResBean;
import com.jaltelio.entitys.beans.XiaoXiZhongXinBean;
import com.jaltelio.http.ProgressHttpClient;
import com.jaltelio.util.JsonUtils;

import java.util.List;

class NewsCallback extends ProgressHttpClient {
    final NewsFragment fragment;

    NewsCallback(NewsFragment fragment, Context context, String url) {
        super(context, url);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String string) {
        ResBean bean = JsonUtils.parseObject(string, ResBean.class);
        if ("40000".equals(bean.getCode())) {
            List<XiaoXiZhongXinBean> messages = JsonUtils.parseArray(
                    bean.getResobj(), XiaoXiZhongXinBean.class);

            // Cleared and refilled in place because the adapter, once created, keeps this same
            // list object.
            fragment.messages.clear();
            fragment.messages.addAll(messages);
            System.out.println("NewsFragment" + string + "@@@@@@@@@@@@@@@@@@");
            fragment.handler.sendEmptyMessage(1000);
        }
    }

    @Override
    public void onFailure() {
        System.out.println("NewsFragmentfailed" + "@@@@@@@@@@@@@@@@@@");
    }
}
