// Local stand-in for the app's backend (service API and home interface), which can't be had here.
// It answers from data.json and keeps what the app adds or deletes in memory while it runs.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class BackendServer {

    private static final int PAGE_SIZE = 5;

    private final JSONObject data;
    private final Map<String, String> tokens = new HashMap<>();
    private HttpServer server;
    private String baseUrl;

    /** A refusal: the reply gets status 1 and this message. */
    private static class Refused extends RuntimeException {
        Refused(String msg) {
            super(msg);
        }
    }

    public BackendServer(File dataFile) throws IOException {
        data = JSON.parseObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8), Feature.OrderedField);
    }

    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        baseUrl = "http://localhost:" + server.getAddress().getPort() + "/";
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        File file = new File(args.length > 0 ? args[0] : "stubs/backend/data.json");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
        System.out.println(new BackendServer(file).start(port));
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body;
        String type;
        if (path.startsWith("/img/")) {
            body = png(path);
            type = "image/png";
        } else {
            JSONObject reply;
            try {
                Object result = route(path, params(ex));
                reply = new JSONObject(true).fluentPut("status", 0).fluentPut("msg", "ok").fluentPut("data", result);
            } catch (Refused r) {
                reply = new JSONObject(true).fluentPut("status", 1).fluentPut("msg", r.getMessage()).fluentPut("data", null);
            }
            body = JSON.toJSONString(reply, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private Object route(String path, Map<String, String> p) {
        switch (path) {
            case "/api":
                return service(p);
            case "/home/banner":
                return withImages(data.getJSONArray("banners"));
            case "/home/list":
                return withImages(page(list("bank", p), p));
            default:
                throw new Refused("未知接口: " + path);
        }
    }

    private Object service(Map<String, String> p) {
        String service = required(p, "service");
        if (service.startsWith("App.Mixed_Hq.") && data.getJSONObject("quotes").containsKey(service.substring(13))) {
            return data.getJSONObject("quotes").getJSONArray(service.substring(13));
        }
        switch (service) {
            case "App.Mixed_Cnfol.Zx":
                return page(list("news", p), p);
            case "App.Mixed_Cnfol.Channel":
                return page(list("articles", p), p);
            case "App.Video_CURD.Get_list":
                return videos(p);
            case "App.Comment_CURD.Get_list":
                return page(select("comments", "comment_id", "0"), p);
            case "App.Comment_CURD.User_list":
                return page(select("comments", "user_id", user(p).getString("id"), "comment_id", "0"), p);
            case "App.Comment_CURD.Add":
                return addPost(p);
            case "App.Comment_ReplyCURD.Get_list":
                return page(replies(user(p).getString("id")), p);
            case "App.Comment_ReplyCURD.Delete":
                return deleteComment(p);
            case "App.Comment_CollectCURD.Get_list":
                return page(select("collections", "user_id", user(p).getString("id")), p);
            case "App.Comment_CollectCURD.Add":
                return addCollection(p);
            case "App.Comment_CollectCURD.Delete":
                return deleteCollection(p);
            case "App.Feedback.Add":
                return addFeedback(p);
            case "App.User.Login":
                return login(p);
            default:
                throw new Refused("未知服务: " + service);
        }
    }

    private JSONArray list(String group, Map<String, String> p) {
        String channel = required(p, "channel");
        JSONArray items = data.getJSONObject(group).getJSONArray(channel);
        if (items == null) {
            throw new Refused("未知频道: " + channel);
        }
        return items;
    }

    private JSONArray page(JSONArray items, Map<String, String> p) {
        int page;
        try {
            page = Integer.parseInt(required(p, "page"));
        } catch (NumberFormatException e) {
            throw new Refused("参数错误: page");
        }
        if (page < 1) {
            throw new Refused("参数错误: page");
        }
        int from = Math.min((page - 1) * PAGE_SIZE, items.size());
        return new JSONArray(items.subList(from, Math.min(from + PAGE_SIZE, items.size())));
    }

    private JSONArray videos(Map<String, String> p) {
        String userId = p.containsKey("user_id") ? user(p).getString("id") : null;
        JSONArray mine = userId == null ? new JSONArray() : select("collections", "user_id", userId);
        JSONArray list = new JSONArray();
        for (Object o : withImages(page(data.getJSONArray("videos"), p))) {
            JSONObject video = (JSONObject) o;
            video.put("is_collect", 1);
            for (Object c : mine) {
                if (video.getString("id").equals(((JSONObject) c).getString("item_id"))) {
                    video.put("is_collect", 0);
                    video.put("collect_id", ((JSONObject) c).getString("id"));
                }
            }
            list.add(video);
        }
        return new JSONArray().fluentAdd(new JSONObject().fluentPut("list", list));
    }

    /** Entries of a list, newest first, whose fields equal the given key/value pairs (null matches any). */
    private JSONArray select(String group, String... pairs) {
        JSONArray result = new JSONArray();
        JSONArray all = data.getJSONArray(group);
        for (int i = all.size() - 1; i >= 0; i--) {
            boolean match = true;
            for (int k = 0; k < pairs.length; k += 2) {
                match &= pairs[k + 1] == null || pairs[k + 1].equals(all.getJSONObject(i).getString(pairs[k]));
            }
            if (match) {
                result.add(all.getJSONObject(i));
            }
        }
        return result;
    }

    private JSONArray replies(String userId) {
        JSONArray result = new JSONArray();
        for (Object post : select("comments", "user_id", userId, "comment_id", "0")) {
            result.addAll(select("comments", "comment_id", ((JSONObject) post).getString("id")));
        }
        result.sort((a, b) -> Integer.parseInt(((JSONObject) b).getString("id")) - Integer.parseInt(((JSONObject) a).getString("id")));
        return result;
    }

    private String addPost(Map<String, String> p) {
        JSONObject user = user(p);
        JSONObject post = new JSONObject(true).fluentPut("id", nextId("comments"))
                .fluentPut("user", user.getString("username")).fluentPut("user_id", user.getString("id"))
                .fluentPut("content", required(p, "content")).fluentPut("time", now("yyyy-MM-dd HH:mm"))
                .fluentPut("comment_id", "0");
        data.getJSONArray("comments").add(post);
        return post.getString("id");
    }

    private String deleteComment(Map<String, String> p) {
        String userId = user(p).getString("id");
        String id = required(p, "id");
        String commentId = required(p, "comment_id");
        JSONArray all = data.getJSONArray("comments");
        boolean found = all.removeIf(o -> {
            JSONObject c = (JSONObject) o;
            return id.equals(c.getString("id")) && commentId.equals(c.getString("comment_id")) && userId.equals(c.getString("user_id"));
        });
        if (!found) {
            throw new Refused("评论不存在或无权删除");
        }
        all.removeIf(o -> id.equals(((JSONObject) o).getString("comment_id")));
        return id;
    }

    private String addCollection(Map<String, String> p) {
        JSONObject user = user(p);
        String time = p.get("time");
        JSONObject c = new JSONObject(true).fluentPut("id", nextId("collections"))
                .fluentPut("user_id", user.getString("id")).fluentPut("item_id", p.get("id"))
                .fluentPut("title", required(p, "title")).fluentPut("url", required(p, "url"))
                .fluentPut("time", time == null || time.isEmpty() ? now("MM月dd日 HH:mm:ss") : time)
                .fluentPut("img", p.get("img")).fluentPut("other2", p.get("other"));
        data.getJSONArray("collections").add(c);
        return c.getString("id");
    }

    private String deleteCollection(Map<String, String> p) {
        String userId = user(p).getString("id");
        String id = required(p, "id");
        if (!data.getJSONArray("collections").removeIf(o -> id.equals(((JSONObject) o).getString("id"))
                && userId.equals(((JSONObject) o).getString("user_id")))) {
            throw new Refused("收藏不存在");
        }
        return id;
    }

    private String addFeedback(Map<String, String> p) {
        JSONObject f = new JSONObject(true).fluentPut("id", nextId("feedback"))
                .fluentPut("user_id", p.containsKey("user_id") ? user(p).getString("id") : null)
                .fluentPut("content", required(p, "content")).fluentPut("time", now("yyyy-MM-dd HH:mm"));
        data.getJSONArray("feedback").add(f);
        return f.getString("id");
    }

    private JSONObject login(Map<String, String> p) {
        String username = required(p, "username");
        String password = required(p, "password");
        for (Object o : data.getJSONArray("users")) {
            JSONObject u = (JSONObject) o;
            if (username.equals(u.getString("username")) && password.equals(u.getString("password"))) {
                String token = UUID.randomUUID().toString();
                tokens.put(u.getString("id"), token);
                return new JSONObject(true).fluentPut("id", u.getString("id"))
                        .fluentPut("username", username).fluentPut("token", token);
            }
        }
        throw new Refused("用户名或密码错误");
    }

    /** The user named by user_id whose token matches the one issued at login; else refused. */
    private JSONObject user(Map<String, String> p) {
        String id = p.get("user_id");
        String token = tokens.get(id);
        if (token == null || !token.equals(p.get("token"))) {
            throw new Refused("请先登录");
        }
        for (Object o : data.getJSONArray("users")) {
            if (id.equals(((JSONObject) o).getString("id"))) {
                return (JSONObject) o;
            }
        }
        throw new Refused("请先登录");
    }

    private static String required(Map<String, String> p, String name) {
        String value = p.get(name);
        if (value == null || value.trim().isEmpty()) {
            throw new Refused("缺少参数: " + name);
        }
        return value;
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    private String nextId(String group) {
        int max = 0;
        for (Object o : data.getJSONArray(group)) {
            max = Math.max(max, Integer.parseInt(((JSONObject) o).getString("id")));
        }
        return String.valueOf(max + 1);
    }

    /** Copies of the items with relative image paths made absolute on this server. */
    private JSONArray withImages(JSONArray items) {
        JSONArray result = new JSONArray();
        for (Object o : items) {
            JSONObject item = new JSONObject(true);
            item.putAll((JSONObject) o);
            String img = item.getString("img");
            if (img != null && !img.startsWith("http")) {
                item.put("img", baseUrl + img);
            }
            result.add(item);
        }
        return result;
    }

    private static byte[] png(String path) throws IOException {
        BufferedImage image = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.5f, 0.85f)));
        g.fillRect(0, 0, 160, 90);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
        }
        for (String text : new String[]{query, new String(body.toByteArray(), StandardCharsets.UTF_8)}) {
            if (text == null || text.isEmpty()) {
                continue;
            }
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                p.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return p;
    }
}
