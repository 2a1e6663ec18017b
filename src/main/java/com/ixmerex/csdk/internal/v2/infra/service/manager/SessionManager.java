/*
 * Keeps the signed-in user's conversation list in an in-memory map keyed by session id, fills it
 * from the local repository, and refreshes it from the server on a background task. Every insert
 * goes through putSession, which merges the new item with any stored one. Changes are announced on
 * the event bus as a sorted list of copies, newest first, that is built once and reused until the
 * next change clears it. The message manager is set after construction, and it must be set before
 * any copy is built for a session whose last message came from a blocked user.
 */
package com.ixmerex.csdk.internal.v2.infra.service.manager;

import com.ixmerex.csdk.api.v2.dto.ResultCode;
import com.ixmerex.csdk.api.v2.dto.message.UserSessionListRequest;
import com.ixmerex.csdk.api.v2.dto.message.UserSessionListResponse;
import com.ixmerex.csdk.api.v2.dto.message.model.UserSession;
import com.ixmerex.csdk.framework.beans.Disposable;
import com.ixmerex.csdk.framework.component.log.LogHelper;
import com.ixmerex.csdk.framework.component.log.Logger;
import com.ixmerex.csdk.framework.context.ThreadContext;
import com.ixmerex.csdk.internal.v2.domain.enums.ClientResultCode;
import com.ixmerex.csdk.internal.v2.domain.enums.QueryDirection;
import com.ixmerex.csdk.internal.v2.domain.enums.SessionType;
import com.ixmerex.csdk.internal.v2.domain.model.CsdkResult;
import com.ixmerex.csdk.internal.v2.domain.model.entity.Authorization;
import com.ixmerex.csdk.internal.v2.domain.model.entity.Group;
import com.ixmerex.csdk.internal.v2.domain.model.entity.Message;
import com.ixmerex.csdk.internal.v2.domain.model.entity.Session;
import com.ixmerex.csdk.internal.v2.domain.model.entity.SessionGroup;
import com.ixmerex.csdk.internal.v2.domain.model.entity.SessionItem;
import com.ixmerex.csdk.internal.v2.domain.model.entity.SessionPair;
import com.ixmerex.csdk.internal.v2.domain.model.entity.SessionPrivate;
import com.ixmerex.csdk.internal.v2.domain.model.entity.SessionSelector;
import com.ixmerex.csdk.internal.v2.domain.model.entity.SessionSelectorGroup;
import com.ixmerex.csdk.internal.v2.domain.model.entity.SessionSelectorPrivate;
import com.ixmerex.csdk.internal.v2.domain.model.entity.User;
import com.ixmerex.csdk.internal.v2.domain.model.request.MessageListReq;
import com.ixmerex.csdk.internal.v2.domain.model.response.MessageListResp;
import com.ixmerex.csdk.internal.v2.domain.model.response.SessionCreateResp;
import com.ixmerex.csdk.internal.v2.domain.model.response.SessionListResp;
import com.ixmerex.csdk.internal.v2.domain.repository.ISessionRepository;
import com.ixmerex.csdk.internal.v2.domain.spi.IHttpSPI;
import com.ixmerex.csdk.internal.v2.infra.service.convert.APIResultParser;
import com.ixmerex.csdk.internal.v2.infra.service.convert.Converter;
import com.ixmerex.csdk.internal.v2.infra.service.convert.SessionConverter;
import com.ixmerex.csdk.internal.v2.service.IEventBus;
import com.ixmerex.csdk.utils.JSONUtils;
import com.fasterxml.jackson.core.JsonProcessingException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

public class SessionManager extends AuthorizedManager implements Disposable {

    /**
     * 会话事件，存储被监听变动的会话列表
     */
    private final Map<String, SessionItem> sessionMap = new ConcurrentHashMap<>();
    private final ISessionRepository sessionRepo;
    /**
     * Set by listSession when the local repository returned no sessions for the user;
     * loadServerSession reads it to decide which server items get their read cursor moved up.
     */
    private final AtomicBoolean isEmptyDB = new AtomicBoolean(false);
    /**
     * Not passed to the constructor; setMessageManager supplies it later, and the list copy calls
     * it only for sessions whose last sender is blocked.
     */
    private MessageManager messageMgr;
    private final GroupManager groupMgr;
    private final UserManager userMgr;
    private final BlockedManager blockedMgr;
    private final Logger logger = LogHelper.getLogger(SessionManager.class);
    /**
     * Cached result of currentSessionListCopy; it is cleared only by reloadCurrentSessionListCopy,
     * so a non-empty list is handed back as is until the next change.
     */
    private final List<SessionItem> copiedList = new ArrayList<>();

    /**
     * Returns the cached list if it has entries; otherwise sorts the map values and fills the
     * cache with copies. When the map is empty the cache stays empty, so it is rebuilt on every
     * call.
     */
    private synchronized List<SessionItem> currentSessionListCopy() {
        if (!copiedList.isEmpty()) {
            return copiedList;
        }
        List<SessionItem> list = new ArrayList<>(sessionMap.values());
        // Sorts by lastTime, highest first: for lastTime 200 and 100 the comparator returns -1 for
        // (200, 100), so the 200 session comes first; equal times keep their order.
        list.sort((o1, o2) -> Objects.equals(o1.getLastTime(), o2.getLastTime())
                ? 0 : (o1.getLastTime() < o2.getLastTime() ? 1 : -1));
        // 复制对象，避免修改引用对象
        try {
            for (SessionItem item : list) {
                // Works on a copy so the edits below to last and readCursor do not touch the item
                // held in sessionMap.
                item = JSONUtils.copyBean(item);
                // 如果最后一条消息的用户被拉黑，则从消息列表中获取一条正常消息
                if (item.getLast() != null) {
                    Message lastMsg = item.getLast();
                    if (blockedMgr.isBlocked(lastMsg.getFromUser().getUid())) {
                        // Fetches messages from the blocked message's id with direction OLDEST and
                        // shows the final element of that result; if the call fails or returns
                        // nothing, last stays null.
                        CsdkResult<MessageListResp> result = messageMgr.listAndFilterMessages(item.getSession().getSessionId()
                                , new MessageListReq(QueryDirection.OLDEST, lastMsg.getMsgId()));
                        item.setLast(null);
                        if (result.isSuccess() && result.getData() != null && result.getData().getList() != null && !result.getData().getList().isEmpty()) {
                            // 该逻辑一般上Last为空则被屏蔽了
                            List<Message> messages = result.getData().getList();
                            item.setLast(messages.get(messages.size() - 1));
                        }
                    }
                    // This check uses the original last message even if it was just replaced, so a
                    // session whose last message the user sent has its read cursor set to that
                    // message's sequence.
                    if (authorization.getUid().equals(lastMsg.getFromUser().getUid())) {
                        item.setReadCursor(lastMsg.getSequence());
                    }
                }
                copiedList.add(item);
            }
        } catch (JsonProcessingException e) {
            logger.error(e.getMessage(), e);
        }
        return copiedList;
    }

    /**
     * The message manager is not among these arguments and must be set later through
     * setMessageManager.
     */
    public SessionManager(final Authorization authorization
            , final IEventBus eventBus
            , final IHttpSPI httpSPI
            , final ISessionRepository sessionRepo
            , final UserManager userMgr
            , final GroupManager groupMgr
            , final BlockedManager blockedMgr) {
        super(authorization, eventBus, httpSPI);
        this.sessionRepo = sessionRepo;
        this.groupMgr = groupMgr;
        this.userMgr = userMgr;
        this.blockedMgr = blockedMgr;
    }

    /**
     * Posts an empty session-list request and turns each returned session into a SessionItem for
     * the current uid; if the list count is zero, the result holds an empty list.
     */
    private synchronized CsdkResult<SessionListResp> loadFromServer() {
        return APIResultParser.parseResult(
                sendRequest("/spi/v2/message/session/list"
                        , UserSessionListRequest.newBuilder().build())
                , UserSessionListResponse.newBuilder().build()
                , new Converter<UserSessionListResponse, SessionListResp>() {
                    @Override
                    public SessionListResp convert(UserSessionListResponse response) {
                        List<SessionItem> list = new ArrayList<>();
                        SessionListResp resp = new SessionListResp(list);
                        if (response.getListCount() == 0) {
                            return resp;
                        }
                        for (UserSession userSession : response.getListList()) {
                            SessionItem item = SessionConverter.itemFromApiUserSession(userSession, authorization.getUid());
                            // A group or user marked incomplete is swapped for the record that
                            // groupMgr or userMgr returns; userMgr.findUser gives null when its
                            // request fails, and putSession then falls back to the stored user.
                            if (item.getSession() instanceof SessionGroup) {
                                SessionGroup sessionGroup = (SessionGroup) item.getSession();
                                if (sessionGroup.getGroup().isInCompleted()) {
                                    sessionGroup.setGroup(groupMgr.findGroup(sessionGroup.getGroup().getGroupId()));
                                }
                            }
                            if (item.getSession() instanceof SessionPrivate) {
                                SessionPrivate sessionPrivate = (SessionPrivate) item.getSession();
                                if (sessionPrivate.getUser().isInCompleted()) {
                                    sessionPrivate.setUser(userMgr.findUser(sessionPrivate.getUser().getUid()));
                                }
                            }
                            // Every server item gets the local clock time as its update time.
                            item.setUpdateTime(System.currentTimeMillis());
                            list.add(item);
                        }
                        resp.setList(list);
                        return resp;
                    }
                });
    }


    /**
     * Syncs the map with the server list. A failed request or null data leaves the map unchanged.
     * Otherwise it moves read cursors, merges items, drops local sessions the server no longer
     * lists, saves, and announces the new list.
     */
    private synchronized void loadServerSession() {
        CsdkResult<SessionListResp> result = loadFromServer();
        if (!result.isSuccess()) {
            logger.error("loadFromServer failed: {}", result);
            return;
        }
        if (result.getData() == null || result.getData().getList() == null) {
            return;
        }
        List<SessionItem> list = result.getData().getList();
        List<String> collect = list.stream().map(x -> x.getSession().getSessionId()).collect(Collectors.toList());
        // When local storage was empty, every server item with a last message gets its read cursor
        // set to its last sequence.
        if (isEmptyDB.get()) {
            list.forEach(item -> {
                if (item.getLast() != null) {
                    logger.debug("isEmptyDB: {}", item.getSession().getSessionId());
                    item.setReadCursor(item.getLastSequence());
                }
            });
        } else {
            // Otherwise only sessions the map does not yet hold get this cursor move; known ones
            // keep the cursor that putSession carries over.
            list.forEach(item -> {
                if (!sessionMap.containsKey(item.getSession().getSessionId())) {
                    logger.debug("not containsKey: {}", item.getSession().getSessionId());
                    item.setReadCursor(item.getLastSequence());
                }
            });
        }
        // Merging runs after the cursor moves, so a zero cursor on a known session is still filled
        // from the stored item.
        list.forEach(this::putSession);
        Set<String> sessionIDs = sessionMap.keySet();
        // If the map held A and C and the server returned A and B, C is removed here, while B was
        // added above with its cursor at its last sequence.
        for (String sessionId : sessionIDs) {
            if (!collect.contains(sessionId)) {
                sessionMap.remove(sessionId);
            }
        }
        // Saves only the server list and then rebuilds the cached copy, so listeners get the list
        // after removals.
        sessionRepo.saveSessions(authorization.getUid(), list);
        eventBus.session().onChanged(reloadCurrentSessionListCopy());
    }

    /**
     * Clears the cache to force a rebuild from the current map and returns a new list, so callers
     * and listeners do not share the cached one.
     */
    private synchronized List<SessionItem> reloadCurrentSessionListCopy() {
        copiedList.clear();
        return new ArrayList<>(currentSessionListCopy());
    }

    @Override
    public void destroy() {

    }

    /**
     * The repository write runs after changeSession and outside this object's lock, because this
     * method is not synchronized.
     */
    public void changeAndSaveSession(SessionItem sessionItem) {
        logger.debug("changeAndSaveSession sessionId: {}", sessionItem.getSession().getSessionId());
        changeSession(sessionItem);
        sessionRepo.saveSession(authorization.getUid(), sessionItem);
    }

    /**
     * Merges the item, then publishes a rebuilt, sorted copy of the whole list.
     */
    public synchronized void changeSession(SessionItem sessionItem) {
        putSession(sessionItem);
        eventBus.session().onChanged(reloadCurrentSessionListCopy());
    }


    /**
     * currently, only load from local db and network
     */
    public synchronized CsdkResult<SessionListResp> listSession() {
        CsdkResult<SessionListResp> result = new CsdkResult<>();
        // An empty map means a first load or a refresh: up to 50 stored sessions are read,
        // returned at once, and a server sync is queued on the thread context.
        if (sessionMap.isEmpty()) {
            result = new CsdkResult<>(ResultCode.OpResultSuccess.getNumber(), "");
            // An empty or null result marks the DB as empty, which changes how loadServerSession
            // moves read cursors.
            List<SessionItem> list = sessionRepo.listSession(authorization.getUid(), 50);
            if (list == null || list.isEmpty()) {
                isEmptyDB.set(true);
            } else {
                isEmptyDB.set(false);
                list.forEach(this::putSession);
            }
            result.setData(new SessionListResp(reloadCurrentSessionListCopy()));
            // The server sync runs later and announces its result through the event bus; it does
            // not change this return value.
            ThreadContext.getInstance().submit(this::loadServerSession);
        } else {
            result = new CsdkResult<>(ResultCode.OpResultSuccess.getNumber(), "");
            // With a filled map, only a copy of the cached sorted list is returned.
            List<SessionItem> list = currentSessionListCopy();
            result.setData(new SessionListResp(new ArrayList<>(list)));
        }
        return result;
    }

    /**
     * Scans all sessions and compares each one's selector with the given one; returns null when
     * none match.
     */
    public synchronized SessionItem find(SessionSelector selector) {
        return sessionMap.values().stream()
                .filter(x -> x.getSession().toSelector().equals(selector))
                .findFirst()
                .orElse(null);
    }

    public synchronized SessionItem getSession(String sessionId) {
        return sessionMap.get(sessionId);
    }

    /**
     * Returns the matching session if there is one. Otherwise it resolves the target user by
     * server and role id, or the group by type and custom id, and creates, publishes and saves a
     * new session.
     */
    public synchronized CsdkResult<SessionCreateResp> findOrCrate(SessionSelector selector) {
        SessionItem item = find(selector);
        if (item != null) {
            return new CsdkResult<>(ResultCode.OpResultSuccess.getNumber(), "", new SessionCreateResp(item));
        }
        Session session = null;
        switch (selector.getSessionType()) {
            case PRIVATE:
                SessionSelectorPrivate ssp = (SessionSelectorPrivate) selector;
                CsdkResult<User> result = userMgr.findUserByRole(ssp.getServerId(), ssp.getRoleId());
                if (result.isSuccess()) {
                    session = new SessionPrivate(result.getData());
                }
                break;
            case GROUP:
                SessionSelectorGroup selectorGroup = (SessionSelectorGroup) selector;
                CsdkResult<Group> gResult = groupMgr.findUserGroup(selectorGroup.getGroupType(), selectorGroup.getCustomId());
                if (gResult.isSuccess()) {
                    session = new SessionGroup(gResult.getData());
                }
                break;
            default:
                break;
        }

        // A selector type other than private or group, or a failed lookup, ends here without
        // changing the map.
        if (session == null) {
            return new CsdkResult<>(ClientResultCode.Unknown.getValue(), "创建会话失败：目标不存在");
        }

        SessionItem sessionItem = new SessionItem(session);
        // The lock on this object is re-entrant, so calling changeAndSaveSession from this
        // synchronized method does not block.
        changeAndSaveSession(sessionItem);
        return new CsdkResult<>(ResultCode.OpResultSuccess.getNumber(), "", new SessionCreateResp(sessionItem));
    }


    /**
     * Emptying the map forces listSession down its first branch, which reloads from the repository
     * and queues a server sync.
     */
    public synchronized void refreshSessionList() {
        logger.debug("refreshSessionList,{}, size: {}", isEmptyDB.get(), sessionMap.size());
        sessionMap.clear();
        listSession();
    }

    /**
     * Stores the item under its session id after filling its gaps from the stored item with the
     * same id.
     */
    public synchronized void putSession(SessionItem sessionItem) {
        SessionItem oldItem = sessionMap.get(sessionItem.getSession().getSessionId());
        // 新会话缺失的已读游标、最后消息及基础信息沿用旧会话
        if (oldItem != null) {
            // A zero read cursor counts as not set, so the stored cursor is kept.
            if (sessionItem.getReadCursor() == 0) {
                sessionItem.setReadCursor(oldItem.getReadCursor());
            }
            if (sessionItem.getLast() == null) {
                sessionItem.setLast(oldItem.getLast());
            }
            // Here oldSession holds the incoming item's session and newSession the stored one; a
            // null or incomplete group or user in the incoming item is replaced by the stored one.
            if (sessionItem.getSession() instanceof SessionGroup) {
                SessionGroup oldSession = (SessionGroup) sessionItem.getSession();
                SessionGroup newSession = (SessionGroup) oldItem.getSession();
                if (oldSession.getGroup() == null || oldSession.getGroup().isInCompleted()) {
                    oldSession.setGroup(newSession.getGroup());
                }
            }
            if (sessionItem.getSession() instanceof SessionPrivate) {
                SessionPrivate oldSession = (SessionPrivate) sessionItem.getSession();
                SessionPrivate newSession = (SessionPrivate) oldItem.getSession();
                if (oldSession.getUser() == null || oldSession.getUser().isInCompleted()) {
                    oldSession.setUser(newSession.getUser());
                }
            }
        }
        // The incoming item replaces the stored one even when fields were carried over from it.
        sessionMap.put(sessionItem.getSession().getSessionId(), sessionItem);
    }

    public synchronized void putSessionIfNotPresent(Session session) {
        putSessionIfNotPresent(new SessionItem(session));
    }

    /**
     * An existing entry is left untouched, so no merge takes place and no change event is
     * published.
     */
    public synchronized void putSessionIfNotPresent(SessionItem sessionItem) {
        if (sessionMap.containsKey(sessionItem.getSession().getSessionId())) {
            return;
        }
        putSession(sessionItem);
    }

    /**
     * Decodes the session id into type and target id, then looks up the user or group to build a
     * session.
     */
    public synchronized void reloadSessionIfNotPresent(String sessionId) {
        Session session = null;
        SessionPair sp = Session.decodeSessionId(sessionId);
        String targetId = sp.getTargetId();
        SessionType sessionType = sp.getSessionType();
        switch (sessionType) {
            case PRIVATE:
                User user = userMgr.findUser(targetId);
                if (user != null) {
                    session = new SessionPrivate(user);
                }
                break;
            case GROUP:
                Group group = groupMgr.findGroup(targetId);
                if (group != null) {
                    session = new SessionGroup(group);
                }
                break;
            default:
                break;
        }

        // On success the session is added only if absent, with no event published; if the target
        // cannot be resolved, the whole list is reloaded instead.
        if (session != null) {
            putSessionIfNotPresent(session);
        } else {
            // 放弃迟疑，直接一个全部刷新
            refreshSessionList();
        }
    }

    /**
     * Must be called before a list copy meets a session whose last sender is blocked.
     */
    public void setMessageManager(MessageManager messageMgr) {
        this.messageMgr = messageMgr;
    }
}
