/*
 * Builds the home screen: a banner carousel above a tab strip whose pager holds one
 * VpChildFragment per entry of tabIds, plus a row of buttons that open HomeBtnActivity for a
 * channel. createView binds the views, stores the activity in context and sets up the pager and
 * the banner callbacks. lazyLoad then requests banner data, and onSuccess copies it into banners
 * and into the image and title lists the banner shows. Banner taps look up banners by position and
 * open NewsDetailsActivity, so createView has to run before lazyLoad and before any click.
 */
package com.bravavel.hxg.twentysix.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.bravavel.hxg.twentysix.R;
import com.bravavel.hxg.twentysix.activity.HomeBtnActivity;
import com.bravavel.hxg.twentysix.activity.NewsDetailsActivity;
import com.bravavel.hxg.twentysix.adapter.TabPagerAdapter;
import com.bravavel.hxg.twentysix.base.BaseFragment;
import com.bravavel.hxg.twentysix.bean.HomeBean;
import com.bravavel.hxg.twentysix.callback.DataCallback;
import com.bravavel.hxg.twentysix.net.HttpManager;
import com.bravavel.hxg.twentysix.net.ResponseEvent;
import com.bravavel.hxg.twentysix.utils.image.ImageLoader;
import com.stx.xhb.xbanner.XBanner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener, DataCallback {


    @Bind(R.id.find2_banner)
    XBanner find2_banner;
    @Bind(R.id.find2_tb)
    SlidingTabLayout find2_tb;
    @Bind(R.id.find2_vp)
    ViewPager find2_vp;

    private List<String> bannerImages = new ArrayList<>();
    private List<String> bannerTitles = new ArrayList<>();
    private List<HomeBean.Banner> banners = new ArrayList<>();
    /**
     * tabNames and tabIds are read by the same index in setupViewPager, so they must keep the same
     * length and order; index 1 pairs 名家论市 with 1615.
     */
    private String[] tabNames = new String[]{"热点推荐", "名家论市", "机构论市", "精品原创", "期市动态"};
    private String[] tabIds = new String[]{"6666", "1615", "1921", "4389", "4108"};
    /**
     * Set from getActivity() in createView, and used by openChannel and the banner click to build
     * their intents.
     */
    Context context;

    @Override
    protected void lazyLoad() {
        loadBanners();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.find2, null);
        ButterKnife.bind(this, view);
        context = getActivity();
        setupViewPager();
        return view;
    }

    //设置ViewPager
    private void setupViewPager() {
        final List<Fragment> fragments = new ArrayList<>();
        // The loop runs over tabNames but indexes tabIds, so five names give five children with
        // ids 6666 through 4108, and a shorter tabIds would throw.
        for (int i = 0; i < tabNames.length; i++) {
            VpChildFragment fragment = new VpChildFragment(tabIds[i]);
            fragments.add(fragment);
        }
        FragmentManager fm = getActivity().getSupportFragmentManager();
        final TabPagerAdapter adapter = new TabPagerAdapter(fm, fragments, tabNames, "1");
        // find2_tb and find2_banner are used inside this check without their own null test; they
        // rely on bind having filled all three fields together.
        if (find2_vp != null) {
            find2_vp.setAdapter(adapter);
            find2_vp.setOffscreenPageLimit(0);
            find2_tb.setViewPager(find2_vp);
            //设置Banner图片加载
            find2_banner.setmAdapter(new XBanner.XBannerAdapter() {
                @Override
                public void loadBanner(XBanner banner, Object model, View view, int position) {
                    //加载图片
                    ImageLoader.display(HomeFragment.this.getActivity(), (String) model, (ImageView) view);
                }
            });
            //Banner点击事件
            find2_banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
                @Override
                public void onItemClick(XBanner banner, Object model, View view, int position) {
                    // The pattern gives the month, the day and a 24-hour time with no year; the
                    // formatted click time is sent as sc_time.
                    SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm:ss");
                    Date date = new Date(System.currentTimeMillis());
                    Intent intent = new Intent(context, NewsDetailsActivity.class);
                    // position indexes banners, which onSuccess fills in the same order as
                    // the images handed to the banner.
                    intent.putExtra("news_detail", banners.get(position).getUrl());
                    intent.putExtra("type", "7");
                    intent.putExtra("title", banners.get(position).getTitle());
                    // Uri.encode percent-encodes the whole banner url so it fits as one query
                    // value; for example, a/b?c=d becomes a%2Fb%3Fc%3Dd.
                    intent.putExtra("url", "http://news.example/app/index/index/article?url=" + Uri.encode(banners.get(position).getUrl()));
                    intent.putExtra("sc_time", sdf.format(date));
                    intent.putExtra("other", "");
                    intent.putExtra("state", "1");
                    HomeFragment.this.startActivity(intent);
                }
            });
        }
    }

    private void loadBanners() {
        HashMap<String, String> params = new HashMap<>();
        // Request code 10005 must match the check in onSuccess, or the result is ignored.
        HttpManager.getInstance().request(getActivity(), params, this, 10005, 2, 0);
    }

    @OnClick({R.id.find2_qhgd, R.id.find2_qhpl, R.id.find2_jgbg, R.id.find2_jszx,
            R.id.find2_nyhg, R.id.find2_ncp, R.id.find2_zhzx, R.id.find2_gdzx})
    @Override
    public void onClick(View v) {
        // Each case passes a display title and a channel string, and the channel string is used
        // verbatim as the channelNumber extra.
        switch (v.getId()) {
            case R.id.find2_qhgd:
                openChannel("期货滚动", "qhgd");
                break;
            case R.id.find2_qhpl:
                openChannel("期货评论", "npbb");
                break;
            case R.id.find2_jgbg:
                openChannel("机构报告", "jgbg");
                break;
            case R.id.find2_jszx:
                openChannel("金属资讯", "jszx");
                break;
            case R.id.find2_nyhg:
                openChannel("能源化工资讯", "nyhgzx");
                break;
            case R.id.find2_ncp:
                openChannel("农产品资讯", "ncpzx");
                break;
            case R.id.find2_zhzx:
                openChannel("综合资讯", "zhzx");
                break;
            default:
                break;
        }
    }

    private void openChannel(String title, String channel) {
        startActivity(new Intent(context, HomeBtnActivity.class).putExtra("channelNumber", channel).putExtra("title", title));
    }

    @Override
    public void onSuccess(ResponseEvent event) {
        if (event.requestCode == 10005) {
            // The data is used only when it is present and the status is 0; any other response
            // leaves the banner as it was.
            if (event.data != null && event.status == 0) {
                // The cast is unchecked, so a list with another element type passes here and fails
                // only where an entry is read as a Banner.
                List<HomeBean.Banner> data = (List<HomeBean.Banner>) event.data;
                // Clearing first makes a repeated successful response replace the contents of
                // banners instead of appending to them.
                banners.clear();
                banners.addAll(data);
                for (int i = 0; i < data.size(); i++) {
                    bannerImages.add(data.get(i).getImg());
                    bannerTitles.add(data.get(i).getTitle());
                }
                // The two lists are passed side by side: entry i of bannerImages is shown with
                // entry i of bannerTitles.
                find2_banner.setData(bannerImages, bannerTitles);
            }
        }
    }

    @Override
    public void onFailure(ResponseEvent event) {

    }
}
