/*
 * Handles the feedback post reply: it parses the body as a ResBean and thanks the user only when
 * the code is "40000"; any other code, and any failure, ends silently.
 */
package com.jaltelio.fragments;

import android.content.Context;

import com.jaltelio.entitys.beans.ResBean;
import com.jaltelio.http.ProgressHttpClient;
import com.jaltelio.util.JsonUtils;
import com.jaltelio.util.ToastUtil;

class IdeaSubmitCallback extends ProgressHttpClient {
    final IdeaFragment fragment;

    IdeaSubmitCallback(IdeaFragment fragment, Context context, String url) {
        super(context, url);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String string) {
        ResBean bean = JsonUtils.parseObject(string, ResBean.class);
        if ("40000".equals(bean.getCode())) {
            ToastUtil.showText(fragment.getActivity(), "感谢您的意见和建议，我们会尽快为您处理");
        }
    }

    @Override
    public void onFailure() {
    }
}
