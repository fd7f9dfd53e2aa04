/*
 * Lists the articles of one channel. onCreate sets the title, wires a RecyclerView with a
 * FuturesCommentaryAdapter and requests the channel through HttpManager, passing the
 * "channelNumber" extra as the channel and this activity as callback. The answer arrives in
 * onSuccess, which hands the list straight to the adapter. A failure only shows the message and
 * leaves the list empty.
 */
package com.bravavel.hxg.twentysix.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bravavel.hxg.twentysix.R;
import com.bravavel.hxg.twentysix.adapter.FuturesCommentaryAdapter;
import com.bravavel.hxg.twentysix.bean.FuturesCommentaryBean;
import com.bravavel.hxg.twentysix.callback.DataCallback;
import com.bravavel.hxg.twentysix.net.ApiParams;
import com.bravavel.hxg.twentysix.net.HttpManager;
import com.bravavel.hxg.twentysix.net.ResponseEvent;
import com.bravavel.hxg.twentysix.utils.ToastUtils;

import java.util.List;

/**
 * The articles of one home-page channel ("channelNumber"), titled "title".
 */
public class HomeBtnActivity extends Activity implements DataCallback {

    private FuturesCommentaryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ((TextView) findViewById(R.id.activity_title)).setText(getIntent().getStringExtra("title"));
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.list_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is set before the request goes out, so onSuccess always has one to fill.
        adapter = new FuturesCommentaryAdapter(recyclerView);
        recyclerView.setAdapter(adapter);
        HttpManager.getInstance().request(this, ApiParams.buildServiceParams("App.Mixed_Cnfol.Channel",
                getIntent().getStringExtra("channelNumber"), 1), this, 10045, 1, 0);
    }

    @Override
    public void onSuccess(ResponseEvent event) {
        // The unchecked cast assumes event.data already holds a list of FuturesCommentary for this
        // request.
        adapter.setData((List<FuturesCommentaryBean.FuturesCommentary>) event.data);
    }

    @Override
    public void onFailure(ResponseEvent event) {
        ToastUtils.showMessage(event.msg);
    }
}
