package com.bravavel.hxg.twentysix.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bravavel.hxg.twentysix.AppTest;
import com.bravavel.hxg.twentysix.R;
import com.bravavel.hxg.twentysix.activity.AboutActivity;
import com.bravavel.hxg.twentysix.activity.FeedBackActivity;
import com.bravavel.hxg.twentysix.activity.HomeBtnActivity;
import com.bravavel.hxg.twentysix.activity.LoginActivity;
import com.bravavel.hxg.twentysix.activity.MainActivity;
import com.bravavel.hxg.twentysix.activity.MessageActivity;
import com.bravavel.hxg.twentysix.activity.MyCollection;
import com.bravavel.hxg.twentysix.activity.MyComments;
import com.bravavel.hxg.twentysix.activity.NewsDetailsActivity;
import com.bravavel.hxg.twentysix.base.ApiConfig;
import com.bravavel.hxg.twentysix.base.MyApplication;
import com.bravavel.hxg.twentysix.utils.LoginUtils;
import com.bravavel.hxg.twentysix.utils.PrefUtils;
import com.bravavel.hxg.twentysix.utils.PrefUtils.PrefKey;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TabsTest extends AppTest {

    /**
     * Kept so restart() can recreate and the profile test can pause and resume the same activity;
     * main is reset from it after a recreate.
     */
    ActivityController<MainActivity> app;
    MainActivity main;

    /** 首页: the server's banners, a banner tap opens its news, the channel buttons open their channels. */
    @Test
    public void home() throws Exception {
        HomeFragment home = open(0, HomeFragment.class);
        // The banner's first child is its ViewPager; it has two child views once the banners
        // arrive, while its adapter reports 3 pages.
        ViewPager pager = (ViewPager) home.find2_banner.getChildAt(0);
        waitFor(() -> pager.getChildCount() == 2);
        assertTrue(shownText(home.find2_banner).contains("一季度货币政策执行报告发布"));
        assertEquals(3, pager.getAdapter().getCount());
        pager.getChildAt(1).performClick();
        opened(NewsDetailsActivity.class, "news_detail", "news/banner-2.html", "title", "理财新规落地 投资者如何应对", "type", "7");
        // Three parallel arrays: button i opens channel i with title i, so find2_qhpl opens
        // channel npbb titled 期货评论.
        int[] ids = {R.id.find2_qhgd, R.id.find2_qhpl, R.id.find2_jgbg, R.id.find2_jszx, R.id.find2_nyhg, R.id.find2_ncp, R.id.find2_zhzx};
        String[] titles = {"期货滚动", "期货评论", "机构报告", "金属资讯", "能源化工资讯", "农产品资讯", "综合资讯"};
        String[] channels = {"qhgd", "npbb", "jgbg", "jszx", "nyhgzx", "ncpzx", "zhzx"};
        for (int i = 0; i < ids.length; i++) {
            tap(home, ids[i]);
            opened(HomeBtnActivity.class, "channelNumber", channels[i], "title", titles[i]);
        }
    }

    /** 首页's channel tabs: news with banner, a row's news, paging past a failed, an empty and a null page, revisits reloading page 1. */
    @Test
    public void channels() throws Exception {
        HomeFragment home = open(0, HomeFragment.class);
        eachTab(home.find2_tb, VpChildFragment.class, "news", "title", "6666", "1615", "1921", "4389", "4108");
        home.find2_vp.setCurrentItem(0);
        VpChildFragment f = find(VpChildFragment.class);
        waitFor(() -> f.stickyContentView.getChildCount() == 5 && shownText(f.vpchild_banner).contains("一季度货币政策执行报告发布"));
        // A negative dy is a pull up, which loads the next page: two more rows, seven in all after
        // page 1's five.
        pull(f.vp_child_refresh, -300);
        waitFor(() -> f.stickyContentView.getChildCount() == 7);
        f.stickyContentView.getChildAt(6).performClick();
        opened(NewsDetailsActivity.class, "news_detail", "news/6666-7.html", "type", "9");
        endOfList(f.vp_child_refresh, "网络有点问题，请检查后重试");
        // Neither the failed nor the empty pull moved the page past 2.
        assertEquals(2, f.page);
        // Coming back reloads page 1, so the rows drop from seven to five.
        revisit(home.find2_vp, f, () -> f.stickyContentView.getChildCount());
        assertEquals(3, ((ViewPager) f.vpchild_banner.getChildAt(0)).getAdapter().getCount());
        answer("[]");
        revisit(home.find2_vp, f, () -> f.stickyContentView.getChildCount());
        answer("null");
        pull(f.vp_child_refresh, -300);
        // With the null answer, a pull up ends with page 1 and the 没有更多数据 toast, and no retry view
        // shows.
        waitFor(() -> f.page == 1 && "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(f.all_load_fail_rl.isShown());
        pull(f.vp_child_refresh, -300);
        // The next pull up reaches page 2 again.
        assertEquals(2, f.page);
    }

    /** A failed first load of a channel shows the retry view, whose tap reloads. */
    @Test
    public void channelRetry() throws Exception {
        // Stopped before the tab opens, so the channel's very first load fails.
        backend.stop();
        VpChildFragment f = open(0, VpChildFragment.class);
        waitFor(() -> f.all_load_fail_rl.isShown());
        ApiConfig.baseUrl = backend.start(0);
        f.all_load_fail.performClick();
        waitFor(() -> f.stickyContentView.getChildCount() == 5);
        assertFalse(f.all_load_fail_rl.isShown());
    }

    /** 行情: each tab shows its market's quotes; a failure shows retry, whose tap reloads. */
    @Test
    public void quotes() throws Exception {
        backend.stop();
        HqFragment hq = open(1, HqFragment.class);
        HqItemFragment f = find(HqItemFragment.class);
        waitFor(() -> f.allLoadFailRl.isShown());
        ApiConfig.baseUrl = backend.start(0);
        tap(f, R.id.all_load_fail);
        waitFor(() -> f.hqItemRecycler.getChildCount() == 3);
        eachTab(hq.hqTb, HqItemFragment.class, "quotes", "name", "Sina_qh", "Wh", "Sina_yy");
    }

    /** 央行: each tab shows its bank's list; a row opens its news; paging past a failed and an empty page, a revisit reloading page 1. */
    @Test
    public void banks() throws Exception {
        YhFragment yh = open(2, YhFragment.class);
        eachTab(yh.find_tb, VpChildFragment3.class, "bank", "title", "383", "381", "387", "385", "389", "395", "391");
        yh.find_vp.setCurrentItem(0);
        VpChildFragment3 f = find(VpChildFragment3.class);
        pull(f.vp3Refresh, -300);
        waitFor(() -> f.vp3BottomRecycler.getAdapter().getItemCount() == 7);
        // findViewHolderForAdapterPosition returns null for a row not laid out, so the list is
        // scrolled and waited on before row 6 is clicked.
        f.vp3BottomRecycler.scrollToPosition(6);
        waitFor(() -> f.vp3BottomRecycler.findViewHolderForAdapterPosition(6) != null);
        f.vp3BottomRecycler.findViewHolderForAdapterPosition(6).itemView.performClick();
        opened(NewsDetailsActivity.class, "news_detail", "news/383-7.html", "type", "2");
        endOfList(f.vp3Refresh, "加载失败,请检查网络后重试");
        assertEquals(2, f.page);
        revisit(yh.find_vp, f, () -> f.vp3BottomRecycler.getAdapter().getItemCount());
    }

    /** 论坛: paging, refresh, the RefreshClass broadcast, failures and retry, the login-gated publish button. */
    @Test
    public void forum() throws Exception {
        RankingFragment f = open(3, RankingFragment.class);
        // Page 1 holds five posts and page 2 two more.
        waitFor(() -> f.adapter.getItemCount() == 5);
        assertTrue(shownText(f.findRecycler).startsWith("demo\n国债期货创新高了"));
        pull(f.find_refresh, -300);
        waitFor(() -> f.adapter.getItemCount() == 7);
        pull(f.find_refresh, -300);
        // The next page is empty: the toast says all are loaded and page stays 2.
        waitFor(() -> "已全部加载".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, f.page);
        // A positive dy is a pull down, which refreshes back to page 1.
        pull(f.find_refresh, 300);
        waitFor(() -> f.adapter.getItemCount() == 5);
        assertEquals(1, f.page);
        pull(f.find_refresh, -300);
        waitFor(() -> f.adapter.getItemCount() == 7);
        // The RefreshClass broadcast also reloads page 1, with a dialog shown during the load and
        // closed after.
        main.sendBroadcast(new Intent("RefreshClass"));
        waitFor(() -> f.adapter.getItemCount() == 5 && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, f.page);
        backend.stop();
        // With the server down a pull up fails and page stays 1.
        pull(f.find_refresh, -300);
        waitFor(() -> "加载失败，请稍后重试!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, f.page);
        // A pull-down refresh that fails shows the retry view instead.
        pull(f.find_refresh, 300);
        waitFor(() -> f.allLoadFailRl.isShown());
        // Kept to tell the broadcast's new dialog from the earlier one, which is already closed.
        Dialog shown = ShadowDialog.getLatestDialog();
        main.sendBroadcast(new Intent("RefreshClass"));
        waitFor(() -> ShadowDialog.getLatestDialog() != shown && !ShadowDialog.getLatestDialog().isShowing());
        ApiConfig.baseUrl = backend.start(0);
        tap(f, R.id.all_load_fail);
        waitFor(() -> !f.allLoadFailRl.isShown() && f.adapter.getItemCount() == 5);
        // Publishing is login-gated: logged out it opens login, logged in it opens
        // FeedBackActivity with type 2.
        tap(f, R.id.gclt_fb);
        opened(LoginActivity.class);
        login("demo", "123456");
        tap(f, R.id.gclt_fb);
        opened(FeedBackActivity.class, "type", "2");
    }

    /** A restarted app keeps its tab and the tab's market, and closes with the forum that it restored hidden. */
    @Test
    public void restart() throws Exception {
        // The forum tab is opened first so the app holds a forum fragment to restore, then the
        // quotes tab is selected.
        open(3, RankingFragment.class);
        ((ViewGroup) main.findViewById(R.id.main_tabs)).getChildAt(1).performClick();
        waitFor(() -> find(HqItemFragment.class) != null);
        // recreate destroys and rebuilds the activity, so main must be read again from the
        // controller.
        app.recreate();
        main = app.get();
        eachTab(find(HqFragment.class).hqTb, HqItemFragment.class, "quotes", "name", "Sina_qh");
        // Of the fragments in main_content only one is visible after the restore, so the restored
        // forum stays hidden.
        assertEquals(1, main.getSupportFragmentManager().getFragments().stream().filter(t -> t.getId() == R.id.main_content && t.isVisible()).count());
        assertTrue(((ViewGroup) main.findViewById(R.id.main_tabs)).getChildAt(1).isSelected());
        app.pause().stop().destroy();
    }

    /** 我的: counts from prefs then the server, where each tap goes logged out and in, logout, 检查更新 and 清除缓存. */
    @Test
    public void profile() throws Exception {
        PrefUtils prefs = PrefUtils.getInstance();
        // Counts are seeded in prefs so the logged-out screen shows them before any request.
        prefs.putInt(PrefKey.SCNUM, 3);
        prefs.putInt(PrefKey.FBNUM, 7);
        ProfileFragment p = open(4, ProfileFragment.class);
        assertEquals("立即登陆 3 7", p.me_name.getText() + " " + p.me_sc_num.getText() + " " + p.me_fb_num.getText());
        // Logged out, every one of these taps opens login.
        for (int id : new int[]{R.id.me_sc, R.id.me_fb, R.id.me_message, R.id.me_touxiang, R.id.me_login, R.id.me_name}) {
            tap(p, id);
            opened(LoginActivity.class);
        }
        login("demo", "123456");
        // Pausing and resuming makes the fragment load the server's counts, 1 and 4, which also
        // overwrite FBNUM.
        app.pause().resume();
        waitFor(() -> "demo 1 4".equals(p.me_name.getText() + " " + p.me_sc_num.getText() + " " + p.me_fb_num.getText()));
        assertEquals(4, prefs.getInt(PrefKey.FBNUM, 0));
        tap(p, R.id.me_sc);
        opened(MyCollection.class);
        tap(p, R.id.me_fb);
        opened(MyComments.class);
        tap(p, R.id.me_message);
        opened(MessageActivity.class);
        tap(p, R.id.me_feedback);
        opened(FeedBackActivity.class, "type", "1");
        tap(p, R.id.me_fenxiang);
        opened(AboutActivity.class);
        // Logged in, the name and avatar taps start no activity; the avatar tap opens the 设置头像
        // dialog.
        tap(p, R.id.me_name);
        waitFor(() -> true, 0);
        tap(p, R.id.me_touxiang);
        waitFor(() -> true, 0);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("设置头像", shadowOf(ShadowDialog.getLatestDialog()).getTitle());
        // An avatar is set so that logout's clearing of it can be checked.
        MyApplication.getInstance().setAvatar(Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888));
        tap(p, R.id.me_loginout);
        opened(LoginActivity.class);
        assertEquals("立即登陆 0 0 false", p.me_name.getText() + " " + p.me_sc_num.getText() + " " + p.me_fb_num.getText() + " " + LoginUtils.isLoggedIn());
        assertNull(prefs.getString(PrefKey.USERTOKEN, null));
        assertNull(prefs.getString(PrefKey.USERID, null));
        // Both keys return their -1 default, so the sum is -2 only when logout removed both
        // counts.
        assertEquals(-2, prefs.getInt(PrefKey.SCNUM, -1) + prefs.getInt(PrefKey.FBNUM, -1));
        assertNull(MyApplication.getInstance().getAvatar());
        app.pause().resume();
        // A second logout finds no user and toasts 请先登录.
        tap(p, R.id.me_loginout);
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        String[] toasts = {"已是最新版本！", "已清除缓存！"};
        int[] buttons = {R.id.me_check, R.id.me_qchc};
        // Each button shows a loading dialog at once and closes it when its toast appears.
        for (int i = 0; i < 2; i++) {
            tap(p, buttons[i]);
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading.isShowing());
            String toast = toasts[i];
            waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(loading.isShowing());
        }
    }

    <T extends Fragment> T open(int tab, Class<T> c) throws Exception {
        // Each call builds a new MainActivity and keeps its controller in app.
        main = (app = Robolectric.buildActivity(MainActivity.class).setup()).get();
        ((ViewGroup) main.findViewById(R.id.main_tabs)).getChildAt(tab).performClick();
        // The fragment appears only after the tab's transaction runs, so it is polled for.
        waitFor(() -> find(c) != null);
        return find(c);
    }

    <T extends Fragment> T find(Class<T> c) {
        return find(main.getSupportFragmentManager(), c);
    }

    static <T extends Fragment> T find(FragmentManager fm, Class<T> c) {
        for (Fragment f : fm.getFragments()) {
            // Only a fragment both visible and with its user-visible hint set matches, which skips
            // hidden tabs and pager pages that are not current; otherwise the search goes depth
            // first into the child managers of added fragments.
            if (c.isInstance(f) && f.isVisible() && f.getUserVisibleHint()) {
                return c.cast(f);
            }
            T child = f.isAdded() ? find(f.getChildFragmentManager(), c) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** Each tab of the bar shows the first entry of its key's list in the stand-in's data. */
    void eachTab(ViewGroup bar, Class<? extends Fragment> c, String group, String field, String... keys) throws Exception {
        // Read from stubs/backend/data.json relative to the working directory; group picks the
        // block, such as news, quotes or bank.
        JSONObject data = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/backend/data.json")), "UTF-8")).getJSONObject(group);
        for (int i = 0; i < keys.length; i++) {
            ((ViewGroup) bar.getChildAt(0)).getChildAt(i).performClick();
            // Tab i shows list keys[i]; for the channels test tab 0 must show the title of
            // news.6666's first entry.
            String text = data.getJSONArray(keys[i]).getJSONObject(0).getString(field);
            waitFor(() -> find(c) != null && shownText(find(c).getView()).contains(text));
        }
    }

    /** A pull up that fails with the server down, then one that finds no more data; each steps the page back. */
    void endOfList(SmartRefreshLayout layout, String failure) throws Exception {
        backend.stop();
        pull(layout, -300);
        waitFor(() -> failure.equals(ShadowToast.getTextOfLatestToast()));
        ApiConfig.baseUrl = backend.start(0);
        pull(layout, -300);
        waitFor(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Leaves the first page of a pager until its view goes, comes back, and waits for the first five rows again. */
    void revisit(ViewPager pager, Fragment f, Callable<Integer> rows) throws Exception {
        // Item 3 is far enough that page 0's view is destroyed, which the wait confirms; going
        // back then has to rebuild it.
        pager.setCurrentItem(3, false);
        waitFor(() -> f.getView() == null);
        pager.setCurrentItem(0, false);
        waitFor(() -> f.getView() != null && rows.call() == 5);
    }

    static void tap(Fragment f, int id) {
        f.getView().findViewById(id).performClick();
    }

    static void pull(SmartRefreshLayout layout, int dy) {
        // Content is first scrolled 1000 times dy the other way: for dy -300 it goes 300000 down,
        // to the end of the list, so the drag counts as a pull up; for 300 it goes to the top for
        // a pull down.
        layout.getChildAt(0).scrollBy(0, -dy * 1000);
        drag(layout, dy);
    }

    void opened(Class<? extends Activity> c, String... extras) throws Exception {
        // Each call consumes the next started Intent, so consecutive taps are checked one by one;
        // extras are name/value pairs.
        waitFor(() -> true, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(c.getName(), intent.getComponent().getClassName());
        for (int i = 0; i < extras.length; i += 2) {
            assertEquals(extras[i + 1], intent.getStringExtra(extras[i]));
        }
    }
}
