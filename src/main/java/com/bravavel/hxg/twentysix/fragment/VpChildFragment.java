/*
 * Shows one channel's news feed: a banner carousel above a list that grows page by page through
 * pull-up loading. lazyLoad fires three requests with this fragment as the callback: the news
 * page, the banners and the videos. onSuccess routes each reply by its request code into the lists
 * it fills. page tracks the last requested news page and is stepped back whenever a load-more
 * fails or comes back empty.
 */
package com.bravavel.hxg.twentysix.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.bravavel.hxg.twentysix.activity.NewsDetailsActivity;
import com.bravavel.hxg.twentysix.adapter.VpChildAdapter;
import com.bravavel.hxg.twentysix.callback.DataCallback;
import com.bravavel.hxg.twentysix.base.BaseFragment;
import com.bravavel.hxg.twentysix.bean.HomeBean;
import com.bravavel.hxg.twentysix.bean.VideoNewBean;
import com.bravavel.hxg.twentysix.bean.VpChildBean;
import com.bravavel.hxg.twentysix.utils.ToastUtils;
import com.bravavel.hxg.twentysix.utils.image.ImageLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.stx.xhb.xbanner.XBanner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The channel arrives through the constructor, which also keeps it in the arguments for a restored
 * fragment, so this lint annotation is needed on the class and on the constructor.
 */
@SuppressLint("ValidFragment")
public class VpChildFragment extends BaseFragment implements View.OnClickListener, DataCallback {

    /**
     * Filled by the generated binder in createView; these fields are null before binding and after
     * unbinding.
     */
    @Bind(R.id.stickyContentView)
    RecyclerView stickyContentView;
    @Bind(R.id.all_load_fail)
    TextView all_load_fail;
    @Bind(R.id.all_progress_ll)
    LinearLayout all_progress_ll;
    @Bind(R.id.all_load_fail_rl)
    RelativeLayout all_load_fail_rl;
    @Bind(R.id.vp_child_refresh)
    SmartRefreshLayout vp_child_refresh;
    @Bind(R.id.vpchild_banner)
    XBanner vpchild_banner;

    private VpChildAdapter adapter;
    private Context context;
    private LinearLayoutManager layoutManager;
    /**
     * bannerImages and bannerTitles are parallel lists handed to the carousel, and banners keeps
     * the full items in the same order so a tap's position finds its url and title.
     */
    private List<String> bannerImages = new ArrayList<>();
    private List<String> bannerTitles = new ArrayList<>();
    private List<HomeBean.Banner> banners = new ArrayList<>();
    /**
     * Next news page to request: lazyLoad resets it to 1, onLoadMore raises it before each
     * load-more, and a failed or empty load-more lowers it again.
     */
    int page = 1;
    /**
     * Passed to the adapter at construction and only ever changed in place, never reassigned.
     */
    private List<VpChildBean> newsList = new ArrayList<>();
    private List<VideoNewBean.VideoBean> videoList = new ArrayList<>();
    String channel;

    public VpChildFragment() {
    }

    @SuppressLint("ValidFragment")
    public VpChildFragment(String channel) {
        this.channel = channel;
        // Saved in the arguments so that a copy rebuilt through the no-argument constructor gets
        // the channel back in createView.
        Bundle args = new Bundle();
        args.putString("channel", channel);
        setArguments(args);
    }

    @Override
    protected void lazyLoad() {
        // Each lazy load starts over at the first page. All three requests pass load type 0, so a
        // failure of any of them is handled as a first-load failure in onFailure.
        page = 1;
        all_progress_ll.setVisibility(View.VISIBLE);
        loadData(0);
        // The banner request carries an empty parameter map, and the video request always asks for
        // page 1 of this channel.
        HttpManager.getInstance().request(getActivity(), new HashMap<String, String>(), this, 10005, 2, 0);
        HttpManager.getInstance().request(getActivity(), ApiParams.buildServiceParams("App.Video_CURD.Get_list", channel, 1), this, 10064, 1, 0);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requires the arguments set by the one-argument constructor; for a fragment built only
        // with the no-argument one, getArguments() returns null here.
        channel = getArguments().getString("channel");
        View view = inflater.inflate(R.layout.vpchild_recycler, null);
        ButterKnife.bind(this, view);
        context = getActivity();
        initView();
        return view;
    }

    /**
     * Requests the current page of the news list. loadType 0 means replace the list and 1 means
     * append, as onSuccess and showList read it.
     */
    private void loadData(int loadType) {
        Map<String, String> map = ApiParams.buildServiceParams("App.Mixed_Cnfol.Zx", channel, page);
        // 10044 comes back as response.requestCode and loadType as response.loadType, which
        // is how onSuccess picks the branch.
        HttpManager.getInstance().request(getActivity(), map, this, 10044, 1, loadType);
    }

    private void initView() {
        adapter = new VpChildAdapter(context, this, newsList);
        layoutManager = new LinearLayoutManager(getActivity());
        stickyContentView.setLayoutManager(layoutManager);
        stickyContentView.setAdapter(adapter);
        // Stops the list from dispatching nested-scroll events to its parents.
        stickyContentView.setNestedScrollingEnabled(false);
        vpchild_banner.setmAdapter(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // Each model is one of the url strings from bannerImages, loaded into that page's
                // image view.
                ImageLoader.display(getActivity(), (String) model, (ImageView) view);
            }
        });
        vpchild_banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm:ss");
                Date date = new Date(System.currentTimeMillis());
                Intent intent = new Intent(context, NewsDetailsActivity.class);
                // position indexes banners, which were stored in the same order as the images
                // given to setData.
                intent.putExtra("news_detail", banners.get(position).getUrl());
                intent.putExtra("type", "7");
                intent.putExtra("title", banners.get(position).getTitle());
                // The detail page gets the raw article url and the same url, encoded, as a query
                // parameter of the portal page. sc_time is the tap time as month, day and 24-hour time.
                intent.putExtra("url", "http://portal.example/app/index/index/article?url=" + Uri.encode(banners.get(position).getUrl()));
                intent.putExtra("sc_time", sdf.format(date));
                intent.putExtra("other", "");
                intent.putExtra("state", "1");
                VpChildFragment.this.startActivity(intent);
            }
        });
        // 上拉加载更多listener
        vp_child_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: on page 2 a pull-up requests page 3; if that page fails or is empty,
                // page drops back to 2 so the next pull-up asks for 3 again.
                page++;
                loadData(1);
            }
        });
    }

    @Override
    public void onSuccess(ResponseEvent response) {
        // This runs for every request code, so any later success hides a retry view that an
        // earlier failure showed.
        all_load_fail_rl.setVisibility(View.GONE);
        if (response.requestCode == 10044) {
            // A null body on a load-more ends it like an empty page.
            if (response.data != null || response.loadType == 1) {
                if (response.loadType == 0) {
                    showList((List<VpChildBean>) response.data, 0);
                } else if (response.loadType == 1) { //加载更多
                    showList((List<VpChildBean>) response.data, 1);
                    vp_child_refresh.finishLoadMore();
                }
            } else {
                // A null body on a first load counts as a failed load and shows the retry view.
                all_load_fail_rl.setVisibility(View.VISIBLE);
            }
            // Only the news reply ends the loading state; banner and video replies leave the
            // progress view as it is.
            all_progress_ll.setVisibility(View.GONE);
        } else if (response.requestCode == 10005){
            if (response.data != null && response.loadType == 0) {
                // The three banner lists are cleared and refilled together so their indices stay
                // aligned for the tap handler.
                List<HomeBean.Banner> list = (List<HomeBean.Banner>) response.data;
                banners.clear();
                bannerImages.clear();
                bannerTitles.clear();
                banners.addAll(list);
                for (int i = 0; i < list.size(); i++) {
                    bannerImages.add(list.get(i).getImg()); //banner图片
                    bannerTitles.add(list.get(i).getTitle());
                }
                vpchild_banner.setData(bannerImages, bannerTitles);
            }
        } else if (response.requestCode == 10064) {
            if (response.data != null && ((List<VideoNewBean>) response.data).size() > 0) {
                List<VideoNewBean> vList = (List<VideoNewBean>) response.data;
                videoList.clear();
                // Only the first element's inner list is kept, and a reply with an empty outer
                // list changes nothing.
                videoList.addAll(vList.get(0).getList());
                // Together with the check in showList, this means the adapter is notified for a
                // first page only once both the news and the video lists hold items, whichever
                // reply comes second.
                if (newsList.size() != 0) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onFailure(ResponseEvent response) {
        all_progress_ll.setVisibility(View.GONE);
        // A load-more failure undoes the page step and closes the footer. A first-load failure
        // shows the retry view and leaves any listed items as they are.
        if (response.loadType == 1) {
            page--;
            vp_child_refresh.finishLoadMore();
            ToastUtils.show(getActivity(), "网络有点问题，请检查后重试");
        } else if (response.loadType == 0){
            all_load_fail_rl.setVisibility(View.VISIBLE);
        }
    }

    private void showList(List<VpChildBean> list, int type) {
        // Type 0 replaces the list and scrolls to the top; an empty or null first page leaves the
        // current items untouched.
        if (type == 0) {
            if (list != null && list.size() > 0) {
                newsList.clear();
                newsList.addAll(list);
                if (videoList.size() != 0) {
                adapter.notifyDataSetChanged();
                }
                stickyContentView.scrollToPosition(0);
            }
        } else {
            if (list != null && list.size() > 0) {
                newsList.addAll(list);
                adapter.notifyDataSetChanged();
            } else { //没有更多数据
                // An empty or null page undoes the step taken in onLoadMore, so pulling again
                // retries the same page number.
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
        // Retry re-requests only the news list; banners and videos are not asked for again.
        all_progress_ll.setVisibility(View.VISIBLE);
        all_load_fail_rl.setVisibility(View.GONE);
        loadData(0);
    }
}
