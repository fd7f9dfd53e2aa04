/*
 * Shows the logged-in user's collection list. onCreate sets up a RecyclerView around items and
 * requests the collection list service, with the app key, through HttpManager. onSuccess refills
 * items from the response and notifies the adapter. A failure only shows the message.
 */
package com.bravavel.hxg.twentysix.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bravavel.hxg.twentysix.R;
import com.bravavel.hxg.twentysix.adapter.CollectionAdapter;
import com.bravavel.hxg.twentysix.base.ApiConfig;
import com.bravavel.hxg.twentysix.bean.CollectionBean;
import com.bravavel.hxg.twentysix.callback.DataCallback;
import com.bravavel.hxg.twentysix.net.ApiParams;
import com.bravavel.hxg.twentysix.net.HttpManager;
import com.bravavel.hxg.twentysix.net.ResponseEvent;
import com.bravavel.hxg.twentysix.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The logged-in user's collections; CollectionAdapter opens and deletes them.
 */
public class MyCollection extends Activity implements DataCallback {

    /**
     * Handed to CollectionAdapter at creation and refilled in place, never reassigned, so the list
     * object given to the adapter is the one that changes.
     */
    private List<CollectionBean> items = new ArrayList<>();
    private CollectionAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ((TextView) findViewById(R.id.activity_title)).setText("我的收藏");
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.list_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CollectionAdapter(this, items);
        recyclerView.setAdapter(adapter);
        HttpManager.getInstance().request(this,
                ApiParams.buildListParams("App.Comment_CollectCURD.Get_list", ApiConfig.appKey, 1), this, 10059, 1, 0);
    }

    @Override
    public void onSuccess(ResponseEvent event) {
        // Clearing first means a second answer replaces the entries instead of appending
        // duplicates.
        items.clear();
        items.addAll((List<CollectionBean>) event.data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(ResponseEvent event) {
        ToastUtils.showMessage(event.msg);
    }
}
