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
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Stand-in for the app store's HTTP API (com.ixmerex.apksure.api.ApkService), on 127.0.0.1.
 * It keeps games, users, SMS codes, likes, comments and collections in memory and answers from
 * them: POST api/NAME takes the JSON body, GET api/NAME the query parameters; the caller is the
 * user of its "device-num" header. Avatars are posted to ssr/user/upload-avatar.html. start()
 * points the store at it through the system property apksure.api.url.
 */
public final class ApkSureServer {

    private final HttpServer server;
    private final Map<Integer, JsonObject> games = new LinkedHashMap<>();
    private final Map<String, JsonObject> usersByPhone = new HashMap<>();
    private final Map<String, JsonObject> usersByDevice = new HashMap<>();
    private final Map<Integer, JsonObject> posts = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> upstream = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<Integer, JsonObject> collections = new LinkedHashMap<>();
    private final List<String> includeRequests = new ArrayList<>();
    private final List<JsonObject> messages = new ArrayList<>();
    private final List<JsonObject> suggestions = new ArrayList<>();
    private final Map<String, byte[]> apks = new HashMap<>();
    private final Map<String, byte[]> objects = new HashMap<>();
    private final Map<String, Map<Integer, byte[]>> multipart = new HashMap<>();
    private final Map<Integer, List<Integer>> liked = new HashMap<>(); // uid -> games liked, newest first
    private final Map<Integer, List<Integer>> subscribed = new HashMap<>(); // uid -> games pre-ordered, newest first
    private final Map<Integer, Map<Integer, Long>> playTimes = new HashMap<>(); // game -> uid -> time played, ms
    private final Map<Integer, List<Integer>> downloaded = new HashMap<>(); // uid -> games downloaded, newest first
    private final Map<Integer, JsonObject> fetchLogs = new HashMap<>(); // the catalogue's fetches of games with no package yet
    private final Map<Integer, Map<String, Boolean>> collectionVotes = new HashMap<>(); // collection -> device -> like (true) or unlike
    private final Map<String, JsonObject> googleServices = new HashMap<>(); // Android version -> a device's uploaded Google service packages
    private final Map<Integer, Set<Integer>> commentLikes = new HashMap<>(); // comment -> uids that liked it
    private final Map<String, Integer> tagIds = new HashMap<>(); // a tag's name -> its id, the same on every game
    private final Random random = new Random();
    private int nextComment = 1; // comment ids are unique across posts: likes and deletes name a comment by its id alone
    private int nextUid = 1000;
    private int nextCollection = 1;

    private ApkSureServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/", this::handle);
        server.createContext("/ssr/user/upload-avatar.html", ex -> upload(ex, "avatar/"));
        server.createContext("/ssr/v4/downloader-game/upload-img.html", ex -> upload(ex, "upload/"));
        server.createContext("/apk/", this::apk);
        server.createContext("/ssr-obs", this::obs);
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
        int id = games.keySet().stream().max(Integer::compare).orElse(0) + 1; // ids stay unique when admins delete games
        JsonObject g = new JsonObject();
        g.addProperty("id", id);
        g.addProperty("name", name);
        g.addProperty("origin_id", String.valueOf(id));
        g.addProperty("package_name", packageName);
        g.addProperty("developer", packageName.replaceFirst("^[^.]*\\.", "").replaceFirst("\\..*", "")); // its package's domain: com.starfarm.game, starfarm
        g.addProperty("desc", ""); // no description until one is written for it
        g.addProperty("area", area);
        g.addProperty("pub_area", area);
        g.addProperty("size", size);
        g.addProperty("version", "1.0");
        g.addProperty("version_num", 1);
        g.addProperty("like_count", 0);
        g.addProperty("unlike_count", 0);
        g.addProperty("is_local", true);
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
        g.addProperty("last_down_at_format", "never");
        games.put(id, g);
        return id;
    }

    /** Sets a game's status: 1 listed, 4 open for pre-order. */
    public synchronized void setStatus(int id, int status) {
        games.get(id).addProperty("status", status);
    }

    /** Gives a game its kind (apk_type 1 a game, 2 an app) and its tags by name. */
    public synchronized void setTags(int id, int apkType, String... tags) {
        JsonArray list = new JsonArray();
        for (String t : tags) {
            JsonObject tag = new JsonObject();
            tag.addProperty("id", tagIds.computeIfAbsent(t, k -> tagIds.size() + 1));
            tag.addProperty("name", t);
            list.add(tag);
        }
        games.get(id).add("tag_list", list);
        games.get(id).addProperty("apk_type", apkType);
    }

    /** Whether the catalogue holds a game itself (true, as added) or lists it from a foreign store, fetched for a first download. */
    public synchronized void setLocal(int id, boolean local) {
        games.get(id).addProperty("is_local", local);
    }

    /** Stores a game's package file, served at apk/PACKAGE.apk, which the game's apk_url names. */
    public synchronized void addApk(int id, byte[] apk) {
        JsonObject g = games.get(id);
        String path = "apk/" + g.get("package_name").getAsString() + ".apk";
        apks.put("/" + path, apk);
        g.addProperty("apk_url", url() + path);
        g.addProperty("size", apk.length);
    }

    /** A stored game as the store serves it, or null. */
    public synchronized JsonObject game(int id) {
        return games.containsKey(id) ? games.get(id).deepCopy() : null;
    }

    /** The official-site links users asked the catalogue to include, oldest first. */
    public synchronized List<String> includeRequests() {
        return new ArrayList<>(includeRequests);
    }

    /** The packages the catalogue was asked to fetch for a download, oldest first. */
    public synchronized List<String> fetches() {
        List<String> out = new ArrayList<>();
        fetchLogs.values().forEach(l -> out.add(l.get("package_name").getAsString()));
        return out;
    }

    /** The Google service packages uploaded from devices of an Android version, or null. */
    public synchronized JsonObject googleServices(String phoneVersion) {
        return googleServices.get(phoneVersion);
    }

    /** The account of a device (created at its first call). */
    public synchronized JsonObject deviceUser(String device) {
        return usersByDevice.computeIfAbsent(device, d -> {
            JsonObject u = new JsonObject();
            u.addProperty("uid", nextUid);
            u.addProperty("union_uid", nextUid++); // the chat server knows users by this id
            u.addProperty("device_num", d);
            u.addProperty("username", "");
            u.addProperty("have_user_set", 0);
            u.addProperty("created_at", System.currentTimeMillis() / 1000);
            return u;
        });
    }

    /** A post on a game's page: kind 1 pictures (name and picture), 3 a version's release note. */
    /** The collections users made, oldest first. */
    public synchronized List<JsonObject> collections() {
        return new ArrayList<>(collections.values());
    }

    public synchronized int addPost(int gameId, int kind, String name, String text) {
        JsonObject p = new JsonObject();
        p.addProperty("id", posts.keySet().stream().max(Integer::compare).orElse(0) + 1);
        p.addProperty("game_id", gameId);
        p.addProperty("list_type", kind);
        p.addProperty("name", name);
        p.addProperty(kind == 3 ? "release_note" : "title", text);
        p.addProperty("like_count", 0);
        p.addProperty("created_at", System.currentTimeMillis() / 1000 + posts.size());
        p.add("comment", new JsonArray());
        JsonArray img = new JsonArray();
        if (kind == 1) {
            img.add(url() + "img/" + p.get("id").getAsInt() + ".png");
        }
        p.add("img", img);
        p.add("video", new JsonArray());
        posts.put(p.get("id").getAsInt(), p);
        return p.get("id").getAsInt();
    }

    /** A post with its comments. */
    public synchronized JsonObject post(int id) {
        return posts.get(id);
    }

    /** A comment by a device's user on a post. */
    public synchronized void commentPost(int postId, String device, String content) {
        comment(posts.get(postId), deviceUser(device), content);
    }

    private JsonObject comment(JsonObject post, JsonObject user, String content) {
        JsonObject c = new JsonObject();
        c.addProperty("id", nextComment++);
        c.addProperty("like_count", 0);
        c.add("uid", user.get("uid"));
        c.add("username", user.get("username"));
        c.addProperty("content", content);
        c.addProperty("created_at", System.currentTimeMillis() / 1000);
        c.add("child_comment", new JsonArray());
        post.getAsJsonArray("comment").add(c);
        return c;
    }

    /** A user's post: its text (content, or tag from a game's page), pictures and the game it names. */
    private JsonObject topic(JsonObject in, JsonObject me) {
        JsonObject g = games.get(num(in, "game_id", num(in, "id", 0)));
        JsonObject p = posts.get(addPost(g == null ? 0 : g.get("id").getAsInt(), 5, "", str(in, "content", str(in, "tag", ""))));
        p.add("uid", me.get("uid"));
        p.add("user_username", me.get("username"));
        p.add("user_avatar", me.get("avatar"));
        if (in.has("img")) {
            p.add("img", JsonParser.parseString(in.get("img").getAsString()));
        }
        if (g != null) {
            p.add("downloader_game_id", g.get("id"));
            p.add("game_name", g.get("name"));
            p.add("game_icon", g.get("icon"));
        }
        return p;
    }

    /** A user's suggestion (sent from outside the store), for the admins' report list. Returns its id. */
    public synchronized int addSuggestion(String device, String desc) {
        JsonObject s = new JsonObject();
        s.addProperty("id", suggestions.size() + 1);
        s.add("uid", deviceUser(device).get("uid"));
        s.addProperty("desc", desc);
        s.addProperty("created_at", System.currentTimeMillis() / 1000);
        suggestions.add(s);
        return suggestions.size();
    }

    private static JsonObject square(int type, JsonObject origin, JsonObject info) {
        JsonObject e = new JsonObject();
        e.addProperty("type", type);
        e.add("origin_id", origin.get("id"));
        e.add("uid", origin.get("uid"));
        e.add("info", info);
        e.add("created_at", origin.get("created_at"));
        return e;
    }

    private JsonObject usersByUid(int uid) {
        return usersByDevice.values().stream().filter(u -> u.get("uid").getAsInt() == uid).findFirst().orElse(new JsonObject());
    }

    /** A new version of a game: listed with its release note. */
    public synchronized void addVersion(int gameId, String version, int versionNum, String note) {
        JsonObject g = games.get(gameId);
        g.addProperty("version", version);
        g.addProperty("version_num", versionNum);
        JsonObject p = posts.get(addPost(gameId, 3, version, note));
        p.addProperty("version", version);
        p.addProperty("version_num", versionNum);
    }

    /** A version the game's publisher released and the catalogue has not fetched yet. */
    public synchronized void releaseUpstream(int gameId, String version, int versionNum) {
        JsonObject v = new JsonObject();
        v.addProperty("version", version);
        v.addProperty("version_num", versionNum);
        upstream.put(gameId, v);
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
            out = answer(name, in, deviceUser(String.valueOf(ex.getRequestHeaders().getFirst("device-num"))));
        }
        send(ex, out);
    }

    /** A multipart form with one file: kept under a path, which the answer's data.path gives. */
    private void upload(HttpExchange ex, String folder) throws IOException {
        byte[] body = readBytes(ex.getRequestBody());
        String path;
        synchronized (this) {
            path = folder + deviceUser(String.valueOf(ex.getRequestHeaders().getFirst("device-num"))).get("uid") + "-" + files.size();
            files.put(path, body);
        }
        JsonObject data = new JsonObject();
        data.addProperty("path", url() + path);
        send(ex, reply(0, "ok", data));
    }

    private static void send(HttpExchange ex, JsonObject out) throws IOException {
        byte[] bytes = new Gson().toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private JsonObject answer(String name, JsonObject in, JsonObject me) {
        if (num(me, "status", 0) == -3 && num(me, "ban_until", 0) > System.currentTimeMillis() / 1000 && name.matches("add(Category|Comment|Recommend|CategoryComment)")) {
            return reply(-1, "banned", null);
        }
        switch (name) {
            case "getGoogleStore":
            case "getGoogleNew":
            case "getAppleStore":
                return reply(0, "ok", store(str(in, "area", name.equals("getAppleStore") ? "ios" : "google")));
            case "search":
            case "searchLocal":
                return reply(0, "ok", page(search(str(in, "k", ""), str(in, "area", null)), num(in, "page", 1)));
            case "searchDomestic": // the whole catalogue ("CN") or one foreign store's
                return reply(0, "ok", page(search(str(in, "k", ""), "CN".equals(str(in, "area", "CN")) ? null : str(in, "area", null)), num(in, "page", 1)));
            case "getApkLiveData": // the listed games, those a category page's filters pick when sent
                return reply(0, "ok", page(listed(num(in, "status", 1), str(in, "order", "pub_at")).stream().filter(g -> picked(g, in)).collect(Collectors.toList()), num(in, "page", 1)));
            case "getApkDetail":
            case "getGoogleApkDetail": {
                JsonObject g = games.get(num(in, "id", num(in, "game_id", num(in, "origin_id", -1))));
                if (g == null) {
                    return reply(-1, "no such game", null);
                }
                g = g.deepCopy();
                if (g.get("status").getAsInt() == 4) { // open for pre-order: the page's button pre-orders (down_status 2), once
                    g.addProperty("down_status", 2);
                    g.addProperty("has_subscribed", subscribed.getOrDefault(me.get("uid").getAsInt(), new ArrayList<>()).contains(g.get("id").getAsInt()) ? 1 : 0);
                }
                JsonObject share = share(g); // the page's share and copy-link say what getShareConfig does
                g.add("share_title", share.get("title"));
                g.add("share_desc", share.get("desc"));
                g.add("share_url", share.get("url"));
                return reply(0, "ok", g);
            }
            case "likeGame": {
                JsonObject g = games.get(num(in, "id", -1));
                if (g == null) {
                    return reply(-1, "no such game", null);
                }
                g.addProperty("like_count", g.get("like_count").getAsInt() + 1);
                List<Integer> mine = liked.computeIfAbsent(me.get("uid").getAsInt(), u -> new ArrayList<>());
                mine.remove((Integer) num(in, "id", -1));
                mine.add(0, num(in, "id", -1));
                return reply(0, "ok", null);
            }
            case "addSubscribe": { // a pre-order of a game open for it (status 4), once
                JsonObject g = games.get(num(in, "game_id", -1));
                List<Integer> mine = subscribed.computeIfAbsent(me.get("uid").getAsInt(), u -> new ArrayList<>());
                if (g == null || g.get("status").getAsInt() != 4) {
                    return reply(-1, "not open for pre-order", null);
                }
                if (mine.contains(g.get("id").getAsInt())) {
                    return reply(-1, "pre-ordered already", null);
                }
                mine.add(0, g.get("id").getAsInt());
                return reply(0, "pre-ordered", me);
            }
            case "getMyLike": // the games a user (uid, else the caller) liked or pre-ordered, newest first, by a part of the name
            case "getMinePreOrder": {
                int uid = num(in, "uid", 0) > 0 ? num(in, "uid", 0) : me.get("uid").getAsInt(); // the mine tab sends 0
                List<JsonObject> found = new ArrayList<>();
                (name.equals("getMyLike") ? liked : subscribed).getOrDefault(uid, new ArrayList<>()).stream().map(games::get)
                        .filter(g -> g.get("name").getAsString().contains(str(in, "name", ""))).forEach(found::add);
                return reply(0, "ok", page(found, num(in, "page", 1)));
            }
            case "getAddedGame": { // the games a user (uid, else the caller) uploaded, newest first
                int uid = num(in, "uid", 0) > 0 ? num(in, "uid", 0) : me.get("uid").getAsInt(); // the mine tab sends 0
                List<JsonObject> found = new ArrayList<>();
                games.values().stream().filter(g -> num(g.getAsJsonObject("user"), "uid", 0) == uid).forEach(g -> found.add(0, g));
                return reply(0, "ok", page(found, num(in, "page", 1)));
            }
            case "postPlayTime": { // the caller's time in each installed app (ms) that names a listed game
                for (JsonElement e : JsonParser.parseString(str(in, "list", "[]")).getAsJsonArray()) {
                    games.values().stream().filter(g -> g.get("package_name").equals(e.getAsJsonObject().get("package_name"))).forEach(g ->
                            playTimes.computeIfAbsent(g.get("id").getAsInt(), i -> new HashMap<>()).put(me.get("uid").getAsInt(), e.getAsJsonObject().get("duration").getAsLong()));
                }
                return reply(0, "ok", null);
            }
            case "getGamePlay": { // a game's players, longest played first, with the caller's place
                JsonArray list = new JsonArray();
                JsonObject data = new JsonObject();
                data.add("game", games.get(num(in, "id", -1)));
                playTimes.getOrDefault(num(in, "id", -1), new HashMap<>()).entrySet().stream()
                        .sorted((x, y) -> Long.compare(y.getValue(), x.getValue())).forEach(e -> {
                            JsonObject u = e.getKey().equals(me.get("uid").getAsInt()) ? me : usersByUid(e.getKey());
                            JsonObject r = new JsonObject();
                            r.addProperty("uid", e.getKey());
                            r.add("username", u.get("username"));
                            r.add("avatar", u.get("avatar"));
                            r.addProperty("play_duration", String.format(Locale.ROOT, "%dh%02dm", e.getValue() / 3_600_000, e.getValue() / 60_000 % 60));
                            r.addProperty("duration", r.get("play_duration").getAsString());
                            list.add(r);
                            if (u == me) {
                                JsonObject mine = me.deepCopy();
                                mine.addProperty("rank", list.size());
                                mine.add("duration", r.get("duration"));
                                data.add("user", mine);
                            }
                        });
                if (!data.has("user")) { // the caller has no place yet: the sheet's header still opens their page
                    JsonObject mine = me.deepCopy();
                    mine.addProperty("rank", 0);
                    mine.addProperty("duration", "0h00m");
                    data.add("user", mine);
                }
                data.add("list", list);
                return reply(0, "ok", data);
            }
            case "getMyPlay": // the games a user (uid, else the caller) played, longest first, or downloaded, newest first, by a part of the name
            case "getDownloadedGame": {
                int uid = num(in, "uid", 0) > 0 ? num(in, "uid", 0) : me.get("uid").getAsInt();
                List<JsonObject> found = new ArrayList<>();
                if (name.equals("getMyPlay")) {
                    playTimes.entrySet().stream().filter(e -> e.getValue().getOrDefault(uid, 0L) > 0)
                            .sorted((x, y) -> Long.compare(y.getValue().get(uid), x.getValue().get(uid))).map(e -> games.get(e.getKey()))
                            .filter(g -> g.get("name").getAsString().contains(str(in, "name", ""))).forEach(found::add);
                } else {
                    downloaded.getOrDefault(uid, new ArrayList<>()).forEach(id -> found.add(games.get(id)));
                }
                return reply(0, "ok", page(found, num(in, "page", 1)));
            }
            case "getAddedCategory": // a user's (uid, else the caller's) tags on games' pages, or their comments, newest first
            case "getMyComment": {
                int uid = num(in, "uid", 0) > 0 ? num(in, "uid", 0) : me.get("uid").getAsInt();
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject p : posts.values()) {
                    JsonObject g = games.get(p.get("game_id").getAsInt());
                    if (name.equals("getAddedCategory") && g != null && num(p, "uid", 0) == uid) {
                        JsonObject t = p.deepCopy();
                        t.add("name", p.get("title"));
                        t.add("game", g);
                        t.add("downloader_game_id", g.get("id"));
                        found.add(0, t);
                    }
                    for (JsonElement c : name.equals("getMyComment") ? p.getAsJsonArray("comment") : new JsonArray()) {
                        if (num(c.getAsJsonObject(), "uid", 0) == uid && num(c.getAsJsonObject(), "status", 1) != -1) {
                            JsonObject mine = c.getAsJsonObject().deepCopy();
                            mine.add("game_category_id", p.get("id"));
                            mine.add("game", g);
                            mine.addProperty("downloader_game_id", g == null ? 0 : g.get("id").getAsInt());
                            found.add(mine);
                        }
                    }
                }
                if (name.equals("getAddedCategory")) {
                    return reply(0, "ok", page(found, num(in, "page", 1)));
                }
                found.sort((x, y) -> Long.compare(y.get("created_at").getAsLong(), x.get("created_at").getAsLong()));
                JsonArray list = new JsonArray();
                found.forEach(list::add);
                JsonObject data = new JsonObject();
                data.addProperty("count", found.size());
                data.add("comment", list);
                return reply(0, "ok", data);
            }
            case "dislikeGame": {
                JsonObject g = games.get(num(in, "id", -1));
                if (g == null) {
                    return reply(-1, "no such game", null);
                }
                g.addProperty("unlike_count", g.get("unlike_count").getAsInt() + 1);
                JsonObject count = new JsonObject();
                count.add("count", g.get("unlike_count"));
                return reply(0, "ok", count);
            }
            case "getCategoryList": { // a game's posts, the order field's highest first
                List<JsonObject> found = new ArrayList<>();
                posts.values().stream().filter(p -> p.get("game_id").getAsInt() == num(in, "id", -1) && num(p, "status", 1) != -1).forEach(found::add);
                String key = "like_count".equals(str(in, "key", "")) ? "like_count" : "created_at";
                found.sort((x, y) -> Long.compare(y.get(key).getAsLong(), x.get(key).getAsLong()));
                return reply(0, "ok", page(found, 1));
            }
            case "likeCategory": // a like or a dislike of a post; the answer's count is the post's of that kind, as its page shows it
            case "unLikeCategory": {
                JsonObject p = posts.get(num(in, "id", -1));
                if (p == null) {
                    return reply(-1, "no such post", null);
                }
                String kind = name.equals("likeCategory") ? "like_count" : "unlike_count";
                p.addProperty(kind, num(p, kind, 0) + 1);
                JsonObject count = new JsonObject();
                count.add("count", p.get(kind));
                return reply(0, "ok", count);
            }
            case "getCategoryDetail": {
                JsonObject p = posts.get(num(in, "id", -1));
                if (p == null) {
                    return reply(-1, "no such post", null);
                }
                JsonObject data = new JsonObject();
                data.add("game", games.get(p.get("game_id").getAsInt()));
                data.add("category", p);
                return reply(0, "ok", data);
            }
            case "getCategoryComment": {
                JsonObject p = posts.get(num(in, "id", -1));
                return p == null ? reply(-1, "no such post", null) : reply(0, "ok", shownComments(p, me));
            }
            case "addCategoryComment": {
                JsonObject p = posts.get(num(in, "category_id", num(in, "id", -1)));
                if (p != null && p.has("uid") && !p.get("uid").equals(me.get("uid"))) { // the post's author gets a message (type 2)
                    JsonObject m = new JsonObject();
                    m.addProperty("id", messages.size() + 1);
                    m.add("uid", p.get("uid"));
                    m.add("from_uid", me.get("uid"));
                    m.add("from_username", me.get("username"));
                    m.add("from_avatar", me.get("avatar"));
                    m.addProperty("type", "2");
                    m.add("origin_id", p.get("id"));
                    m.addProperty("origin_name", str(in, "content", ""));
                    m.add("origin_tips", p.get("title"));
                    m.add("game", games.getOrDefault(p.get("game_id").getAsInt(), new JsonObject()));
                    m.addProperty("created_at", System.currentTimeMillis() / 1000);
                    messages.add(0, m);
                }
                return p == null ? reply(-1, "no such post", null) : reply(0, "ok", comment(p, me, str(in, "content", "")));
            }
            case "getMessage": { // my messages of a type (0 all), newest first
                JsonArray list = new JsonArray();
                messages.stream().filter(m -> m.get("uid").equals(me.get("uid")) && (num(in, "type", 0) == 0
                        || m.get("type").getAsInt() == num(in, "type", 0))).forEach(list::add);
                JsonObject data = new JsonObject();
                data.add("list", list);
                return reply(0, "ok", data);
            }
            case "getVersionList": {
                JsonObject data = new JsonObject();
                data.add("game", games.get(num(in, "id", -1)));
                JsonArray list = new JsonArray();
                posts.values().stream().filter(p -> p.get("list_type").getAsInt() == 3
                        && p.get("game_id").getAsInt() == num(in, "id", -1)).forEach(list::add);
                data.add("list", list);
                return reply(0, "ok", data);
            }
            case "checkVersion": { // a newer release than the listed one is queued for fetching
                JsonObject g = games.get(num(in, "id", -1));
                JsonObject v = upstream.get(num(in, "id", -1));
                JsonObject data = new JsonObject();
                if (g == null || v == null || v.get("version_num").getAsInt() <= g.get("version_num").getAsInt()) {
                    data.addProperty("new_version", "");
                    return reply(0, "已是最新版本", data);
                }
                JsonObject log = g.deepCopy();
                log.addProperty("downloader_game_id", g.get("id").getAsInt());
                log.add("version", v.get("version"));
                log.addProperty("version_num", v.get("version_num").getAsString());
                log.addProperty("status", 0);
                data.add("new_version", v.get("version"));
                data.add("log", log);
                return reply(0, "ok", data);
            }
            case "postUserInfo":
                for (String key : new String[]{"username", "avatar", "desc"}) {
                    if (in.has(key)) {
                        me.add(key, in.get(key));
                    }
                }
                me.addProperty("have_user_set", 1);
                return reply(0, "ok", me);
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
            case "bindPhone": { // binds the phone to this device's account, or with uid moves the device to the phone's
                String phone = str(in, "phone", "");
                String code = smsCodes.get(phone);
                JsonObject sent = new JsonObject();
                sent.addProperty("phone", phone);
                if (code == null || !code.equals(str(in, "code", ""))) {
                    return reply(-1, "wrong verification code", sent);
                }
                JsonObject owner = usersByPhone.get(phone);
                if (owner != null && owner != me && num(in, "uid", -1) != owner.get("uid").getAsInt()) {
                    me.addProperty("verified_phone", phone); // the caller may merge into the phone's account
                    return reply(-6, "phone bound to another account", sent);
                }
                smsCodes.remove(phone);
                if (owner != null && owner != me) {
                    usersByDevice.put(me.get("device_num").getAsString(), owner);
                    return reply(0, "ok", owner);
                }
                if (me.has("phone")) {
                    usersByPhone.remove(me.get("phone").getAsString());
                }
                me.addProperty("phone", phone);
                usersByPhone.put(phone, me);
                return reply(0, "ok", me);
            }
            case "mergeAccount": { // the caller, who verified a phone another account holds, joins that account (which_uid) with its pre-orders, likes, downloads, play times, uploads, posts and collections
                String phone = str(in, "phone", "");
                JsonObject into = usersByPhone.get(phone);
                if (into == null || !phone.equals(str(me, "verified_phone", null)) || into.get("uid").getAsInt() != num(in, "which_uid", -1)) {
                    return reply(-1, "verify the phone first", null);
                }
                int from = me.get("uid").getAsInt();
                for (Map<Integer, List<Integer>> lists : List.of(liked, subscribed, downloaded)) {
                    List<Integer> mine = lists.remove(from);
                    List<Integer> theirs = lists.computeIfAbsent(into.get("uid").getAsInt(), u -> new ArrayList<>());
                    if (mine != null) {
                        theirs.removeAll(mine);
                        theirs.addAll(0, mine);
                    }
                }
                playTimes.values().stream().filter(m -> m.containsKey(from)).forEach(m -> m.merge(into.get("uid").getAsInt(), m.remove(from), Long::sum));
                games.values().stream().filter(g -> num(g.getAsJsonObject("user"), "uid", 0) == from).forEach(g -> g.add("user", into));
                posts.values().stream().filter(p -> num(p, "uid", 0) == from).forEach(p -> p.add("uid", into.get("uid")));
                collections.values().stream().filter(c -> c.get("uid").getAsInt() == from).forEach(c -> c.add("uid", into.get("uid")));
                usersByDevice.put(me.get("device_num").getAsString(), into);
                return reply(0, "accounts merged", into);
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
                int uid = num(in, "uid", me.get("uid").getAsInt());
                if (uid == me.get("uid").getAsInt()) {
                    return reply(0, "ok", me);
                }
                JsonObject u = usersByUid(uid);
                return u.has("uid") ? reply(0, "ok", u) : reply(-1, "no such user", null);
            }
            case "permitChat": { // chatting needs a bound phone; the answer is the user to chat with
                JsonObject to = usersByUid(num(in, "uid", 0));
                return !me.has("phone") ? reply(-1, "bind a phone to chat", new JsonObject())
                        : to.has("uid") ? reply(0, "ok", to) : reply(-1, "no such user", new JsonObject());
            }
            case "createCollection": {
                JsonObject c = in.deepCopy();
                c.addProperty("id", nextCollection++);
                c.add("uid", me.get("uid"));
                c.addProperty("created_at", System.currentTimeMillis() / 1000);
                collections.put(c.get("id").getAsInt(), c);
                me.addProperty("total_collection", num(me, "total_collection", 0) + 1);
                return reply(0, "ok", c);
            }
            case "checkLocalOnServerLive": { // the catalogue's games among the posted installed apps
                JsonArray list = new JsonArray();
                for (JsonElement app : JsonParser.parseString(str(in, "list", "[]")).getAsJsonArray()) {
                    games.values().stream().filter(g -> g.get("package_name").equals(app.getAsJsonObject().get("package_name"))).forEach(list::add);
                }
                JsonObject data = new JsonObject();
                data.add("list", list);
                return reply(0, "ok", data);
            }
            case "getUserCollectionDetail": { // a collection with its author and the caller's vote
                JsonObject c = collections.get(num(in, "id", -1));
                if (c == null) {
                    return reply(-1, "no such collection", null);
                }
                JsonObject d = c.deepCopy();
                JsonObject author = usersByUid(c.get("uid").getAsInt());
                d.add("username", author.get("username"));
                d.add("avatar", author.get("avatar"));
                d.add("content", c.get("desc"));
                d.addProperty("is_owner", c.get("uid").equals(me.get("uid")) ? 1 : 0);
                Map<String, Boolean> votes = collectionVotes.getOrDefault(c.get("id").getAsInt(), new HashMap<>());
                Boolean mine = votes.get(me.get("device_num").getAsString());
                d.addProperty("is_like", Boolean.TRUE.equals(mine) ? 1 : 0);
                d.addProperty("is_unlike", Boolean.FALSE.equals(mine) ? 1 : 0);
                d.addProperty("like_count", votes.values().stream().filter(v -> v).count());
                d.addProperty("unlike_count", votes.values().stream().filter(v -> !v).count());
                return reply(0, "ok", d);
            }
            case "likeCollection": // a device's vote on a collection (its last one counts); the answer's count is the votes of that kind
            case "unLikeCollection": {
                if (!collections.containsKey(num(in, "id", -1))) {
                    return reply(-1, "no such collection", null);
                }
                boolean like = name.equals("likeCollection");
                Map<String, Boolean> votes = collectionVotes.computeIfAbsent(num(in, "id", -1), i -> new HashMap<>());
                votes.put(str(in, "device", ""), like);
                JsonObject count = new JsonObject();
                count.addProperty("count", votes.values().stream().filter(v -> v == like).count());
                return reply(0, like ? "liked" : "disliked", count);
            }
            case "editCollection": { // its owner's collection takes the sent title, text and games
                JsonObject c = collections.get(num(in, "id", -1));
                if (c == null || !c.get("uid").equals(me.get("uid"))) {
                    return reply(-1, "not your collection", null);
                }
                for (String key : new String[]{"title", "desc", "game_list"}) {
                    if (in.has(key)) {
                        c.add(key, in.get(key));
                    }
                }
                c.addProperty("updated_at", System.currentTimeMillis() / 1000);
                return reply(0, "ok", c);
            }
            case "getUserCollection":
            case "getMineCollection": {
                JsonArray list = new JsonArray();
                int uid = name.equals("getMineCollection") ? me.get("uid").getAsInt() : num(in, "uid", -1);
                collections.values().stream().filter(c -> uid < 0 || c.get("uid").getAsInt() == uid).map(ApkSureServer::withItems).forEach(list::add);
                JsonObject data = new JsonObject();
                data.add("list", list);
                return reply(0, "ok", data);
            }
            case "addCategory": // a topic on the square (posted) or, with id and tag, a post on that game's page
            case "addComment":
                return reply(0, "ok", topic(in, me));
            case "addRecommend": { // a super-topic: a topic under the name its url field gives
                JsonObject p = topic(in, me);
                p.addProperty("name", str(in, "url", ""));
                return reply(0, "ok", p);
            }
            case "getUserAdminList": // the admins (is_admin 1), for admins only
            case "delUserAdmin": // an admin takes the admin flag from the user of uid
            case "gameManageList": // games of a status (-5 all) whose name or package holds the keyword (any case, as search), disabled ones only when asked
            case "issueGameManageList": // games with a problem (type 1 no package stored, 2 no pictures, 3 behind their publisher's release, 4 a version listed out of order; none sent: any)
            case "userPubGameManageList": { // users' uploads awaiting review (status 0)
                if (num(me, "is_admin", 0) != 1) {
                    return reply(-1, "not an admin", null);
                }
                if (name.toLowerCase().endsWith("gamemanagelist")) {
                    List<JsonObject> found = new ArrayList<>();
                    int status = name.equals("userPubGameManageList") ? 0 : num(in, "status", -5);
                    search(str(in, "name", ""), null).stream().filter(g -> (status == -5 || g.get("status").getAsInt() == status)
                            && num(g, "is_china_disable", 0) >= num(in, "is_china_disable", 0)
                            && num(g, "is_disabled_this_version", 0) >= num(in, "is_disabled_this_version", 0))
                            .map(g -> name.startsWith("issue") ? issues(g) : g)
                            .filter(g -> !name.startsWith("issue") || hasIssue(g, num(in, "type", 0))).forEach(found::add);
                    return reply(0, "ok", page(found, num(in, "page", 1)));
                }
                if (name.equals("delUserAdmin")) {
                    usersByUid(num(in, "uid", -1)).addProperty("is_admin", 0);
                    return reply(0, "admin removed", null);
                }
                JsonArray admins = new JsonArray();
                usersByDevice.values().stream().distinct().filter(u -> num(u, "is_admin", 0) == 1).forEach(admins::add);
                return reply(0, "ok", admins);
            }
            case "disabledUserAddGame": // an admin bars a user (uid) from uploading
            case "delUserAddGame": // an admin deletes the games a user uploaded
            case "delAllCategory": // an admin deletes a user's posts
            case "banUser": // an admin bans a user (status -3) for some days: they post no more
            case "addUserAdmin": { // an admin makes a user an admin
                JsonObject u = usersByUid(num(in, "uid", -1));
                if (num(me, "is_admin", 0) != 1 || !u.has("uid")) {
                    return reply(-1, num(me, "is_admin", 0) != 1 ? "not an admin" : "no such user", null);
                }
                int uid = u.get("uid").getAsInt();
                switch (name) {
                    case "disabledUserAddGame":
                        u.addProperty("pub_disabled", 1);
                        return reply(0, "uploads barred", u);
                    case "delUserAddGame":
                        games.values().removeIf(g -> num(g.getAsJsonObject("user"), "uid", 0) == uid);
                        return reply(0, "uploads deleted", u);
                    case "delAllCategory":
                        posts.values().removeIf(p -> num(p, "uid", 0) == uid);
                        return reply(0, "posts deleted", u);
                    case "banUser":
                        u.addProperty("status", num(in, "status", -3));
                        u.addProperty("ban_until", System.currentTimeMillis() / 1000 + num(in, "time", 7) * 86400L);
                        return reply(0, "banned", u);
                    default:
                        u.addProperty("is_admin", 1);
                        return reply(0, "admin added", u);
                }
            }
            case "gameCommentFirstList": // users' posts on games' pages whose text holds content, newest first, of a status (1 shown, -1 deleted) when sent, for admins
            case "delFirstComment": { // an admin deletes a user's post (status -1) or restores it (1)
                if (num(me, "is_admin", 0) != 1) {
                    return reply(-1, "not an admin", null);
                }
                if (name.equals("delFirstComment")) {
                    JsonObject p = posts.get(num(in, "id", -1));
                    if (p == null || !p.has("uid")) {
                        return reply(-1, "no such post", null);
                    }
                    p.addProperty("status", num(p, "status", 1) == -1 ? 1 : -1);
                    JsonObject log = new JsonObject();
                    log.addProperty("created_at", System.currentTimeMillis() / 1000);
                    log.add("username", me.get("username"));
                    log.addProperty("action_name", num(p, "status", 1) == -1 ? "deleted" : "restored");
                    p.add("log", log);
                    return reply(0, "ok", firstComment(p));
                }
                List<JsonObject> found = new ArrayList<>();
                posts.values().stream().filter(p -> p.has("uid") && games.containsKey(p.get("game_id").getAsInt()) && p.get("title").getAsString().contains(str(in, "content", ""))
                        && (!in.has("status") || num(p, "status", 1) == num(in, "status", 1))).forEach(p -> found.add(0, firstComment(p)));
                return reply(0, "ok", page(found, num(in, "page", 1)));
            }
            case "gameCommentList": { // the comments on users' posts on games' pages whose text holds content, newest first, for admins
                if (num(me, "is_admin", 0) != 1) {
                    return reply(-1, "not an admin", null);
                }
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject p : posts.values()) {
                    JsonObject g = games.get(p.get("game_id").getAsInt());
                    for (JsonElement e : g == null || !p.has("uid") ? new JsonArray() : p.getAsJsonArray("comment")) {
                        JsonObject c = e.getAsJsonObject().deepCopy();
                        if (c.get("content").getAsString().contains(str(in, "content", "")) && (!in.has("status") || num(c, "status", 1) == num(in, "status", 1))) {
                            c.add("game_category_id", p.get("id"));
                            c.add("name", p.get("title"));
                            c.add("game", g);
                            c.addProperty("status", num(c, "status", 1));
                            found.add(c);
                        }
                    }
                }
                found.sort((x, y) -> Long.compare(y.get("created_at").getAsLong(), x.get("created_at").getAsLong()));
                return reply(0, "ok", page(found, num(in, "page", 1)));
            }
            case "getReportAdmin": // the users' suggestions, for admins
            case "suggestionReply": { // an admin's reply: the suggestion's author gets a system message (type 5, tips "advice|reply")
                if (num(me, "is_admin", 0) != 1) {
                    return reply(-1, "not an admin", null);
                }
                if (name.equals("getReportAdmin")) {
                    JsonArray list = new JsonArray();
                    suggestions.forEach(list::add);
                    return reply(0, "ok", list);
                }
                JsonObject s = suggestions.get(num(in, "id", 0) - 1);
                s.addProperty("replay_content", str(in, "content", ""));
                JsonObject m = new JsonObject();
                m.addProperty("id", messages.size() + 1);
                m.add("uid", s.get("uid"));
                m.addProperty("type", "5");
                m.addProperty("origin_tips", s.get("desc").getAsString() + "|" + str(in, "content", ""));
                m.addProperty("created_at", System.currentTimeMillis() / 1000);
                messages.add(0, m);
                return reply(0, "replied", null);
            }
            case "pubCheck": // an upload of a package version the catalogue lists already is refused
            case "pubGame": { // an uploaded package (its file stored at apk_url in bucket ssr-obs) joins the catalogue, awaiting review
                if (num(me, "pub_disabled", 0) == 1) {
                    return reply(-1, "uploads barred", null);
                }
                for (JsonObject g : games.values()) {
                    if (g.get("package_name").getAsString().equals(str(in, "package_name", "")) && g.get("version_num").getAsInt() == num(in, "version_num", 0)) {
                        return reply(-1, "this version is listed already", null);
                    }
                }
                byte[] apk = objects.get("/ssr-obs" + str(in, "apk_url", ""));
                if (name.equals("pubCheck") || apk == null) {
                    return apk == null && name.equals("pubGame") ? reply(-1, "package not uploaded", null) : reply(0, "ok", null);
                }
                int id = addGame(str(in, "name", ""), str(in, "package_name", ""), "CN", 0);
                games.get(id).add("version", in.get("version"));
                games.get(id).addProperty("version_num", num(in, "version_num", 0));
                games.get(id).addProperty("status", 0);
                games.get(id).add("user", me);
                addApk(id, apk);
                return reply(0, "ok", games.get(id));
            }
            case "getUserSquare": { // users' topics (type 1) and collections (type 3), newest first, 20 a page
                List<JsonObject> found = new ArrayList<>();
                posts.values().stream().filter(p -> p.has("uid") && num(p, "status", 1) != -1).forEach(p -> found.add(square(1, p, p)));
                for (JsonObject c : collections.values()) {
                    JsonObject info = withItems(c);
                    info.add("user_username", usersByUid(c.get("uid").getAsInt()).get("username"));
                    found.add(square(3, c, info));
                }
                found.sort((x, y) -> Long.compare(y.get("created_at").getAsLong(), x.get("created_at").getAsLong()));
                int from = Math.min(found.size(), (num(in, "page", 1) - 1) * 20);
                JsonArray list = new JsonArray();
                found.subList(from, Math.min(found.size(), from + 20)).forEach(list::add);
                return reply(0, "ok", list);
            }
            case "getTagList": { // a category page's (id 605 games, 606 apps) filters, each but the tags and orders led by "all"
                JsonArray tags = new JsonArray();
                for (JsonObject g : games.values()) {
                    if (g.has("tag_list") && num(g, "apk_type", 1) == (num(in, "id", 605) == 605 ? 1 : 2)) {
                        g.getAsJsonArray("tag_list").forEach(t -> {
                            if (!tags.contains(t)) {
                                tags.add(t);
                            }
                        });
                    }
                }
                JsonArray areas = JsonParser.parseString("[{'alias':'','name':'all'}]").getAsJsonArray();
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
                for (String[] k : new String[][]{{"0", "all"}, {"605", "games"}, {"606", "apps"}}) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", Integer.parseInt(k[0]));
                    o.addProperty("name", k[1]);
                    kinds.add(o);
                }
                data.add("second_tag_list", kinds);
                data.add("area_list", areas);
                JsonArray years = JsonParser.parseString("[{'value':0,'name':'all'}]").getAsJsonArray();
                games.values().stream().map(ApkSureServer::year).distinct().forEach(y -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("value", y);
                    o.addProperty("name", String.valueOf(y));
                    years.add(o);
                });
                data.add("pub_at_list", years);
                data.add("order_list", orders);
                return reply(0, "ok", data);
            }
            case "checkDownloadAvailable": { // a game with a stored package answers it (code 1); else the catalogue starts fetching it (code 0, a log)
                JsonObject g = games.values().stream().filter(x -> x.get("package_name").getAsString().equals(str(in, "package_name", "")))
                        .findFirst().orElse(null);
                if (g == null) {
                    g = games.get(addGame(str(in, "name", ""), str(in, "package_name", ""), str(in, "area", "google"), num(in, "size", 0)));
                }
                JsonObject data = new JsonObject();
                data.add("game", g.deepCopy());
                if (g.has("apk_url")) {
                    data.getAsJsonObject("game").addProperty("status", 1);
                    return reply(1, "ok", data);
                }
                data.getAsJsonObject("game").addProperty("status", 0);
                JsonObject log = new JsonObject();
                log.addProperty("id", fetchLogs.size() + 1);
                log.add("downloader_game_id", g.get("id"));
                log.add("package_name", g.get("package_name"));
                log.addProperty("status", 0);
                fetchLogs.put(fetchLogs.size() + 1, log);
                data.add("log", log);
                return reply(0, "fetching", data);
            }
            case "checkDownloadStatus": { // a fetch (log id) is done once the game's package is stored
                JsonObject log = fetchLogs.get(num(in, "id", -1));
                if (log == null) {
                    return reply(-1, "no such download", null);
                }
                JsonObject g = games.get(log.get("downloader_game_id").getAsInt());
                if (g == null || !g.has("apk_url")) {
                    return reply(2, "fetching", null);
                }
                log.addProperty("status", 1);
                JsonObject data = new JsonObject();
                data.add("game", g);
                data.add("log", log);
                data.add("download_size", g.get("size"));
                return reply(0, "ok", data);
            }
            case "getInfoByPackage": { // a game by its package (a foreign store's "google" prefix dropped): its stored package's url, for installing a download
                String pkg = str(in, "package_name", "").replaceFirst("^google", "");
                JsonObject g = games.values().stream().filter(x -> x.get("package_name").getAsString().equals(pkg)).findFirst().orElse(null);
                if (g == null) {
                    return reply(-1, "no such package", null);
                }
                JsonObject data = new JsonObject();
                data.add("game", g.deepCopy());
                data.add("download_size", g.get("size"));
                return reply(0, "ok", data);
            }
            case "uploadGooglePackage": { // a device's Google services: each url names an uploaded object by the MD5 of its key (login optional), kept by Android version
                JsonObject set = new JsonObject();
                for (String kind : new String[]{"vending", "gms", "gsf", "login"}) {
                    String md5 = str(in, kind, "").replaceAll(".*/", "").replace(".apk", "");
                    String key = objects.keySet().stream().filter(k -> md5(k.replaceFirst("^/ssr-obs/", "")).equals(md5)).findFirst().orElse(null);
                    if (key == null && !kind.equals("login")) {
                        return reply(-1, kind + " package not uploaded", null);
                    }
                    if (key != null) {
                        JsonObject p = new JsonObject();
                        p.addProperty("url", url() + key.substring(1));
                        p.addProperty("size", objects.get(key).length);
                        set.add(kind, p);
                    }
                }
                set.add("phone_name", in.get("phone_name"));
                googleServices.put(str(in, "phone_version", ""), set);
                return reply(0, "ok", set);
            }
            case "reportDownloadCount": {
                JsonObject g = games.get(num(in, "id", -1));
                if (g == null) {
                    return reply(-1, "no such game", null);
                }
                g.addProperty("down_count", g.get("down_count").getAsInt() + 1);
                List<Integer> mine = downloaded.computeIfAbsent(me.get("uid").getAsInt(), u -> new ArrayList<>());
                mine.remove((Integer) g.get("id").getAsInt());
                mine.add(0, g.get("id").getAsInt());
                g.addProperty("last_down_at", System.currentTimeMillis() / 1000);
                g.addProperty("last_down_at_format", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new java.util.Date()));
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
            // comments' likes and an admin's delete, share texts, the stores' rankings, the Apple stores' search
            case "likeCategoryComment": { // the caller likes a comment, or takes its like back
                JsonObject c = commentById(num(in, "id", -1));
                if (c == null) {
                    return reply(-1, "no such comment", null);
                }
                Set<Integer> likers = commentLikes.computeIfAbsent(c.get("id").getAsInt(), k -> new HashSet<>());
                int uid = me.get("uid").getAsInt();
                boolean liked = likers.add(uid) || !likers.remove(uid);
                c.addProperty("like_count", likers.size());
                JsonObject data = new JsonObject();
                data.addProperty("count", likers.size());
                data.addProperty("have_like", liked ? 1 : 0);
                return reply(0, liked ? "liked" : "like taken back", data);
            }
            case "delComment": { // an admin deletes a comment on a user's post (status -1: gone from its post) or restores it (1)
                if (num(me, "is_admin", 0) != 1) {
                    return reply(-1, "not an admin", null);
                }
                JsonObject c = commentById(num(in, "id", -1));
                if (c == null) {
                    return reply(-1, "no such comment", null);
                }
                c.addProperty("status", num(c, "status", 1) == -1 ? 1 : -1);
                JsonObject log = new JsonObject();
                log.addProperty("created_at", System.currentTimeMillis() / 1000);
                log.add("username", me.get("username"));
                log.addProperty("action_name", num(c, "status", 1) == -1 ? "deleted" : "restored");
                c.add("log", log);
                return reply(0, "ok", c);
            }
            case "getShareConfig": { // what sharing a game says: its name, version and page, with its icon; id 0 the catalogue's
                JsonObject g = games.get(num(in, "id", 0));
                if (g == null && num(in, "id", 0) != 0) {
                    return reply(-1, "no such game", null);
                }
                return reply(0, "ok", share(g));
            }
            case "getGoogleTopRank": // an area's listed games by key: free most downloaded, profit most liked (nothing is sold here), popularity newest; a home section's (id, no key) as listed
            case "getIOSTopRank": { // free most downloaded, hot most liked, subscribe the area's games open for pre-order, most pre-ordered
                String key = str(in, "key", "");
                List<JsonObject> found = new ArrayList<>();
                games.values().stream().filter(g -> g.get("area").getAsString().equals(str(in, "area", ""))
                        && g.get("status").getAsInt() == (key.equals("subscribe") ? 4 : 1)).forEach(found::add);
                java.util.function.ToLongFunction<JsonObject> rank = g -> key.equals("free") ? g.get("down_count").getAsLong()
                        : key.matches("profit|hot") ? g.get("like_count").getAsLong() : key.equals("popularity") ? g.get("pub_at").getAsLong()
                        : key.equals("subscribe") ? subscribed.values().stream().filter(l -> l.contains(g.get("id").getAsInt())).count() : 0;
                found.sort((x, y) -> Long.compare(rank.applyAsLong(y), rank.applyAsLong(x)));
                return reply(0, "ok", page(found, num(in, "page", 1)));
            }
            case "searchIOS": // an Apple store's (area) games by a part of the name or package
                return reply(0, "ok", page(search(str(in, "k", ""), str(in, "area", null)), num(in, "page", 1)));
            default:
                return reply(-1, "unknown api " + name, null);
        }
    }

    /** A copy of a game with its problems as the admins' issue list flags them: has_apk, has_img, can_update (0 when its publisher released a newer version), has_update_issue (a version listed out of order). */
    private JsonObject issues(JsonObject g) {
        JsonObject out = g.deepCopy();
        int id = g.get("id").getAsInt();
        out.addProperty("has_apk", g.has("apk_url") ? 1 : 0);
        out.addProperty("has_img", g.getAsJsonArray("img").size() > 0 ? 1 : 0);
        out.addProperty("can_update", upstream.containsKey(id) && upstream.get(id).get("version_num").getAsInt() > g.get("version_num").getAsInt() ? 0 : 1);
        int last = 0, outOfOrder = 0;
        for (JsonObject p : posts.values()) {
            if (p.get("game_id").getAsInt() == id && p.get("list_type").getAsInt() == 3) {
                outOfOrder |= num(p, "version_num", 0) <= last ? 1 : 0;
                last = num(p, "version_num", 0);
            }
        }
        out.addProperty("has_update_issue", outOfOrder);
        return out;
    }

    /** Whether a game (with its flags) has the problem of a type (0: any). */
    private static boolean hasIssue(JsonObject g, int type) {
        boolean[] problems = {g.get("has_apk").getAsInt() == 0, g.get("has_img").getAsInt() == 0,
                g.get("can_update").getAsInt() == 0, g.get("has_update_issue").getAsInt() == 1};
        return type > 0 && type <= problems.length ? problems[type - 1] : problems[0] || problems[1] || problems[2] || problems[3];
    }

    /** What sharing a game (null: the catalogue) says: its name, version and page, with its icon. */
    private JsonObject share(JsonObject g) {
        JsonObject share = new JsonObject();
        share.addProperty("url", g == null ? url() + "api/getApkLiveData" : url() + "api/getApkDetail?id=" + g.get("id").getAsInt());
        share.addProperty("title", g == null ? "catalogue" : g.get("name").getAsString());
        share.addProperty("desc", (g == null ? games.size() + " games" : g.get("name").getAsString() + " " + g.get("version").getAsString()) + " " + share.get("url").getAsString());
        share.addProperty("img", g != null ? g.get("icon").getAsString() : games.isEmpty() ? "" : games.values().iterator().next().get("icon").getAsString());
        share.addProperty("type", g == null ? 0 : 1);
        return share;
    }

    /** A comment on any post by its id, or null. */
    private JsonObject commentById(int id) {
        for (JsonObject p : posts.values()) {
            for (JsonElement c : p.getAsJsonArray("comment")) {
                if (c.getAsJsonObject().get("id").getAsInt() == id) {
                    return c.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** A post as a user reads it: deleted comments left out, the others with their likes and whether the user liked each. */
    private JsonObject shownComments(JsonObject p, JsonObject me) {
        JsonObject out = p.deepCopy();
        JsonArray shown = new JsonArray();
        for (JsonElement e : out.getAsJsonArray("comment")) {
            JsonObject c = e.getAsJsonObject();
            if (num(c, "status", 1) != -1) {
                c.addProperty("have_like", commentLikes.getOrDefault(c.get("id").getAsInt(), new HashSet<>()).contains(me.get("uid").getAsInt()) ? 1 : 0);
                shown.add(c);
            }
        }
        out.add("comment", shown);
        return out;
    }

    /** A user's post as the admins' list shows it. */
    private JsonObject firstComment(JsonObject p) {
        JsonObject c = p.deepCopy();
        c.add("content", p.get("title"));
        c.add("name", p.get("title"));
        c.add("username", p.get("user_username"));
        c.add("avatar", p.get("user_avatar"));
        c.add("game", games.get(p.get("game_id").getAsInt()));
        c.addProperty("status", num(p, "status", 1));
        return c;
    }

    /** A collection as lists show it: each of its games as an item (icon and info). */
    private static JsonObject withItems(JsonObject c) {
        JsonObject info = c.deepCopy();
        JsonArray items = new JsonArray();
        for (JsonElement g : c.getAsJsonArray("game_list")) {
            JsonObject item = new JsonObject();
            item.add("icon", g.getAsJsonObject().get("icon"));
            item.add("info", g);
            items.add(item);
        }
        info.add("collectionList", items);
        return info;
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

    /** OBS object calls, path-style (/bucket/key): put, get and head, multipart uploads (initiate, parts, complete). */
    private void obs(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String query = String.valueOf(ex.getRequestURI().getRawQuery());
        String method = ex.getRequestMethod();
        byte[] body = readBytes(ex.getRequestBody());
        String uploadId = query.replaceAll(".*uploadId=([^&]*).*", "$1");
        String xml = null;
        byte[] out = null;
        synchronized (this) {
            if (method.equals("POST") && query.startsWith("uploads")) {
                uploadId = "upload-" + multipart.size();
                multipart.put(uploadId, new java.util.TreeMap<>());
                xml = "<InitiateMultipartUploadResult><Bucket>ssr-obs</Bucket><Key>" + path.substring(9) + "</Key><UploadId>" + uploadId + "</UploadId></InitiateMultipartUploadResult>";
            } else if (method.equals("PUT") && multipart.containsKey(uploadId)) {
                multipart.get(uploadId).put(Integer.parseInt(query.replaceAll(".*partNumber=(\\d+).*", "$1")), body);
            } else if (method.equals("POST") && multipart.containsKey(uploadId)) {
                // Unlike OBS, which builds the object only from the parts named in the completion
                // request's XML body and checks their ETags, this stub ignores that body and joins
                // every stored part of the upload in part-number order.
                ByteArrayOutputStream whole = new ByteArrayOutputStream();
                multipart.remove(uploadId).values().forEach(whole::writeBytes);
                objects.put(path, whole.toByteArray());
                xml = "<CompleteMultipartUploadResult><Location>" + url() + path.substring(1) + "</Location><Bucket>ssr-obs</Bucket><Key>" + path.substring(9) + "</Key><ETag>\"" + path.hashCode() + "\"</ETag></CompleteMultipartUploadResult>";
            } else if (method.equals("PUT")) {
                objects.put(path, body);
            } else {
                out = query.contains("apiversion") ? new byte[0] : objects.get(path);
            }
        }
        ex.getResponseHeaders().set("x-obs-api", "3.0");
        // The ETag here is the path's hash code, so it is the same whatever the content. OBS
        // instead derives an object's ETag from its data: for a plain put it is the MD5 of the
        // bytes.
        ex.getResponseHeaders().set("ETag", "\"" + path.hashCode() + "\"");
        if (xml == null && out == null && !method.equals("PUT")) {
            xml = "<Error><Code>NoSuchKey</Code><Message>no such key</Message></Error>";
        }
        ex.getResponseHeaders().set("Content-Type", xml != null ? "application/xml" : "application/octet-stream");
        if (method.equals("HEAD") && out != null) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(out.length)); // a metadata lookup reads the stored size
        }
        byte[] bytes = xml != null ? xml.getBytes(StandardCharsets.UTF_8) : out != null ? out : new byte[0];
        ex.sendResponseHeaders(xml != null && xml.startsWith("<Error>") ? 404 : 200, method.equals("HEAD") || bytes.length == 0 ? -1 : bytes.length);
        if (!method.equals("HEAD") && bytes.length > 0) {
            ex.getResponseBody().write(bytes);
        }
        ex.close();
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

    /** Whether a game has what a category page picked: each tag of game_tag (ids), the kind (second_game_tag 605 games, 606 apps), apk_type, area (pub_area) and year (pub_at); an empty, 0 or negative value picks all. */
    private static boolean picked(JsonObject g, JsonObject in) {
        for (String tag : str(in, "game_tag", "").split(",")) {
            if (!tag.isEmpty() && (!g.has("tag_list") || g.getAsJsonArray("tag_list").asList().stream().noneMatch(t -> t.getAsJsonObject().get("id").getAsString().equals(tag)))) {
                return false;
            }
        }
        int kind = num(in, "second_game_tag", 0);
        int type = num(in, "apk_type", 0);
        int year = num(in, "pub_at", 0);
        String area = str(in, "pub_area", "");
        int mine = num(g, "apk_type", 1); // a game unless setTags made it an app
        return (kind <= 0 || mine == (kind == 605 ? 1 : 2)) && (type <= 0 || mine == type)
                && (area.isEmpty() || area.equals(g.get("area").getAsString())) && (year <= 0 || year == year(g));
    }

    private static int year(JsonObject g) {
        return 1970 + (int) (g.get("pub_at").getAsLong() / 31_556_952L);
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

    private static String md5(String text) {
        try {
            return String.format("%032x", new java.math.BigInteger(1, java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String read(InputStream in) throws IOException {
        return new String(readBytes(in), StandardCharsets.UTF_8);
    }

    private static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            bo.write(buf, 0, n);
        }
        return bo.toByteArray();
    }
}
