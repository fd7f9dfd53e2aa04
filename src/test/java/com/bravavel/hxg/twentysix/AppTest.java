/*
 * Base class for Robolectric tests that run the real app against a local HTTP backend. Each test
 * gets its own backend loaded from data.json, and ApiConfig.baseUrl points at it, so HttpManager
 * requests go over real sockets. HttpManager answers through the main looper, which tests must
 * idle explicitly, so every wait goes through waitFor. The static helpers log in, drag and read
 * visible text the way a user would.
 */
package com.bravavel.hxg.twentysix;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bravavel.hxg.twentysix.activity.LoginActivity;
import com.bravavel.hxg.twentysix.base.ApiConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.concurrent.Callable;

import backend.BackendServer;

import com.sun.net.httpserver.HttpServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: a fresh backend stand-in on a free port for each test, with the app
 * pointed at it, and waiting on the main looper for answers to arrive.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected BackendServer backend;
    private HttpServer answers;
    /**
     * Read when each reply is sent, not when the server starts, so a later answer call changes
     * what the running server returns.
     */
    private String answer;

    @Before
    public void startBackend() throws Exception {
        backend = new BackendServer(new File("stubs/backend/data.json"));
        // Port 0 lets the system pick a free port. start returns the base URL that HttpManager
        // appends api or the home paths to.
        ApiConfig.baseUrl = backend.start(0);
    }

    @After
    public void stopBackend() {
        backend.stop();
        // The answers server exists only if the test called answer.
        if (answers != null) {
            answers.stop(0);
        }
    }

    /** Points the app at a server that answers every request as a success with the given data. */
    public void answer(String data) throws Exception {
        answer = data;
        // Created once per test and then reused. Its single root context takes every path, so api,
        // home/banner and home/list all get the same reply.
        if (answers == null) {
            answers = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
            answers.createContext("/", ex -> {
                // The data is spliced in raw and must be valid JSON: answer("[]") sends
                // {"status":0,"msg":"ok","data":[]}.
                byte[] body = ("{\"status\":0,\"msg\":\"ok\",\"data\":" + answer + "}").getBytes("UTF-8");
                ex.sendResponseHeaders(200, body.length);
                ex.getResponseBody().write(body);
                ex.close();
            });
            answers.start();
        }
        // Affects only requests made after this call; the backend keeps running until stopBackend.
        ApiConfig.baseUrl = "http://localhost:" + answers.getAddress().getPort() + "/";
    }

    /** Runs the main looper until the condition holds, or fails after ten seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        waitFor(condition, 10000);
        // The overload below can stop at the deadline without the condition holding, so the
        // condition is checked once more to turn a timeout into a failure.
        if (!condition.call()) {
            fail("condition not met in time");
        }
    }

    /** Runs the main looper at least once, then until the condition holds or the time is up. */
    public static void waitFor(Callable<Boolean> condition, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        // A do-while, so millis 0 still idles the looper once. waitFor(() -> true, 0) is how the
        // tests flush pending main-thread work such as fragment transactions.
        do {
            // idleFor advances the paused main looper by 50 ms and runs what is due, which
            // delivers HttpManager callbacks. The real sleep gives the worker threads time to
            // finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        } while (!condition.call() && System.currentTimeMillis() < end);
    }

    /** Logs in through LoginActivity, as the app does. */
    public static void login(String username, String password) throws Exception {
        final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.login_username)).setText(username);
        ((EditText) activity.findViewById(R.id.login_password)).setText(password);
        activity.findViewById(R.id.login_button).performClick();
        // Success shows only as the activity finishing, so a refused login fails here after ten
        // seconds.
        waitFor(() -> activity.isFinishing());
    }

    /** A finger drag over a view, by dy pixels (positive pulls down). */
    public static void drag(View view, float dy) {
        long time = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        // Example: dy 300 sends DOWN at the centre, then MOVEs at +30, +60 … +300 every 10 ms,
        // then UP at +300 at 110 ms.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 110, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** The text of every shown TextView below a view, one a line. */
    public static String shownText(View view) {
        StringBuilder text = new StringBuilder();
        // isShown also checks ancestors, so text inside hidden containers is skipped. An EditText
        // counts, since it is a TextView.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            // Depth first, parent before children, in child order. A row with author, text and
            // time therefore reads as three lines in that order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(shownText(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }
}
