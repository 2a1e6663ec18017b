/*
 * A mutable response holding one page of messages. The list is stored as given, with no copy made,
 * so later changes to the caller's list show through getList.
 */
package com.ixmerex.csdk.internal.v2.domain.model.response;

import com.ixmerex.csdk.internal.v2.domain.model.entity.Message;

import java.util.List;

/**
 * Holds messages of one page, oldest first.
 */
public class MessageListResp {
    private List<Message> list;

    public MessageListResp(List<Message> list) {
        this.list = list;
    }

    public List<Message> getList() {
        return this.list;
    }

    public void setList(List<Message> list) {
        this.list = list;
    }
}
