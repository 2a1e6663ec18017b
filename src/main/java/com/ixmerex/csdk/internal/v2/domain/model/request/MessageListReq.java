/*
 * Paging request for a message list: a query direction, the message id to page from, and a page
 * size that setSize keeps between 1 and 50.
 */
package com.ixmerex.csdk.internal.v2.domain.model.request;

import com.ixmerex.csdk.internal.v2.domain.enums.QueryDirection;

public class MessageListReq {

    private static final int DEFAULT_SIZE = 20;
    private static final int MAX_SIZE = 50;

    /**
     * These defaults hold only for the no-argument constructor; the others overwrite direction,
     * even with null.
     */
    private QueryDirection direction = QueryDirection.OLDEST;
    private String lastMsgId;
    private int size = DEFAULT_SIZE;

    public MessageListReq() {
    }

    public MessageListReq(QueryDirection direction, String lastMsgId) {
        this.direction = direction;
        this.lastMsgId = lastMsgId;
        // Routed through setSize, although DEFAULT_SIZE already passes the clamp unchanged.
        setSize(DEFAULT_SIZE);
    }

    public MessageListReq(QueryDirection direction, String lastMsgId, int size) {
        this.direction = direction;
        this.lastMsgId = lastMsgId;
        setSize(size);
    }

    public QueryDirection getDirection() {
        return direction;
    }

    public String getLastMsgId() {
        return lastMsgId;
    }

    public int getSize() {
        return size;
    }

    public void setDirection(QueryDirection direction) {
        this.direction = direction;
    }

    public void setLastMsgId(String lastMsgId) {
        this.lastMsgId = lastMsgId;
    }

    /**
     * Clamps the size: above MAX_SIZE becomes 50, and zero or negative falls back to DEFAULT_SIZE.
     * For example 80 gives 50, 0 or -5 gives 20, and 30 stays 30. Both argument constructors call
     * this, so they clamp too.
     */
    public void setSize(int size) {
        if (size > MAX_SIZE) {
            size = MAX_SIZE;
        }
        this.size = size <= 0 ? DEFAULT_SIZE : size;
    }
}
