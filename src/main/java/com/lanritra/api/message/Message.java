/*
 * Wraps the JSON of one chat message and reads or writes its fields by key: setters store values
 * under the Label keys or the private keys below, and getters read them back with defaults of
 * null, 0 or false. Several getters fall back from a flat field to a nested object, so a message
 * received with "user" or "group" objects and one built locally with plain uid and group id fields
 * answer alike. getSession and isSelfMessage compare the sender against the login uid stored on
 * the message, so that uid must be set for them to tell sent from received.
 */
package com.lanritra.api.message;

import com.lanritra.api.CSDKSession;
import com.lanritra.api.Group;
import com.lanritra.api.Label;
import com.lanritra.api.user.User;
import com.lanritra.data.JsonEntity;

import org.json.JSONObject;

/**
 * A chat message as the server sends it (operation 9 chat, 1000 notify, 1001 system). The sender
 * is in "user" and a group message carries its group in "group"; keys follow Label.
 */
public final class Message extends JsonEntity implements Label {

    /**
     * Field names outside Label; USER and GROUP hold nested objects that getFromUser and getGroup
     * turn into User and Group.
     */
    private static final String OPERATION = "op";
    private static final String SEND_TRY = "sendTry";
    private static final String LOCAL = "local";
    private static final String TAG = "tag";
    private static final String NOTIFY_TYPE = "notifyType";
    private static final String REMIND = "remind";
    private static final String USER = "user";
    private static final String GROUP = "group";
    private static final String CONVERT = "convert";
    private static final String SOURCE = "source";

    public Message() {
        // The cast selects JsonEntity's JSONObject constructor among its overloads.
        super((JSONObject) null);
    }

    public Message(JSONObject json) {
        super(json);
    }

    /**
     * A message to send: operation, content, content type, then optional extra, group id, group
     * type and receiver uid, in that order.
     */
    public Message(int operation, Object content, String contentType, Object... more) {
        super((JSONObject) null);
        setOperation(operation).setMessageContent(content).setMessageContentType(contentType);
        if (more != null) {
            // The varargs map by position onto these keys: values past the fourth are dropped and
            // missing ones leave their keys unset; for example more = {extra, "g1", "2"} sets
            // extra, group id "g1" and group type "2" but no receiver uid.
            String[] keys = {LABEL_EXTRA, LABEL_GROUP_ID, LABEL_GROUP_TYPE, LABEL_TO_UID};
            for (int i = 0; i < more.length && i < keys.length; i++) {
                putSafe(keys[i], more[i]);
            }
        }
    }

    public Message setOperation(int operation) {
        return putJsonValueSafe(this, OPERATION, operation);
    }

    public int getOperation() {
        // -1 when absent, so a message without an operation matches neither chat 9, notify 1000
        // nor system 1001.
        return optInt(OPERATION, -1);
    }

    public Message setMessageContent(Object content) {
        return putJsonValueSafe(this, LABEL_CONTENT, content);
    }

    public Message setContent(Object content) {
        return setMessageContent(content);
    }

    public CharSequence getContent() {
        Object content = opt(LABEL_CONTENT);
        // A stored JSON null reads as null rather than the text "null"; a CharSequence comes back
        // as is, and any other value, such as a number, as its toString.
        return content == null || content == JSONObject.NULL ? null
                : (content instanceof CharSequence ? (CharSequence) content : content.toString());
    }

    public String getMessageContent() {
        // Unlike getContent, this reads through getAsString and yields a String or null;
        // getContentText below returns the same.
        return getAsString(LABEL_CONTENT, null);
    }

    public CharSequence getContentText() {
        return getMessageContent();
    }

    public Message setMessageContentType(String type) {
        return putJsonValueSafe(this, LABEL_CONTENT_TYPE, type);
    }

    public Message setContentType(String type) {
        return setMessageContentType(type);
    }

    public String getContentType() {
        return getAsString(LABEL_CONTENT_TYPE, null);
    }

    public Message setMessageId(String id) {
        return putJsonValueSafe(this, LABEL_MESSAGE_ID, id);
    }

    public String getMessageId() {
        return getAsString(LABEL_MESSAGE_ID, null);
    }

    public Message setMessageKey(String key) {
        return putJsonValueSafe(this, LABEL_MESSAGE_KEY, key);
    }

    public String getMessageKey() {
        return getAsString(LABEL_MESSAGE_KEY, null);
    }

    public Message setMessageType(int type) {
        return putJsonValueSafe(this, LABEL_MESSAGE_TYPE, type);
    }

    public int getMessageType() {
        return optInt(LABEL_MESSAGE_TYPE, 0);
    }

    public Message setMessageTime(long time) {
        return putJsonValueSafe(this, LABEL_TIME, time);
    }

    public long getMessageTime() {
        return optLong(LABEL_TIME, 0L);
    }

    public Message setStatus(int status) {
        return putJsonValueSafe(this, LABEL_STATUS, status);
    }

    public int getStatus() {
        return optInt(LABEL_STATUS, 0);
    }

    public Message setSendTry(int count) {
        return putJsonValueSafe(this, SEND_TRY, count);
    }

    public int getSendTry() {
        return optInt(SEND_TRY, 0);
    }

    public Message setVersion(String version) {
        return putJsonValueSafe(this, LABEL_VERSION, version);
    }

    public String getMessageVersion() {
        return getAsString(LABEL_VERSION, null);
    }

    public Message setMessageGroupId(String groupId) {
        return putJsonValueSafe(this, LABEL_GROUP_ID, groupId);
    }

    public String getMessageGroupId() {
        // A flat group id wins; only when it is absent is the nested "group" object asked, since
        // getGroup would otherwise rebuild a Group from this same id.
        String id = getAsString(LABEL_GROUP_ID, null);
        Group group = id == null ? getGroup() : null;
        return group != null ? group.getGroupId() : id;
    }

    public Message setMessageGroupType(String groupType) {
        return putJsonValueSafe(this, LABEL_GROUP_TYPE, groupType);
    }

    public String getMessageGroupType() {
        // Same order as getMessageGroupId: the flat group type first, then the nested group's
        // type.
        String type = getAsString(LABEL_GROUP_TYPE, null);
        Group group = type == null ? getGroup() : null;
        return group != null ? group.getGroupType() : type;
    }

    public Message setFromUid(String uid) {
        return putJsonValueSafe(this, LABEL_FROM_UID, uid);
    }

    public String getFromUserId() {
        // The flat sender uid wins; without it the uid comes from the nested "user" object, so
        // both received and locally built messages give a sender.
        String uid = getAsString(LABEL_FROM_UID, null);
        User from = uid == null ? getFromUser() : null;
        return from != null ? from.getUserId() : uid;
    }

    public Message setFromUser(User user) {
        return putJsonValueSafe(this, USER, user);
    }

    public User getFromUser() {
        JSONObject user = optJSONObject(USER);
        return user != null ? new User(user) : null;
    }

    public String getRoleId() {
        // Read only from the nested sender object; a message with just a flat sender uid gives
        // null.
        User from = getFromUser();
        return from != null ? from.getRoleId() : null;
    }

    public Message setDistUid(String uid) {
        return putJsonValueSafe(this, LABEL_TO_UID, uid);
    }

    public String getDistUid() {
        return getAsString(LABEL_TO_UID, null);
    }

    public Message setDistUser(User user) {
        return putJsonValueSafe(this, LABEL_DIST_USER, user);
    }

    public User getDistUser() {
        JSONObject user = optJSONObject(LABEL_DIST_USER);
        return user != null ? new User(user) : null;
    }

    /**
     * The group a received message names, or the one a message being sent goes to (its group id
     * and type).
     */
    public Group getGroup() {
        JSONObject group = optJSONObject(GROUP);
        String id = getAsString(LABEL_GROUP_ID, null);
        // The nested object takes precedence; an empty or missing group id with no object gives
        // null, so getSession treats the message as one-to-one.
        return group != null ? new Group(group) : id != null && id.length() > 0 ? new Group(id, getAsString(LABEL_GROUP_TYPE, null)) : null;
    }

    /**
     * The group of a group message, else the other party: the receiver of a message the login
     * sent, the sender of one it received.
     */
    public CSDKSession getSession() {
        Group group = getGroup();
        if (group != null) {
            return group;
        }
        // Example: login "u1", sender "u1" and a stored receiver "u2" give "u2"; sender "u2" gives
        // the sender. A sent message without a receiver user, or a message with no login uid,
        // falls back to the sender.
        String login = getMessageLoginUid();
        User dist = getDistUser();
        boolean sent = login != null && login.equals(getFromUserId());
        return sent && dist != null ? dist : getFromUser();
    }

    public Message setLoginUid(String uid) {
        return putJsonValueSafe(this, LABEL_LOGIN_UID, uid);
    }

    public String getMessageLoginUid() {
        return getAsString(LABEL_LOGIN_UID, null);
    }

    public Message setServerId(String serverId) {
        return putJsonValueSafe(this, LABEL_SERVER_ID, serverId);
    }

    public String getMessageServerId() {
        return getAsString(LABEL_SERVER_ID, null);
    }

    public JSONObject getMessageExtra() {
        return optJSONObject(LABEL_EXTRA);
    }

    /** Sent by the user this message was kept for. */
    public boolean isSelfMessage() {
        String from = getFromUserId();
        // False when either uid is missing, so a message with no login uid never counts as sent by
        // the login.
        return from != null && from.equals(getMessageLoginUid());
    }

    public boolean isExistExtra(String key) {
        JSONObject extra = getMessageExtra();
        // True even when the key maps to a JSON null, since has checks only the key; false without
        // an extra object or key.
        return extra != null && key != null && extra.has(key);
    }

    public String getActionToken() {
        return getAsString(LABEL_ACTION_TOKEN, null);
    }

    public int getNotifyType() {
        return optInt(NOTIFY_TYPE, 0);
    }

    public int getMessageRemind() {
        return optInt(REMIND, 0);
    }

    public String getMessageTranslate() {
        return getAsString(LABEL_TRANSLATION, null);
    }

    public Message setVoiceConvertText(String text) {
        return putJsonValueSafe(this, CONVERT, text);
    }

    public String getVoiceConvertText() {
        return getAsString(CONVERT, null);
    }

    public Message setVoiceDuration(int seconds) {
        return putJsonValueSafe(this, LABEL_DURATION, seconds);
    }

    public String getSource() {
        return getAsString(SOURCE, null);
    }

    public Message enableLocal(boolean local) {
        return putJsonValueSafe(this, LOCAL, local);
    }

    public boolean isLocalEnabled() {
        return optBoolean(LOCAL, false);
    }

    public boolean isTagEnabled() {
        return optBoolean(TAG, false);
    }

    /**
     * A friend request is a notify (operation 1000) of type "addFriend".
     */
    public boolean isAddFriendRequestMessage() {
        return getOperation() == 1000 && "addFriend".equals(getContentType());
    }
}
