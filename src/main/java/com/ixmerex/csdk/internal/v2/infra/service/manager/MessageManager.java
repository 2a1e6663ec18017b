/*
 * Keeps the signed-in user's local message store in step with the server and passes messages to
 * event-bus listeners. Pushed batches are converted, used to refresh each session's last message,
 * filtered for blocked senders before listeners are notified, saved, and then checked for gaps on
 * a background thread. Listing reads the repository first and calls "/spi/v2/message/history" only
 * when isCompleted rejects the local page; server pages are saved asynchronously. syncNewMessages
 * polls "/spi/v2/message/new" until the server reports nothing more or the round limit is reached.
 * Every repository call is keyed by the authorized uid.
 */
package com.ixmerex.csdk.internal.v2.infra.service.manager;

import com.ixmerex.csdk.api.v2.dto.ResultCode;
import com.ixmerex.csdk.api.v2.dto.message.MessageHistoryRequest;
import com.ixmerex.csdk.api.v2.dto.message.MessageHistoryResponse;
import com.ixmerex.csdk.api.v2.dto.message.MessageNewRequest;
import com.ixmerex.csdk.api.v2.dto.message.MessageNewResponse;
import com.ixmerex.csdk.api.v2.dto.message.model.MessagePackage;
import com.ixmerex.csdk.framework.beans.Disposable;
import com.ixmerex.csdk.framework.context.ThreadContext;
import com.ixmerex.csdk.internal.v2.domain.enums.QueryDirection;
import com.ixmerex.csdk.internal.v2.domain.listener.Callback;
import com.ixmerex.csdk.internal.v2.domain.model.CsdkResult;
import com.ixmerex.csdk.internal.v2.domain.model.entity.Authorization;
import com.ixmerex.csdk.internal.v2.domain.model.entity.Message;
import com.ixmerex.csdk.internal.v2.domain.model.entity.SessionGroup;
import com.ixmerex.csdk.internal.v2.domain.model.entity.SessionItem;
import com.ixmerex.csdk.internal.v2.domain.model.entity.SessionPrivate;
import com.ixmerex.csdk.internal.v2.domain.model.event.MessageStatusChangedEvent;
import com.ixmerex.csdk.internal.v2.domain.model.request.MessageListReq;
import com.ixmerex.csdk.internal.v2.domain.model.response.MessageListResp;
import com.ixmerex.csdk.internal.v2.domain.model.response.MessageNewSyncResp;
import com.ixmerex.csdk.internal.v2.domain.repository.IMessageRepository;
import com.ixmerex.csdk.internal.v2.domain.repository.options.MessageListOptions;
import com.ixmerex.csdk.internal.v2.domain.spi.IHttpSPI;
import com.ixmerex.csdk.internal.v2.infra.service.convert.APIResultParser;
import com.ixmerex.csdk.internal.v2.infra.service.convert.Converter;
import com.ixmerex.csdk.internal.v2.infra.service.convert.MessageConverter;
import com.ixmerex.csdk.internal.v2.infra.service.convert.SessionConverter;
import com.ixmerex.csdk.internal.v2.service.IEventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateUtils;

public class MessageManager extends AuthorizedManager implements Disposable {
    /**
     * Local message store; every call passes authorization.getUid(), so stored messages are
     * separated per signed-in user.
     */
    private final IMessageRepository messageRepo;
    private final UserManager userMgr;
    private final GroupManager groupMgr;
    /**
     * Source of cached SessionItems and the place where sessions with a new last message are
     * written back.
     */
    private final SessionManager sessionMgr;
    /**
     * Consulted by filterBlocked for each message's sender uid.
     */
    private final BlockedManager blockedMgr;
    public MessageManager(IEventBus eventBus,
                          Authorization authorization,
                          IHttpSPI spi,
                          IMessageRepository messageRepo,
                          UserManager userMgr,
                          GroupManager groupMgr,
                          SessionManager sessionMgr,
                          BlockedManager blockedMgr) {
        super(authorization, eventBus, spi);
        this.messageRepo = messageRepo;
        this.userMgr = userMgr;
        this.groupMgr = groupMgr;
        this.sessionMgr = sessionMgr;
        this.blockedMgr = blockedMgr;
    }

    @Override
    public void destroy() {

    }

    /**
     * Converts in input order, passing the current uid to the converter; an empty source gives an
     * empty list.
     */
    private List<Message> completeMessages(List<com.ixmerex.csdk.api.v2.dto.message.model.Message> sourceList) {
        List<Message> list = new ArrayList<>();
        for (var m : sourceList) {
            list.add(MessageConverter.fromApiV2(m, authorization.getUid()));
        }
        return list;
    }

    /**
     * Returns the cached session if it was updated within the last five minutes; otherwise
     * rebuilds it from the message. A rebuilt session takes its user or group from the managers.
     * If that lookup fails, the cached item is returned instead, which may be null, so callers
     * must check. Example: updated 3 minutes ago gives the cached item; 6 minutes ago gives a
     * rebuilt one.
     */
    private SessionItem completeSessionItemFromMessage(com.ixmerex.csdk.api.v2.dto.message.model.Message msg) {
        SessionItem session = sessionMgr.getSession(msg.getSession().getSessionId());
        // The comparison below is strict, so a session updated exactly five minutes ago counts as
        // stale.
        var staleBefore = DateUtils.addMinutes(new Date(), -5);
        if (session != null && session.getUpdateTime() > staleBefore.getTime()) {
            return session;
        }
        var needReload = true;
        var newSession = SessionConverter.fromMessage(msg);
        // Only PRIVATE and GROUP are enriched; any other session type keeps needReload true and is
        // wrapped exactly as converted.
        switch (newSession.getSessionType()) {
            case PRIVATE: {
                SessionPrivate item = (SessionPrivate) newSession;
                if (item.getUser().isInCompleted()) {
                    var user = userMgr.findUser(item.getUser().getUid());
                    if (user != null) {
                        item.setUser(user);
                    } else {
                        // No full user record is available, so the incomplete converted session is
                        // dropped and the cached item, possibly null, is returned.
                        needReload = false;
                    }
                }
                break;
            }
            case GROUP: {
                SessionGroup item = (SessionGroup) newSession;
                if (item.getGroup().isInCompleted()) {
                    var group = groupMgr.findGroup(item.getGroup().getGroupId());
                    if (group != null) {
                        item.setGroup(group);
                    } else {
                        needReload = false;
                    }
                }
                break;
            }
        }
        if (!needReload) {
            return session;
        }
        // The fresh item is stamped with the current time, which is the value the freshness check
        // at the top compares against.
        SessionItem sessionItem = new SessionItem();
        sessionItem.setSession(newSession);
        sessionItem.setUpdateTime(System.currentTimeMillis());
        return sessionItem;
    }

    /**
     * 过滤已经屏蔽的人发的消息
     */
    private List<Message> filterBlocked(List<Message> list) {
        // Builds a new list in the original order and leaves the input untouched, so callers can
        // still save every message, blocked or not.
        List<Message> unblocked = new ArrayList<>();
        for (var item : list) {
            if (blockedMgr.isBlocked(item.getFromUser().getUid())) {
                continue;
            }
            unblocked.add(item);
        }
        return unblocked;
    }

    /**
     * 查询结果是否表示本地已经完整
     * 1、list为空时，会话lastTime为0
     * 2、list不为空时，消息序号无缺失，且
     *     2.1、按最新查询：最后一条消息时间不早于会话lastTime，或数量达到请求大小
     *     2.2、按旧查询：未指定lastMsgId时最后一条消息序号等于会话序号；第一条序号为1，或数量达到请求大小
     */
    private boolean isCompleted(SessionItem item, List<Message> list, MessageListReq req) {
        if (list.isEmpty()) {
            return item.getLastTime() == 0;
        }
        if (req.getDirection() == QueryDirection.NEWEST) {
            return isCompletedForNewest(item, list, req);
        }
        return isCompletedForOldest(item, list, req);
    }

    /**
     * Example: session lastTime 1000 and sequences 8,9,10 with times 800,900,1000 give true. If
     * the last time were 900, the page still counts as complete when it holds the full requested
     * size.
     */
    private boolean isCompletedForNewest(SessionItem item, List<Message> list, MessageListReq req) {
        if (isFault(list) > -1) {
            return false;
        }
        var lastIndex = list.size() - 1;
        var lastMsg = list.get(lastIndex);
        if (lastMsg.getTime() >= item.getLastTime()) {
            return true;
        }
        if (list.size() >= req.getSize()) {
            return true;
        }
        return false;
    }

    /**
     * Example: session lastSequence 50, size 20, no anchor. Sequences 31..50 form a full page, so
     * the result is true. Sequences 41..50 start above 1 and hold only 10 messages, so the result
     * is false and listMessages goes to the server. Sequences 1..10 give true.
     */
    private boolean isCompletedForOldest(SessionItem item, List<Message> list, MessageListReq req) {
        var lastIndex = list.size() - 1;
        if (req.getLastMsgId() == null) {
            var lastMsg = list.get(lastIndex);
            if (item.getLastSequence() != lastMsg.getSequence()) {
                return false;
            }
        }
        if (isFault(list) > -1) {
            return false;
        }
        var firstSeq = list.get(0).getSequence();
        if (firstSeq == 1) {
            return true;
        }
        if (list.size() < req.getSize()) {
            return false;
        }
        return true;
    }

    /**
     * Returns the index of the first message whose sequence does not continue from the first one,
     * or -1 when there is no break. This assumes ascending order. Example: 4,5,7 expects 6 at
     * index 2, so it returns 2. Duplicates and descending runs also break: 4,4 returns 1.
     */
    private int isFault(List<Message> list) {
        if (list.size() < 1) {
            return -1;
        }
        var seq = list.get(0).getSequence();
        for (int i = 1; i < list.size(); i++) {
            var seq2 = list.get(i).getSequence();
            if (i + seq != seq2) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 目标消息比当前消息更新
     */
    private boolean isMessageNewest(Message current, Message target) {
        // 当前消息为空，目标消息肯定最新
        if (current == null) {
            return true;
        }
        // 目标消息为空时，一定不最新
        if (target == null) {
            return false;
        }
        // When sequences tie, the later time wins; an equal time as well counts as not newer, so a
        // re-delivered copy does not replace the current one.
        if (target.getSequence() == current.getSequence()) {
            return target.getTime() > current.getTime();
        }
        return target.getSequence() > current.getSequence();
    }

    // ============================================ LocalOnly ================

    /**
     * 此处需过滤屏蔽用户发的消息
     */
    public CsdkResult<MessageListResp> listAndFilterLocalMessages(String sessionId, MessageListReq req) {
        // Reads the repository only, never the session or server, and always reports success;
        // blocked filtering can leave fewer than the requested size.
        var messageList = messageRepo.listMessages(new MessageListOptions(authorization.getUid(),
                sessionId, req.getDirection(), req.getLastMsgId(), req.getSize())
        );
        messageList = filterBlocked(messageList);
        return new CsdkResult<>(ResultCode.OpResultSuccess.getNumber(), "", new MessageListResp(messageList));
    }

    /**
     * When a page holds only blocked senders' messages, pages on from that page's edge in the
     * query direction. This makes at most one initial and ten further listMessages calls. A
     * failure or an empty page ends the loop early. After the last call, the response is returned
     * as it came.
     */
    public CsdkResult<MessageListResp> listAndFilterMessages(String sessionId, MessageListReq req) {
        var resp = listMessages(sessionId, req);
        if (!resp.isSuccess()) {
            return resp;
        }
        List<Message> finalList = new ArrayList<>();
        var maxTimes = 10;
        do {
            var list = resp.getData().getList();
            if (list.isEmpty()) {
                return resp;
            }
            var unblocked = filterBlocked(list);
            if (!unblocked.isEmpty()) {
                resp.getData().setList(unblocked);
                return resp;
            }
            // OLDEST picks the lowest sequence and NEWEST the highest. Example: an OLDEST page
            // 20..29 that is entirely blocked anchors on sequence 20, so the next request asks for
            // messages older than it.
            var anchor = list.get(0);
            for (var m : list) {
                if (req.getDirection() == QueryDirection.OLDEST ? m.getSequence() < anchor.getSequence() : m.getSequence() > anchor.getSequence()) {
                    anchor = m;
                }
            }
            var req2 = new MessageListReq(req.getDirection(),  anchor.getMsgId(), req.getSize());
            resp = listMessages(sessionId, req2);
            if (!resp.isSuccess()) {
                return resp;
            }
            maxTimes--;
        } while (maxTimes > 0);
        return resp;
    }

    /**
     * Local-first read. The session must exist, reloading it once if absent. A complete local page
     * is returned directly; otherwise the server page is returned and stored in the background.
     */
    public CsdkResult<MessageListResp> listMessages(String sessionId, MessageListReq req) {
        var list = messageRepo.listMessages(new MessageListOptions(authorization.getUid(),
                sessionId, req.getDirection(), req.getLastMsgId(), req.getSize())
        );
        var session = sessionMgr.getSession(sessionId);
        if (session == null) {
            // Gives the session manager one chance to fetch the session before the call fails with
            // OpResultSessionNotExist.
            sessionMgr.reloadSessionIfNotPresent(sessionId);
            session = sessionMgr.getSession(sessionId);
            if (session == null) {
                return new CsdkResult<>(ResultCode.OpResultSessionNotExist.getNumber(), "会话不存在");
            }
        }
        if (isCompleted(session, list, req)) {
            // 过滤掉查询上一个消息
            if (req.getLastMsgId() != null) {
                // Applies only on this local path; the server branch below returns its list as
                // received.
                list = list.stream().filter((item) -> !item.getMsgId().equals(req.getLastMsgId())).collect(Collectors.toList());
            }
            return new CsdkResult<>(ResultCode.OpResultSuccess.getNumber(), "", new MessageListResp(list));
        }
        // 也可以进行屏蔽过滤
        var resp = loadFromServer(sessionId, req);
        if (!resp.isSuccess()) {
            return resp;
        }
        var clist = resp.getData().getList();
        if (!clist.isEmpty()) {
            // session is reassigned above, so it is not effectively final; this copy lets the
            // lambda capture it.
            var sessionItem = session;
            // Saving runs off the caller's thread, so the response can return before these
            // messages reach the repository.
            ThreadContext.getInstance().submit(() -> {
                messageRepo.saveMessages(authorization.getUid(), clist);
                if (req.getDirection() == QueryDirection.NEWEST) {
                    if (StringUtils.isEmpty(req.getLastMsgId())) {
                        // 如果第一个消息是最新的消息，则更新
                        if (isMessageNewest(sessionItem.getLast(), clist.get(0))) {
                            sessionItem.setLast(clist.get(0));
                            sessionMgr.changeAndSaveSession(sessionItem);
                        }
                    }
                }
            });
        }
        return resp;
    }

    /**
     * Unknown message ids are ignored with no event. Otherwise the stored message is updated, the
     * session's last message is replaced if it is this one, and listeners are notified.
     */
    public void onStatusChanged(MessageStatusChangedEvent t) {
        var msg = messageRepo.findByMsgId(authorization.getUid(), t.getMsgId());
        if (msg == null) {
            return;
        }
        msg.setStatus(t.getStatus());
        if (t.getSdkExtra() != null) {
            var extra = t.getSdkExtra();
            if (msg.getSdkExtra() != null) {
                // Stored keys overwrite the event's on conflict, and the event's own map becomes
                // the result. Example: event {a:1,b:2} with stored {b:9} gives {a:1,b:9}.
                extra.putAll(msg.getSdkExtra());
            }
            msg.setSdkExtra(extra);
        }
        messageRepo.update(authorization.getUid(), msg);
        var session = sessionMgr.getSession(t.getSessionId());
        // Keeps the session preview in step with the new status when this message is the session's
        // last one.
        if (session != null && session.getLast() != null && session.getLast().getMsgId().equals(t.getMsgId())) {
            session.setLast(msg);
            sessionMgr.changeAndSaveSession(session);
        }
        eventBus.message().onStatusChanged(msg);
    }

    // ===================================== ProcessMessage =================================================================

    public void processMessagePackage(MessagePackage messagePackage) {
        processMessages(messagePackage.getListList());
    }

    /**
     * Both maps are keyed by session id, and the converted map's keys drive the loop, so each
     * converted session id must also appear on a raw message. groupingBy keeps batch order, so the
     * last element of a group is the session's last message in this batch. Listeners are notified
     * before the batch is saved.
     */
    public void processMessages(List<com.ixmerex.csdk.api.v2.dto.message.model.Message> source) {
        final List<Message> messages = completeMessages(source);
        // 会话最后一条消息
        var sessionMap = messages.stream().collect(Collectors.groupingBy(el -> el.getSessionId()));
        var bnuSessionMap = source.stream().collect(Collectors.groupingBy(el -> el.getSession().getSessionId()));
        var sessionIds = sessionMap.keySet();
        // 更新会话
        for (var key : sessionIds) {
            var sessionMessages = sessionMap.get(key);
            var bsms = bnuSessionMap.get(key);
            // A null result skips only the session update; the messages are still notified and
            // saved.
            var session = completeSessionItemFromMessage(bsms.get(0));
            if (session != null) {
                // 更新会话最后消息
                session.setLast(sessionMessages.get(sessionMessages.size() - 1));
                // 更新本地
                sessionMgr.changeAndSaveSession(session);
            }
        }
        // 需要通知前端
        List<Message> list = filterBlocked(messages);
        if (!list.isEmpty()) {
            eventBus.message().onMessage(list);
        }
        // 保存所有消息（不管前端是否可见都需要）
        messageRepo.saveMessages(authorization.getUid(), messages);
        // 检查会话消息完整性（当本地不整时，需拉取，没有推送通知）
        ThreadContext.getInstance().submit(() -> {
            // Runs after the batch is saved. Each OLDEST query without an anchor makes
            // listMessages check local sequences against the session and fetch and store a server
            // page when they fall short; the returned results are discarded.
            for (var sessionId : sessionIds) {
                this.listAndFilterMessages(sessionId, new MessageListReq(QueryDirection.OLDEST, null));
            }
        });
    }

    public void syncNewMessages(int maxRounds) {
        // Inside the anonymous Callback, this refers to the callback, so self names the manager.
        final MessageManager self = this;
        syncNewMessagesLoop(maxRounds, new Callback<MessageNewSyncResp>() {
            @Override
            public void onResult(MessageNewSyncResp t) {
                // A null or empty batch is neither delivered nor saved.
                if (t.getList() == null || t.getList().isEmpty()) {
                    return;
                }
                var list = filterBlocked(t.getList());
                if (!list.isEmpty()) {
                    self.eventBus.message().onMessage(list);
                    // 不需要打开会话，不需要处理完整性
                }
                // The full batch, blocked senders included, is stored, matching processMessages.
                self.messageRepo.saveMessages(authorization.getUid(), t.getList());
            }
        });
    }

    // ======================================== private SPI ====================================

    private CsdkResult<MessageListResp> loadFromServer(String sessionId, MessageListReq req) {
        // lastMsgId is set only when present, since protobuf builder setters reject null.
        MessageHistoryRequest.Builder builder = MessageHistoryRequest.newBuilder()
                .setSessionId(sessionId)
                .setDirectionValue(req.getDirection().getCode())
                .setSize(req.getSize());
        if (req.getLastMsgId() != null) {
            builder.setLastMsgId(req.getLastMsgId());
        }
        // Lets the anonymous converter reach this manager's completeMessages.
        var final_self = this;
        return APIResultParser.parseResult(this.sendRequest("/spi/v2/message/history", builder.build()),
                MessageHistoryResponse.newBuilder().build(),
                new Converter<MessageHistoryResponse, MessageListResp>() {
                    @Override
                    public MessageListResp convert(MessageHistoryResponse t) {
                        // An empty server list yields a non-null empty list, so callers can call
                        // isEmpty without a null check.
                        MessageListResp resp = new MessageListResp(new ArrayList<>());
                        if (t.getListCount() == 0) {
                            return resp;
                        }
                        resp.setList(final_self.completeMessages(t.getListList()));
                        return resp;
                    }
                });
    }

    private CsdkResult<MessageNewSyncResp> loadNewMessages() {
        MessageNewRequest.Builder builder = MessageNewRequest.newBuilder();
        var final_self = this;
        return APIResultParser.parseResult(this.sendRequest("/spi/v2/message/new", builder.build()),
                MessageNewResponse.newBuilder().build(),
                new Converter<MessageNewResponse, MessageNewSyncResp>() {
                    @Override
                    public MessageNewSyncResp convert(MessageNewResponse t) {
                        MessageNewSyncResp resp = new MessageNewSyncResp(new ArrayList<>());
                        // 是否还有未拉取的消息
                        resp.setHasMore(t.getMore() > 0);
                        if (t.getListCount() == 0) {
                            return resp;
                        }
                        resp.setList(final_self.completeMessages(t.getListList()));
                        return resp;
                    }
                });
    }

    /**
     * 如果没有拉完，就继续拉取，直到拉取完成或达到最大轮数
     */
    private void syncNewMessagesLoop(int maxRounds, Callback<MessageNewSyncResp> callback) {
        // Each round makes one request. The loop stops on failure, when hasMore is false, or after
        // maxRounds requests. Example: with maxRounds 3 and a server that always has more, three
        // requests are made. Because this is a do-while, a value of 0 or less still makes one
        // request.
        do {
            var result = loadNewMessages();
            if (!result.isSuccess()) {
                break;
            }
            // The callback is queued, not awaited, so the next request may be sent while the
            // previous batch is still being handled.
            var resp = result.getData();
            // 异步通知结果
            ThreadContext.getInstance().submit(() -> callback.onResult(resp));
            // 直至拉取完成结束
            if (!resp.isHasMore()) {
                break;
            }
            // The counter only drops after a successful round that reported more; failures and
            // final batches exit first through break.
            maxRounds -= 1;
        } while (maxRounds > 0);
    }
}
