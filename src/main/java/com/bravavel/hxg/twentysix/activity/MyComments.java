/*
 * Lists entries from one list service in a RecyclerView through CommentListAdapter. The
 * constructor fixes the title, service name and request code for each class. The no-argument
 * constructor serves this screen, and subclasses such as MessageActivity pass their own values
 * through the protected one. onCreate sends the request with the app key and this activity as
 * callback, and onSuccess refills the items list in place before notifying the adapter.
 */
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
 * The logged-in user's own posts; CommentListAdapter deletes them. MessageActivity shows the
 * replies to them the same way.
 */
public class MyComments extends Activity implements DataCallback {

    private List<GCLTBean> items = new ArrayList<>();
    private CommentListAdapter adapter;
    private final String title;
    private final String service;
    private final int requestCode;

    /**
     * Android creates activities through a no-argument constructor, so this one supplies this
     * screen's values.
     */
    public MyComments() {
        this("我的发帖", "App.Comment_CURD.User_list", 10052);
    }

    /**
     * Runs before onCreate, which reads all three fields.
     */
    protected MyComments(String title, String service, int requestCode) {
        this.title = title;
        this.service = service;
        this.requestCode = requestCode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ((TextView) findViewById(R.id.activity_title)).setText(title);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.list_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommentListAdapter(items, this);
        recyclerView.setAdapter(adapter);
        HttpManager.getInstance().request(this,
                ApiParams.buildListParams(service, ApiConfig.appKey, 1), this, requestCode, 1, 0);
    }

    @Override
    public void onSuccess(ResponseEvent event) {
        items.clear();
        // The unchecked cast assumes event.data is a list of GCLTBean; clearing first makes a
        // reload replace the rows rather than add to them.
        items.addAll((List<GCLTBean>) event.data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(ResponseEvent event) {
        ToastUtils.showMessage(event.msg);
    }
}
