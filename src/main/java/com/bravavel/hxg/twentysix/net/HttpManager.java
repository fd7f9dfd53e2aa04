/*
 * Runs each request on a thread pool. request builds the URL and form, post sends them as a
 * URL-encoded POST and returns the body, and the parsed ResponseEvent is posted back to the main
 * looper, where exactly one DataCallback method is called. The request code picks both the reply's
 * element type through DATA_TYPES and, for server 2, the endpoint; loadType is only carried
 * through. Requests don't wait for one another, so callbacks arrive in completion order, not call
 * order.
 */
package com.bravavel.hxg.twentysix.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bravavel.hxg.twentysix.base.ApiConfig;
import com.bravavel.hxg.twentysix.bean.CollectionBean;
import com.bravavel.hxg.twentysix.bean.FuturesCommentaryBean;
import com.bravavel.hxg.twentysix.bean.GCLTBean;
import com.bravavel.hxg.twentysix.bean.HomeBean;
import com.bravavel.hxg.twentysix.bean.HqItemBean;
import com.bravavel.hxg.twentysix.bean.VideoNewBean;
import com.bravavel.hxg.twentysix.bean.VpChildBean;
import com.bravavel.hxg.twentysix.callback.DataCallback;
import com.bravavel.hxg.twentysix.utils.LoginUtils;
import com.bravavel.hxg.twentysix.utils.PrefUtils;
import com.bravavel.hxg.twentysix.utils.PrefUtils.PrefKey;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends requests off the main thread and answers on it. Server 1 is the service API, server 2 the
 * home interface; both reply {"status":0,"msg":"…","data":…}, where any other status is a refusal.
 */
public class HttpManager {

    /**
     * The bean type that the reply's data list holds, by request code. Codes not listed here get
     * the whole reply as a String.
     */
    private static final Map<Integer, Class<?>> DATA_TYPES = new HashMap<>();

    static {
        // Codes may share a type, as 10052 and 10054 do. Adding a code here turns its data from
        // the raw body String into a List of that type, so any caller reading event.data for it
        // must change too.
        DATA_TYPES.put(10005, HomeBean.Banner.class);
        DATA_TYPES.put(10006, HomeBean.Bottom.class);
        DATA_TYPES.put(10044, VpChildBean.class);
        DATA_TYPES.put(10045, FuturesCommentaryBean.FuturesCommentary.class);
        DATA_TYPES.put(10052, GCLTBean.class);
        DATA_TYPES.put(10054, GCLTBean.class);
        DATA_TYPES.put(10059, CollectionBean.class);
        DATA_TYPES.put(10064, VideoNewBean.class);
        DATA_TYPES.put(10066, HqItemBean.class);
    }

    private static HttpManager instance;
    /**
     * A cached pool reuses idle threads and makes new ones when all are busy, so there is no cap
     * on requests in flight.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * Created lazily under the class lock, so concurrent first calls still share one instance and
     * one pool.
     */
    public static synchronized HttpManager getInstance() {
        if (instance == null) {
            instance = new HttpManager();
        }
        return instance;
    }

    public void request(Context context, Map<String, String> params, final DataCallback callback,
                        final int requestCode, int server, final int loadType) {
        // Copied so the login fields added below never reach the caller's map. When logged in, a
        // caller-supplied user_id or token is overwritten.
        final Map<String, String> form = new HashMap<>(params);
        final String url;
        // Server 2 picks its path by code: 10005 goes to home/banner and every other code to
        // home/list, without user_id or token. Any other server value, not only 1, goes to api.
        if (server == 2) {
            url = ApiConfig.baseUrl + (requestCode == 10005 ? "home/banner" : "home/list");
        } else {
            url = ApiConfig.baseUrl + "api";
            if (LoginUtils.isLoggedIn()) {
                form.put("user_id", PrefUtils.getInstance().getString(PrefKey.USERID, ""));
                form.put("token", PrefUtils.getInstance().getString(PrefKey.USERTOKEN, ""));
            }
        }
        // Bound to the main looper whatever thread calls request, so the callback always runs on
        // the UI thread.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final ResponseEvent event = new ResponseEvent();
                event.requestCode = requestCode;
                event.loadType = loadType;
                try {
                    String body = post(url, form);
                    JSONObject json = JSON.parseObject(body);
                    event.status = json.getIntValue("status");
                    event.msg = json.getString("msg");
                    // Only status 0 counts as success; data is parsed either way.
                    event.success = event.status == 0;
                    Class<?> type = DATA_TYPES.get(requestCode);
                    // Example: code 10044 with data [{"title":"a"}] gives a one-element List of
                    // VpChildBean. A code absent from DATA_TYPES gets the whole body, status and
                    // msg included, as a String.
                    event.data = type == null ? body : JSON.parseArray(json.getString("data"), type);
                } catch (Exception e) {
                    event.status = -1;
                    event.msg = e.toString();
                    event.success = false;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (event.success) {
                            callback.onSuccess(event);
                        } else {
                            callback.onFailure(event);
                        }
                    }
                });
            }
        });
    }

    /**
     * Example: {page=1, channel=a b} becomes page=1&channel=a+b, in the HashMap's iteration order,
     * encoded as UTF-8. A null value is sent as an empty string.
     */
    private static String post(String url, Map<String, String> form) throws Exception {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> entry : form.entrySet()) {
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Allows ten seconds each for connecting and for reading. A timeout throws and is caught
        // in request.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        OutputStream out = connection.getOutputStream();
        out.write(query.toString().getBytes("UTF-8"));
        out.close();
        // An HTTP error status of 400 or above throws here instead of returning the error body.
        InputStream in = connection.getInputStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Copies in 4 KB chunks and decodes only once at the end, so a multi-byte character split
        // between chunks still decodes correctly.
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        connection.disconnect();
        return bytes.toString("UTF-8");
    }
}
