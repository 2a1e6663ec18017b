/*
 * Turns session data from the API layer into domain Session objects, choosing the subclass from
 * the numeric session type. fromApiUserSession and itemFromApiUserSession first repackage a
 * UserSession as a MessageSession, so every path ends in fromMessageSession. For private sessions,
 * fromMessage and itemFromApiUserSession then swap the session's user for the sender of the
 * relevant message when both share a uid, so the session shows the sender's details from the
 * message.
 */
package com.ixmerex.csdk.internal.v2.infra.service.convert;

import com.ixmerex.csdk.api.v2.dto.message.model.Message;
import com.ixmerex.csdk.api.v2.dto.message.model.MessageSession;
import com.ixmerex.csdk.api.v2.dto.message.model.SessionKey;
import com.ixmerex.csdk.api.v2.dto.message.model.UserSession;
import com.ixmerex.csdk.internal.v2.domain.enums.SessionType;
import com.ixmerex.csdk.internal.v2.domain.model.entity.CustomChannel;
import com.ixmerex.csdk.internal.v2.domain.model.entity.Session;
import com.ixmerex.csdk.internal.v2.domain.model.entity.SessionCustomChannel;
import com.ixmerex.csdk.internal.v2.domain.model.entity.SessionGroup;
import com.ixmerex.csdk.internal.v2.domain.model.entity.SessionItem;
import com.ixmerex.csdk.internal.v2.domain.model.entity.SessionPrivate;
import com.ixmerex.csdk.internal.v2.domain.model.entity.SessionUnknown;
import com.ixmerex.csdk.internal.v2.domain.model.entity.User;

public class SessionConverter {
    public static Session fromApiUserSession(UserSession session) {
        var msgSession = MessageSession.newBuilder()
                .setSessionId(session.getSessionId())
                .setSessionType(session.getSessionType())
                .setSubSessionType(session.getSubSessionType())
                .setPictureUrl(session.getPictureUrl())
                .setTitle(session.getTitle())
                .build();
        return fromMessageSession(session.getSessionKey(), msgSession);
    }

    public static Session fromMessage(Message message) {
        var session = fromMessageSession(message.getSessionKey(), message.getSession());
        if (session instanceof SessionPrivate) {
            // 发送者即会话对方时，使用消息中的用户信息
            var privateSession = (SessionPrivate) session;
            var user = privateSession.getUser();
            // Example: a private session whose user has uid u1 and a message sent by u1 takes the
            // user built from the message sender; a message from any other uid keeps the user
            // derived from the session.
            var msgUser = user.getUid().equals(message.getFromUser().getUid()) ?
                    UserConverter.fromMessageUser(message.getFromUser()) : user;
            privateSession.setUser(msgUser);
        }
        return session;
    }

    public static Session fromMessageSession(SessionKey sessionKey, MessageSession session) {
        // Any type other than PRIVATE, GROUP and CUSTOM_CHANNEL falls to SessionUnknown, which
        // keeps only the session id.
        var type = SessionType.fromInt(session.getSessionType());
        return switch (type) {
            case PRIVATE -> {
                var user = UserConverter.fromSession(sessionKey, session);
                yield new SessionPrivate(user);
            }
            case GROUP -> {
                var group = GroupConverter.fromSession(sessionKey, session);
                yield new SessionGroup(group);
            }
            case CUSTOM_CHANNEL -> {
                // Custom channels take their identity from the sub-session type plus title and
                // picture; the session key is not used.
                var channel = new CustomChannel(session.getSubSessionType(), session.getTitle(), session.getPictureUrl());
                yield new SessionCustomChannel(channel);
            }
            default -> new SessionUnknown(session.getSessionId());
        };
    }

    public static SessionItem itemFromApiUserSession(UserSession userSession, String serverId) {
        var session = fromApiUserSession(userSession);
        var item = new SessionItem(session);
        // Without a last message the item has no last set, and a private session keeps the user
        // derived from the session.
        if (userSession.hasLast()) {
            var lastMsg = MessageConverter.fromApiV2(userSession.getLast(), serverId);
            if (session instanceof SessionPrivate) {
                // 发送者即会话对方时，使用消息中的用户信息
                var privateSession = (SessionPrivate) session;
                var user = privateSession.getUser();
                // Same sender swap as in fromMessage, but the sender is taken from the already
                // converted last message instead of being converted again.
                var lastMsgUser = user.getUid().equals(lastMsg.getFromUser().getUid()) ? lastMsg.getFromUser() : user;
                privateSession.setUser(lastMsgUser);
            }
            item.setLast(lastMsg);
        }
        return item;
    }
}
