/*
 * No-op message store: lookups find nothing, and saves and updates are discarded.
 */
package com.ixmerex.csdk.internal.v2.infra.repository;

import com.ixmerex.csdk.internal.v2.domain.model.entity.Message;
import com.ixmerex.csdk.internal.v2.domain.repository.IMessageRepository;
import com.ixmerex.csdk.internal.v2.domain.repository.options.MessageListOptions;

import java.util.ArrayList;
import java.util.List;

public class EmptyMessageRepository implements IMessageRepository {
    @Override
    public Message findByMsgId(String uid, String id) {
        // Null means not found, as in the SQL-backed store.
        return null;
    }

    @Override
    public List<Message> listMessages(MessageListOptions options) {
        // A new list on each call, so a caller that adds to it does not affect later calls.
        return new ArrayList<>();
    }

    @Override
    public void saveMessages(String uid, List<Message> sessions) {

    }

    @Override
    public void update(String uid, Message message) {

    }
}
