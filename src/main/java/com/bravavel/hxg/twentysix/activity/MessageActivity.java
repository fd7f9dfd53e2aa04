package com.bravavel.hxg.twentysix.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bravavel.hxg.twentysix.R;
import com.bravavel.hxg.twentysix.adapter.CommentListAdapter;
import com.bravavel.hxg.twentysix.base.ApiConfig;
import com.bravavel.hxg.twentysix.bean.GCLTBean;
import com.bravavel.hxg.twentysix.callback.DataCallback;
import com.bravavel.hxg.twentysix.net.ApiParams;
import com.bravavel.hxg.twentysix.net.HttpManager;
import com.bravavel.hxg.twentysix.net.ResponseEvent;
import com.bravavel.hxg.twentysix.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The replies to the logged-in user's posts.
 */
public class MessageActivity extends Activity implements DataCallback {

    private List<GCLTBean> items = new ArrayList<>();
    private CommentListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ((TextView) findViewById(R.id.activity_title)).setText("我的消息");
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.list_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommentListAdapter(items, this);
        recyclerView.setAdapter(adapter);
        HttpManager.getInstance().request(this,
                ApiParams.buildListParams("App.Comment_ReplyCURD.Get_list", ApiConfig.appKey, 1), this, 10054, 1, 0);
    }

    @Override
    public void onSuccess(ResponseEvent event) {
        items.clear();
        items.addAll((List<GCLTBean>) event.data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(ResponseEvent event) {
        ToastUtils.showMessage(event.msg);
    }
}
