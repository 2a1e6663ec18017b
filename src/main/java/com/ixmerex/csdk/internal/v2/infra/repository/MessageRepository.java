/*
 * Stores chat messages per user in the im_message table through SqlClient, and converts between
 * the domain Message and the table ImMessage with ImMessageConverter. The constructor creates the
 * table, so an instance is ready to query once built. Queries are built as SQL text, and every
 * string value passes through escape before it is quoted. listMessages pages by msg_id in either
 * direction and then reorders the page oldest first by time.
 */
package com.ixmerex.csdk.internal.v2.infra.repository;

import com.ixmerex.csdk.framework.component.log.LogHelper;
import com.ixmerex.csdk.framework.component.log.Logger;
import com.ixmerex.csdk.framework.component.sql.SqlClient;
import com.ixmerex.csdk.internal.v2.domain.enums.QueryDirection;
import com.ixmerex.csdk.internal.v2.domain.model.entity.Message;
import com.ixmerex.csdk.internal.v2.domain.repository.IMessageRepository;
import com.ixmerex.csdk.internal.v2.domain.repository.options.MessageListOptions;
import com.ixmerex.csdk.internal.v2.infra.repository.convert.ImMessageConverter;
import com.ixmerex.csdk.internal.v2.infra.repository.entity.ImMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

public class MessageRepository extends Repository<ImMessage> implements IMessageRepository {
    /**
     * logger
     */
    private final Logger logger = LogHelper.getLogger(MessageRepository.class);

    public MessageRepository(SqlClient sqlClient) {
        super(sqlClient);
        sqlClient.createTable(new ImMessage());
    }

    /**
     * 转义SQL字符串字面量中的单引号
     */
    private static String escape(String value) {
        // Doubling each single quote keeps the value inside its quoted literal, so it''s is stored
        // as it's. Null passes through, and StringBuilder appends it as the text null.
        return value == null ? null : value.replace("'", "''");
    }

    @Override
    public Message findByMsgId(String uid, String id) {
        StringBuilder builder = new StringBuilder();
        builder.append("select * from ");
        builder.append("im_message");
        builder.append(" WHERE 1=1");
        builder.append(" and msg_id ='");
        builder.append(escape(id));
        builder.append("'");
        builder.append(" and uid ='");
        builder.append(escape(uid));
        builder.append("'");
        // The uid condition limits the lookup to rows saved for that user. findOne yielding null
        // is passed on as null.
        ImMessage msg = this.sqlClient.findOne(builder.toString(), new ImMessage());
        if (msg == null) {
            return null;
        }
        return ImMessageConverter.toEntity(msg);
    }

    @Override
    public List<Message> listMessages(MessageListOptions options) {
        StringBuilder builder = new StringBuilder();
        builder.append("select * from ");
        builder.append("im_message");
        builder.append(" WHERE 1=1");
        builder.append(" and session_id =");
        builder.append("'");
        builder.append(escape(options.getSessionId()));
        builder.append("'");
        builder.append(" and uid =");
        builder.append("'");
        builder.append(escape(options.getUid()));
        builder.append("'");
        // NEWEST pages forward, taking rows above lastMsgId with the smallest first. Any other
        // direction pages backward, taking rows below it with the largest first, so the limit
        // keeps the rows nearest the cursor.
        if (options.getDirection() == QueryDirection.NEWEST) {
            // A null or empty lastMsgId drops the bound, so the first page starts at the lowest
            // msg_id for NEWEST and at the highest otherwise.
            if (StringUtils.isNotEmpty(options.getLastMsgId())) {
                builder.append(" and msg_id > '");
                builder.append(escape(options.getLastMsgId()));
                builder.append("'");
            }
            builder.append(" order by msg_id asc");
        } else {
            if (StringUtils.isNotEmpty(options.getLastMsgId())) {
                builder.append(" and msg_id < '");
                builder.append(escape(options.getLastMsgId()));
                builder.append("'");
            }
            builder.append(" order by msg_id desc");
        }
        builder.append(" limit ");
        // Example: size 20, a direction other than NEWEST and lastMsgId m5 end the query with and
        // msg_id < 'm5' order by msg_id desc limit 20.
        builder.append(options.getSize());
        List<ImMessage> list = sqlClient.find(builder.toString(), new ImMessage());
        // Returns a new empty list, never null, when nothing matches.
        if (list == null || list.isEmpty()) {
            return new ArrayList<>();
        }
        // 排序: oldest first. Messages of the same millisecond go by msg_id, which grows with
        // every message, or they would keep the reversed order of the query above.
        list.sort((first, second) -> {
            if (Objects.equals(first.getTime(), second.getTime())) {
                // String.valueOf turns a null msg_id into the text null instead of throwing.
                return String.valueOf(first.getMsgId()).compareTo(String.valueOf(second.getMsgId()));
            }
            // Equal times are handled above, so this never returns 0; for example, times 100 and
            // 200 give -1, which puts 100 first.
            return first.getTime() < second.getTime() ? -1 : 1;
        });
        List<Message> result = new ArrayList<>();
        for (ImMessage item : list) {
            Message model = ImMessageConverter.toEntity(item);
            result.add(model);
        }
        return result;
    }

    @Override
    public void saveMessages(String uid, List<Message> messages) {
        try {
            // Each message is upserted on its own. The try wraps the whole loop, so the first
            // failure is logged, the remaining messages are skipped and the caller sees no
            // exception.
            for (Message message : messages) {
                ImMessage table = ImMessageConverter.toTable(uid, message);
                sqlClient.upsert(table);
            }
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }
    }

    @Override
    public void update(String uid, Message message) {
        // Unlike saveMessages, nothing is caught here, so a failure reaches the caller.
        ImMessage table = ImMessageConverter.toTable(uid, message);
        sqlClient.update(table);
    }
}
