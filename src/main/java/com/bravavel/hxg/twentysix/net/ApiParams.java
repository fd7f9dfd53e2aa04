/*
 * Builds a fresh mutable form map for HttpManager.request on each call. The builders layer on one
 * another, so a later put overwrites an earlier key of the same name. Page numbers are sent as
 * decimal strings. Null values are allowed and go out as empty strings through HttpManager.post.
 */
package com.bravavel.hxg.twentysix.net;

import com.bravavel.hxg.twentysix.base.ApiConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Request parameters, by the shape of the request.
 */
public class ApiParams {

    public static Map<String, String> buildChannelParams(String channel, int page) {
        Map<String, String> map = new HashMap<>();
        map.put("channel", channel);
        map.put("page", String.valueOf(page));
        return map;
    }

    public static Map<String, String> hqParams(String service) {
        Map<String, String> map = new HashMap<>();
        map.put("service", service);
        return map;
    }

    /**
     * Example: buildServiceParams("S", "c", 2) gives {channel=c, page=2, service=S}.
     */
    public static Map<String, String> buildServiceParams(String service, String channel, int page) {
        Map<String, String> map = buildChannelParams(channel, page);
        map.put("service", service);
        return map;
    }

    /**
     * Example: buildListParams("S", "k", 1) gives {service=S, app_key=k, page=1}, the shape
     * ScreensTest.server sends.
     */
    public static Map<String, String> buildListParams(String service, String appKey, int page) {
        Map<String, String> map = hqParams(service);
        map.put("app_key", appKey);
        map.put("page", String.valueOf(page));
        return map;
    }

    public static Map<String, String> buildCollectParams(String title, String url, String img, String time, String other, String id) {
        // Unlike the other builders, the service name is fixed here, and the key comes from
        // ApiConfig rather than from the caller.
        Map<String, String> map = idParams("App.Comment_CollectCURD.Add", id);
        map.put("app_key", ApiConfig.appKey);
        map.put("title", title);
        map.put("url", url);
        map.put("img", img);
        map.put("time", time);
        map.put("other", other);
        return map;
    }

    public static Map<String, String> idParams(String service, String id) {
        Map<String, String> map = hqParams(service);
        map.put("id", id);
        return map;
    }

    /**
     * comment_id and id are separate fields; the id goes in through idParams.
     */
    public static Map<String, String> buildDeleteCommentParams(String service, String commentId, String id) {
        Map<String, String> map = idParams(service, id);
        map.put("comment_id", commentId);
        return map;
    }
}
