/*
 * Implements the account, contact, group, room and message operations of an abstract Connection.
 * Each request becomes a Json body passed either to executeHttp with a server path or to
 * executeTcp with a numeric command, together with a lambda that shapes the Response. Two
 * in-memory caches are shared across calls: profiles fetched by loadUserProfile back the
 * getUserProfile lookups, and the unfiltered list from loadUserGroups backs later cached group
 * queries and getUserGroups. Message history is read through the MessageSaver plugin first and
 * taken from the server only when the local page is short. UI actions such as starting a chat are
 * forwarded to the content view model when it is a ChatStarter.
 */
package com.lanritra.core.socket;

import android.content.Context;

import com.lanritra.api.CSDKSession;
import com.lanritra.api.ChatConfig;
import com.lanritra.api.Code;
import com.lanritra.api.Config;
import com.lanritra.api.Group;
import com.lanritra.api.Matcher;
import com.lanritra.api.Menu;
import com.lanritra.api.Page;
import com.lanritra.api.Query;
import com.lanritra.api.Response;
import com.lanritra.api.RoleStatus;
import com.lanritra.api.message.Conversation;
import com.lanritra.api.message.Message;
import com.lanritra.api.message.Struct;
import com.lanritra.api.user.ChatStarter;
import com.lanritra.api.user.Detail;
import com.lanritra.api.user.Profile;
import com.lanritra.api.user.User;
import com.lanritra.api.voice.AudioManager;
import com.lanritra.api.voice.LiveAudioManager;
import com.lanritra.core.CacheMatcher;
import com.lanritra.core.Call;
import com.lanritra.core.Connection;
import com.lanritra.core.SessionParser;
import com.lanritra.core.debug.Debug;
import com.lanritra.core.ui.Model;
import com.lanritra.data.Fetcher;
import com.lanritra.data.Json;
import com.lanritra.data.MatchInvoker;
import com.lanritra.data.Matchable;
import com.lanritra.saver.MessageSaver;
import com.lanritra.server.ServerConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class CSDKConnection extends Connection {
    /**
     * Profile cache written only by the loadUserProfile HTTP parser. It is created lazily under
     * the connection's lock, and every add, remove or match runs while holding the list itself as
     * monitor, so readers take the volatile reference and then lock the list.
     */
    private volatile List<User> mUsers;
    /**
     * Unfiltered group list from the last successful loadUserGroups network call made without a
     * group filter. It stays null until then, so getUserGroups and the cached branch of
     * loadUserGroups see nothing before the first such load.
     */
    private List<Group> mUserGroups;

    @Override
    public final Call<Response> findGroup(Group group) {
        // All three identifiers are sent as given, and the parser returns the raw Response
        // unchanged, so callers read the result fields themselves.
        Json json = new Json()
                .putSafe("groupId", group.getGroupId())
                .putSafe("groupType", group.getGroupType())
                .putSafe("customId", group.getCustomId());
        return executeHttp("/api/group/find", json, (Response res) -> {
            return res;
        });
    }

    @Override
    public final Call<Response> createGroup(JSONArray uids, String des) {
        // Always creates a chatroom-type group with no name over TCP command 30; uids is not
        // checked, so an empty or null array reaches the server as is.
        Json json = new Json()
                .putSafe("groupType", "chatroom")
                .putSafe("groupName", null)
                .putSafe("uids", uids);
        return executeTcp(30, json, (res) -> res, des);
    }

    @Override
    public final Call<Response> removeUserFromGroup(User user, Group group, String des) {
        if (user == null || group == null) {
            Debug.W("Fail remove user from group while user or group invalid.");
            return new Call<>(Code.CODE_FAIL, "User or group invalid");
        }
        // The group is addressed by getId rather than getGroupId, and the removal goes out as TCP
        // command 52.
        Json json = new Json()
                .putSafe("groupId", group.getId())
                .putSafe("toUid", user.getUserId());
        return executeTcp(52, json, (res) -> res, des);
    }

    public final String getServerUrl() {
        ChatConfig cfg = getChatConfig();
        // Null when no chat config is set, so callers that build URLs must handle a missing
        // server.
        return cfg == null ? null : cfg.getHttpUrl();
    }

    @Override
    public final Call<List<Message>> loadSessionMessage(CSDKSession session, User logUser, Query arg, String des) {
        // Returns null instead of a failed Call for an unusable session or a zero size, so callers
        // must test for null before reading the result.
        String sessionId = session == null ? null : new SessionParser().getSessionId(session);
        if (sessionId == null || sessionId.length() <= 0) {
            Debug.W("Can't load session messages while session invalid.");
            return null;
        }

        Query qa = arg == null ? new Query() : arg;
        // The sign of the requested size picks the direction: positive and negative values scan
        // the cached page from opposite ends, and the sign is kept when the shortfall is computed
        // below.
        int asize = (int) qa.getSize(0);
        if (asize == 0) {
            Debug.W("Can't load session messages while arg size invalid.");
            return null;
        }
        if (logUser == null) {
            // Falls back to the authenticated user so the cache lookup is keyed to the current
            // account.
            User authed = getAuthedUser();
            logUser = authed;
        }
        // Starting key for a server fetch; it is replaced below by a key from the cached page when
        // one exists.
        String form = qa.getKey(null);
        MessageSaver saver = fetchPlugin(MessageSaver.class, true, des);
        Page<Object, Message> mcache = saver == null ? null : saver.getMessageCache(logUser, session, qa);
        List<Message> msl = mcache == null ? null : mcache.getData();

        int size = msl == null ? 0 : msl.size();
        if (size <= 0) size = 0;
        int fsize = Math.abs(asize);
        // The server is asked only when the cache holds fewer messages than requested and the
        // query allows non-local loading; otherwise whatever the cache returned, possibly null or
        // short, is handed back.
        if (size < fsize && qa.isNotLocal()) {
            // Load history messages from server.
            if (size > 0) {
                // For a positive size the loop walks the cached list from its end backwards, and
                // for a negative one from index 0 forwards. It stops at the first message with a
                // non-empty key, which becomes the fetch anchor.
                for (int i = 0; i < size; i++) {
                    Message fm = msl.get(asize > 0 ? size - i - 1 : i);
                    if (fm != null) {
                        String fk = fm.getMessageKey();
                        if (fk != null && fk.length() > 0) {
                            Debug.TD(null, "Found last cached message key." + fk + " " + fm.getMessageContent());
                            form = fk;
                            break;
                        }
                    }
                }
            }
            // Requests only the shortfall and keeps the direction sign: asize 20 with 5 cached
            // gives 20 - 5 = 15, and asize -20 with 5 cached gives 5 - 20 = -15.
            fsize = asize < 0 ? size - fsize : fsize - size;
            Debug.TD("To load session message from server." + fsize + "/" + asize, form);
            return loadSessionMessagesFromServer(sessionId, form, fsize, null);
        } else {
            Debug.TD(null, "Load session messages from local cached." + size);
            // The canceler never cancels because the data is already in hand, and the Response
            // carries only the success code.
            return new Call<>(Code.CODE_SUCCEED, mayInterruptIfRunning -> false, new Response().setCode(Code.CODE_SUCCEED), msl);
        }
    }

    @Override
    public final Call<List<Conversation>> loadContactedConversations(JSONObject reserve, Matcher<Conversation> arg, String des) {
        // reserve is sent as the request body unchanged; each conversation in the Response is
        // parsed and filtered through arg by createJsonList.
        return executeHttp("/api/message/sessions", reserve, (Response res) -> {
            return createJsonList(Conversation.class, res, arg);
        });
    }

    @Override
    public final Call<Response> updateRoleStatus(RoleStatus status, String des) {
        // The status object itself is the request body, and the caller receives the raw response.
        return executeHttp("/api/user/status/update", status, (Response res) -> {
            return res;
        });
    }

    /**
     * Pages each unread conversation's messages from the server until its latest message key is
     * reached. Returns false only when nobody is logged in, no MessageSaver plugin exists or a
     * background submit fails, and true otherwise, even if individual sessions were skipped or
     * given up.
     */
    private boolean loadOfflineMessages(String des) {
        User authed = getAuthedUser();
        if (authed == null) return false;
        // Network paging is kept off the main thread: the call re-submits itself as a background
        // task and reports only whether the task was accepted. The inner check keeps the task from
        // submitting again if it runs on the main thread.
        if (isMainThread()) {
            return submit(() -> {
                if (!isMainThread()) {
                    loadOfflineMessages(des);
                }
            }) != null;
        }
        MessageSaver saver = fetchPlugin(MessageSaver.class, true, des);
        if (saver == null) return false;
        Config c = getConfig();
        ServerConfig scfg = c == null ? null : c.getServerConfig();
        // The first-run time seeds a generated starting key when a session has nothing cached yet;
        // it is 0 without a config.
        long frun = c == null ? 0 : c.getFirstRunTime();
        long start = System.currentTimeMillis();
        Debug.D("Start load offline messages " + (des == null ? "." : des));
        Call<List<Conversation>> convs = loadContactedConversations(null, null, des);
        // A failed or empty conversation list ends the pass at once, and the method still returns
        // true.
        List<Conversation> sessions = convs == null || !convs.isSucceed() ? null : convs.getResponseData();
        if (sessions != null && sessions.size() > 0) {
            SessionParser parser = new SessionParser();
            for (Conversation conv : sessions) {
                long unsize = conv == null ? 0 : conv.getUnreadSize();
                // Conversations are skipped when null, fully read, without a latest message key,
                // or when their session id cannot be parsed.
                if (unsize <= 0) {
                    // Skip if all messages have read.
                    continue;
                }
                Message last = conv.getLatestMessage();
                if (last != null) {
                    String lastKey = last.getMessageKey();
                    if (lastKey != null && lastKey.length() > 0) {
                        String sessionId = conv.getSessionId();
                        CSDKSession session = sessionId == null || sessionId.length() <= 0
                                ? null : parser.parseSessionId(sessionId);
                        if (session == null) {
                            // Skip invalid session.
                            continue;
                        } else if (!isConnected()) {
                            // Losing the connection stops the whole pass, not just this session.
                            Debug.W("Fail load session offline message while connect NONE.");
                            break;
                        } else {
                            // Page size comes from the server config for each session and defaults
                            // to 100. Its absolute value is used, so -50 pages by 50, and 0 skips
                            // the session.
                            int fps = scfg == null ? 100 : scfg.getSessionFetchPageSize(session, 100);
                            fps = Math.abs(fps);
                            if (fps <= 0) {
                                // Skip zero page size.
                                Debug.W("Skip load session offline message while page size Zero." + sessionId);
                                continue;
                            }
                            int retc = 0;
                            // Reads the single most recent cached message (from 0, size 1,
                            // descending) so paging resumes after what is already stored.
                            Page<Object, Message> pm = saver.getMessageCache(authed, session,
                                    new Query().setFrom(0).setSize(1).desc(true));
                            Message fms = pm == null ? null : pm.getLast();
                            String fform = fms == null ? null : fms.getMessageKey();
                            // With nothing cached, generateIdKey(frun) supplies the starting key.
                            fform = fform == null || fform.length() <= 0 ? generateIdKey(frun) : fform;
                            // Each iteration fetches one page after fform. The loop ends on
                            // disconnect, an exhausted retry budget, a page without a usable last
                            // key, or on reaching lastKey.
                            while (true) {
                                if (!isConnected()) {
                                    Debug.W("Give up load session offline message while connect NONE." + sessionId + " " + retc);
                                    break;
                                }
                                Debug.TD(null, "Loading session offline message." + sessionId + " pageSize=" + fps + " last=" + fform);
                                Call<List<Message>> add = loadSessionMessagesFromServer(sessionId, fform, fps, null);
                                // A null call or response counts as a failure and is retried
                                // immediately without delay. retc is never reset after a success,
                                // so the ten retries are shared by all pages of the session, and
                                // the eleventh failure ends it.
                                if (add == null || add.getResponse() == null) {
                                    if (retc < 10) {
                                        retc++;
                                        Debug.W("To retry load session offline message after fail." + sessionId + " " + retc);
                                        continue;
                                    } else {
                                        Debug.W("Fail load session offline message which fail timeout." + sessionId + " " + retc);
                                        break;
                                    }
                                }
                                List<Message> addl = add.getResponseData();
                                // A null or empty page yields no last message, and the next check
                                // treats that as the end of this session.
                                int size = addl == null ? -1 : addl.size();
                                Message lm = size > 0 ? addl.get(size - 1) : null;
                                String lfk = lm == null ? null : lm.getMessageKey();
                                if (lfk == null || lfk.length() <= 0) {
                                    Debug.W("Give up load session offline message while exist message key invalid." + size + " " + sessionId);
                                    break;
                                } else if ((fform == null || !lfk.equals(fform)) && lfk.compareTo(lastKey) < 0) {
                                    // Still before the latest message key, so load the next page.
                                    fform = lfk;
                                } else {
                                    // Succeed load to all session offline message so break.
                                    Debug.D("Succeed load session all offline message." + sessionId);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        Debug.D("Finish load all session offline messages " + (des == null ? "." : des) + " " + (System.currentTimeMillis() - start));
        return true;
    }

    @Override
    public final Call<List<User>> loadGroupUsers(Object args, Matcher<User> mc, String des) {
        // args is parsed into a session, and anything that does not parse to a Group is rejected
        // with a params-invalid Call rather than null.
        CSDKSession csdkSession = new SessionParser().parse(args);
        if (csdkSession == null || !(csdkSession instanceof Group)) {
            Debug.W("Can't load groups users while args invalid.");
            return new Call<>(Code.CODE_PARAMS_INVALID, null, null, null);
        }
        Group group = (Group) csdkSession;
        Json gu = new Json()
                .putSafe("groupId", group.getGroupId())
                .putSafe("groupType", group.getGroupType());
        // The response is parsed into User objects and filtered by mc.
        return executeHttp("/api/group/users", gu, (Response res) -> {
            return createJsonList(User.class, res, mc);
        });
    }

    /**
     * @param room
     * @return boolean
     * @Description entry voice room
     * @Parameters [room]
     **/
    public final boolean enterVoiceRoom(String room) {
        // Needs the LiveAudioManager plugin. Returns true only when entryRoom reports success, and
        // false both on failure and when the plugin is absent.
        LiveAudioManager manager = fetchPlugin(LiveAudioManager.class, true, "While entry voice room.");
        if (manager != null) {
            return Code.CODE_SUCCEED == manager.entryRoom(room);
        } else {
            Debug.TW("Can't entry voice room," + "Check if install audio component.", room);
        }
        return false;
    }


    @Override
    public Call<List<Group>> loadUserGroups(boolean force, boolean enterRoom, Group group, Matcher<Group> match, String des) {
        // force bypasses the cache entirely; otherwise a non-empty cached list is tried first.
        List<Group> cached = force ? null : mUserGroups;
        if (cached != null && cached.size() > 0) {
            MatchInvoker invoker = new MatchInvoker();
            // An entry is accepted only when both groupId and groupType equal those of group, and
            // the base matcher built with match then decides. With no group, every entry gets
            // CONTINUE without consulting match.
            List<Group> fcl = invoker.match(cached, new Matcher<Group>() {
                @Override
                public Integer onMatch(Group arg) {
                    if (group == null) return Matchable.CONTINUE;
                    if (arg != null && CSDKConnection.this.isEquals(arg.getGroupId(), group.getGroupId())
                            && CSDKConnection.this.isEquals(arg.getGroupType(), group.getGroupType())) {
                        return super.onMatch(arg);
                    }
                    return Matchable.CONTINUE;
                }
            }.setMatchable(match));
            // Only a non-empty match result is served from the cache, with code 10000; an empty
            // result falls through to the network.
            if (fcl != null && fcl.size() > 0) {
                return new Call<>(10000, null, null, fcl);
            }
        }
        // Filtering by group sends only its groupId; with no group the body is null and the full
        // list is requested.
        Json hap = group == null ? null : new Json().putSafe("groupId", group.getGroupId());
        // Collects accepted groups while parsing. When enterRoom is set, it first sends an
        // entryRoom for each group with a non-empty id and then delegates to match.
        CacheMatcher<Group> cacher = new CacheMatcher<Group>(match) {
            @Override
            public Integer onMatch(Group arg) {
                if (enterRoom && arg != null) {
                    String rid = arg.getGroupId();
                    if (rid != null && rid.length() > 0) {
                        entryRoom(true, arg.getGroupType(), rid, des);
                    }
                }
                return super.onMatch(arg);
            }
        };
        return executeHttp("/api/user/groups", hap, new ParserWrapper<List<Group>>()
                .setParser((Response res) -> {
                    return res == null || !res.isSucceed() ? null
                            : createJsonList(Group.class, res.getDataObject(), cacher);
                }).setFinish((List<Group> fl) -> {
                    // The call resolves to the groups the matcher collected, not to the parsed
                    // list. Only an unfiltered load replaces mUserGroups, so a single-group lookup
                    // never shrinks the cache.
                    List<Group> fetched = cacher.getCached();
                    if (hap == null) mUserGroups = fetched;
                    return fetched;
                }));
    }

    @Override
    public final Call<List<User>> loadFriends(boolean includeBlocked, boolean containThird, Matcher<User> match, String des) {
        // Both flags go out as 1 or 0, and a failed response parses to null.
        Json fr = new Json()
                .putSafe("containBlocked", includeBlocked ? 1 : 0)
                .putSafe("containThird", containThird ? 1 : 0);
        return executeHttp("/api/user/friends", fr, (Response res) -> {
            return res == null || !res.isSucceed() ? null
                    : createJsonList(User.class, res, match);
        });

    }

    @Override
    public final Call<List<Menu>> loadUserMenus(Matcher<Menu> mc, boolean entryAll, String des) {
        return executeHttp("/api/product/menus", null, (Response res) -> {
            // With entryAll, each menu's group is entered as a room before mc is applied; a null
            // group id there is refused by entryRoom's own check. Without entryAll, mc is used
            // directly.
            Matcher<Menu> match = !entryAll ? mc : new Matcher<Menu>() {
                @Override
                public Integer onMatch(Menu arg) {
                    Group group = arg == null ? null : arg.getMenuGroup();
                    if (group != null) {
                        entryRoom(true, group.getGroupType(), group.getGroupId(), des);
                    }
                    return super.onMatch(arg);
                }
            }.setMatchable(mc);
            return res == null || !res.isSucceed() ? null
                    : createJsonList(Menu.class, res, match);
        });
    }

    @Override
    protected void onLoginChanged() {
        super.onLoginChanged();
    }

    public final List<Group> getUserGroups(Matchable matchable, int max, String des) {
        // Matches against whatever loadUserGroups last cached and never fetches, so before the
        // first unfiltered load the source list is null.
        return new MatchInvoker().invokeMatch(mUserGroups, matchable, max);
    }

    @Override
    public final Call<List<User>> searchUsers(JSONObject arg, String des) {
        // arg is posted as is, and every returned user is parsed with no filter.
        return executeHttp("/api/user/search", arg, (Response res) -> {
            return createJsonList(User.class, res, null);
        });
    }

    @Override
    public final Call<Response> updateUserInfo(Object arg, String des) {
        // Inputs are normalised step by step until they become a Detail. A String is parsed with
        // Json.create and re-dispatched, a Profile or a JSONObject is wrapped into a Detail, and
        // only a Detail is actually posted.
        if (arg == null) {
            Debug.W("Can't update user info while args invalid.");
            return new Call<>(Code.CODE_PARAMS_INVALID, "Args invalid.");
        } else if (arg instanceof String) {
            Json json = Json.create((String) arg);
            return updateUserInfo(json, des);
        } else if (arg instanceof Profile) {
            Detail det = new Detail().setProfile((Profile) arg);
            return updateUserInfo(det, des);
        } else if (arg instanceof Detail) {
            return executeHttp("/api/user/profile/update", (Detail) arg, (Response res) -> {
                return res;
            });
        } else if (!(arg instanceof JSONObject)) {
            Debug.W("Can't update user info while args not support.");
            return new Call<>(Code.CODE_PARAMS_INVALID, "Args not support.");
        }
        // A raw JSONObject becomes the extra field of an otherwise empty Profile.
        Profile profile = new Profile(null).setExtra((JSONObject) arg);
        Detail det = new Detail().setProfile(profile);
        return updateUserInfo(det, des);
    }

    @Override
    public Call<Message> callJoinGroup(CSDKSession session, Group group, String welcome, String des) {
        // group is dereferenced straight away, so callers must pass a non-null group.
        String iconUrl = group.getIconUrl();
        String icon = iconUrl == null ? null : iconUrl;
        User logined = getAuthedUser();
        // Payload of a link-type Struct carrying the group identity, the welcome text and the
        // sender's role name, with action 32 and type 1001 as fixed values. The message is sent to
        // session, not to the group itself.
        Json content = new Json()
                .putSafe("action", 32)
                .putSafe("data", welcome)
                .putSafe("groupType", group.getGroupType())
                .putSafe("title", group.getTitle())
                .putSafe("avatarUrl", icon)
                .putSafe("uname", logined != null ? logined.getRoleName() : null)
                .putSafe("type", 1001)
                .putSafe("customId", group.getCustomId())
                .putSafe("groupId", group.getId());

        Struct struct = new Struct(new Json())
                .setType("link")
                .setTitle(welcome)
                .setData(content);

        return send(struct, session, des);
    }

    @Override
    public final Call<Response> invokeJoinGroup(List<User> users, Group group, String extra, String des) {
        // uids stays null when users is null or empty, and users without an id are left out; an
        // array that ends up empty is rejected below.
        JSONArray uids = null;
        if (users != null && users.size() > 0) {
            uids = new JSONArray();
            for (User u : users) {
                String uid = u.getUserId();
                if (uid != null) {
                    uids.put(uid);
                }
            }
        }
        if (uids == null || uids.length() <= 0 || group == null) {
            Debug.W("Fail invoke join group while user or group invalid " + des);
            return new Call<>(Code.CODE_FAIL, "User or group invalid");
        }

        String gid = group.getId();
        String gt = group.getGroupType();
        Debug.D("Invoke join group " + uids + " " + gid);
        Json json = new Json()
                .putSafe("groupId", gid)
                .putSafe("uids", uids)
                .putSafe("groupType", gt)
                .putSafe("title", group.getTitle());
        // TCP command 36 carries the group's getId, its type and its title together with the uid
        // array.
        return executeTcp(36, json, (res) -> res, des);
    }

    @Override
    public final Call<? extends CSDKSession> loadSessionDetail(boolean force, Object arg, String des) {
        if (arg == null) {
            Debug.W("Can't load session detail while session invalid.");
            return new Call<>(Code.CODE_PARAMS_INVALID, "Session invalid.");
        }
        // Users resolve through loadUserProfile, and groups through loadUserGroups with the same
        // force flag and no room entry.
        if (arg instanceof User) {
            User usr = (User) arg;
            return loadUserProfile(force, usr, null, "After session changed.");
        } else if (arg instanceof Group) {
            Group group = (Group) arg;
            Call<List<Group>> call = loadUserGroups(force, false, group, null, "After session changed.");
            List<Group> fg = call == null ? null : call.getResponseData();
            if (fg == null) {
                return new Call<>(Code.CODE_PARAMS_INVALID, "Session not support.");
            }
            // A group is picked by customId equality, so a requested group without a customId
            // never matches and ends in the not-supported result. The chosen group keeps the code,
            // message, canceler and response of the list call.
            for (Group gp : fg) {
                if (gp != null && gp.getCustomId() != null && gp.getCustomId().equals(group.getCustomId())) {
                    return new Call<>(call.getCode(), call.getMessage(), call.getCanceler(), call.getResponse(), gp);
                }
            }
        }
        Debug.W("Can't load session detail while session not support.");
        return new Call<>(Code.CODE_PARAMS_INVALID, "Session not support.");
    }

    @Override
    public final Call<Response> applyJoinGroup(Group group, String extra, String des) {
        if (group == null) {
            Debug.W("Fail join custom group while group invalid " + des);
            return new Call<>(Code.CODE_FAIL, "Group invalid");
        }

        String customId = group.getCustomId();
        String gid = group.getId();
        Debug.TD("Apply join custom group.", " " + customId + " " + extra);
        // Sends groupId, customId and type over TCP command 44; extra is only logged.
        Json json = new Json()
                .putSafe("groupId", gid)
                .putSafe("customId", customId)
                .putSafe("groupType", group.getGroupType());
        return executeTcp(44, json, (res) -> res, des);
    }

    @Override
    public final Call<Response> acceptJoinGroup(String actionToken, String des) {
        // A null or empty token is refused before TCP command 38 is sent.
        if (actionToken == null || actionToken.length() <= 0) {
            Debug.W("Fail accept join group request while group id invalid " + des);
            return new Call<>(Code.CODE_FAIL, "Group id invalid");
        }
        Debug.D("Accept join group request " + actionToken);
        Json json = new Json()
                .putSafe("actToken", actionToken);
        return executeTcp(38, json, (res) -> res, des);
    }

    public final Call<List<User>> loadBlockUsers(String des) {
        // Unfiltered form that passes no matcher and a max of -1.
        return loadBlockUsers(null, -1, des);
    }

    @Override
    public final Call<List<User>> loadBlockUsers(Matchable match, int max, String des) {
        // The result is what mc collected during parsing, not the list that createJsonList
        // returns.
        CacheMatcher<User> mc = new CacheMatcher<>(match);
        return executeHttp("/api/user/blocked/list", null, new ParserWrapper<List<User>>()
                .setParser((Response res) -> {
                    return res == null || !res.isSucceed() ? null : createJsonList(User.class, res.getDataObject(), mc);
                }).setFinish((List<User> list) -> {
                    return mc.getCached();
                }));
    }

    @Override
    public final Call<User> loadUserProfile(boolean force, Object role, Object ver, String des) {
        // role may be any object SessionParser understands, but only results that are Users are
        // served.
        CSDKSession csdkSession = role == null ? null : new SessionParser().parse(role);
        if (csdkSession == null) {
            Debug.TW("Fail load user profile while role object NULL.", role + "");
            return new Call<>(Code.CODE_FAIL, "Role is NULL.");
        } else if (!(csdkSession instanceof User)) {
            Debug.TW("Fail load user profile while role NOT support.", role);
            return new Call<>(Code.CODE_FAIL, "Role not support.");
        }
        // Query cached user profile.
        User usr = (User) csdkSession;
        // A cached profile is reused unless force is set. A null ver accepts any cached version;
        // otherwise the cached version must equal ver exactly.
        User user = force ? null : getUserProfile(usr, null);
        if (user != null) {
            String uv = user.getVersion();
            if (ver == null || (uv != null && ver.equals(uv))) {
                return new Call<>(10000, "Cached user profile.", null, null, user);
            }
        }

        String uid = usr.getUserId();
        if (uid != null && uid.length() > 0) {
            // Uid "0" never reaches the network. The result is the cached user found above, which
            // is null when force was set or nothing was cached.
            if (uid.equals("0")) {
                return new Call<>(10000, "System user profile.", null, null, user);
            } else {
                Debug.TD(null, "Load  profile uid " + uid + " " + (des == null ? "." : des));
                Json json = new Json()
                        .putSafe("uid", uid)
                        .putSafe("showAssets", 1);
                return executeHttp("/api/user/profile", json, (Response res) -> {
                    User fu = res == null || !res.isSucceed() ? null
                            : createJsonObject(User.class, res);
                    String uidf = fu == null ? null : fu.getUserId();
                    if (uidf != null && uidf.length() > 0) {
                        List<User> list;
                        // The list is created under the connection's lock so that concurrent
                        // parsers share one instance, and it is then modified under the list's own
                        // lock.
                        synchronized (this) {
                            list = mUsers;
                            if (list == null) {
                                mUsers = list = new ArrayList<>();
                            }
                        }
                        synchronized (list) {
                            // Removing first means an entry equal to fu under User.equals is
                            // replaced, and the fresh profile is placed at the end.
                            list.remove(fu);
                            list.add(fu);
                        }
                    }
                    return fu;
                });
            }
        } else {
            String roleId = usr.getRoleId();
            if (roleId != null && roleId.length() > 0) {
                // Resolve the user by role id, then load its profile.
                Call<User> crossCall = loadUserByRoleId(roleId);
                // If the role id resolves to nothing, crossUser is null and the recursive call
                // returns the Role is NULL failure. A resolved user always has a non-empty uid, so
                // the recursion goes one level at most.
                User crossUser = crossCall == null || !crossCall.isSucceed() ? null : crossCall.getResponseData();
                return loadUserProfile(force, crossUser, ver, des);
            }
            Debug.TW("Can't load user profile while role id invalid.", usr);
            return new Call<>(Code.CODE_PARAMS_INVALID, "Role ID Invalid.");
        }
    }

    @Override
    public final Call<String> startTranslateMessage(Message mm, String des) {
        CharSequence cs = mm == null ? null : mm.getContent();
        String body = cs == null ? null : cs.toString();
        AudioManager manager = fetchPlugin(AudioManager.class, true, des);
        if (manager == null) {
            return new Call<>(Code.CODE_FAIL, "Manger NULL");
        }
        return null;
    }

    @Override
    public final boolean startChat(Context context, CSDKSession csdkSession) {
        // Only a ChatStarter content model can open a chat; any other model, or none, gives false.
        Model model = getContentViewModel();
        if (model == null || !(model instanceof ChatStarter)) {
            Debug.W("Can't start chat while model invalid.");
            return false;
        }
        ChatStarter starter = (ChatStarter) model;
        // Load user-role based on ID and start chat.
        if (!(csdkSession instanceof Group)) {
            // Non-group sessions are first resolved to a full profile, from the cache when
            // possible, and the chat does not start if no user comes back.
            Call<User> call = loadUserProfile(false, csdkSession, null, "While start chat.");
            User user = call == null ? null : call.getResponseData();
            return user != null && starter.startChat(context, user);
        }
        return starter.startChat(context, csdkSession);
    }

    @Override
    public boolean startShare(Context context, Object arg) {
        Model model = getContentViewModel();
        if (model == null || !(model instanceof ChatStarter)) {
            Debug.W("Can't start chat while model invalid.");
            return false;
        }
        ChatStarter starter = (ChatStarter) model;
        // arg is handed to the model unchanged.
        return starter.startShare(context, arg);
    }

    /**
     * Like startShare: the content model handles the invitation, and false means nobody did.
     */
    @Override
    public boolean joinGroup(Context context, Group group) {
        Model model = getContentViewModel();
        if (model == null || !(model instanceof ChatStarter)) {
            Debug.W("Can't join group while model invalid.");
            return false;
        }
        // The group is passed through without loading its details first.
        return ((ChatStarter) model).joinGroup(context, group);
    }

    @Override
    public final Call<Response> entryRoom(boolean entry, String roomType, String sid, String des) {
        // Only the room id is validated. A null type is sent as an empty prefix, so type null with
        // id 42 becomes "@42".
        if (sid == null || sid.length() <= 0) {
            Debug.W("Fail entry room while roomId invalid " + des);
            return new Call<>(Code.CODE_FAIL, "RoomType or roomId invalid");
        }
        Debug.D((entry ? "Entry" : "Leave") + " room " + roomType + " " + sid + " " + des);
        Json json = new Json()
                .putSafe("roomId", (roomType == null ? "" : roomType) + "@" + sid);
        // Entering and leaving differ only in the command: 0x12 to enter and 0x14 to leave.
        int cmd = entry ? 0x12 : 0x14;
        return executeTcp(cmd, json, (res) -> res, des);
    }

    @Override
    public final Call<Response> addFriend(User user, String extra, String des) {
        if (user == null) {
            Debug.W("Can't add friend while user invalid.");
            return new Call<>(Code.CODE_PARAMS_INVALID, "User invalid");
        }
        // A non-empty extra is wrapped as a one-entry map under the key from; otherwise no extra
        // map is passed.
        Map<String, String> extra1 = null;
        if (extra != null && extra.length() > 0) {
            extra1 = new HashMap<>(1);
            extra1.put("from", extra);
        }

        String uid = user.getUserId();
        // Without a uid, the profile is loaded by the user's other identifiers and the call
        // repeats with the loaded user. That user's uid is known to be non-empty, so the recursion
        // stops after one level.
        if (uid == null || uid.length() <= 0) {
            Call<User> call = loadUserProfile(false, user, null, des);
            User newUser = call == null ? null : call.getResponseData();
            uid = newUser == null ? null : newUser.getUserId();
            if (uid == null || uid.length() <= 0) {
                Debug.W("Fail add friend while user id fetch invalid " + (des == null ? "." : des));
                return new Call<>(Code.CODE_FAIL, "Uid fetch invalid");
            }
            return addFriend(newUser, extra, des);
        }
        Json json = new Json()
                .putSafe("toUid", uid)
                .putMapSafe("extra", extra1);
        // Friend requests go out as TCP command 22, the same command that applyAddFriend uses.
        return executeTcp(22, json, (res) -> res, des);
    }

    @Override
    public final Call<Response> dismissGroup(Group group, String des) {
        if (group == null) {
            Debug.W("Fail dismiss group while group NULL " + des);
            return new Call<>(Code.CODE_PARAMS_INVALID, "Group NULL");
        }
        String gid = group.getGroupId();
        // Both a null group and an empty groupId are refused before TCP command 42 is sent.
        if (gid == null || gid.length() <= 0) {
            Debug.W("Fail dismiss group while group id invalid " + des);
            return new Call<>(Code.CODE_PARAMS_INVALID, "Group id invalid");
        }
        String gt = group.getGroupType();
        Debug.D("Dismiss group " + gid + " " + gt);
        Json json = new Json()
                .putSafe("groupId", gid)
                .putSafe("groupType", gt);
        return executeTcp(42, json, (res) -> res, des);
    }

    @Override
    public final Call<Response> acceptAddFriend(String action, String des) {
        // Only null is refused; an empty token is still sent with TCP command 24.
        if (action == null) {
            Debug.W("Fail accept add friend while action token EMPTY " + des);
            return new Call<>(Code.CODE_FAIL, "Token invalid");
        }
        Json json = new Json()
                .putSafe("actToken", action);
        return executeTcp(24, json, (res) -> res, des);
    }

    public final Call<User> loadUserByRoleId(String roleId) {
        Json json = new Json().putSafe("roleId", roleId);
        return executeHttp("/api/user/uidByRoleId", json, (Response res) -> {
            // The server answer is read as text. Null, "0" and empty results give a null user;
            // anything else gives a User holding only the uid.
            String uid = res == null || !res.isSucceed() ? null : res.getDataText();
            // A uid of "0" means no user found.
            if (uid == null || uid.equals("0")) {
                uid = null;
            }
            return uid != null && uid.length() > 0 ? new User(uid, null) : null;
        });
    }

    @Override
    public final User getUserProfile(Object arg, String des) {
        // For a String argument, a cached user matches when its user id equals it. For a User,
        // each of server id, user id and role id that the argument sets must equal the cached
        // value, so a User with all three null matches any non-null entry. Other argument types
        // make the matcher return null.
        List<User> list = arg == null ? null : getUserProfile(new Matcher() {
            @Override
            public Integer onMatch(Object cached) {
                if (cached == null) return Matchable.CONTINUE;
                if (arg instanceof String) {
                    return CSDKConnection.this.isEquals(arg, ((User) cached).getUserId()) ? Matchable.MATCHED : Matchable.CONTINUE;
                } else if (arg instanceof User) {
                    User ua = (User) arg;
                    User cachedUser = (User) cached;
                    String arsid = ua.getServerId();
                    if (arsid != null && !CSDKConnection.this.isEquals(arsid, cachedUser.getServerId())) {
                        return Matchable.CONTINUE;
                    }
                    String auid = ua.getUserId();
                    if (auid != null && !CSDKConnection.this.isEquals(auid, cachedUser.getUserId())) {
                        return Matchable.CONTINUE;
                    }
                    String arid = ua.getRoleId();
                    if (arid != null && !CSDKConnection.this.isEquals(arid, cachedUser.getRoleId())) {
                        return Matchable.CONTINUE;
                    }
                    return Matchable.MATCHED;
                }
                return null;
            }
        });
        // Only the first match is returned.
        return list == null || list.size() <= 0 ? null : list.get(0);
    }

    public final List<User> getUserProfile(Matcher<User> match) {
        // The volatile field is read once, and a null list is passed to MatchInvoker without
        // locking.
        List<User> list = this.mUsers;
        if (list != null) {
            synchronized (list) {
                return new MatchInvoker().match(list, match);
            }
        }
        return new MatchInvoker().match(list, match);
    }

    private Call<Object> deleteServerMessage(Object arg, String des) {
        // Returns null without making any request when arg is not a session or has no session id.
        String sessionId = arg == null || !(arg instanceof CSDKSession) ? null
                : new SessionParser().getSessionId((CSDKSession) arg);
        if (sessionId == null || sessionId.length() <= 0) {
            return null;
        }

        Debug.W("To delete server message " + (des == null ? "." : des));
        Json dp = new Json().putSafe("sessionId", sessionId);
        // No parser is given for this request.
        return executeHttp("/api/message/session/delete", dp, null);
    }

    @Override
    public final Call<Object> deleteMessageCache(Object arg, String des) {
        // Server deletion comes first, and the local cache is deleted whatever the server result.
        // Event -20019 fires only when the local delete succeeds. The returned call reflects only
        // the server request and is null when no request was made.
        Call<Object> call = deleteServerMessage(arg, des);
        MessageSaver ms = arg == null ? null : fetchPlugin(MessageSaver.class, true, des);
        if (ms != null && Code.CODE_SUCCEED == ms.deleteMessageCache(getAuthedUser(), arg)) {
            notifyMessageUpdate(-20019, arg);
        }
        return call;
    }

    /**
     * @Description leave voice room
     * @Parameters [rooms]
     * @return boolean
     **/
    public final boolean exitVoiceRoom(String... rooms) {
        LiveAudioManager manager = fetchPlugin(LiveAudioManager.class, true, "While exit voice room.");
        // False when the plugin is missing or exitRoom reports anything other than success.
        return manager != null && Code.CODE_SUCCEED == manager.exitRoom(rooms);
    }

    /**
     * @description Join group by custom group ID
     */
    public final Call<Response> joinCustomGroup(String cid, String type, String name, String des) {
        // Only the custom id is required, and name and type may be null; the request is sent as
        // TCP command 32.
        if (cid == null || cid.length() <= 0) {
            Debug.W("Fail join custom group while custom group id invalid " + des);
            return new Call<>(Code.CODE_PARAMS_INVALID, "Group custom id invalid");
        }
        Debug.D("Join custom group " + cid + " " + type);
        Json json = new Json()
                .putSafe("customId", cid)
                .putSafe("groupName", name)
                .putSafe("groupType", type);
        return executeTcp(32, json, (res) -> res, des);
    }

    public final Call<Response> applyAddFriendByUid(String uid, String extra, String des) {
        // Same from-key wrapping as addFriend, for callers that already hold a uid.
        Map<String, String> extra1 = null;
        if (extra != null && extra.length() > 0) {
            extra1 = new HashMap<>(1);
            extra1.put("from", extra);
        }
        return applyAddFriend(uid, extra1, des);
    }

    public final Call<Response> applyAddFriend(String uid, Map<String, String> extra, String des) {
        if (uid == null || uid.length() <= 0) {
            Debug.W("Fail add friend while UID invalid " + des);
            return new Call<>(Code.CODE_PARAMS_INVALID, "Uid invalid");
        }
        // TCP command 22 with the uid and the optional extra map.
        Json json = new Json()
                .putSafe("toUid", uid)
                .putMapSafe("extra", extra);
        return executeTcp(22, json, (res) -> res, des);
    }

    protected final void onTcpResponse(int cmd, Response response) {
        // Translate sync cmd to code.
        int code = 0;
        switch (cmd) {
            case 24:
                code = (response == null || !response.isSucceed()) ? 0 : -20022;
                break;
            case 26:
                code = (response == null || !response.isSucceed()) ? 0 : -20023;
                break;
            case 28:
                code = (response == null || !response.isSucceed()) ? 0 : -20024;
                break;
            case 54:
                code = (response == null || !response.isSucceed()) ? 0 : -20021;
                break;
            default:
                break;
        }
        if (code != 0) {
            notifyAllEvents(null, code);
        }
    }

    /**
     * Iterates the listeners for the message without sync.
     * @see #iteratorListeners
     */
    private boolean isSession(Message message) {
        return iteratorListeners(message, new Fetcher<>(o -> null).enableSync(false));
    }
}
