/*
 * Serializable request to send one message: a client message id, its MessageContent, and an
 * optional string map payload that the two-argument constructor leaves null.
 */
package com.ixmerex.csdk.internal.v2.domain.model.request;

import com.ixmerex.csdk.internal.v2.domain.model.entity.MessageContent;

import java.io.Serializable;
import java.util.Map;

public class MessageSendReq implements Serializable {

    private String clientMsgId;
    private MessageContent content;
    /**
     * Stored by reference, not copied, so later changes to the caller's map show up in the
     * request.
     */
    private Map<String, String> payload;

    public MessageSendReq(String clientMsgId, MessageContent content) {
        this.clientMsgId = clientMsgId;
        this.content = content;
    }

    public MessageSendReq(String clientMsgId, MessageContent content, Map<String, String> payload) {
        this.clientMsgId = clientMsgId;
        this.content = content;
        this.payload = payload;
    }

    public String getClientMsgId() {
        return clientMsgId;
    }

    public MessageContent getContent() {
        return content;
    }

    public Map<String, String> getPayload() {
        return payload;
    }

    public void setClientMsgId(String clientMsgId) {
        this.clientMsgId = clientMsgId;
    }

    public void setContent(MessageContent content) {
        this.content = content;
    }

    public void setPayload(Map<String, String> payload) {
        this.payload = payload;
    }
}
