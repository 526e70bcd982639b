/*
 * Message-center screen: after the activity is created it requests the user's messages by uid
 * through NewsCallback, which fills the shared messages list and posts message 1000 to
 * NewsHandler, where the adapter is built and attached. listView, messages, adapter and handler
 * are package-private so those helpers can reach them.
 */
package com.jaltelio.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jaltelio.QiDianApplication;
import com.jaltelio.adapter.MessageCenterAdapter;
import com.jaltelio.entitys.beans.XiaoXiZhongXinBean;
import com.jaltelio.qdjournal.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心
 */
public class NewsFragment extends BaseFragment {

    ListView listView;
    /**
     * One list for the fragment's lifetime; the adapter wraps it, so it must be mutated, not
     * replaced.
     */
    List<XiaoXiZhongXinBean> messages = new ArrayList<>();
    MessageCenterAdapter adapter;
    /**
     * Created with the fragment, so its messages are handled on the thread that built the
     * fragment.
     */
    Handler handler = new NewsHandler(this);

    private Context context;

    public NewsFragment() {
        super();
    }

    public NewsFragment(Context context) {
        super();
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_xiaoxizhongxin, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        listView = (ListView) getActivity().findViewById(R.id.messageCenter_listView1);
        loadMessages();
    }

    // 获取消息
    private void loadMessages() {
        NewsCallback client = new NewsCallback(this, getActivity(), "/appnewsmessages/listByRegist.ph");
        client.addParam("uid", QiDianApplication.currentPerson.getUid());
        client.send();
    }

    /**
     * Does nothing until NewsHandler has created the adapter.
     */
    public void refreshList(){
        if ( adapter != null )
            adapter.notifyDataSetChanged();
    }
}
