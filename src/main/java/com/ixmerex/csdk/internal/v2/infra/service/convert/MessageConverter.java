/*
 * Converts an API message into the internal Message entity. Sender and content conversion are
 * delegated, and the method decides whether the given user id sent the message.
 */
package com.ixmerex.csdk.internal.v2.infra.service.convert;

import com.ixmerex.csdk.internal.v2.domain.enums.MessageStatus;
import com.ixmerex.csdk.internal.v2.domain.enums.MsgType;
import com.ixmerex.csdk.internal.v2.domain.model.entity.Message;

import java.util.HashMap;

public class MessageConverter {
    public static Message fromApiV2(com.ixmerex.csdk.api.v2.dto.message.model.Message apiMessage, String self) {
        if (apiMessage == null) {
            return null;
        }

        var msg = new Message();
        msg.setSessionId(apiMessage.getSession().getSessionId());
        msg.setMsgId(apiMessage.getMsgId());
        msg.setClientMsgId(apiMessage.getClientMsgId());
        msg.setFromUser(UserConverter.fromMessageUser(apiMessage.getFromUser()));
        // The original string is stored alongside the parsed enum, so the exact wire name stays
        // available whatever fromString maps it to.
        var msgType = MsgType.fromString(apiMessage.getMsgType());
        msg.setMsgType(msgType);
        msg.setMsgTypeStr(apiMessage.getMsgType());
        msg.setContent(MessageContentConverter.convert(msg.getMsgType(), apiMessage.getContent()));
        msg.setTime(apiMessage.getTime());
        // The payload and sdkExtra maps are copied into new HashMaps, so the entity holds maps of
        // its own.
        msg.setPayload(new HashMap<>(apiMessage.getPayloadMap()));
        msg.setSequence(apiMessage.getSequence());
        // selfSend needs a present sender whose uid equals self. A null self gives false, because
        // String.equals(null) is false.
        boolean fromSelf = apiMessage.hasFromUser() && apiMessage.getFromUser().getUid().equals(self);
        msg.setSelfSend(fromSelf);
        msg.setStatus(MessageStatus.fromInt(apiMessage.getStatus()));
        msg.setSdkExtra(new HashMap<>(apiMessage.getSdkExtraMap()));
        return msg;
    }
}
