/*
 * Feedback screen: the user types text, and submitting posts it with the current user's uid and
 * names through IdeaSubmitCallback. IdeaTextWatcher disables the submit button while the trimmed
 * text is empty, and onClick checks the same condition again before sending. Both views are looked
 * up in onActivityCreated, so the watcher and click handler rely on those fields being set there.
 */
package com.jaltelio.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.jaltelio.QiDianApplication;
import com.jaltelio.http.ProgressHttpClient;
import com.jaltelio.util.TextUtil;
import com.jaltelio.util.ToastUtil;
import com.jaltelio.qdjournal.R;

/**
 * 意见反馈
 */
public class IdeaFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Package-private so IdeaTextWatcher can toggle them; both stay null until onActivityCreated
     * runs.
     */
    Button submitButton;
    EditText infoEditText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_jianyifankui, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden when the screen opens rather than raising it for the text
        // field.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Found through the activity rather than the returned view, which works because the
        // inflated layout is attached to the activity by now.
        submitButton = (Button) getActivity().findViewById(R.id.jianyifankui_btn_submit);
        submitButton.setOnClickListener(this);
        infoEditText = (EditText) getActivity().findViewById(R.id.jianyifankui_edt_info);
        infoEditText.addTextChangedListener(new IdeaTextWatcher(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.jianyifankui_btn_submit:
                if (!TextUtils.isEmpty(infoEditText.getText().toString().trim())) {
                    // submitIdea reads the field, so it must run before the text is cleared;
                    // clearing then fires the watcher, which disables the button again.
                    submitIdea();
                    infoEditText.setText("");
                } else {
                    ToastUtil.showText(getActivity(), "内容不能为空");
                }
                break;
        }
    }

    private void submitIdea() {
        ProgressHttpClient client = new IdeaSubmitCallback(this, getActivity(), "/apptousu/insert.ph");
        String uid = QiDianApplication.currentPerson.getUid();
        // Nickname falls back to an empty string and real name to the account, so both params are
        // sent in every case.
        if (TextUtil.isNotEmpty(QiDianApplication.currentPerson.getNicheng())) {
            client.addParam("activepagenick", QiDianApplication.currentPerson.getNicheng());// 昵称
        } else {
            client.addParam("activepagenick", "");// 昵称
        }
        if (TextUtil.isNotEmpty(QiDianApplication.currentPerson.getXingming())) {
            client.addParam("tousuname", QiDianApplication.currentPerson.getXingming());// 姓名
        } else {
            client.addParam("tousuname", QiDianApplication.currentPerson.getAccount());// 姓名
        }
        client.addParam("activetitle", "投诉");
        String tsinfo = infoEditText.getText().toString().trim();
        client.addParam("uid", uid);
        client.addParam("tsinfo", tsinfo);
        client.send();
    }
}
