/*
 * End-to-end screen tests against the backend data. Each test starts MainActivity on a tab, clicks
 * through to other activities and checks what they show, the toasts raised, the stored preferences
 * and, through server, what the backend now holds. Robolectric records started activities without
 * launching them, so next rebuilds each one from its recorded Intent. Tab indices follow
 * MainActivityTest: 0 is home, 3 RankingFragment and 4 ProfileFragment.
 */
package com.bravavel.hxg.twentysix;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravavel.hxg.twentysix.activity.FillVideoActivity;
import com.bravavel.hxg.twentysix.activity.MainActivity;
import com.bravavel.hxg.twentysix.base.ApiConfig;
import com.bravavel.hxg.twentysix.base.MyApplication;
import com.bravavel.hxg.twentysix.callback.DataCallback;
import com.bravavel.hxg.twentysix.net.ApiParams;
import com.bravavel.hxg.twentysix.net.HttpManager;
import com.bravavel.hxg.twentysix.net.ResponseEvent;
import com.bravavel.hxg.twentysix.utils.PrefUtils;
import com.bravavel.hxg.twentysix.utils.PrefUtils.PrefKey;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ScreensTest extends AppTest {

    /**
     * Returns the controller rather than the activity so tests can pause and resume it. The
     * zero-time waitFor commits the tab's fragment switch.
     */
    static ActivityController<MainActivity> tab(int i) throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ((ViewGroup) main.get().findViewById(R.id.main_tabs)).getChildAt(i).performClick();
        waitFor(() -> true, 0);
        return main;
    }

    static Activity next(Activity from) throws Exception {
        // Takes the oldest started Intent not yet consumed, so each call consumes one. The Intent
        // must name its component, and passing it on gives the new activity its extras.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    static Activity open(Activity from, int id) throws Exception {
        // Flushing first also records activities that a click starts from posted main-thread work.
        from.findViewById(id).performClick();
        waitFor(() -> true, 0);
        return next(from);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String page(Activity a) {
        // Returns the URL the screen's WebView was asked to load, compared as given, relative
        // paths included.
        return ((WebView) a.findViewById(R.id.web_webview)).getUrl();
    }

    static RecyclerView rows(Activity a, int count) throws Exception {
        RecyclerView list = a.findViewById(R.id.list_recycler);
        // Needs both the item count and a laid-out child, since the adapter can hold rows before
        // the RecyclerView has made their views.
        waitFor(() -> list.getAdapter().getItemCount() == count && list.getChildCount() > 0);
        return list;
    }

    static List<?> server(String service) throws Exception {
        // A one-element array so the anonymous callback can store the result.
        List<?>[] out = {null};
        // Requests page 1 of a list service. Server 1 adds user_id and token after a login, so the
        // list is the logged-in user's. Code 10052 makes the data a List of GCLTBean, of which
        // only the size is used.
        HttpManager.getInstance().request(MyApplication.getInstance(), ApiParams.buildListParams(service, ApiConfig.appKey, 1), new DataCallback() {
            public void onSuccess(ResponseEvent e) {
                out[0] = (List<?>) e.data;
            }

            // Failures are ignored, so a refused request shows up as waitFor's timeout.
            public void onFailure(ResponseEvent e) {
            }
        }, 10052, 1, 0);
        waitFor(() -> out[0] != null);
        return out[0];
    }

    /** A news row and a channel row of the home tab open their pages: "url" first, else "news_detail". */
    @Test
    public void homeOpensNewsAndChannelArticles() throws Exception {
        MainActivity main = tab(0).get();
        RecyclerView news = main.findViewById(R.id.stickyContentView);
        waitFor(() -> news.getChildCount() > 0);
        // The click goes to the first row's vp_item view, not to the row itself.
        news.getChildAt(0).findViewById(R.id.vp_item).performClick();
        Activity detail = next(main);
        assertEquals("央行开展逆回购操作 市场流动性保持合理充裕", text(detail, R.id.activity_title));
        // The page is the api path plus a query for the article service, with the article path
        // percent-encoded (/ becomes %2F). The URL itself is the assertion message, so a mismatch
        // shows it.
        assertTrue(page(detail), page(detail).endsWith("?service=App.Mixed_Cnfol.Article&url=news%2F6666-1.html"));

        // Reuses main, so this is the next recorded Intent after the detail page's.
        Activity channel = open(main, R.id.find2_qhgd);
        assertEquals("期货滚动", text(channel, R.id.activity_title));
        RecyclerView list = rows(channel, 2);
        assertTrue(shownText(list).contains("贵金属：避险情绪支撑 逢低关注"));
        list.getChildAt(0).performClick();
        // The channel row opens its relative url exactly as given, with no service query around
        // it.
        assertEquals("news/qhgd-1.html", page(next(channel)));
    }

    /** Login refuses empty fields without a request and shows the server's refusal; success keeps the user. */
    @Test
    public void loginFromProfile() throws Exception {
        ActivityController<MainActivity> main = tab(4);
        // Tapping the name while logged out opens the login screen.
        Activity login = open(main.get(), R.id.me_name);
        EditText user = login.findViewById(R.id.login_username);
        EditText password = login.findViewById(R.id.login_password);
        user.setText("demo");
        // Username only: a local refusal toast and no request.
        login.findViewById(R.id.login_button).performClick();
        assertEquals("请输入用户名和密码", ShadowToast.getTextOfLatestToast());
        user.setText("");
        password.setText("123456");
        // Password only: a second local toast, which is counted below but not read.
        login.findViewById(R.id.login_button).performClick();
        user.setText("demo");
        password.setText("12345");
        // Wrong password: the request goes out and the server's refusal msg is shown, so the
        // looper must be idled.
        login.findViewById(R.id.login_button).performClick();
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Three toasts, one per attempt: two local refusals and the server's message.
        assertEquals(3, ShadowToast.shownToastCount());
        assertFalse(login.isFinishing());
        password.setText("123456");
        login.findViewById(R.id.login_button).performClick();
        waitFor(login::isFinishing);
        PrefUtils prefs = PrefUtils.getInstance();
        // LoginUtils reads LOGINSTATE, and HttpManager then adds USERID and USERTOKEN to every api
        // request.
        assertEquals("true", prefs.getString(PrefKey.LOGINSTATE, ""));
        assertEquals("demo", prefs.getString(PrefKey.USERNAME, ""));
        assertEquals("1", prefs.getString(PrefKey.USERID, ""));
        assertFalse(prefs.getString(PrefKey.USERTOKEN, "").isEmpty());
        // Pausing and resuming makes the profile show the stored user name.
        main.pause().resume();
        assertEquals("demo", text(main.get(), R.id.me_name));
    }

    /** Feedback refuses an empty text and is sent; the about screen shows name and version. */
    @Test
    public void feedbackAndAbout() throws Exception {
        MainActivity main = tab(4).get();
        Activity feedback = open(main, R.id.me_feedback);
        // An empty submit only raises a toast and leaves the screen open.
        feedback.findViewById(R.id.feedback_submit).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.feedback_content)).setText("很好用");
        feedback.findViewById(R.id.feedback_submit).performClick();
        // The screen finishes after sending, and the toast checked next is the success message.
        waitFor(feedback::isFinishing);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());

        // The me_fenxiang item opens the about screen.
        Activity about = open(main, R.id.me_fenxiang);
        assertEquals("期货资讯", text(about, R.id.about_name));
        assertEquals("版本 1.0", text(about, R.id.about_version));
    }

    /** A post published from the forum tab shows at the top of its list after the broadcast. */
    @Test
    public void publishPost() throws Exception {
        // Logs in first so the post carries the user name that row 0 must start with.
        login("demo", "123456");
        MainActivity main = tab(3).get();
        RecyclerView list = main.findViewById(R.id.find_recycler);
        // Rows must already be present, so the new post reaching position 0 is the change being
        // tested.
        waitFor(() -> list.getChildCount() > 0);
        Activity post = open(main, R.id.gclt_fb);
        ((EditText) post.findViewById(R.id.feedback_content)).setText("新帖内容");
        post.findViewById(R.id.feedback_submit).performClick();
        waitFor(post::isFinishing);
        // The list updates without the tab being reopened; the wait covers the broadcast and
        // whatever reload it starts.
        waitFor(() -> shownText(list.getChildAt(0)).contains("新帖内容"));
        // shownText puts the author first, so the row's first line must be demo.
        assertTrue(shownText(list.getChildAt(0)).startsWith("demo"));
    }

    /** Collections: a row opens its page; delete cancels it on the server and lowers SCNUM. */
    @Test
    public void collections() throws Exception {
        login("demo", "123456");
        MainActivity main = tab(4).get();
        // The collection count arrives from the server after login, and the backend data gives
        // this user one.
        waitFor(() -> "1".equals(text(main, R.id.me_sc_num)));
        Activity mine = open(main, R.id.me_sc);
        RecyclerView list = rows(mine, 1);
        // collection_rl opens the page; item_slide, clicked below, deletes the row.
        list.getChildAt(0).findViewById(R.id.collection_rl).performClick();
        Activity page = next(mine);
        assertEquals("详情", text(page, R.id.activity_title));
        // The page is the collected url as stored, relative video path included.
        assertEquals("video/2.mp4", page(page));
        list.getChildAt(0).findViewById(R.id.item_slide).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        // Both the cached SCNUM and the server's list must drop to nothing, so local and backend
        // state agree.
        assertEquals(0, PrefUtils.getInstance().getInt(PrefKey.SCNUM, -1));
        assertEquals(0, server("App.Comment_CollectCURD.Get_list").size());
    }

    /** The user's posts and the replies to them; deleting posts removes the right rows. */
    @Test
    public void postsAndReplies() throws Exception {
        login("demo", "123456");
        MainActivity main = tab(4).get();
        // Two replies. The second is checked exactly: author, text and time, one line each, as
        // shownText prints them.
        RecyclerView replies = rows(open(main, R.id.me_message), 2);
        assertEquals("trader\n看好高股息方向，短期可能有震荡。\n2024-05-10 10:02\n", shownText(replies.getChildAt(1)));
        // Four of the user's own posts before deleting.
        RecyclerView posts = rows(open(main, R.id.me_fb), 4);
        for (int left = 3; left > 1; left--) {
            // Deletes position 1 twice, so the counts go 4, 3, 2: [a,b,c,d] becomes [a,c,d] and
            // then [a,d], leaving the first and last posts.
            posts.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.pl_item_delete).performClick();
            // Copied into an effectively final local so the lambda can read it.
            int n = left;
            // No pending adapter updates may remain, or findViewHolderForAdapterPosition would not
            // return the holder at the new position.
            waitFor(() -> posts.getAdapter().getItemCount() == n && !posts.hasPendingAdapterUpdates());
        }
        assertTrue(shownText(posts).contains("国债期货创新高了"));
        assertTrue(shownText(posts).contains("今天银行板块走得不错"));
        // The server agrees that two of this user's posts remain.
        assertEquals(2, server("App.Comment_CURD.User_list").size());
    }

    /** The full-screen player, started with the Intent that the video list (Find2Sp) builds. */
    @Test
    public void fullScreenVideo() throws Exception {
        // The extras are named as the video list sends them. The video url stays relative, while
        // the thumbnail url is absolute on the backend.
        Intent intent = new Intent(MyApplication.getInstance(), FillVideoActivity.class)
                .putExtra("videoUrl", "video/1.mp4").putExtra("title", "三分钟读懂逆回购")
                .putExtra("imageUrl", ApiConfig.baseUrl + "img/video1.png");
        JzvdStd player = Robolectric.buildActivity(FillVideoActivity.class, intent).setup().get().findViewById(R.id.fill_video);
        // The player gets the url exactly as passed and opens full screen rather than inline.
        assertEquals("video/1.mp4", player.jzDataSource.getCurrentUrl());
        assertEquals(Jzvd.SCREEN_FULLSCREEN, player.screen);
        assertEquals("三分钟读懂逆回购", player.titleTextView.getText().toString());
        // The thumbnail loads asynchronously from the backend, so the test waits for it.
        waitFor(() -> player.thumbImageView.getDrawable() != null);
    }

    /** An avatar picked from the gallery shows, is kept, and shows again after the tab returns. */
    @Test
    public void avatarFromGallery() throws Exception {
        login("demo", "123456");
        ActivityController<MainActivity> main = tab(4);
        ImageView avatar = main.get().findViewById(R.id.me_touxiang);
        avatar.performClick();
        // The first dialog item starts a GET_CONTENT pick.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent pick = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File file = new File(main.get().getCacheDir(), "a.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 7×5 image, so width 7 later proves the shown bitmap is this file and not a
            // default.
            Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers the pick result as the gallery would, with a file uri.
        shadowOf(main.get()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        waitFor(() -> true, 0);
        assertEquals(7, ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth());
        // The application keeps the avatar, which is what lets it survive the tab switch below.
        assertNotNull(MyApplication.getInstance().getAvatar());
        ((ViewGroup) main.get().findViewById(R.id.main_tabs)).getChildAt(0).performClick();
        // Switching away, pausing, resuming and switching back must rebuild the profile with the
        // kept avatar.
        main.pause().resume();
        ((ViewGroup) main.get().findViewById(R.id.main_tabs)).getChildAt(4).performClick();
        waitFor(() -> true, 0);
        assertEquals(7, ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth());
    }
}
