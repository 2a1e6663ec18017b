/*
 * Holds a list of messages and a hasMore flag, each with a getter and setter.
 */
package com.ixmerex.csdk.internal.v2.domain.model.response;

import com.ixmerex.csdk.internal.v2.domain.model.entity.Message;

import java.util.List;

/**
 * 同步新消息响应对象
 */
public class MessageNewSyncResp {

    private List<Message> list;

    /**
     * A primitive, so it defaults to false, including after the one-argument constructor, which
     * sets only the list.
     */
    private boolean hasMore;

    public MessageNewSyncResp() {
    }

    public List<Message> getList() {
        return this.list;
    }

    public boolean isHasMore() {
        return this.hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setList(List<Message> list) {
        this.list = list;
    }

    public MessageNewSyncResp(List<Message> list) {
        this.list = list;
    }
}
