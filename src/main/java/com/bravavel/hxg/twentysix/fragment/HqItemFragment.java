/*
 * Shows one quotes list in a pull-to-refresh RecyclerView for the source string held in type.
 * lazyLoad shows the progress panel and sends request 10066 with parameters built from type.
 * onSuccess hides the panel and replaces the list contents, while onFailure swaps it for the
 * failure panel, whose retry button calls onClick to request again. createView must run first,
 * because the other methods use the views it binds and the type it reads.
 */
package com.bravavel.hxg.twentysix.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravavel.hxg.twentysix.R;
import com.bravavel.hxg.twentysix.adapter.HqItemAdapter;
import com.bravavel.hxg.twentysix.base.BaseFragment;
import com.bravavel.hxg.twentysix.bean.HqItemBean;
import com.bravavel.hxg.twentysix.callback.DataCallback;
import com.bravavel.hxg.twentysix.net.ApiParams;
import com.bravavel.hxg.twentysix.net.HttpManager;
import com.bravavel.hxg.twentysix.net.ResponseEvent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * type is set through the constructor and kept in the arguments, from which a restored fragment
 * takes it again.
 */
@SuppressLint("ValidFragment")
public class HqItemFragment extends BaseFragment implements View.OnClickListener, DataCallback {

    @Bind(R.id.hq_item_recycler)
    RecyclerView hqItemRecycler;
    @Bind(R.id.all_progress_ll)
    LinearLayout allProgressLl;
    @Bind(R.id.all_load_fail_rl)
    RelativeLayout allLoadFailRl;
    @Bind(R.id.hq_item_refresh)
    SmartRefreshLayout hqItemRefresh;

    Context context;
    List<HqItemBean> items = new ArrayList<>();
    HqItemAdapter adapter;
    LinearLayoutManager layoutManager;
    /**
     * Also kept in the arguments; createView reloads it from there, so the value survives
     * recreation through the no-arg constructor.
     */
    String type;

    /**
     * Used for recreation. It sets no arguments, so the getArguments() call in createView relies
     * on the arguments being restored.
     */
    public HqItemFragment() {
    }

    @SuppressLint("ValidFragment")
    public HqItemFragment(String type) {
        this.type = type;
        Bundle args = new Bundle();
        args.putString("type", type);
        setArguments(args);
    }

    /**
     * Shows the progress panel before the request; onSuccess and onFailure both hide it
     * again.
     */
    @Override
    protected void lazyLoad() {
        allProgressLl.setVisibility(View.VISIBLE);
        loadItems();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // type is read before anything else so that loadItems builds the parameters for this tab;
        // if the arguments have no type, it is left null.
        type = getArguments().getString("type");
        View view = inflater.inflate(R.layout.hq_f_item, null);
        ButterKnife.bind(this, view);
        context = getActivity();
        setupViews();
        return view;
    }

    private void setupViews() {
        layoutManager = new LinearLayoutManager(context);
        // The adapter receives the recycler and context here; the items reach it later through
        // setData in onSuccess.
        adapter = new HqItemAdapter(hqItemRecycler, context);
        hqItemRecycler.setLayoutManager(layoutManager);
        hqItemRecycler.setAdapter(adapter);
        // Both gestures only close their indicator after a 1000 ms delay; neither one sends a
        // request.
        hqItemRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                hqItemRefresh.finishRefresh(1000);
            }
        });
        hqItemRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                hqItemRefresh.finishLoadMore(1000);
            }
        });
    }

    private void loadItems() {
        Map<String, String> params = ApiParams.hqParams(type);
        // Request code 10066 must match the check in onSuccess.
        HttpManager.getInstance().request(context, params, this, 10066, 1, 1);

    }

    @Override
    public void onSuccess(ResponseEvent event) {
        // The panel is hidden before the request code check, so any success callback on this
        // listener removes the progress panel.
        allProgressLl.setVisibility(View.GONE);
        if (event.requestCode == 10066) {
            // A null payload leaves the previous items on screen.
            if (event.data != null) {
                List<HqItemBean> data = (List<HqItemBean>) event.data;
                items.clear();
                items.addAll(data);
                // setData receives the same items list, and then notifyDataSetChanged redraws
                // every row.
                adapter.setData(items);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFailure(ResponseEvent event) {
        allProgressLl.setVisibility(View.GONE);
        // The failure panel stays visible until the retry click in onClick hides it; a later
        // success does not hide it.
        allLoadFailRl.setVisibility(View.VISIBLE);
    }

    @Override
    @OnClick(R.id.all_load_fail)
    public void onClick(View view) {
        //重新加载
        loadItems();
        // After the request is issued, the retry swaps the failure panel for the progress panel,
        // which the next callback hides.
        allProgressLl.setVisibility(View.VISIBLE);
        allLoadFailRl.setVisibility(View.GONE);
    }
}
