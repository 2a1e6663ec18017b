/*
 * Mutable message record holding server and client IDs, session, sequence, type, send time,
 * sender, content, two string maps, and a status. The defaults are sequence 0, type TEXT and
 * status NORMAL; every other field is null, false or 0 until set. msgTypeStr is a separate String
 * beside msgType, and nothing here keeps the two in step or ties msgType to the content's own
 * type.
 */
package com.ixmerex.csdk.internal.v2.domain.model.entity;

import com.ixmerex.csdk.internal.v2.domain.enums.MessageStatus;
import com.ixmerex.csdk.internal.v2.domain.enums.MsgType;

import java.util.Map;

public class Message {

    private String msgId;
    private String clientMsgId;
    private String sessionId;
    private long sequence = 0;
    private MsgType msgType = MsgType.TEXT;
    private String msgTypeStr;
    /**
     * 发送消息时间
     */
    private long time;
    /**
     * The accessors are named isSelfSend() and setSelfSend, so bean-based tools such as Jackson
     * see a property called selfSend.
     */
    private boolean isSelfSend;
    private User fromUser;
    private MessageContent content;
    /**
     * payload and sdkExtra hold whatever map reference the setters receive, so later changes a
     * caller makes to that map show through this message.
     */
    private Map<String, String> payload;
    private Map<String, String> sdkExtra;
    private MessageStatus status = MessageStatus.NORMAL;

    public String getClientMsgId() {
        return clientMsgId;
    }

    public MessageContent getContent() {
        return content;
    }

    public User getFromUser() {
        return fromUser;
    }

    public String getMsgId() {
        return msgId;
    }

    public MsgType getMsgType() {
        return msgType;
    }

    public String getMsgTypeStr() {
        return msgTypeStr;
    }

    public Map<String, String> getPayload() {
        return payload;
    }

    public Map<String, String> getSdkExtra() {
        return sdkExtra;
    }

    public long getSequence() {
        return sequence;
    }

    public String getSessionId() {
        return sessionId;
    }

    public MessageStatus getStatus() {
        return status;
    }

    public long getTime() {
        return time;
    }

    public boolean isSelfSend() {
        return isSelfSend;
    }

    public void setClientMsgId(String clientMsgId) {
        this.clientMsgId = clientMsgId;
    }

    public void setContent(MessageContent content) {
        this.content = content;
    }

    public void setFromUser(User fromUser) {
        this.fromUser = fromUser;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    /**
     * Changes only this field; it does not touch msgTypeStr or the content's msgType.
     */
    public void setMsgType(MsgType msgType) {
        this.msgType = msgType;
    }

    public void setMsgTypeStr(String msgTypeStr) {
        this.msgTypeStr = msgTypeStr;
    }

    public void setPayload(Map<String, String> payload) {
        this.payload = payload;
    }

    public void setSdkExtra(Map<String, String> sdkExtra) {
        this.sdkExtra = sdkExtra;
    }

    public void setSelfSend(boolean selfSend) {
        isSelfSend = selfSend;
    }

    public void setSequence(long sequence) {
        this.sequence = sequence;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setStatus(MessageStatus status) {
        this.status = status;
    }

    public void setTime(long time) {
        this.time = time;
    }

}
