package com.lanritra.api.message;

import android.text.TextUtils;

import com.lanritra.api.CSDKSession;
import com.lanritra.api.Channel;
import com.lanritra.api.Group;
import com.lanritra.api.user.User;
import com.lanritra.core.SessionCodec;
import com.lanritra.data.JsonEntity;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A conversation entry stored as JSON. Getters fall back from top-level keys to the latest message
 * ("last"), and finally to decoding the session id.
 */
public final class Conversation extends JsonEntity
{

    final String UNREAD_SIZE = "unRead";

    final String LAST_MESSAGE = "last";

    final String SESSION = "session";

    final String SESSION_ID = "sessionId";

    final String TITLE = "title";

    final String PICTURE_URL = "pictureUrl";

    final String GROUP_ID = "groupId";

    // 客户自定义ID
    final String CUSTOM_ID = "customId";

    public Conversation()
    {
        this(null);
    }

    public Conversation(JSONObject json)
    {
        super(json);
        // Runs after super so the JSON fields are readable. A JSON with a usable "sessionId" gets
        // its "session" and "sessionId" keys rewritten here.
        tryParseSessionFromMessage();
    }

    /**
     * 从消息中解析Session
     */
    private boolean tryParseSessionFromMessage()
    {
        String id = getAsString(SESSION_ID, "");
        if (TextUtils.isEmpty(id))
            return false;
        // The id has the form "type:id" or "type:id:extra", e.g. "1:g42" gives type "1" and id
        // "g42". Any other segment count leaves the conversation unchanged.
        String[] ids = id.split(":");
        if (ids.length >= 2 && ids.length <= 3)
        {
            String sessionType = ids[0];
            // Both branches take the second segment, so a third segment never reaches the session
            // object.
            String sessionId = ids.length == 2 ? ids[1] : ids[1];
            if (TextUtils.isEmpty(sessionType) || TextUtils.isEmpty(sessionId))
                return false;
            String pictureUrl = getAsString(PICTURE_URL, "");
            if (TextUtils.isEmpty(pictureUrl))
            {
                // Requires "last" to hold a JSON object with a "session" object. If that session
                // has no "pictureUrl", the url stays empty.
                String latestMessage = getAsString(LAST_MESSAGE, "");
                JsonElement urlJe = new JsonParser().parse(latestMessage).getAsJsonObject().get("session").getAsJsonObject().get("pictureUrl");
                if (urlJe != null)
                    pictureUrl = urlJe.getAsString();
            }
            String title = getAsString(TITLE, "");
            if (TextUtils.isEmpty(title))
            {
                // Requires the last message's session to carry a "title".
                String latestMessage = getAsString(LAST_MESSAGE, "");
                JsonElement titleJe = new JsonParser().parse(latestMessage).getAsJsonObject().get("session").getAsJsonObject().get("title");
                title = titleJe.getAsString();
            }
            // Type codes: "1" group, "0" single chat, "3" channel. Any other type leaves the JSON
            // untouched. The constructor ignores the result.
            if (sessionType.equals("1"))
            {
                // 群聊
                Group session = new Group(sessionId, sessionType);
                // setSession replaces the stored sessionId with the id the codec derives from this
                // group.
                setSession(session.setIconUrl(pictureUrl)
                        .setGroupTitle(title)
                        .setSessionId(id));
                return true;
            }
            else if (sessionType.equals("0"))
            {
                // 单聊
                User session = new User(sessionId, title);
                // For a single chat the title is used as both the user's name and the area name.
                setSession(session.setAvatarUrl(pictureUrl)
                        .setAreaName(title));
                return true;
            }
            else if (sessionType.equals("3"))
            {
                // 频道
                setTitle(title);
                // setSession returns this conversation, so the trailing setSessionId writes the
                // raw id back over the codec's id. This branch still returns false.
                Channel session = new Channel(sessionId, sessionType);
                setSession(session.setIconUrl(pictureUrl)
                        .setChannelTitle(title)).setSessionId(id);
            }
        }
        return false;
    }

    /**
     * 获取最新消息
     */
    public Message getLatestMessage()
    {
        JSONObject json = optJSONObject(LAST_MESSAGE);
        return (json != null ? new Message(json) : null);
    }

    /**
     * 获取通知中的群信息
     */
    public final Group getGroupFromNotify()
    {
        JSONObject json = optJSONObject("group");
        return (json != null ? new Group(json) : null);
    }

    /**
     * 获取最新消息的会话
     */
    public CSDKSession getLatestMessageSession()
    {
        Message message = getLatestMessage();
        return (message != null ? message.getSession() : null);
    }

    /**
     * 获取会话信息(支持群聊、单聊等)
     */
    public CSDKSession getSession()
    {
        // Lookup order: stored "session", then the latest message's session, then decoding the
        // session id. Returns null when all three fail.
        SessionCodec codec = new SessionCodec();
        Object session = optJSONObject(SESSION);
        if (null == session)
            session = getLatestMessageSession();
        CSDKSession csdkSession = null;
        if (session != null)
            csdkSession = codec.parseSession(session);
        if (csdkSession == null)
            csdkSession = codec.fromSessionId(getSessionId());
        return csdkSession;
    }

    /**
     * 获取会话Id
     */
    public String getSessionId()
    {
        // An empty stored id falls back to one derived from the latest message.
        String sessionId = getAsString(SESSION_ID, "");
        if ( TextUtils.isEmpty(sessionId))
            sessionId = getSessionIdByConversation();
        return sessionId;
    }

    /**
     * 当SessionId为空时获取会话Id
     */
    public String getSessionIdByConversation()
    {
        // Without a "last" object no branch applies and "" is returned. Notify messages carry
        // the group as escaped JSON text in "content". The result is "<sessionType>:<groupId>".
        if (getContentType().equals("HT:notify"))
        {
            try
            {
                JSONObject json = optJSONObject(LAST_MESSAGE);
                String content = json.optString("content");
                // Strips every backslash so the escaped text parses. A backslash inside a value is
                // lost as well.
                JSONObject contentJson = new JSONObject(content.replaceAll("\\\\", ""));
                JSONObject group = contentJson.optJSONObject("group");
                if (group != null)
                    return json.getString("sessionType") + ":" + group.getString("groupId");
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
        else if (isGroup())
        {
            if (getGroupFromNotify() != null)
                return getGroupFromNotify().getSessionId();
            try
            {
                return optJSONObject(LAST_MESSAGE).optJSONObject(SESSION).optString(SESSION_ID);
            }
            catch (Exception e)
            {
                e.printStackTrace ();
            }
        }
        else if (isUser())
        {
            Message message = getLatestMessage();
            if (message != null)
                return ((User) message.getSession()).getSessionId();
        }
        else if(isChannel())
        {
            try
            {
                return optJSONObject(LAST_MESSAGE).optJSONObject(SESSION).optString(SESSION_ID);
            }
            catch (Exception e)
            {
                e.printStackTrace ();
            }
        }
        // Returns the empty string when no branch produced an id or parsing failed.
        return "";
    }

    /**
     * 获取最新消息创建时间
     */
    public final long getTime(long defValue)
    {
        Message message = getLatestMessage();
        return (message != null ? message.getMessageTime() : defValue);
    }

    /**
     * 获取未读消息数量
     */
    public long getUnreadSize()
    {
        // Returns 0 when "unRead" is absent.
        return optLong(UNREAD_SIZE);
    }

    /**
     * 获取会话标题(支持群标题、用户姓名等)
     */
    public String getTitle()
    {
        // A stored title wins; otherwise the resolved session's title is used, or null.
        CharSequence title = getAsString(TITLE, null);
        if (title == null || title.length() <= 0)
        {
            CSDKSession session = getSession();
            if (session != null)
                title = session.getTitle();
        }
        return (title != null ? title.toString() : null);
    }

    /**
     * 获取会话图标地址(支持群聊图标、用户头像等)
     */
    public String getAvatarUrl()
    {
        CharSequence url = getAsString(PICTURE_URL, null);
        if (url == null || url.length() <= 0)
        {
            CSDKSession session = getSession();
            if (session != null)
                url = session.getAvatarUrl();
        }
        return (url != null ? url.toString() : null);
    }

    /**
     * 获取最新消息的文本内容
     */
    public CharSequence getContent()
    {
        Message message = getLatestMessage();
        return (message != null ? message.getContentText() : null);
    }

    /**
     * 当前会话是否与指定会话相同
     *
     * 指定会话可以是:Conversation,String,CSDKSession类型。
     * 1.会话为群聊时，会话Id相同即认为是同一个会话。
     * 2.会话为用户时，该用户的Id相同即认为是同一个会话。
     */
    public boolean isSession(Object sessionObject)
    {
        if (sessionObject != null)
        {
            String sessionId = null;
            if (sessionObject instanceof CSDKSession)
                sessionId = new SessionCodec().toSessionId((CSDKSession) sessionObject);
            else if (sessionObject instanceof String)
                sessionId = (String) sessionObject;
            else if (sessionObject instanceof Conversation)
                sessionId = ((Conversation) sessionObject).getSessionId();
            // Uses this conversation's own id, falling back to the latest message's session when
            // it is empty. Empty ids never match.
            String message = getSessionId();
            if (TextUtils.isEmpty(message))
            {
                if (getLatestMessageSession() instanceof Group)
                {
                    Group session = (Group) getLatestMessageSession();
                    message = new SessionCodec().toSessionId(session);
                }
                else if (getLatestMessageSession() instanceof User)
                {
                    User session = (User) getLatestMessageSession();
                    message = session.getSessionId();
                }
            }
            if (sessionId != null && sessionId.length() > 0 && message != null && message.equals(sessionId))
                return true;
        }
        return false;
    }

    /**
     * 当前会话是否是群聊会话
     */
    public boolean isGroup()
    {
        return (getSession() instanceof Group);
    }

    /**
     * 当前会话是否是私聊会话
     */
    public boolean isUser()
    {
        return (getSession() instanceof User);
    }

    /**
     * 当前会话是否是频道会话
     */
    public boolean isChannel() { return (getSession() instanceof  Channel); }

    /**
     * 检测指定会话与当前会话是否相同
     */
    @Override
    public boolean equals(Object object)
    {
        // Equal to any Conversation, String id or CSDKSession that resolves to the same session
        // id. Otherwise the parent's equals decides.
        if (isSession(object))
            return true;
        return super.equals(object);
    }

    /**
     * 会话是否置顶
     */
    public boolean isKeepTop()
    {
        return false;
    }

    /**
     * 是否是空会话
     */
    public boolean isEmpty()
    {
        return false;
    }

    /**
     * 获取当前的用户Id
     */
    public String getLoginUid()
    {
        return null;
    }

    /**
     * Compares the JSON text of both messages. Returns true only when the stored message actually
     * changed, so callers can skip redundant refreshes.
     */
    public boolean setLatestMessageNotEqual(Message message)
    {
        CharSequence curValue = (message != null ? message.toString() : null);
        JSONObject local = getLatestMessage();
        CharSequence localValue = (local != null ? local.toString() : null);
        if ((curValue == null && localValue == null) ||
                (curValue != null && localValue != null && localValue.equals(curValue)))
            return false;
        setLatestMessage(message);
        return true;
    }

    /**
     * Returns true only when the count changed.
     */
    public boolean setUnreadSizeNotEqual(long size)
    {
        if (getUnreadSize() != size)
        {
            setUnreadSize(size);
            return true;
        }
        return false;
    }

    public Conversation setAvatarUrl(CharSequence value)
    {
        String url = (value != null ? value.toString() : null);
        return putJsonValueSafe(this, PICTURE_URL, url);
    }

    public Conversation setSessionId(String value)
    {
        return putJsonValueSafe(this, SESSION_ID, value);
    }

    public Conversation setSession(CSDKSession value)
    {
        // Keeps "session" and "sessionId" in step. A null session passes a null id.
        putJsonValueSafe(this, SESSION, value);
        String curSessionId = (value != null ? new SessionCodec().toSessionId(value): null);
        return setSessionId(curSessionId);
    }

    public Conversation setTitle(CharSequence value)
    {
        String title = (value != null ? value.toString() : null);
        return putJsonValueSafe(this, TITLE, title);
    }

    public Conversation setLatestMessage(Message value)
    {
        return putJsonValueSafe(this, LAST_MESSAGE, value);
    }

    public Conversation setUnreadSize(long value)
    {
        return putJsonValueSafe(this, UNREAD_SIZE, value);
    }

    public String getCustomId() {
        // An empty stored value falls back to "custom_id" in the latest message.
        String cid = getAsString(CUSTOM_ID, "");
        if (TextUtils.isEmpty(cid)) {
            cid = getCustomIdByConversation();
        }
        return cid;
    }

    /**
     * 当CustomId为空时获取客户自定义Id
     */
    public String getCustomIdByConversation() {
        String cId = "";
        try {
            JSONObject json = optJSONObject(LAST_MESSAGE);
            json.optString("content");
            // A missing "custom_id" throws JSONException, which leaves the result as "".
            cId = json.getString("custom_id");
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return cId;
    }

    /**
     * 获取消息类型
     */
    public final String getContentType() {
        JSONObject lastMessage = optJSONObject(LAST_MESSAGE);
        // Returns "" when there is no latest message or it has no "msgType".
        return lastMessage != null ? lastMessage.optString("msgType", "") : "";
    }
}
