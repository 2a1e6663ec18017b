/*
 * Declares the message-cache operations a plugin provides, each scoped by an owner User and mostly
 * by an Object connector that selects the messages. Reads return a Page and writes return an int.
 */
package com.lanritra.saver;

import com.lanritra.api.Page;
import com.lanritra.api.Query;
import com.lanritra.api.message.Message;
import com.lanritra.api.plugin.Plugin;
import com.lanritra.api.user.User;

public interface MessageSaver extends Plugin
{
	public Page<Object, Message> getMessageCache(User owner, Object connectorID, Query query);

	public Page<Object, Message> getSystemMessage(User owner, Query query);
	/**
	 * {@code ConnectorID null-获取所有未读消息
	 * 	 user-获取与user会话的未读消息
	 * 	 session-获取session未读消息}
	 */
	public Page<Object, Message> getMessageUnRead(User owner, Object connectorID, Query query);

	public int setMessageRead(User owner, boolean sync, Object connectorID);

	/**
	 * In the shown implementation connectorID may also be a ready Condition used as the delete
	 * filter.
	 */
	public int deleteMessageCache(User owner, Object connectorID);

	/**
	 * @param data Message/Collection&lt;Message&gt;
	 */
	public int updateMessageCache(User owner, Object data);
}
