/*
 * Models a chat group as a JSON-backed entity whose values are read and written under string keys
 * through the JsonEntity helpers. Several getters accept two alternative keys and fall back to the
 * second when the first is null or empty, so data using either key spelling still resolves.
 * Equality and hashing depend only on the resolved group id. Parcelling writes the entity's
 * toString() text, and the private Parcel constructor passes that text to create() to rebuild the
 * group.
 */
package com.lanritra.api;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lanritra.api.message.Conversation;
import com.lanritra.core.SessionCodec;
import com.lanritra.data.JsonEntity;

import org.json.JSONObject;

/**
 * The Group implement {@link Parcelable}.
 */
public final class Group extends JsonEntity implements CSDKSession {

    /**
     * Rebuilds each group from the single string that writeToParcel wrote.
     */
    public static final Parcelable.Creator<Group> CREATOR = new Parcelable.Creator<Group>() {

        @Override
        public Group createFromParcel(Parcel in) {
            return new Group(in);
        }

        @Override
        public Group[] newArray(int size) {
            return new Group[size];
        }
    };

    /**
     * Keys inside the group's JSON; ID and GROUP_ID are both read, in opposite priority by
     * getGroupId and getId.
     */
    private static final String CREATE_TIME = "createTime";
    private static final String CREATOR_GROUP = "creator";
    private static final String CUSTOM_ID = "customId";
    private static final String GROUP_ID = "groupId";
    private static final String ICON_URL = "iconUrl";
    private static final String ID = "id";
    private static final String LOGIN_UID = "mLoginUid";
    private static final String MAX_NUM = "maxNum";
    private static final String OWNER = "owner";
    private static final String PRODUCT_ID = "productId";
    private static final String SERVER_ID = "serverId";
    private static final String TITLE = "title";

    /**
     * Stores null for both the group id and the group type.
     */
    public Group() {
        this(null, null);
    }

    public Group(JSONObject jsonObject) {
        super(jsonObject);
    }

    /**
     * A null parcel leads to the JSONObject constructor being called with null.
     */
    private Group(Parcel in) {
        this(in != null ? create(in.readString()) : null);
    }

    public Group(String groupId, String groupType) {
        // Each setter returns a Group, which is what lets the type setter chain onto the id
        // setter.
        setGroupId(groupId).setGroupType(groupType);
    }

    /**
     * Null-tolerant comparison in which two nulls count as equal.
     */
    private boolean isEquals(String s1, String s2) {
        return (s1 == null && s2 == null) || (s1 != null && s2 != null && s1.equals(s2));
    }

    /**
     * A Group matches any object with the same resolved group id, so two groups without an id are
     * equal. A Conversation is compared through its session, which calls equals again on that
     * session.
     */
    @Override public boolean equals(Object o) {
        if (o != null) {
            if (o instanceof Group) {
                return isEquals(getGroupId(), ((Group) o).getGroupId());
            } else if (o instanceof Conversation) {
                return equals(((Conversation) o).getSession());
            }
        }
        return super.equals(o);
    }

    /**
     * Hashes the same resolved id that equals compares, and uses 0 for a null id.
     */
    @Override public int hashCode() {
        final String id = getGroupId();
        return id != null ? id.hashCode() : 0;
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public CharSequence getAvatarUrl() {
        return getAsString(ICON_URL, null);
    }

    public String getCreateTime() {
        return getAsString(CREATE_TIME, null);
    }

    public String getCreator() {
        return getAsString(CREATOR_GROUP, null);
    }

    public String getCustomId() {
        return getAsString(CUSTOM_ID, null);
    }

    /**
     * Prefers "groupId" and falls back to "id" when it is missing or empty; for example,
     * {"id":"42"} resolves to "42".
     */
    public String getGroupId() {
        final String groupId = getAsString(GROUP_ID, null);
        if (groupId == null || groupId.length() <= 0) {
            return getAsString(ID, null);
        }
        return groupId;
    }

    public String getGroupTitle() {
        // Prefers the "groupName" label and falls back to "title".
        final String title = getAsString(Label.LABEL_GROUP_NAME, null);
        if (title == null || title.length() <= 0) {
            return getAsString(TITLE, null);
        }
        return title;
    }

    public String getGroupType() {
        // Prefers the "groupType" label and falls back to the generic "type" label.
        final String type = getAsString(Label.LABEL_GROUP_TYPE, null);
        if (type == null || type.length() <= 0) {
            return getAsString(Label.LABEL_TYPE, null);
        }
        return type;
    }

    public final String getGroupUnique() {
        final String groupId = getGroupId();
        final String groupType = getGroupType();
        // Joins id and type with an underscore, so "42" and "guild" give "42_guild"; it is null if
        // either part is missing.
        return groupId == null || groupType == null ? null : (groupId + "_" + groupType);
    }

    public String getIconUrl() {
        return getAsString(ICON_URL, null);
    }

    /**
     * Parses getId(), not getGroupId(). When the id is empty or non-numeric, such as "abc", it
     * prints the exception and returns def.
     */
    public Integer getIdInteger(Integer def) {
        final String id = getId();
        if (id != null && id.length() > 0) {
            try {
                return Integer.parseInt(id);
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
        return def;
    }

    public String getId() {
        // Prefers "id" and then "groupId", the reverse of getGroupId: for
        // {"id":"7","groupId":"9"}, getId gives "7" while getGroupId gives "9".
        final String groupId = getAsString(ID, null);
        return !TextUtils.isEmpty(groupId) ? groupId : getAsString(GROUP_ID, null);
    }

    public String getLoginUid() {
        return getAsString(LOGIN_UID, null);
    }

    public int getMaxNum() {
        // Returns -1 when no maximum is stored.
        return optInt(MAX_NUM, -1);
    }

    public String getOwner() {
        return getAsString(OWNER, null);
    }

    public String getProductId() {
        return getAsString(PRODUCT_ID, null);
    }

    public String getServerId() {
        return getAsString(SERVER_ID, null);
    }

    @Override public String getSessionId() {
        // Builds a new encoding from this group on every call.
        return new SessionCodec().encode(this);
    }

    @Override public CharSequence getTitle() {
        return getGroupTitle();
    }

    public final boolean hasJoinGroup() {
        final String groupId = getGroupId();
        // A null id or the id "0" means the group has not been joined.
        return groupId != null && !groupId.equalsIgnoreCase("0");
    }

    public final boolean isSystem() {
        final String groupType = getGroupType();
        // Only these four exact, case-sensitive type strings count as system groups.
        return  groupType != null &&
                (groupType.equals("area") ||
                 groupType.equals("guild") ||
                 groupType.equals("league") ||
                 groupType.equals("world"));
    }

    public Group setCreateTime(String createTime) {
        return putJsonValueSafe(this, CREATE_TIME, createTime);
    }

    public Group setCreator(String creator) {
        return putJsonValueSafe(this, CREATOR_GROUP, creator);
    }

    public Group setCustomId(String customId) {
        return putJsonValueSafe(this, CUSTOM_ID, customId);
    }

    public Group setGroupId(String groupId) {
        return putJsonValueSafe(this, GROUP_ID, groupId);
    }

    public Group setGroupTitle(String title) {
        return putJsonValueSafe(this, Label.LABEL_GROUP_NAME, title);
    }

    public Group setGroupType(String type) {
        return putJsonValueSafe(this, Label.LABEL_GROUP_TYPE, type);
    }

    public Group setIconUrl(String iconUrl) {
        return putJsonValueSafe(this, ICON_URL, iconUrl);
    }

    public Group setLoginUid(String uid) {
        return putJsonValueSafe(this, LOGIN_UID, uid);
    }

    public Group setMaxNum(int max) {
        return putJsonValueSafe(this, MAX_NUM, max);
    }

    public Group setProductId(String productId) {
        return putJsonValueSafe(this, PRODUCT_ID, productId);
    }

    public Group setServerId(String serverId) {
        return putJsonValueSafe(this, SERVER_ID, serverId);
    }

    public Group setSessionId(String sessionId) {
        return putJsonValueSafe(this, "sessionId", sessionId);
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        // Writes the whole entity as one string, which CREATOR reads back.
        dest.writeString(toString());
    }
}
