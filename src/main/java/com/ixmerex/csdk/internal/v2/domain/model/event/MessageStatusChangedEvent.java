/*
 * Event reporting a new MessageStatus for one message, which is identified by session id, message
 * id and client message id, with an optional string map of extra data. Fields are filled either
 * all at once by the full constructor, or left null by the shorter constructors and set one by one
 * through the setters.
 */
package com.ixmerex.csdk.internal.v2.domain.model.event;

import com.ixmerex.csdk.internal.v2.domain.enums.EventType;
import com.ixmerex.csdk.internal.v2.domain.enums.MessageStatus;

import java.util.Map;

public class MessageStatusChangedEvent extends Event {

    public static final EventType EVENT_TYPE = EventType.MESSAGE_STATUS_CHANGED;

    private String sessionId;
    private String msgId;
    private String clientMsgId;
    /**
     * Stored by reference, not copied, so later changes to the caller's map show up in the event.
     */
    private Map<String, String> sdkExtra;
    private MessageStatus status;

    public MessageStatusChangedEvent() {
        super(EVENT_TYPE);
    }

    public String getClientMsgId() {
        return clientMsgId;
    }

    public String getMsgId() {
        return msgId;
    }

    public Map<String, String> getSdkExtra() {
        return sdkExtra;
    }

    public String getSessionId() {
        return sessionId;
    }

    public MessageStatus getStatus() {
        return status;
    }

    public void setClientMsgId(String clientMsgId) {
        this.clientMsgId = clientMsgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setSdkExtra(Map<String, String> sdkExtra) {
        this.sdkExtra = sdkExtra;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setStatus(MessageStatus status) {
        this.status = status;
    }

    /**
     * Sets only the source; every message field stays null until its setter is called.
     */
    public MessageStatusChangedEvent(String source) {
        super(EVENT_TYPE, source);
    }

    /**
     * Sets every field at once; no argument is checked, so any of them may be null.
     */
    public MessageStatusChangedEvent(String source, String sessionId, String msgId, String clientMsgId, Map<String, String> sdkExtra, MessageStatus status) {
        super(EVENT_TYPE, source);
        this.sessionId = sessionId;
        this.msgId = msgId;
        this.clientMsgId = clientMsgId;
        this.sdkExtra = sdkExtra;
        this.status = status;
    }
}
