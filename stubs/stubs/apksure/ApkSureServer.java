package stubs.apksure;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * Stand-in for the app store's HTTP API (com.ixmerex.apksure.api.ApkService), on 127.0.0.1.
 * It keeps games, users, SMS codes, likes and collections in memory and answers from them:
 * POST api/NAME takes the JSON body, GET api/NAME the query parameters. start() points the
 * store at it through the system property apksure.api.url.
 */
public final class ApkSureServer {

    private final HttpServer server;
    private final Map<Integer, JsonObject> games = new LinkedHashMap<>();
    private final Map<String, JsonObject> usersByPhone = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<Integer, JsonObject> collections = new LinkedHashMap<>();
    private final List<String> includeRequests = new ArrayList<>();
    private final Map<String, byte[]> apks = new HashMap<>();
    private final Random random = new Random();
    private int nextUid = 1000;
    private int nextCollection = 1;

    private ApkSureServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/", this::handle);
        server.createContext("/apk/", this::apk);
        server.start();
    }

    /** Starts a server on a free port and points the store's API setting at it. */
    public static ApkSureServer start() throws IOException {
        ApkSureServer s = new ApkSureServer(0);
        System.setProperty("apksure.api.url", s.url());
        return s;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Stores a game; area is its store ("google", "ios", ...). Returns its id. */
    public synchronized int addGame(String name, String packageName, String area, long size) {
        int id = games.size() + 1;
        JsonObject g = new JsonObject();
        g.addProperty("id", id);
        g.addProperty("name", name);
        g.addProperty("package_name", packageName);
        g.addProperty("area", area);
        g.addProperty("pub_area", area);
        g.addProperty("size", size);
        g.addProperty("version", "1.0");
        g.addProperty("version_num", 1);
        g.addProperty("like_count", 0);
        g.addProperty("down_count", 0);
        g.addProperty("icon", url() + "icon/" + id + ".png");
        JsonArray shots = new JsonArray();
        shots.add(url() + "img/" + id + ".png");
        g.add("img", shots);
        g.add("banner", shots);
        JsonObject includer = new JsonObject();
        includer.addProperty("uid", 0);
        includer.addProperty("username", "catalogue");
        includer.addProperty("avatar", "");
        g.add("user", includer);
        g.addProperty("from_type_str", "official site");
        long now = System.currentTimeMillis() / 1000 + id;
        g.addProperty("status", 1);
        g.addProperty("pub_at", now);
        g.addProperty("updated_at", now);
        g.addProperty("created_at", now);
        g.addProperty("last_down_at", 0);
        games.put(id, g);
        return id;
    }

    /** Sets a game's status: 1 listed, 4 open for pre-order. */
    public synchronized void setStatus(int id, int status) {
        games.get(id).addProperty("status", status);
    }

    /** Stores a game's package file, served at apk/PACKAGE.apk, which the game's apk_url names. */
    public synchronized void addApk(int id, byte[] apk) {
        JsonObject g = games.get(id);
        String path = "apk/" + g.get("package_name").getAsString() + ".apk";
        apks.put("/" + path, apk);
        g.addProperty("apk_url", url() + path);
        g.addProperty("size", apk.length);
    }

    /** A stored game as the store serves it. */
    public synchronized JsonObject game(int id) {
        return games.get(id).deepCopy();
    }

    /** The official-site links users asked the catalogue to include, oldest first. */
    public synchronized List<String> includeRequests() {
        return new ArrayList<>(includeRequests);
    }

    /** The code last sent to phone, or null. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    private void handle(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/api/".length());
        JsonObject in = new JsonObject();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    in.addProperty(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        String body = read(ex.getRequestBody());
        if (!body.isEmpty()) {
            JsonElement e = JsonParser.parseString(body);
            if (e.isJsonObject()) {
                for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                    in.add(entry.getKey(), entry.getValue());
                }
            }
        }
        JsonObject out;
        synchronized (this) {
            out = answer(name, in);
        }
        byte[] bytes = new Gson().toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private JsonObject answer(String name, JsonObject in) {
        switch (name) {
            case "getGoogleStore":
            case "getGoogleNew":
            case "getAppleStore":
                return reply(0, "ok", store(str(in, "area", name.equals("getAppleStore") ? "ios" : "google")));
            case "search":
            case "searchDomestic":
            case "searchLocal":
                return reply(0, "ok", page(search(str(in, "k", ""), str(in, "area", null)), num(in, "page", 1)));
            case "getApkLiveData":
                return reply(0, "ok", page(listed(num(in, "status", 1), str(in, "order", "pub_at")), num(in, "page", 1)));
            case "getApkDetail":
            case "getGoogleApkDetail": {
                JsonObject g = games.get(num(in, "id", -1));
                return g == null ? reply(-1, "no such game", null) : reply(0, "ok", g);
            }
            case "likeGame": {
                JsonObject g = games.get(num(in, "id", -1));
                if (g == null) {
                    return reply(-1, "no such game", null);
                }
                g.addProperty("like_count", g.get("like_count").getAsInt() + 1);
                return reply(0, "ok", null);
            }
            case "sendSms": {
                String phone = str(in, "phone", "");
                if (!phone.matches("\\d{6,15}")) {
                    return reply(-1, "invalid phone number", null);
                }
                smsCodes.put(phone, String.format(Locale.US, "%06d", random.nextInt(1000000)));
                JsonObject sent = new JsonObject();
                sent.addProperty("phone", phone);
                return reply(0, "sent", sent);
            }
            case "bindPhone": {
                String phone = str(in, "phone", "");
                String code = smsCodes.get(phone);
                if (code == null || !code.equals(str(in, "code", ""))) {
                    return reply(-1, "wrong verification code", null);
                }
                smsCodes.remove(phone);
                return reply(0, "ok", user(phone));
            }
            case "getAccountByPhone": {
                JsonObject u = usersByPhone.get(str(in, "phone", ""));
                JsonArray list = new JsonArray();
                if (u != null) {
                    list.add(u);
                }
                return reply(0, "ok", list);
            }
            case "getUserInfo":
            case "getUserInfoDetail": {
                int uid = num(in, "uid", -1);
                for (JsonObject u : usersByPhone.values()) {
                    if (u.get("uid").getAsInt() == uid) {
                        return reply(0, "ok", u);
                    }
                }
                return reply(-1, "no such user", null);
            }
            case "createCollection": {
                JsonObject c = in.deepCopy();
                c.addProperty("id", nextCollection++);
                collections.put(c.get("id").getAsInt(), c);
                return reply(0, "ok", c);
            }
            case "getUserCollection":
            case "getMineCollection": {
                JsonArray list = new JsonArray();
                collections.values().forEach(list::add);
                JsonObject data = new JsonObject();
                data.add("list", list);
                return reply(0, "ok", data);
            }
            case "getTagList": {
                JsonArray tags = new JsonArray();
                for (JsonObject g : games.values()) {
                    if (g.has("tag_list")) {
                        g.getAsJsonArray("tag_list").forEach(t -> {
                            if (!tags.contains(t)) {
                                tags.add(t);
                            }
                        });
                    }
                }
                JsonArray areas = new JsonArray();
                games.values().stream().map(g -> g.get("area").getAsString()).distinct().forEach(area -> {
                    JsonObject a = new JsonObject();
                    a.addProperty("alias", area);
                    a.addProperty("name", area);
                    areas.add(a);
                });
                JsonArray orders = new JsonArray();
                for (String key : new String[]{"pub_at", "updated_at", "created_at", "last_down_at"}) {
                    JsonObject o = new JsonObject();
                    o.addProperty("key", key);
                    o.addProperty("name", key);
                    orders.add(o);
                }
                JsonObject data = new JsonObject();
                data.add("tag_list", tags);
                JsonArray kinds = new JsonArray();
                for (String[] k : new String[][]{{"606", "games"}, {"605", "apps"}}) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", Integer.parseInt(k[0]));
                    o.addProperty("name", k[1]);
                    kinds.add(o);
                }
                data.add("second_tag_list", kinds);
                data.add("area_list", areas);
                JsonArray years = new JsonArray();
                games.values().stream().map(g -> 1970 + (int) (g.get("pub_at").getAsLong() / 31_556_952L)).distinct().forEach(y -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("value", y);
                    o.addProperty("name", String.valueOf(y));
                    years.add(o);
                });
                data.add("pub_at_list", years);
                data.add("order_list", orders);
                return reply(0, "ok", data);
            }
            case "reportDownloadCount": {
                JsonObject g = games.get(num(in, "id", -1));
                if (g == null) {
                    return reply(-1, "no such game", null);
                }
                g.addProperty("down_count", g.get("down_count").getAsInt() + 1);
                g.addProperty("last_down_at", System.currentTimeMillis() / 1000);
                return reply(0, "ok", null);
            }
            case "includeFromOfficial": {
                String link = str(in, "url", "").trim();
                if (!link.matches("https?://[^\\s/]+\\.[^\\s]+")) {
                    return reply(-1, "not a web address: " + link, null);
                }
                if (includeRequests.contains(link)) {
                    return reply(-1, "already requested", null);
                }
                includeRequests.add(link);
                return reply(0, "request received", null);
            }
            default:
                return reply(-1, "unknown api " + name, null);
        }
    }

    /** A stored package file; 404 when none is stored under the path. */
    private void apk(HttpExchange ex) throws IOException {
        byte[] bytes;
        synchronized (this) {
            bytes = apks.get(ex.getRequestURI().getPath());
        }
        if (bytes == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private JsonObject user(String phone) {
        JsonObject u = usersByPhone.get(phone);
        if (u == null) {
            u = new JsonObject();
            u.addProperty("uid", nextUid++);
            u.addProperty("phone", phone);
            u.addProperty("username", "user" + phone.substring(phone.length() - 4));
            u.addProperty("is_admin", 0);
            usersByPhone.put(phone, u);
        }
        return u;
    }

    /** The home store: one section per store area, holding that area's games. */
    private JsonObject store(String area) {
        JsonArray sections = new JsonArray();
        JsonArray items = new JsonArray();
        for (JsonObject g : games.values()) {
            if (area.equals(g.get("area").getAsString())) {
                items.add(g);
            }
        }
        JsonObject section = new JsonObject();
        section.addProperty("id", 1);
        section.addProperty("name", area);
        section.addProperty("area", area);
        section.addProperty("display_type", 0);
        section.add("list", items);
        sections.add(section);
        JsonObject data = new JsonObject();
        data.add("list", sections);
        data.addProperty("total_page", 1);
        data.addProperty("updated_at", System.currentTimeMillis() / 1000);
        return data;
    }

    /** The games of a status (1 listed, 4 pre-order), newest first by the order field. */
    private List<JsonObject> listed(int status, String order) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject g : games.values()) {
            if (g.get("status").getAsInt() == status) {
                found.add(g);
            }
        }
        String key = sortKey(order);
        found.sort((x, y) -> Long.compare(y.get(key).getAsLong(), x.get(key).getAsLong()));
        return found;
    }

    private static String sortKey(String order) {
        return order.matches("pub_at|updated_at|created_at|last_down_at") ? order : "pub_at";
    }

    private List<JsonObject> search(String keyword, String area) {
        List<JsonObject> found = new ArrayList<>();
        String k = keyword.toLowerCase(Locale.ROOT);
        for (JsonObject g : games.values()) {
            boolean nameMatch = g.get("name").getAsString().toLowerCase(Locale.ROOT).contains(k)
                    || g.get("package_name").getAsString().toLowerCase(Locale.ROOT).contains(k);
            if (nameMatch && (area == null || area.isEmpty() || area.equals(g.get("area").getAsString()))) {
                found.add(g);
            }
        }
        return found;
    }

    /** Pages of 20, counted from 1. */
    private static JsonObject page(List<JsonObject> all, int page) {
        int size = 20;
        JsonArray list = new JsonArray();
        for (int i = Math.max(0, (page - 1) * size); i < Math.min(all.size(), page * size); i++) {
            list.add(all.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("page", String.valueOf(page));
        data.addProperty("page_size", size);
        data.addProperty("total_page", (all.size() + size - 1) / size);
        data.add("list", list);
        return data;
    }

    private static JsonObject reply(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    private static String str(JsonObject o, String key, String def) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : def;
    }

    private static int num(JsonObject o, String key, int def) {
        try {
            return o.has(key) ? o.get(key).getAsInt() : def;
        } catch (RuntimeException e) {
            return def;
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            bo.write(buf, 0, n);
        }
        return bo.toString("UTF-8");
    }
}
