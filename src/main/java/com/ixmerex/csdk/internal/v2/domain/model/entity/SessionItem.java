package com.ixmerex.csdk.internal.v2.domain.model.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;

/**
 * A session with its list state: the last message, the read cursor (the last sequence read),
 * how many messages the current user sent since reading, and when it was last refreshed.
 */
public class SessionItem {
    private Session session;
    private Message last;
    private long readCursor;
    private long curUserSend;
    private long updateTime;

    public SessionItem() {
    }

    public SessionItem(Session session) {
        this.session = session;
    }

    public Session getSession() {
        return session;
    }

    public void setSession(Session session) {
        this.session = session;
    }

    public Message getLast() {
        return last;
    }

    public void setLast(Message last) {
        this.last = last;
    }

    public long getReadCursor() {
        return readCursor;
    }

    public void setReadCursor(long readCursor) {
        this.readCursor = readCursor;
    }

    public long getCurUserSend() {
        return curUserSend;
    }

    public void setCurUserSend(long curUserSend) {
        this.curUserSend = curUserSend;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * The last message's time, 0 without one.
     */
    @JsonIgnore
    public long getLastTime() {
        return last == null ? 0L : last.getTime();
    }

    /**
     * The last message's sequence, 0 without one.
     */
    @JsonIgnore
    public long getLastSequence() {
        return last == null ? 0L : last.getSequence();
    }
}
