package com.ixmerex.csdk.internal.v2.domain.repository;

import com.ixmerex.csdk.internal.v2.domain.model.entity.Message;
import com.ixmerex.csdk.internal.v2.domain.repository.options.MessageListOptions;

import java.util.List;

/**
 * 消息缓存
 */
public interface IMessageRepository {
    /**
     * 根据ID查询消息
     *
     * @param uid 用户ID
     * @param id  消息ID
     */
    Message findByMsgId(String uid, String id);
    /**
     * 分页查询
     *
     * @param options 查询参数
     */
    List<Message> listMessages(MessageListOptions options);

    /**
     * 保存消息
     */
    void saveMessages(String uid, List<Message> sessions);


    /**
     * Rewrites an existing message for the user. In MessageRepository, failures here reach the
     * caller, unlike saveMessages.
     */
    void update(String uid,Message message);
}
