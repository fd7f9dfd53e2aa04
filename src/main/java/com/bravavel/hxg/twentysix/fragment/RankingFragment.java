/*
 * Shows a paged list of comments with pull-to-refresh and load-more. createView binds the views
 * and attaches the adapter to items. lazyLoad then shows the progress view, requests the current
 * page with loadType 0 and registers a receiver for the "RefreshClass" broadcast, which restarts
 * the list from page 1. Every request goes out with code 10052 and this fragment as its callback.
 * onSuccess replaces items for loadType 0 or appends for 1, and onFailure, like an empty load-more
 * page, steps page back so the next load-more asks for the same page again.
 */
package com.bravavel.hxg.twentysix.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.bravavel.hxg.twentysix.net.ApiParams;
import com.bravavel.hxg.twentysix.net.HttpManager;
import com.bravavel.hxg.twentysix.net.ResponseEvent;
import com.bravavel.hxg.twentysix.activity.FeedBackActivity;
import com.bravavel.hxg.twentysix.activity.LoginActivity;
import com.bravavel.hxg.twentysix.adapter.CommentListAdapter;
import com.bravavel.hxg.twentysix.callback.DataCallback;
import com.bravavel.hxg.twentysix.base.ApiConfig;
import com.bravavel.hxg.twentysix.base.BaseFragment;
import com.bravavel.hxg.twentysix.bean.GCLTBean;
import com.bravavel.hxg.twentysix.utils.LoginUtils;
import com.bravavel.hxg.twentysix.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RankingFragment extends BaseFragment implements View.OnClickListener, DataCallback {

    Context context;
    @Bind(R.id.all_progress_ll)
    LinearLayout allProgressLl;
    @Bind(R.id.find_recycler)
    RecyclerView findRecycler;
    @Bind(R.id.all_load_fail_rl)
    RelativeLayout allLoadFailRl;
    @Bind(R.id.find_refresh)
    SmartRefreshLayout find_refresh;
    BroadcastReceiver refreshReceiver;

    /**
     * Page number of the latest request. Refresh and the broadcast reset it to 1, load-more adds 1
     * before asking, and an empty or failed load-more subtracts 1 again.
     */
    int page = 1;
    LinearLayoutManager layoutManager;
    CommentListAdapter adapter;
    /**
     * The adapter is built over this same list, so onSuccess changes the list in place and then
     * notifies the adapter instead of handing it a new list.
     */
    List<GCLTBean> items = new ArrayList<>();


    @Override
    protected void lazyLoad() {
        allProgressLl.setVisibility(View.VISIBLE);
        loadPage(0);
        registerRefreshReceiver();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.gcpl, null);
        ButterKnife.bind(this, rootView);
        context = getActivity();
        setupRecycler();
        return rootView;
    }

    private void registerRefreshReceiver() {
        refreshReceiver = new MyBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("RefreshClass");//只有持有相同的action的接受者才能接收此广播
        //注册广播接收
        context.registerReceiver(refreshReceiver, filter);
    }

    public class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Back to the first page and a full reload. The loading dialog shown here is dismissed
            // in onSuccess or onFailure.
            page = 1;
            showLoading(getActivity());
            loadPage(0);
        }
    }

    private void setupRecycler() {
        adapter = new CommentListAdapter(items, context);
        layoutManager = new LinearLayoutManager(context);
        findRecycler.setLayoutManager(layoutManager);
        findRecycler.setAdapter(adapter);
        // With no item animator, notifyDataSetChanged redraws the rows without change animations.
        findRecycler.setItemAnimator(null);
        find_refresh.setOnRefreshListener(new OnRefreshListener() {//刷新操作
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                loadPage(0);
            }
        });
        find_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {//加载更多操作
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: on page 2 a pull up asks for page 3. If that page comes back empty or
                // fails, page returns to 2.
                page++;
                loadPage(1);
            }
        });
    }

    /**
     * With loadType 0 the results replace the list, and with 1 they are appended. onSuccess
     * tells them apart by loadType.
     */
    private void loadPage(int loadType) {
        Map<String, String> map = ApiParams.buildListParams("App.Comment_CURD.Get_list", ApiConfig.appKey, page);
        HttpManager.getInstance().request(context, map, this, 10052, 1, loadType);
    }

    @OnClick({R.id.all_load_fail, R.id.gclt_fb})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Retry after a failed load: swaps the fail view for the progress view and reloads
            // with loadType 0, using whatever page currently holds.
            case R.id.all_load_fail:
                allLoadFailRl.setVisibility(View.GONE);
                allProgressLl.setVisibility(View.VISIBLE);
                loadPage(0);
                break;
            case R.id.gclt_fb:
                if (LoginUtils.isLoggedIn()) {
                    startActivity(new Intent(getActivity(), FeedBackActivity.class).putExtra("type", "2"));
                } else {
                    // No refresh flag is set before this jump to LoginActivity.
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
        }
    }

    @Override
    public void onSuccess(ResponseEvent event) {
        // The progress view, fail view and loading dialog are cleared before the request code is
        // checked, so they go away for any successful answer.
        allProgressLl.setVisibility(View.GONE);
        allLoadFailRl.setVisibility(View.GONE);
        dismissLoading();
        if (event.requestCode == 10052) {
            if (event.data != null) {
                if (event.loadType == 0) {//初次加载或者刷新
                    List<GCLTBean> list = (List<GCLTBean>) event.data;
                    items.clear();
                    items.addAll(list);
                    adapter.notifyDataSetChanged();
                    find_refresh.finishRefresh();
                } else if (event.loadType == 1) {//加载更多
                    List<GCLTBean> list = (List<GCLTBean>) event.data;
                    // An empty page marks the end of the list. page is rolled back so it still
                    // points at the last page that had rows.
                    if (list.size() == 0) {
                        page--;
                        ToastUtils.showMessage("已全部加载");
                    } else {
                        items.addAll(list);
                        adapter.notifyDataSetChanged();
                    }
                    find_refresh.finishLoadMore();
                }
            }
        }
    }

    @Override
    public void onFailure(ResponseEvent event) {
        allProgressLl.setVisibility(View.GONE);
        dismissLoading();
        // loadType 0 was a first load or a refresh, so items keeps its old rows and the fail view
        // offers a retry. Otherwise a load-more failed, and only a toast is shown.
        if (event.loadType == 0) {
            find_refresh.finishRefresh();
            allLoadFailRl.setVisibility(View.VISIBLE);
        } else {
            page--;
            find_refresh.finishLoadMore();
            ToastUtils.showMessage("加载失败，请稍后重试!");
            allLoadFailRl.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The receiver exists only once lazyLoad has run.
        if (refreshReceiver != null) {
            context.unregisterReceiver(refreshReceiver);
        }
    }
}
