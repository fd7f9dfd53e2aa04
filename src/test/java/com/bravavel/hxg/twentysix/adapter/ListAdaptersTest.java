package com.bravavel.hxg.twentysix.adapter;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.jzvd.JzvdStd;

import com.alibaba.fastjson.JSON;
import com.bravavel.hxg.twentysix.AppTest;
import com.bravavel.hxg.twentysix.R;
import com.bravavel.hxg.twentysix.activity.AdvOpenActivity;
import com.bravavel.hxg.twentysix.activity.FillVideoActivity;
import com.bravavel.hxg.twentysix.activity.LoginActivity;
import com.bravavel.hxg.twentysix.activity.MyCollection;
import com.bravavel.hxg.twentysix.activity.NewsDetailsActivity;
import com.bravavel.hxg.twentysix.base.ApiConfig;
import com.bravavel.hxg.twentysix.bean.FuturesCommentaryBean;
import com.bravavel.hxg.twentysix.bean.HomeAllBean;
import com.bravavel.hxg.twentysix.bean.MJZLBean;
import com.bravavel.hxg.twentysix.bean.ProblemBean;
import com.bravavel.hxg.twentysix.bean.QHBKBean;
import com.bravavel.hxg.twentysix.bean.QHKTBean;
import com.bravavel.hxg.twentysix.bean.TtBean;
import com.bravavel.hxg.twentysix.bean.VideoNewBean.VideoBean;
import com.bravavel.hxg.twentysix.utils.PrefUtils;
import com.bumptech.glide.request.GenericRequest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class ListAdaptersTest extends AppTest {

    /**
     * Three videos for the collect tests; the assertions expect is_collect 1 to show 收藏 and 0 to
     * show 已收藏, the second already holding collect_id 1, and the third shows Find2Sp's cap of two
     * rows.
     */
    static final String VIDEOS = "[{id:'1',title:'三分钟读懂逆回购',mp4:'video/1.mp4',img:'img/v1.png',is_collect:1},"
            + "{id:'2',title:'期货交易入门：保证金与杠杆',mp4:'video/2.mp4',img:'img/v2.png',is_collect:0,collect_id:'1'},"
            + "{id:'3',title:'c',mp4:'video/3.mp4',img:'img/v3.png',is_collect:1}]";
    FragmentActivity act;
    /**
     * Added without a container, so it has no view; it only gives the adapters that take a
     * Fragment one that is attached.
     */
    Fragment frag = new Fragment();
    RecyclerView rv;

    @Before
    public void host() {
        act = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment before any adapter sees it, rather than on a later pass
        // of the main looper.
        act.getSupportFragmentManager().beginTransaction().add(frag, "f").commitNow();
        rv = new RecyclerView(act);
        // Without a layout manager a RecyclerView lays out no children, and every getChildAt read
        // below would fail.
        rv.setLayoutManager(new LinearLayoutManager(act));
        act.setContentView(rv);
    }

    void show(RecyclerView.Adapter a) throws Exception {
        rv.setAdapter(a);
        waitFor(() -> true, 0);
    }

    <T> void show(BGARecyclerViewAdapter<T> a, Class<T> type, String json) throws Exception {
        // fastjson accepts the single-quoted, unquoted-key JSON used throughout, so each string
        // parses straight into beans of the given type.
        a.setData(JSON.parseArray(json, type));
        show(a);
    }

    /**
     * The index is the child's place among laid-out rows, which equals its adapter position here
     * because no list is scrolled.
     */
    String text(int row) {
        return shownText(rv.getChildAt(row));
    }

    String label(int row, int id) {
        return ((TextView) rv.getChildAt(row).findViewById(id)).getText().toString();
    }

    /**
     * getNextStartedActivity takes the oldest unread started Intent, so each tap reads only what
     * it started and returns null when it started nothing, which the assertNull checks rely on.
     */
    Intent tap(int row, int id) {
        rv.getChildAt(row).findViewById(id).performClick();
        return shadowOf(act).getNextStartedActivity();
    }

    /**
     * Extras come as name/value pairs read two at a time; for ("videoUrl", "video/2.mp4") it
     * checks getStringExtra("videoUrl") against "video/2.mp4" and names the key if the check
     * fails.
     */
    static void opens(Intent intent, Class<?> screen, String... extras) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        for (int i = 0; i < extras.length; i += 2) {
            assertEquals(extras[i], extras[i + 1], intent.getStringExtra(extras[i]));
        }
    }

    /**
     * Glide keeps its request as the view's tag, and the request's private model field holds what
     * was passed to load, so this returns the image URL a view asked for.
     */
    static Object loaded(View image) throws Exception {
        Field model = GenericRequest.class.getDeclaredField("model");
        model.setAccessible(true);
        return model.get(image.getTag());
    }

    /**
     * Collect count kept in prefs, 0 when never written; the toggles move it up and down by one.
     */
    static int scNum() {
        return PrefUtils.getInstance().getInt(PrefUtils.PrefKey.SCNUM, 0);
    }

    static String collections() throws Exception {
        View page = Robolectric.buildActivity(MyCollection.class).setup().get().getWindow().getDecorView();
        waitFor(() -> shownText(page).contains("期货交易入门"));
        return shownText(page);
    }

    /** VideoAdapter: both constructors play the videos with thumbnails, type "1" one row; the collect toggle adds and cancels on the backend, logged out it opens login; over a home list a row plays its first knowledge video, with no toggle. */
    @Test
    public void videoAdapter() throws Exception {
        // subList is a view over the parsed list, and the collect_id check below reads these same
        // beans, so it relies on the adapter writing its result into the beans it was given.
        List<VideoBean> videos = JSON.parseArray(VIDEOS, VideoBean.class).subList(0, 2);
        show(new VideoAdapter(videos, act, "1"));
        // With type "1" only one row is shown although two videos are given; type "0" shows both.
        assertEquals(1, rv.getChildCount());
        show(new VideoAdapter(videos, act, "0", new ArrayList<>()));
        assertEquals(2, rv.getChildCount());
        JzvdStd player = rv.getChildAt(1).findViewById(R.id.videoplayer);
        assertEquals("video/2.mp4", player.jzDataSource.getCurrentUrl());
        assertEquals("期货交易入门：保证金与杠杆", player.titleTextView.getText().toString());
        assertEquals("img/v2.png", loaded(player.thumbImageView));
        assertEquals("收藏", label(0, R.id.video_item_sc_tv));
        assertEquals("已收藏", label(1, R.id.video_item_sc_tv));
        // Logged out, the collect tap opens login instead of calling the backend.
        opens(tap(0, R.id.video_item_sc), LoginActivity.class);

        login("demo", "123456");
        // Once logged in the tap starts no activity; the label flips only when the backend's
        // answer arrives, hence the wait.
        assertNull(tap(0, R.id.video_item_sc));
        waitFor(() -> label(0, R.id.video_item_sc_tv).equals("已收藏"));
        assertEquals("2", videos.get(0).getCollect_id());
        assertEquals(1, scNum());
        assertTrue(collections().contains("三分钟读懂逆回购"));

        // The same row now cancels, using the collect id it was given, so the count returns to 0
        // and the title leaves MyCollection.
        tap(0, R.id.video_item_sc);
        waitFor(() -> label(0, R.id.video_item_sc_tv).equals("收藏"));
        assertEquals(0, scNum());
        assertFalse(collections().contains("三分钟读懂逆回购"));

        // An empty video list with a home list of two: the rows come from the home list, and row 1
        // plays the first of its two knowledge videos, with intro as title and cover as thumbnail.
        show(new VideoAdapter(new ArrayList<>(), act, "0", JSON.parseArray("[{intro:'a',cover:'img/a.png',knowledgeList:[{videoID:'video/a.mp4'}]},"
                + "{intro:'逆回购入门',cover:'img/b.png',knowledgeList:[{videoID:'video/b.mp4'},{videoID:'video/c.mp4'}]}]", HomeAllBean.class)));
        assertEquals(2, rv.getChildCount());
        player = rv.getChildAt(1).findViewById(R.id.videoplayer);
        assertEquals("video/b.mp4", player.jzDataSource.getCurrentUrl());
        assertEquals("逆回购入门", player.titleTextView.getText().toString());
        assertEquals("img/b.png", loaded(player.thumbImageView));
        assertEquals(View.GONE, rv.getChildAt(1).findViewById(R.id.video_item_sc).getVisibility());
    }

    /** Find2Sp: at most two rows from the videos; a row opens FillVideoActivity; its collect adds once logged in. */
    @Test
    public void find2Sp() throws Exception {
        // Logged in first, so the collect tap below adds instead of opening login.
        login("demo", "123456");
        Find2Sp adapter = new Find2Sp();
        adapter.context = act;
        adapter.fragment = frag;
        adapter.videos = JSON.parseArray(VIDEOS, VideoBean.class);
        show(adapter);
        assertEquals(2, rv.getChildCount());
        // Row 1 is the second video: title, a star, and 已收藏 for its is_collect of 0.
        assertEquals("期货交易入门：保证金与杠杆\n★\n已收藏\n", text(1));
        assertEquals("img/v1.png", loaded(rv.getChildAt(0).findViewById(R.id.find2_sp_img)));
        opens(tap(1, R.id.find2_sp_item_ll), FillVideoActivity.class,
                "videoUrl", "video/2.mp4", "title", "期货交易入门：保证金与杠杆", "imageUrl", "img/v2.png");
        // Row 0 shows 收藏, so this tap adds it; collect id 2 and count 1 follow as in the
        // VideoAdapter test.
        tap(0, R.id.find2_sp_sc_ll);
        waitFor(() -> label(0, R.id.find2_sp_sc_tv).equals("已收藏"));
        assertEquals("2", adapter.videos.get(0).getCollect_id());
        assertEquals(1, scNum());
    }

    @Test
    public void problemAdapter() throws Exception {
        // The url is joined onto ApiConfig.baseUrl, so "p/2" opens baseUrl + "p/2" under the fixed
        // 问题详情 title.
        show(new ProblemAdapter(rv, act), ProblemBean.class, "[{title:'a',url:'p/1'},{title:'b',url:'p/2'}]");
        assertEquals("b\n", text(1));
        opens(tap(1, R.id.problem_ll), AdvOpenActivity.class, "adv_url", ApiConfig.baseUrl + "p/2", "Content", "问题详情");
    }

    @Test
    public void futuresCommentaryAdapter() throws Exception {
        show(new FuturesCommentaryAdapter(rv), FuturesCommentaryBean.FuturesCommentary.class,
                "[{name:'n1',time:'t1',title:'a',url:'u1'},{name:'n2',time:'t2',title:'b',url:'u2'}]");
        // Row text runs title, name, time, unlike the order in the JSON.
        assertEquals("b\nn2\nt2\n", text(1));
        opens(tap(1, R.id.futures_commentary_item_ll), NewsDetailsActivity.class, "news_detail", "u2", "type", "1");
    }

    /** QhktAdapter: thumb2 is loaded where thumb is empty. */
    @Test
    public void qhktAdapter() throws Exception {
        // Row 0 has an empty thumb and row 1 a set one, covering both sides of the thumb/thumb2
        // choice.
        show(new QhktAdapter(rv, act), QHKTBean.class, "[{title:'a',thumb:'',thumb2:'img/a2.png',content:'ca',url:'u1',jj:'j1'},"
                + "{title:'b',thumb:'img/b.png',thumb2:'img/b2.png',content:'cb',url:'u2',jj:'j2'}]");
        assertEquals("img/a2.png", loaded(rv.getChildAt(0).findViewById(R.id.qhkt_img)));
        assertEquals("img/b.png", loaded(rv.getChildAt(1).findViewById(R.id.qhkt_img)));
        assertEquals("b\ncb\n", text(1));
        Intent intent = tap(1, R.id.qhkt_item_ll);
        // The url extra is the fixed prefix asserted here followed by the row's url, other carries
        // jj, and type is 9.
        opens(intent, NewsDetailsActivity.class, "news_detail", "u2", "type", "9", "title", "b",
                "url", "www.app-host.example/api/?u2", "other", "j2", "state", "1");
        // sc_time is only checked for presence, since nothing in the data fixes its value.
        assertNotNull(intent.getStringExtra("sc_time"));
    }

    @Test
    public void qhktCommentAdapter() throws Exception {
        show(new QhktCommentAdapter(rv, act, act), QHKTBean.class,
                "[{title:'a',createdTime:'t1',thumb:'img/a.png',url:'u1'},{title:'b',createdTime:'t2',thumb:'img/b.png',url:'u2'}]");
        assertEquals("b\nt2\n", text(1));
        assertEquals("img/b.png", loaded(rv.getChildAt(1).findViewById(R.id.comment_item_img)));
        opens(tap(1, R.id.comment_ll), NewsDetailsActivity.class, "news_detail", "u2", "type", "9");
    }

    @Test
    public void qhbkListAdapter() throws Exception {
        // This adapter takes its list in the constructor rather than through setData.
        show(new QhbkListAdapter(act, frag, JSON.parseArray("[{title:'a',nickname:'n1',create_time:'t1',logo:'img/a.png',url:'u1'},"
                + "{title:'b',nickname:'n2',create_time:'t2',logo:'img/b.png',url:'u2'}]", QHBKBean.class)));
        assertEquals("n2\nt2\nb\n", text(1));
        Intent intent = tap(1, R.id.vp1_ll);
        // Same extras as QhktAdapter but with type 10, and other is a single space where
        // MjzlDetailAdapter sends an empty one.
        opens(intent, NewsDetailsActivity.class, "news_detail", "u2", "type", "10", "title", "b",
                "url", "www.app-host.example/api/?u2", "other", " ", "state", "1");
        assertNotNull(intent.getStringExtra("sc_time"));
    }

    @Test
    public void qhbkCommentAdapter() throws Exception {
        show(new QhbkCommentAdapter(rv, act, act), QHBKBean.class, "[{title:'a',nickname:'n1',create_time:'t1',logo:'img/a.png',url:'u1'},"
                + "{title:'b',nickname:'n2',create_time:'t2',logo:'img/b.png',url:'u2'}]");
        // Unlike QhbkListAdapter the title comes first; the tap carries the same extras.
        assertEquals("b\nn2\nt2\n", text(1));
        opens(tap(1, R.id.comment_ll), NewsDetailsActivity.class, "news_detail", "u2", "type", "10", "title", "b",
                "url", "www.app-host.example/api/?u2", "other", " ", "state", "1");
    }

    @Test
    public void mjzlDetailAdapter() throws Exception {
        show(new MjzlDetailAdapter(rv, act), MJZLBean.class, "[{title:'a',time:'t1',url:'u1'},{title:'b',time:'t2',url:'u2'}]");
        assertEquals("b\nt2\n", text(1));
        opens(tap(1, R.id.mjzl_detail_item_ll), NewsDetailsActivity.class, "news_detail", "u2", "type", "9", "title", "b",
                "url", "www.app-host.example/api/?u2", "other", "", "state", "1");
    }

    /** TtDetailAdapter: type "1" fills rows with the time cut to MM-dd HH:mm and opens details; another type neither. */
    @Test
    public void ttDetailAdapter() throws Exception {
        String json = "[{id:'7',image:'img/a.png',newsTitle:'a',publishTime:'2024-05-13 09:30:00'},"
                + "{id:'8',image:'img/b.png',newsTitle:'b',publishTime:'2024-05-14 10:45:00'}]";
        show(new TtDetailAdapter(rv, act, "1"), TtBean.TtDetail.class, json);
        // The middle line is any number, and the time is publishTime cut to month-day hour:minute,
        // dropping the year and seconds.
        assertTrue(text(1), text(1).matches("b\n\\d+\n05-14 10:45\n"));
        // news_detail is the row's id, not a url, with type 3.
        opens(tap(1, R.id.comment_ll), NewsDetailsActivity.class, "news_detail", "8", "type", "3");
        show(new TtDetailAdapter(rv, act, "2"), TtBean.TtDetail.class, json);
        // Any type but "1" binds no text and starts nothing on tap.
        assertEquals("", text(1));
        assertNull(tap(1, R.id.comment_ll));
    }
}
