/*
 * Caches users and messages in a local SQLite database named CSDK and serves both the message and
 * the user saver interfaces. Each read or write first builds a Condition through
 * createUserCondition or createMessageCondition, which scope rows to the owner's login uid.
 * createMessageCondition returns null when the owner uid or the connector is unusable; reads then
 * return null, while writes pass the condition on to executeSql. Reads wrap the condition in a
 * DBQuery, set an order, and query a new UserTable or MessageTable on open(). updateMessageCache
 * also keeps the recent-chat user list current by stamping the peer's latest chat time.
 */
package com.lanritra.saver;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lanritra.api.AddFriendRequest;
import com.lanritra.api.Api;
import com.lanritra.api.Code;
import com.lanritra.api.Group;
import com.lanritra.api.Page;
import com.lanritra.api.Query;
import com.lanritra.api.Status;
import com.lanritra.api.message.Conversation;
import com.lanritra.api.message.Message;
import com.lanritra.api.user.User;
import com.lanritra.core.debug.Debug;
import com.lanritra.database.Condition;
import com.lanritra.database.DBQuery;
import com.lanritra.database.Database;

import java.util.Collection;
import java.util.Date;

public final class CsdkSaveManager extends Database implements MessageSaver, UserSaver
{
	private static final String DB_NAME = "CSDK";

	public CsdkSaveManager(Context context, Api plugin)
	{
		super(context, DB_NAME);

		// Both table definitions are handed to the base Database in the constructor, before any
		// method here opens the database.
		create(new UserTable(), new MessageTable());
	}

	@Override
	public Page<Object, User> getRecentUser(User owner, Object connectorID, Query query)
	{
		Condition condition = createUserCondition(owner, connectorID);
		if (condition == null)
		{
			Debug.TW("Fail get recent user while condition invalid.", connectorID);
			return null;
		}

		// Only users with latest_chat_time above 0 are returned, which are the ones stamped by
		// updateMessageCache, ordered by that time.
		return new UserTable()
				.queryTable(open(), new DBQuery(condition.and(new Condition().large("latest_chat_time", 0)), query).orderBy("latest_chat_time"), true);
	}

	@Override
	public Page<Object, Message> getMessageCache(User owner, Object connectorID, Query query)
	{
		Condition condition = createMessageCondition(null, owner, connectorID, query);
		if (condition == null)
			return null;

		// A caller's DBQuery is reused with its condition replaced, so its own settings such as
		// isIncrease still apply; any other Query is wrapped in a new DBQuery.
		DBQuery dbQuery = query != null && query instanceof DBQuery ? ((DBQuery) query).setCondition(condition) : new DBQuery(condition, query);
		String key = query != null ? query.getKey(null) : null;
		if (key != null && key.length() > 0)
		{
			// Value is embedded in a quoted SQL literal, so single quotes must be doubled
			String escapedKey = key.replace("'", "''");
			// The key works as a paging cursor: with key "k1" an increasing query adds msgKey >
			// 'k1', otherwise msgKey < 'k1'.
			condition.and(dbQuery.isIncrease() ? new Condition().large("msgKey", "'" + escapedKey + "'") : new Condition().less("msgKey", "'" + escapedKey + "'"));
		}
		return new MessageTable().queryTable(open(), dbQuery.orderBy("time"), true);
	}

	@Override
	public Page<Object, Message> getSystemMessage(User owner, Query query)
	{
		// With no connector and no query, the condition matches only login_uid and server_id;
		// operation 1000 and remind 1 then narrow it to system messages.
		Condition condition = createMessageCondition(null, owner, null, null);
		if (condition == null)
			return null;

		return new MessageTable().queryTable(open(), new DBQuery(condition.and("operation", 1000).and("remind", 1), query).orderBy("time"), true);
	}

	@Override
	public Page<Object, Message> getMessageUnRead(User owner, Object connectorID, Query query)
	{
		Condition condition;
		// Without a connector only login_uid is matched, not server_id, inside an or that has a
		// single branch.
		if (connectorID == null)
		{
			String uid = owner != null ? owner.getUserId() : null;
			condition = new Condition();
			condition.and(new Condition().or(new Condition().and("login_uid", uid)));
		}
		else
		{
			condition = createMessageCondition(null, owner, connectorID, null);
			if (condition == null)
			{
				Debug.TW("Fail get session unread message while condition invalid.", connectorID);
				return null;
			}
		}

		// The unread filter is added in both branches.
		condition.and("status", Status.STATUS_UNREAD);
		return new MessageTable().queryTable(open(), new DBQuery(condition, query).orderBy("time"), true);
	}

	@Override
	public int setMessageRead(User owner, boolean success, Object connectorID)
	{
		String tableName = new MessageTable().getTableName();
		// Every row matched by the owner and connector condition gets status -2000, whatever its
		// current status.
		if (tableName != null && tableName.length() > 0)
			return executeSql(open(), "UPDATE " + tableName + " SET status=-2000", createMessageCondition(null, owner, connectorID, null), true);

		Debug.W("Fail set message read while table name invalid.");
		return Code.CODE_FAIL;
	}

	@Override
	public int deleteMessageCache(User owner, Object connectorID)
	{
		String tableName = new MessageTable().getTableName();
		// connectorID may already be a Condition and is then used as the filter directly;
		// updateMessageCache relies on this to delete friend-request notifications.
		if (tableName != null && tableName.length() > 0)
			return executeSql(open(), "DELETE FROM " + tableName,
					connectorID != null && connectorID instanceof Condition ? (Condition) connectorID : createMessageCondition(null, owner, connectorID, null),
					true);

		Debug.W("Fail set message read while table name invalid.");
		return Code.CODE_FAIL;
	}

	@Override
	public int updateMessageCache(User owner, Object data)
	{
		if (data == null)
			return Code.CODE_FAIL;

		// Each Message element is stored recursively. The result is CODE_SUCCEED once any element
		// is a Message, whatever each store returned: [msg, null, "x"] gives one store and
		// CODE_SUCCEED, and an empty collection gives CODE_FAIL.
		if (data instanceof Collection)
		{
			int code = Code.CODE_FAIL;
			for (Object obj : (Collection) data)
			{
				if (obj != null && obj instanceof Message)
				{
					updateMessageCache(owner, obj);
					code = Code.CODE_SUCCEED;
				}
			}

			return code;
		}

		if (!(data instanceof Message))
			return Code.CODE_FAIL;

		Message msg = (Message) data;
		if (msg == null)
			return Code.CODE_FAIL;

		// Only type 0 messages with status STATUS_PENDING whose session is a User update the recent-chat
		// list.
		User src = msg.getMessageType() == 0 && msg.getStatus() == Status.STATUS_PENDING
				? (msg.getSession() != null && msg.getSession() instanceof User ? (User) msg.getSession() : null) : null;
		// Earlier friend-request notifications (notify_type 1) from the same sender to this owner
		// are deleted before the new one is stored, so only the latest remains.
		if (msg.isAddFriendRequestMessage())
		{
			String srcUid = msg.getFromUserId();
			Condition condition = srcUid == null || srcUid.length() <= 0 ? null : createUserCondition(owner, null);
			if (condition != null)
				deleteMessageCache(owner,
						condition.and("notify_type", 1).and("from_uid", srcUid));
		}

		// The same open() handle is used for the message write and for the user lookup and update
		// below.
		SQLiteDatabase db = open();
		int code = new MessageTable().update(db, owner, msg, true, src == null);
		if (src != null)
		{
			// The cached row for the peer, matched by uid, server_id, role_id and this owner's
			// login_uid, is preferred over the session object; if none exists, the session User is
			// stamped instead.
			User dest = new UserTable().queryFirst(db, createUserCondition(owner, src), false);
			if (dest != null)
				src = dest;

			long sendTime = msg.getMessageTime();
			Debug.TW("Update recent chat user list cache.", src.getUserId() + " msgTime=" + sendTime + " " + src);
			new UserTable().update(db, owner, src.setLatestChatTime(sendTime), true, true);
		}

		return code;
	}

	@Override
	public int updateUserCache(User owner, User users)
	{
		return new UserTable().update(open(), owner, users, true, true);
	}

	@Override
	public int deleteUserCache(User owner, User users)
	{
		return 0;
	}

	@Override
	public Page<Object, User> getCachedUser(User owner, Object connectorID, Query query)
	{
		// A null connector gives all users cached under this owner, ordered by roleName.
		Condition condition = createUserCondition(owner, connectorID);
		return new UserTable().queryTable(open(), new DBQuery(condition, query).orderBy("roleName"), true);
	}

	/**
	 * A String connector matches uid plus the owner's server id, a User matches uid, server id and
	 * role id, and any other connector matches nothing extra. login_uid is then added when the
	 * owner has one, so the result is never null.
	 */
	private Condition createUserCondition(User owner, Object connectorID)
	{
		Condition condition = connectorID == null ? null
				: (connectorID instanceof String ? new Condition().and("uid", (String) connectorID).and("server_id", owner != null ? owner.getServerId() : null)
						: (connectorID instanceof User ? new Condition().and("uid", ((User) connectorID).getUserId())
								.and("server_id", ((User) connectorID).getServerId()).and("role_id", ((User) connectorID).getRoleId()) : null));
		if (condition == null)
			condition = new Condition();

		String uid = owner != null ? owner.getUserId() : null;
		if (uid != null && uid.length() > 0)
			condition.and("login_uid", uid);

		return condition;
	}

	/**
	 * The owner uid is required. The connector selects the messages: a Date adds time earlier than
	 * its milliseconds, a Message adds its msg_id, a User adds a private chat, a Group adds its
	 * type and id, and a Conversation uses its session. Owner scope and the query's local filter
	 * are added last.
	 */
	private final Condition createMessageCondition(Condition condition, User owner, Object connectorID, Query query)
	{
		String uid = owner != null ? owner.getUserId() : null;
		condition = condition != null ? condition : new Condition();
		if (uid != null && uid.length() > 0)
		{
			if (connectorID != null)
			{
				if (connectorID instanceof Date)
					condition.and("time", ((Date) connectorID).getTime(), "<");
				else if (connectorID instanceof Message)
				{
					String msgId = ((Message) connectorID).getMessageId();
					if (msgId == null || msgId.length() <= 0)
					{
						Debug.W("Fail create message condition while message id invalid.");
						return null;
					}
					condition.and("msg_id", msgId);
				}
				else if (connectorID instanceof User)
				{
					String uid2 = ((User) connectorID).getUserId();
					if (uid2 == null || uid2.length() <= 0)
					{
						Debug.W("Fail create message condition while uid invalid.");
						return null;
					}
					// Matches a private chat in either direction; for owner "a" and peer "b":
					// msg_type=0 AND ((from=a AND dist=b) OR (dist=a AND from=b)).
					condition.and("msg_type", 0).and(
							new Condition().or(new Condition().and("from_uid", uid).and("dist_uid", uid2)).or(new Condition().and("dist_uid", uid).and("from_uid", uid2)));
				}
				else if (connectorID instanceof Group)
				{
					String type = ((Group) connectorID).getGroupType();
					String id = ((Group) connectorID).getGroupId();
					// Fails only when both type and id are empty; if only one is empty, the other
					// value is still added.
					if ((type == null || type.length() <= 0) && (id == null || id.length() <= 0))
					{
						Debug.TW("Fail create message condition while group type and id invalid.", type + " " + id);
						return null;
					}
					condition.and("group_type", type).and("group_id", id);
				}
				else if (connectorID instanceof Conversation)
					return createMessageCondition(condition, owner, ((Conversation) connectorID).getSession(), query);
				else if (connectorID instanceof Class)
				{
					// AddFriendRequest is checked before User; any other class adds no clause,
					// leaving only owner scoping.
					if (AddFriendRequest.class.isAssignableFrom(((Class) connectorID)))
						condition.and("notify_type", 1);
					else if (User.class.isAssignableFrom(((Class) connectorID)))
						condition.and("msg_type", 0);
				}
			}

			condition.and("login_uid", uid).and("server_id", owner.getServerId());
			if (null != query)
			{
				// Value is embedded in a quoted SQL literal, so single quotes must be doubled
				String escapedUid = uid.replace("'", "''");
				// LIKE on the quoted uid, with no wildcards added, keeps messages sent by the
				// owner (isLocal) or leaves them out (isNotLocal).
				if (query.isLocal())
					condition.and(new Condition().like("from_uid", "'" + escapedUid + "'"));
				else if (query.isNotLocal())
					condition.and(new Condition().notLike("from_uid", "'" + escapedUid + "'"));
			}

			return condition;
		}

		Debug.W("Fail create message condition while login uid invalid.");
		return null;
	}

}
