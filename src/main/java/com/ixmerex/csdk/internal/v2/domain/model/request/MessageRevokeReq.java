/*
 * An immutable request that pairs a session id with a message id. Both fields are final and set
 * only by the constructor.
 */
package com.ixmerex.csdk.internal.v2.domain.model.request;

/**
 * Revokes the message msgId of session sessionId.
 */
public class MessageRevokeReq {
    private final String sessionId;
    private final String msgId;

    public MessageRevokeReq(String sessionId, String msgId) {
        this.sessionId = sessionId;
        this.msgId = msgId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getMsgId() {
        return msgId;
    }
}
