/*
 * Lists the items of one channel, fetched page by page, with pull-up to load more and a retry view
 * after a failed first load. loadData sends the channel and page with request code 10006.
 * onSuccess and onFailure pass that code's replies through showList, which replaces or appends to
 * the list the adapter was built with. page is the last page asked for and is stepped back when a
 * load-more fails or returns nothing.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravavel.hxg.twentysix.R;
import com.bravavel.hxg.twentysix.net.ApiParams;
import com.bravavel.hxg.twentysix.net.HttpManager;
import com.bravavel.hxg.twentysix.net.ResponseEvent;
import com.bravavel.hxg.twentysix.adapter.ClassAdapter;
import com.bravavel.hxg.twentysix.callback.DataCallback;
import com.bravavel.hxg.twentysix.base.BaseFragment;
import com.bravavel.hxg.twentysix.bean.HomeBean;
import com.bravavel.hxg.twentysix.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The channel id comes through the constructor, which also keeps it in the arguments for a
 * restored fragment, so lint's fragment-constructor check is suppressed here too.
 */
@SuppressLint("ValidFragment")
public class VpChildFragment3 extends BaseFragment implements View.OnClickListener, DataCallback {

    @Bind(R.id.vp3_refresh)
    SmartRefreshLayout vp3Refresh;
    @Bind(R.id.vp3_bottom_recycler)
    RecyclerView vp3BottomRecycler;
    @Bind(R.id.all_progress_ll)
    LinearLayout allProgressLl;
    @Bind(R.id.all_load_fail)
    TextView allLoadFail;
    @Bind(R.id.all_load_fail_rl)
    RelativeLayout allLoadFailRl;

    private ClassAdapter adapter;
    Context context;
    private LinearLayoutManager layoutManager;
    /**
     * Starts at 1. onLoadMore raises it before the request, and a failed or empty load-more lowers
     * it again.
     */
    int page = 1;
    /**
     * Given to the adapter at construction and only changed in place.
     */
    private List<HomeBean.Bottom> bottomList = new ArrayList<>();
    String channel;

    public VpChildFragment3() {
    }

    @SuppressLint("ValidFragment")
    public VpChildFragment3(String channel) {
        this.channel = channel;
        Bundle args = new Bundle();
        args.putString("channel", channel);
        setArguments(args);
    }

    @Override
    protected void lazyLoad() {
        // Each lazy load reloads from page 1 and replaces the list.
        page = 1;
        loadData(0);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needs the arguments set by the one-argument constructor; for a fragment built only with
        // the no-argument one, getArguments() returns null.
        channel = getArguments().getString("channel");
        View view = inflater.inflate(R.layout.vp3_recycler, null);
        ButterKnife.bind(this, view);
        context = getActivity();
        initView();
        return view;
    }

    /**
     * loadType 0 replaces the list and 1 appends. The value comes back on the response, where it
     * picks the branch.
     */
    private void loadData(int loadType) {
        Map<String, String> map = ApiParams.buildChannelParams(channel, page);
        HttpManager.getInstance().request(getActivity(), map, this, 10006, 2, loadType);
    }

    private void initView() {
        adapter = new ClassAdapter(getActivity(), this, "2", bottomList);
        layoutManager = new LinearLayoutManager(getActivity());
        vp3BottomRecycler.setLayoutManager(layoutManager);
        vp3BottomRecycler.setAdapter(adapter);
        // 下拉刷新listener
        vp3Refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-down only closes the header after a 1500 ms delay; no request is sent and
                // page is unchanged.
                vp3Refresh.finishRefresh(1500);
            }
        });
        // 上拉加载更多listener
        vp3Refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with pages 1 and 2 shown, a pull-up asks for page 3; an empty or failed
                // reply sets page back to 2.
                page++;
                loadData(1);

            }
        });
    }

    @Override
    public void onSuccess(ResponseEvent response) {
        if (response.requestCode == 10006) {

            // Both views are hidden for either load type once a reply with this code arrives.
            allProgressLl.setVisibility(View.GONE);
            allLoadFailRl.setVisibility(View.GONE);

            // A null body on a load-more ends it like an empty page.
            if (response.data != null || response.loadType == 1) {
                // With a null body and load type 0, nothing below runs, so the list stays as it
                // was and finishRefresh is not called.
                if (response.loadType == 0) {
                    showList((List<HomeBean.Bottom>) response.data, 0);
                    vp3Refresh.finishRefresh();
                } else if (response.loadType == 1) { //加载更多
                    showList((List<HomeBean.Bottom>) response.data, 1);
                    vp3Refresh.finishLoadMore();
                }
            }
        }
    }

    @Override
    public void onFailure(ResponseEvent response) {
        // A first-load failure shows the retry view. A load-more failure undoes the page step and
        // keeps the items already listed.
        if (response.loadType == 0) {
            allLoadFailRl.setVisibility(View.VISIBLE);
            allProgressLl.setVisibility(View.GONE);
            vp3Refresh.finishRefresh();
        } else if (response.loadType == 1) {
            page--;
            ToastUtils.showMessage("加载失败,请检查网络后重试");
            vp3Refresh.finishLoadMore();
        }
    }

    private void showList(List<HomeBean.Bottom> list, int type) {
        if (type == 0) {
            // An empty or null first page leaves the current items untouched.
            if (list != null && list.size() > 0) {
                bottomList.clear();
                bottomList.addAll(list);
                adapter.notifyDataSetChanged();
                vp3BottomRecycler.scrollToPosition(0);
            }
        } else {
            if (list != null && list.size() > 0) {
                bottomList.addAll(list);
                adapter.notifyDataSetChanged();
            } else { //没有更多数据
                // Undoes the increment from onLoadMore so the next pull-up asks for the same page
                // again.
                page--;
                ToastUtils.showMessage("没有更多数据");
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    @OnClick({R.id.all_load_fail})
    public void onClick(View v) {
        // Only the retry text is bound to this handler. It shows progress, hides the retry view
        // and requests again with load type 0.
        switch (v.getId()) {
            case R.id.all_load_fail:
                allProgressLl.setVisibility(View.VISIBLE);
                allLoadFailRl.setVisibility(View.GONE);
                loadData(0);
                break;
        }
    }
}
