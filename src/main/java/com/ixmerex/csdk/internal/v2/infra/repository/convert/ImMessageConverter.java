/*
 * Maps between the domain Message and its stored ImMessage row. toTable copies a few fields into
 * lookup columns and keeps the whole message as JSON in source. toEntity reads back only that
 * JSON, so the other columns play no part in rebuilding a message.
 */
package com.ixmerex.csdk.internal.v2.infra.repository.convert;

import com.ixmerex.csdk.internal.v2.domain.model.entity.Message;
import com.ixmerex.csdk.internal.v2.infra.repository.entity.ImMessage;
import com.ixmerex.csdk.utils.JSONUtils;

public class ImMessageConverter {

    public static Message toEntity(ImMessage message) {
        return JSONUtils.parseObject(message.getSource(), Message.class);
    }

    public static ImMessage toTable(String uid, Message message) {
        ImMessage entity = new ImMessage();
        // The primary key joins the owner uid and the msgId with a hyphen, so uid "u1" and msgId
        // "m9" give "u1-m9". The same message stored for two uids gets two separate ids.
        entity.setId(uid + "-" + message.getMsgId());
        entity.setUid(uid);
        entity.setSessionId(message.getSessionId());
        entity.setMsgId(message.getMsgId());
        entity.setClientMsgId(message.getClientMsgId());
        entity.setTime(message.getTime());
        entity.setMsgType(message.getMsgTypeStr());
        entity.setFromUid(message.getFromUser().getUid());
        entity.setSequence(message.getSequence());
        entity.setStatus(message.getStatus().getStatus());
        entity.setSource(JSONUtils.toJSONString(message));

        return entity;
    }

}
