package com.ixmerex.csdk.internal.v2.domain.repository.options;

import com.ixmerex.csdk.internal.v2.domain.enums.QueryDirection;

/**
 * Page query for one user's session. NEWEST returns rows after lastMsgId; any other direction
 * returns rows before it. The msg_id bound is applied only when lastMsgId is not empty.
 */
public class MessageListOptions {
    private String uid;
    private String sessionId;
    /**
     * 查询方向
     */
    private QueryDirection direction;
    private String lastMsgId;
    /**
     * This goes straight into the SQL LIMIT clause as the page size.
     */
    private int size;

    public MessageListOptions(String uid, String sessionId, QueryDirection direction, String lastMsgId, int size) {
        this.uid = uid;
        this.sessionId = sessionId;
        this.direction = direction;
        this.lastMsgId = lastMsgId;
        this.size = size;
    }

    public QueryDirection getDirection() {
        return this.direction;
    }

    public String getLastMsgId() {
        return this.lastMsgId;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public int getSize() {
        return this.size;
    }

    public String getUid() {
        return this.uid;
    }

    public void setDirection(QueryDirection direction) {
        this.direction = direction;
    }

    public void setLastMsgId(String lastMsgId) {
        this.lastMsgId = lastMsgId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
