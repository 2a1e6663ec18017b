package stubs.im2;

import com.ixmerex.csdk.api.v2.dto.APIResult;
import com.ixmerex.csdk.api.v2.dto.auth.AuthResponse;
import com.ixmerex.csdk.api.v2.dto.auth.RoleLoginRequest;
import com.ixmerex.csdk.api.v2.dto.group.GroupFindRequest;
import com.ixmerex.csdk.api.v2.dto.group.GroupFindResponse;
import com.ixmerex.csdk.api.v2.dto.group.GroupJoinRequest;
import com.ixmerex.csdk.api.v2.dto.group.GroupJoinResponse;
import com.ixmerex.csdk.api.v2.dto.group.GroupQuitByCustomIdRequest;
import com.ixmerex.csdk.api.v2.dto.group.GroupUpdateRequest;
import com.ixmerex.csdk.api.v2.dto.group.event.GroupCreatedEvent;
import com.ixmerex.csdk.api.v2.dto.group.event.GroupJoinedEvent;
import com.ixmerex.csdk.api.v2.dto.group.event.GroupQuitedEvent;
import com.ixmerex.csdk.api.v2.dto.group.model.Group;
import com.ixmerex.csdk.api.v2.dto.group.model.GroupSimple;
import com.ixmerex.csdk.api.v2.dto.group.model.GroupUser;
import com.ixmerex.csdk.api.v2.dto.message.MessageHistoryRequest;
import com.ixmerex.csdk.api.v2.dto.message.MessageHistoryResponse;
import com.ixmerex.csdk.api.v2.dto.message.MessageNewResponse;
import com.ixmerex.csdk.api.v2.dto.message.MessageRevokeRequest;
import com.ixmerex.csdk.api.v2.dto.message.MessageSendRequest;
import com.ixmerex.csdk.api.v2.dto.message.MessageSendResponse;
import com.ixmerex.csdk.api.v2.dto.message.QueryDirection;
import com.ixmerex.csdk.api.v2.dto.message.UserSessionListResponse;
import com.ixmerex.csdk.api.v2.dto.message.event.MessageStatusChangedEvent;
import com.ixmerex.csdk.api.v2.dto.message.model.Message;
import com.ixmerex.csdk.api.v2.dto.message.model.MessagePackage;
import com.ixmerex.csdk.api.v2.dto.message.model.MessageSession;
import com.ixmerex.csdk.api.v2.dto.message.model.MessageUser;
import com.ixmerex.csdk.api.v2.dto.message.model.Notify;
import com.ixmerex.csdk.api.v2.dto.message.model.SessionKey;
import com.ixmerex.csdk.api.v2.dto.message.model.UserSession;
import com.ixmerex.csdk.api.v2.dto.product.ProductConfigResponse;
import com.ixmerex.csdk.api.v2.dto.relationship.RSBlockedListResponse;
import com.ixmerex.csdk.api.v2.dto.relationship.RSUserComplexResponse;
import com.ixmerex.csdk.api.v2.dto.relationship.model.UserRSData;
import com.ixmerex.csdk.api.v2.dto.user.UserComplexResponse;
import com.ixmerex.csdk.api.v2.dto.user.UserFindByRoleIdRequest;
import com.ixmerex.csdk.api.v2.dto.user.UserFindByRoleIdResponse;
import com.ixmerex.csdk.api.v2.dto.user.UserFindListRequest;
import com.ixmerex.csdk.api.v2.dto.user.UserFindListResponse;
import com.ixmerex.csdk.api.v2.dto.user.UserFindRequest;
import com.ixmerex.csdk.api.v2.dto.user.UserFindResponse;
import com.ixmerex.csdk.api.v2.dto.user.UserGroupListResponse;
import com.ixmerex.csdk.api.v2.dto.user.UserGroupResponse;
import com.ixmerex.csdk.api.v2.dto.user.model.UserBase;
import com.ixmerex.csdk.api.v2.dto.user.model.UserProfile;
import com.ixmerex.csdk.api.v2.dto.user.model.UserSimple;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.util.JsonFormat;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in (stubs/) for the IM SDK v2 server, which no registry serves. It listens on 127.0.0.1
 * at ports chosen at start: HTTP (JDK HttpServer) takes signed protobuf POSTs on /spi/v2/... and
 * answers an APIResult; the WebSocket (ImSocketServer) authenticates sockets by token and pushes
 * messages, events and commands. State lives in memory: users (one per server and role), tokens
 * (a new login revokes the old token and kicks its sockets), groups and chat rooms, conversations
 * with per-conversation sequences, blocked lists, and the messages of users with no live socket,
 * kept for /message/new. Session ids are per viewer: "0:&lt;peer uid&gt;", "1:&lt;group id&gt;" or "3:&lt;channel&gt;".
 */
public final class ImServer implements AutoCloseable {

    static final int SUCCESS = 2000, PARAM_INVALID = 2002, SIGN_INVALID = 2003, NOT_FOUND = 2004;
    static final int FORBIDDEN = 2005, TOKEN_INVALID = 2007, TOKEN_EXPIRED = 2008, GROUP_NOT_JOINED = 2009;
    private static final int PRIVATE = 0, GROUP = 1, CHANNEL = 3, NEW_PAGE = 20;

    final String productId;
    private final String productKey;
    private HttpServer http;
    private ImSocketServer ws;

    private final Map<String, UserRec> users = new LinkedHashMap<>();
    private final Map<String, String> uidByToken = new HashMap<>();
    private final Map<String, String> tokenByUid = new HashMap<>();
    private final Map<String, GroupRec> groups = new LinkedHashMap<>();
    private final Map<String, Conv> convs = new LinkedHashMap<>();
    private final Map<String, Map<String, Long>> blocked = new HashMap<>();
    private final Map<String, Deque<Msg>> undelivered = new HashMap<>();
    private final Map<String, String> channelTitles = new HashMap<>();
    private final AtomicLong ids = new AtomicLong(System.currentTimeMillis() * 1000);

    static final class UserRec {
        String uid, serverId, roleId, roleName = "", avatarUrl = "";
    }

    static final class GroupRec {
        String groupId, serverId, type, customId, title, iconUrl = "", owner;
        long createTime;
        final Set<String> members = new LinkedHashSet<>();
    }

    static final class Msg {
        String msgId, clientMsgId, fromUid, targetId, msgType, content, prevMsgId = "";
        int sessionType, status;
        long time, sequence;
        Map<String, String> payload;
    }

    /** A private chat ("p:uidA:uidB", uidA &lt; uidB) or a group chat ("g:groupId"). */
    static final class Conv {
        final String key;
        final List<Msg> list = new ArrayList<>();

        Conv(String key) {
            this.key = key;
        }
    }

    private ImServer(String productId, String productKey) {
        this.productId = productId;
        this.productKey = productKey;
    }

    public static ImServer start(String productId, String productKey) throws IOException, InterruptedException {
        ImServer s = new ImServer(productId, productKey);
        s.ws = new ImSocketServer(s);
        s.ws.startAndWait();
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        s.http.createContext("/spi/v2/", s::handle);
        s.http.start();
        return s;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public String wsUrl() {
        return "ws://127.0.0.1:" + ws.getPort() + "/ws";
    }

    @Override
    public void close() throws InterruptedException {
        http.stop(0);
        ws.stop(1000);
    }

    // ------------------------------------------------------------------ admin, for tests and runs

    public synchronized String uidOf(String serverId, String roleId) {
        UserRec u = users.get(serverId + ":" + roleId);
        return u == null ? null : u.uid;
    }

    /** A group the app's server made for a user (as that server tells the IM server): created and joined by its owner. */
    public synchronized void createGroup(String serverId, String ownerRoleId, String customId, String type) {
        String owner = uidOf(serverId, ownerRoleId);
        if (owner != null) join(owner, GroupJoinRequest.newBuilder().setBase(com.ixmerex.csdk.api.v2.dto.APIRequest.newBuilder().setServerId(serverId))
                .setGroupType(type).setCustomId(customId).build());
    }

    public synchronized void block(String uid, String blockedUid) {
        blocked.computeIfAbsent(uid, k -> new LinkedHashMap<>()).put(blockedUid, System.currentTimeMillis());
    }

    /** Sends text from uid, as that user's own client would. */
    public synchronized String sendAs(String uid, int sessionType, String targetId, String text) {
        MessageSendRequest req = MessageSendRequest.newBuilder().setSessionType(sessionType).setTargetId(targetId)
                .setMsgType("HT:text").setContent(text).setClientMsgId(UUID.randomUUID().toString()).build();
        APIResult r = send(uid, req);
        return r.getCode() == SUCCESS ? parse(r, MessageSendResponse.getDefaultInstance()).getMessage().getMsgId() : null;
    }

    /**
     * A channel's notice to uid (session "3:channelId": interactive, contribution, system), as the app's server sends it:
     * from the channel's own sender (server id "channel"), so that it is unread until uid reads it.
     */
    public synchronized String sendChannel(String uid, String channelId, String title, String text) {
        channelTitles.put(channelId, title);
        UserRec sender = users.computeIfAbsent("channel:" + channelId, k -> new UserRec());
        sender.uid = "channel-" + channelId;
        sender.serverId = "channel";
        sender.roleId = channelId;
        sender.roleName = title;
        Conv conv = conv("c:" + uid + ":" + channelId);
        Msg m = new Msg();
        m.msgId = String.format("%020d", ids.incrementAndGet());
        m.clientMsgId = UUID.randomUUID().toString();
        m.fromUid = sender.uid;
        m.targetId = channelId;
        m.sessionType = CHANNEL;
        m.msgType = "HT:text";
        m.content = text;
        m.payload = new HashMap<>();
        m.time = System.currentTimeMillis();
        m.sequence = conv.list.size() + 1;
        conv.list.add(m);
        Message rendered = render(m, uid);
        ws.push(uid, ImSocketServer.OP_MESSAGE_PACKAGE, MessagePackage.newBuilder().setSessionId(rendered.getSession().getSessionId()).addList(rendered).build().toByteString());
        return m.msgId;
    }

    /** Pushes an event (type like "HTE:UserControlChanged", data as protobuf JSON) to uid. */
    public synchronized boolean pushEvent(String uid, String eventType, MessageOrBuilder data) {
        return notify(uid, eventType, data);
    }

    public void kickOff(String uid) {
        ws.kick(uid, null);
    }

    public void dropConnections(String uid) {
        ws.drop(uid);
    }

    public int connectionCount(String uid) {
        return ws.connectionCount(uid);
    }

    synchronized String uidOfToken(String token) {
        return token == null ? null : uidByToken.get(token);
    }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange ex) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        APIResult result;
        try {
            Headers h = ex.getRequestHeaders();
            if (!productId.equals(h.getFirst("productId")) || !sign(h).equals(h.getFirst("sign"))) {
                result = fail(SIGN_INVALID, "sign invalid");
            } else {
                result = route(ex.getRequestURI().getPath(), body, h.getFirst("apiToken"));
            }
        } catch (InvalidProtocolBufferException e) {
            result = fail(PARAM_INVALID, "bad request body");
        }
        byte[] out = result.toByteArray();
        ex.getResponseHeaders().set("Content-Type", "application/x-protobuf");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** md5 of "nonce=..&amp;productId=..&amp;timestamp=..&amp;key=&lt;productKey&gt;", lower-case hex. */
    private String sign(Headers h) {
        TreeMap<String, String> params = new TreeMap<>();
        for (String k : new String[]{"productId", "timestamp", "nonce"}) {
            params.put(k, h.getFirst(k) == null ? "" : h.getFirst(k));
        }
        StringBuilder sb = new StringBuilder();
        params.forEach((k, v) -> sb.append(sb.length() > 0 ? "&" : "").append(k).append('=').append(v));
        sb.append("&key=").append(productKey);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private synchronized APIResult route(String path, byte[] body, String token) throws InvalidProtocolBufferException {
        if (path.equals("/spi/v2/sys/config")) {
            return ok(ProductConfigResponse.newBuilder().setTime(System.currentTimeMillis())
                    .setNode(ProductConfigResponse.Node.newBuilder().setAddress(url()).setWsAddress(wsUrl())).build());
        }
        if (path.equals("/spi/v2/auth/role/login")) {
            return login(RoleLoginRequest.parseFrom(body));
        }
        String uid = token == null ? null : uidByToken.get(token);
        if (uid == null) {
            return fail(TOKEN_INVALID, "token invalid");
        }
        switch (path) {
            case "/spi/v2/user/find": {
                UserRec u = byUid(UserFindRequest.parseFrom(body).getUid());
                return u == null ? fail(NOT_FOUND, "user not found") : ok(UserFindResponse.newBuilder().setUser(complex(u)).build());
            }
            case "/spi/v2/user/role": {
                UserFindByRoleIdRequest r = UserFindByRoleIdRequest.parseFrom(body);
                UserRec u = users.get(r.getBase().getServerId() + ":" + r.getRoleId());
                return u == null ? fail(NOT_FOUND, "user not found") : ok(UserFindByRoleIdResponse.newBuilder().setUser(complex(u)).build());
            }
            case "/spi/v2/user/list": {
                UserFindListResponse.Builder b = UserFindListResponse.newBuilder();
                for (String id : UserFindListRequest.parseFrom(body).getUidsList()) {
                    UserRec u = byUid(id);
                    if (u != null) {
                        b.addList(complex(u));
                    }
                }
                return ok(b.build());
            }
            case "/spi/v2/user/group/list": {
                UserGroupListResponse.Builder b = UserGroupListResponse.newBuilder();
                for (GroupRec g : groups.values()) {
                    if (g.members.contains(uid)) {
                        b.addList(UserGroupResponse.newBuilder().setGroup(group(g)).setMember(GroupUser.newBuilder()
                                .setGroupId(g.groupId).setUid(uid).setRole(uid.equals(g.owner) ? "owner" : "member")));
                    }
                }
                return ok(b.build());
            }
            case "/spi/v2/group/find": {
                GroupRec g = groups.get(GroupFindRequest.parseFrom(body).getGroupId());
                return g == null ? fail(NOT_FOUND, "group not found") : ok(GroupFindResponse.newBuilder().setGroup(group(g)).build());
            }
            case "/spi/v2/group/join":
                return join(uid, GroupJoinRequest.parseFrom(body));
            case "/spi/v2/group/quit/custom":
                return quit(uid, GroupQuitByCustomIdRequest.parseFrom(body));
            case "/spi/v2/group/update": {
                GroupUpdateRequest r = GroupUpdateRequest.parseFrom(body);
                GroupRec g = groups.get(r.getGroupId());
                if (g == null || !g.members.contains(uid)) {
                    return fail(GROUP_NOT_JOINED, "未加入群");
                }
                g.title = r.getTitle().isEmpty() ? g.title : r.getTitle();
                g.iconUrl = r.getIconUrl().isEmpty() ? g.iconUrl : r.getIconUrl();
                return ok(null);
            }
            case "/spi/v2/message/send":
                return send(uid, MessageSendRequest.parseFrom(body));
            case "/spi/v2/message/history":
                return history(uid, MessageHistoryRequest.parseFrom(body));
            case "/spi/v2/message/revoke":
                return revoke(uid, MessageRevokeRequest.parseFrom(body));
            case "/spi/v2/message/new": {
                Deque<Msg> queue = undelivered.getOrDefault(uid, new ArrayDeque<>());
                MessageNewResponse.Builder b = MessageNewResponse.newBuilder();
                while (!queue.isEmpty() && b.getListCount() < NEW_PAGE) {
                    b.addList(render(queue.poll(), uid));
                }
                return ok(b.setMore(queue.isEmpty() ? 0 : 1).build());
            }
            case "/spi/v2/message/session/list":
                return ok(sessions(uid));
            case "/spi/v2/rs/blocked/list": {
                RSBlockedListResponse.Builder b = RSBlockedListResponse.newBuilder();
                blocked.getOrDefault(uid, Map.of()).forEach((id, time) -> {
                    UserRec u = byUid(id);
                    if (u != null) {
                        b.addList(RSUserComplexResponse.newBuilder().setBase(base(u)).setProfile(UserProfile.getDefaultInstance())
                                .setRelationship(UserRSData.newBuilder().setBlocked(1).setBlockedTime(time)));
                    }
                });
                return ok(b.build());
            }
            default:
                return fail(NOT_FOUND, "no such api: " + path);
        }
    }

    private APIResult login(RoleLoginRequest r) {
        if (r.getRoleId().isEmpty()) {
            return fail(PARAM_INVALID, "roleId required");
        }
        String key = r.getBase().getServerId() + ":" + r.getRoleId();
        UserRec u = users.get(key);
        if (u == null) {
            u = new UserRec();
            u.uid = "u" + (users.size() + 1);
            u.serverId = r.getBase().getServerId();
            u.roleId = r.getRoleId();
            users.put(key, u);
        }
        u.roleName = r.getRoleName();
        u.avatarUrl = r.getAvatarUrl();
        String token = UUID.randomUUID().toString();
        String old = tokenByUid.put(u.uid, token);
        uidByToken.put(token, u.uid);
        if (old != null) {
            uidByToken.remove(old);
            ws.kick(u.uid, old);
        }
        return ok(AuthResponse.newBuilder().setUid(u.uid).setToken(token).build());
    }

    private APIResult join(String uid, GroupJoinRequest r) {
        String serverId = r.getBase().getServerId();
        GroupRec g = findGroup(serverId, r.getGroupType(), r.getCustomId());
        boolean created = g == null;
        if (created) {
            g = new GroupRec();
            g.groupId = "g" + (groups.size() + 1);
            g.serverId = serverId;
            g.type = r.getGroupType();
            g.customId = r.getCustomId();
            g.title = r.getTitle().isEmpty() ? r.getCustomId() : r.getTitle();
            g.iconUrl = r.getIconUrl();
            g.owner = uid;
            g.createTime = System.currentTimeMillis();
            groups.put(g.groupId, g);
            notify(uid, "HTE:GroupCreated", GroupCreatedEvent.newBuilder().setGroup(simple(g)).setUser(simple(byUid(uid))));
        }
        if (g.members.add(uid)) {
            for (String member : g.members) {
                notify(member, "HTE:GroupJoined", GroupJoinedEvent.newBuilder().setGroup(simple(g)).setUser(simple(byUid(uid))));
            }
        }
        return ok(GroupJoinResponse.newBuilder().setGroup(group(g)).build());
    }

    private APIResult quit(String uid, GroupQuitByCustomIdRequest r) {
        GroupRec g = findGroup(r.getBase().getServerId(), r.getGroupType(), r.getCustomId());
        if (g == null || !g.members.contains(uid)) {
            return fail(GROUP_NOT_JOINED, "未加入群");
        }
        GroupQuitedEvent.Builder event = GroupQuitedEvent.newBuilder().setGroup(simple(g)).setUser(simple(byUid(uid)));
        for (String member : g.members) {
            notify(member, "HTE:GroupQuited", event);
        }
        g.members.remove(uid);
        return ok(null);
    }

    private APIResult send(String uid, MessageSendRequest r) {
        Conv conv;
        if (r.getSessionType() == PRIVATE) {
            if (byUid(r.getTargetId()) == null) {
                return fail(NOT_FOUND, "user not found");
            }
            conv = conv(privateKey(uid, r.getTargetId()));
        } else if (r.getSessionType() == GROUP) {
            GroupRec g = groups.get(r.getTargetId());
            if (g == null || !g.members.contains(uid)) {
                return fail(GROUP_NOT_JOINED, "未加入群");
            }
            conv = conv("g:" + g.groupId);
        } else {
            return fail(PARAM_INVALID, "unknown session type");
        }
        Msg m = new Msg();
        m.msgId = String.format("%020d", ids.incrementAndGet());
        m.clientMsgId = r.getClientMsgId();
        m.fromUid = uid;
        m.targetId = r.getTargetId();
        m.sessionType = r.getSessionType();
        m.msgType = r.getMsgType();
        m.content = r.getContent();
        m.payload = new HashMap<>(r.getPayloadMap());
        m.time = System.currentTimeMillis();
        m.sequence = conv.list.size() + 1;
        if (!conv.list.isEmpty()) {
            m.prevMsgId = conv.list.get(conv.list.size() - 1).msgId;
        }
        conv.list.add(m);
        for (String viewer : participants(conv)) {
            Message rendered = render(m, viewer);
            MessagePackage pack = MessagePackage.newBuilder().setSessionId(rendered.getSession().getSessionId())
                    .addList(rendered).build();
            if (!ws.push(viewer, ImSocketServer.OP_MESSAGE_PACKAGE, pack.toByteString()) && !viewer.equals(uid)) {
                undelivered.computeIfAbsent(viewer, k -> new ArrayDeque<>()).add(m);
            }
        }
        return ok(MessageSendResponse.newBuilder().setMessage(render(m, uid)).build());
    }

    /**
     * OLDEST (and unset): the page before lastMsgId (the latest page without it), oldest first.
     * NEWEST: the page after lastMsgId (the latest without it), newest first.
     */
    private APIResult history(String uid, MessageHistoryRequest r) {
        Conv conv = convOfSession(uid, r.getSessionId());
        if (conv == null) {
            return fail(NOT_FOUND, "会话不存在");
        }
        int size = r.getSize() <= 0 ? 20 : r.getSize();
        String anchor = r.getLastMsgId();
        boolean newest = r.getDirection() == QueryDirection.NEWEST;
        List<Msg> page = new ArrayList<>();
        for (Msg m : conv.list) {
            if (anchor.isEmpty() || (newest ? m.msgId.compareTo(anchor) > 0 : m.msgId.compareTo(anchor) < 0)) {
                page.add(m);
            }
        }
        page = page.subList(Math.max(0, page.size() - size), page.size());
        MessageHistoryResponse.Builder b = MessageHistoryResponse.newBuilder();
        for (int i = 0; i < page.size(); i++) {
            b.addList(render(page.get(newest ? page.size() - 1 - i : i), uid));
        }
        return ok(b.build());
    }

    private APIResult revoke(String uid, MessageRevokeRequest r) {
        Conv conv = convOfSession(uid, r.getSessionId());
        Msg m = conv == null ? null : conv.list.stream().filter(x -> x.msgId.equals(r.getMsgId())).findFirst().orElse(null);
        if (m == null) {
            return fail(NOT_FOUND, "message not found");
        }
        if (!m.fromUid.equals(uid)) {
            return fail(FORBIDDEN, "only the sender may revoke");
        }
        m.status = 1;
        for (String viewer : participants(conv)) {
            notify(viewer, "HTE:MessageStatusChanged", MessageStatusChangedEvent.newBuilder()
                    .setSessionId(render(m, viewer).getSession().getSessionId()).setMsgId(m.msgId)
                    .setClientMsgId(m.clientMsgId).setStatus(m.status));
        }
        return ok(null);
    }

    private UserSessionListResponse sessions(String uid) {
        UserSessionListResponse.Builder b = UserSessionListResponse.newBuilder();
        for (Conv conv : convs.values()) {
            if (conv.list.isEmpty() || !participants(conv).contains(uid)) {
                continue;
            }
            Msg last = conv.list.get(conv.list.size() - 1);
            Message rendered = render(last, uid);
            MessageSession s = rendered.getSession();
            b.addList(UserSession.newBuilder().setSessionId(s.getSessionId()).setLast(rendered).setTitle(s.getTitle())
                    .setPictureUrl(s.getPictureUrl()).setSessionType(s.getSessionType())
                    .setSubSessionType(s.getSubSessionType()).setUpdateTime(last.time).setSessionKey(rendered.getSessionKey()));
        }
        return b.build();
    }

    // ------------------------------------------------------------------ helpers

    private boolean notify(String uid, String eventType, MessageOrBuilder data) {
        try {
            Notify n = Notify.newBuilder().setEventType(eventType).setData(JsonFormat.printer().print(data)).build();
            return ws.push(uid, ImSocketServer.OP_NOTIFY, n.toByteString());
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalStateException(e);
        }
    }

    private UserRec byUid(String uid) {
        for (UserRec u : users.values()) {
            if (u.uid.equals(uid)) {
                return u;
            }
        }
        return null;
    }

    private GroupRec findGroup(String serverId, String type, String customId) {
        for (GroupRec g : groups.values()) {
            if (g.serverId.equals(serverId) && g.type.equals(type) && g.customId.equals(customId)) {
                return g;
            }
        }
        return null;
    }

    private static String privateKey(String a, String b) {
        return a.compareTo(b) < 0 ? "p:" + a + ":" + b : "p:" + b + ":" + a;
    }

    private Conv conv(String key) {
        return convs.computeIfAbsent(key, Conv::new);
    }

    private Conv convOfSession(String viewer, String sessionId) {
        if (sessionId.startsWith(PRIVATE + ":")) {
            return convs.get(privateKey(viewer, sessionId.substring(2)));
        }
        if (sessionId.startsWith(GROUP + ":")) {
            GroupRec g = groups.get(sessionId.substring(2));
            return g == null || !g.members.contains(viewer) ? null : convs.get("g:" + g.groupId);
        }
        if (sessionId.startsWith(CHANNEL + ":")) {
            return convs.get("c:" + viewer + ":" + sessionId.substring(2));
        }
        return null;
    }

    private List<String> participants(Conv conv) {
        if (conv.key.startsWith("p:") || conv.key.startsWith("c:")) {
            String[] parts = conv.key.split(":");
            return conv.key.startsWith("c:") ? List.of(parts[1]) : List.of(parts[1], parts[2]);
        }
        return new ArrayList<>(groups.get(conv.key.substring(2)).members);
    }

    /** The message as viewer sees it: its session is the viewer's side of the conversation. */
    private Message render(Msg m, String viewer) {
        MessageSession.Builder session = MessageSession.newBuilder().setSessionType(m.sessionType);
        SessionKey.Builder key = SessionKey.newBuilder().setSessionType(m.sessionType);
        if (m.sessionType == PRIVATE) {
            UserRec peer = byUid(viewer.equals(m.fromUid) ? m.targetId : m.fromUid);
            session.setSessionId(PRIVATE + ":" + peer.uid).setTitle(peer.roleName).setPictureUrl(peer.avatarUrl);
            key.setServerId(peer.serverId).setTargetId(peer.roleId);
        } else if (m.sessionType == CHANNEL) {
            session.setSessionId(CHANNEL + ":" + m.targetId).setTitle(channelTitles.get(m.targetId)).setSubSessionType(m.targetId);
            key.setTargetId(m.targetId);
        } else {
            GroupRec g = groups.get(m.targetId);
            session.setSessionId(GROUP + ":" + g.groupId).setTitle(g.title).setPictureUrl(g.iconUrl).setSubSessionType(g.type);
            key.setServerId(g.serverId).setTargetId(g.customId);
        }
        UserRec from = byUid(m.fromUid);
        return Message.newBuilder().setSessionType(m.sessionType).setTargetId(m.targetId).setSession(session)
                .setMsgId(m.msgId).setClientMsgId(m.clientMsgId).setMsgType(m.msgType).setContent(m.content)
                .setTime(m.time).setFromUser(MessageUser.newBuilder().setUid(from.uid).setRoleId(from.roleId)
                        .setRoleName(from.roleName).setAvatarUrl(from.avatarUrl).setServerId(from.serverId))
                .putAllPayload(m.payload).setStatus(m.status).setPrevMsgId(m.prevMsgId).setSequence(m.sequence)
                .setSessionKey(key).build();
    }

    private UserBase base(UserRec u) {
        return UserBase.newBuilder().setUid(u.uid).setProductId(productId).setServerId(u.serverId).setRoleId(u.roleId)
                .setRoleName(u.roleName).setAvatarUrl(u.avatarUrl).build();
    }

    private UserComplexResponse complex(UserRec u) {
        return UserComplexResponse.newBuilder().setBase(base(u)).setProfile(UserProfile.getDefaultInstance()).build();
    }

    private static UserSimple simple(UserRec u) {
        return UserSimple.newBuilder().setUid(u.uid).setServerId(u.serverId).setRoleId(u.roleId)
                .setRoleName(u.roleName).setAvatarUrl(u.avatarUrl).build();
    }

    private static GroupSimple simple(GroupRec g) {
        return GroupSimple.newBuilder().setGroupId(g.groupId).setCustomId(g.customId).setTitle(g.title).setType(g.type)
                .setOwner(g.owner).setIconUrl(g.iconUrl).setServerId(g.serverId).build();
    }

    private Group group(GroupRec g) {
        return Group.newBuilder().setGroupId(g.groupId).setProductId(productId).setServerId(g.serverId)
                .setCreator(g.owner).setOwner(g.owner).setCreateTime(g.createTime).setType(g.type).setTitle(g.title)
                .setMaxNum(500).setCustomId(g.customId).setIconUrl(g.iconUrl).setCategory(0).build();
    }

    static APIResult ok(com.google.protobuf.MessageLite data) {
        return APIResult.newBuilder().setCode(SUCCESS).setMsg("success").setData(data == null ? ByteString.EMPTY : data.toByteString())
                .setMeta(APIResult.Meta.newBuilder().setVersion("v2").setTraceId(UUID.randomUUID().toString())).build();
    }

    static APIResult fail(int code, String msg) {
        return APIResult.newBuilder().setCode(code).setMsg(msg).build();
    }

    @SuppressWarnings("unchecked")
    private static <T extends com.google.protobuf.Message> T parse(APIResult r, T type) {
        try {
            return (T) type.getParserForType().parseFrom(r.getData());
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalStateException(e);
        }
    }
}
