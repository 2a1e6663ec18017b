/*
 * Chat channel backed by a JSON object that can also travel as a Parcelable CSDKSession. Several
 * fields accept two keys: getters try a primary key and fall back to an alternate when it is
 * missing or empty, while setters write only the primary key. For example, setChannelId writes
 * "channelId", and getChannelId falls back to "id". Parceling writes the whole JSON as text, and
 * the private Parcel constructor parses it back through JsonEntity.create. Equality compares only
 * channel ids.
 */
package com.lanritra.api;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lanritra.api.message.Conversation;
import com.lanritra.data.JsonEntity;

import org.json.JSONObject;

public final class Channel extends JsonEntity implements CSDKSession {
    /**
     * Rebuilds a channel from the JSON text that writeToParcel wrote.
     */
    public static final Parcelable.Creator<Channel> CREATOR = new Parcelable.Creator<Channel>() {
        public Channel createFromParcel(Parcel source) {
            return new Channel(source);
        }

        public Channel[] newArray(int size) {
            return new Channel[size];
        }
    };
    private static final String CHANNEL_ID = "channelId";
    private static final String CREATE_TIME = "createTime";
    private static final String CREATOR_GROUP = "creator";
    private static final String CUSTOM_ID = "customId";
    private static final String ICON_URL = "iconUrl";
    private static final String ID = "id";
    private static final String LOGIN_UID = "mLoginUid";
    private static final String MAX_NUM = "maxNum";
    private static final String OWNER = "owner";
    private static final String PRODUCT_ID = "productId";
    private static final String SERVER_ID = "serverId";
    private static final String TITLE = "title";

    public Channel(JSONObject jsonObject) {
        super(jsonObject);
    }

    public Channel() {
        this(null, null);
    }

    /**
     * Stores the id under "channelId" and the type under "groupType". The no-argument constructor
     * passes null for both.
     */
    public Channel(String channelId, String channelType) {
        setChannelId(channelId).setChannelType(channelType);
    }

    /**
     * A null parcel yields an entity built from a null JSONObject.
     */
    private Channel(Parcel in) {
        this(in != null ? JsonEntity.create(in.readString()) : null);
    }

    /**
     * Two nulls match; a null and a non-null value never match.
     */
    private boolean isEquals(String left, String right) {
        return (left == null && right == null) || (left != null && right != null && left.equals(right));
    }

    /**
     * Only getChannelId is compared, so two channels with the same id but different types are
     * equal. For a Conversation, this method is called again with its session, and that session is
     * compared by id only if it is itself a Channel.
     */
    public boolean equals(Object o) {
        if (o != null) {
            if (o instanceof Channel) {
                return isEquals(getChannelId(), ((Channel) o).getChannelId());
            }
            if (o instanceof Conversation) {
                return equals(((Conversation) o).getSession());
            }
        }
        return super.equals(o);
    }

    public int describeContents() {
        return 0;
    }

    public CharSequence getAvatarUrl() {
        return getAsString("iconUrl", null);
    }

    /**
     * Reads "channelId" first and falls back to "id" when it is missing or empty; for example,
     * {"id":"42"} gives "42".
     */
    public String getChannelId() {
        String channelId = getAsString("channelId", null);
        if (channelId == null || channelId.length() <= 0) {
            return getAsString("id", null);
        }
        return channelId;
    }

    /**
     * Prefers "channelName" and falls back to "title". setChannelTitle writes only "channelName".
     */
    public String getChannelTitle() {
        String channelName = getAsString("channelName", null);
        if (channelName == null || channelName.length() <= 0) {
            return getAsString("title", null);
        }
        return channelName;
    }

    /**
     * Prefers "groupType" and falls back to "type". This value feeds getGroupUnique and isSystem.
     */
    public String getChannelType() {
        String channelType = getAsString("groupType", null);
        if (channelType == null || channelType.length() <= 0) {
            return getAsString("type", null);
        }
        return channelType;
    }

    public String getCreateTime() {
        return getAsString("createTime", null);
    }

    public String getCreator() {
        return getAsString("creator", null);
    }

    public String getCustomId() {
        return getAsString("customId", null);
    }

    /**
     * Joins the id and the type with an underscore, so id "42" and type "world" give "42_world".
     * Returns null when either part is null.
     */
    public final String getGroupUnique() {
        String channelId = getChannelId();
        String channelType = getChannelType();
        if (channelId == null || channelType == null) {
            return null;
        }
        return channelId + "_" + channelType;
    }

    public String getIconUrl() {
        return getAsString("iconUrl", null);
    }

    /**
     * Uses the reverse order of getChannelId: "id" first, then "channelId". The two getters can
     * therefore disagree when both keys hold different values.
     */
    public String getId() {
        if (TextUtils.isEmpty(getAsString("id", null))) {
            return getAsString("channelId", null);
        }
        return getAsString("id", null);
    }

    /**
     * Parses getId as an integer. When the id is null, empty or not numeric (such as "abc"),
     * defaultValue comes back; a non-numeric id also prints the parse exception.
     */
    public Integer getIdInteger(Integer defaultValue) {
        String id = getId();
        if (id != null && id.length() > 0) {
            try {
                defaultValue = Integer.parseInt(id);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return defaultValue;
    }

    public String getLoginUid() {
        return getAsString(LOGIN_UID, null);
    }

    /**
     * Gives -1 when "maxNum" was never set.
     */
    public int getMaxNum() {
        return optInt(MAX_NUM, -1);
    }

    public String getOwner() {
        return getAsString("owner", null);
    }

    public String getProductId() {
        return getAsString("productId", null);
    }

    public String getServerId() {
        return getAsString(SERVER_ID, null);
    }

    /**
     * Reads its own "sessionId" key and is not derived from the channel id.
     */
    public String getSessionId() {
        return getAsString("sessionId", null);
    }

    /**
     * The CSDKSession title follows getChannelTitle, so "channelName" wins over "title".
     */
    public CharSequence getTitle() {
        return getChannelTitle();
    }

    /**
     * True only for a non-null id that is not "0" (compared ignoring case); both "0" and null give
     * false.
     */
    public final boolean hasJoinGroup() {
        String channelId = getChannelId();
        return channelId != null && !channelId.equalsIgnoreCase("0");
    }

    /**
     * True only for the types "area", "guild", "league" and "world", as resolved by
     * getChannelType.
     */
    public final boolean isSystem() {
        String type = getChannelType();
        if (type != null) {
            if (type.equals("area") || type.equals("guild") || type.equals("league") || type.equals("world")) {
                return true;
            }
            if (type.equals("world")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Setters return what putJsonValueSafe gives back for this entity, typed as Channel, so calls
     * can chain as in the two-argument constructor.
     */
    public Channel setChannelId(String channelId) {
        return putJsonValueSafe(this, "channelId", channelId);
    }

    public Channel setChannelTitle(String channelTitle) {
        return putJsonValueSafe(this, "channelName", channelTitle);
    }

    public Channel setChannelType(String channelType) {
        return putJsonValueSafe(this, "groupType", channelType);
    }

    public Channel setCreateTime(String createTime) {
        return putJsonValueSafe(this, "createTime", createTime);
    }

    public Channel setCreator(String creator) {
        return putJsonValueSafe(this, "creator", creator);
    }

    public Channel setCustomId(String customId) {
        return putJsonValueSafe(this, "customId", customId);
    }

    public Channel setIconUrl(String iconUrl) {
        return putJsonValueSafe(this, "iconUrl", iconUrl);
    }

    public Channel setLoginUid(String loginUid) {
        return putJsonValueSafe(this, LOGIN_UID, loginUid);
    }

    public Channel setMaxNum(int num) {
        return putJsonValueSafe(this, MAX_NUM, num);
    }

    public Channel setProductId(String productId) {
        return putJsonValueSafe(this, "productId", productId);
    }

    public Channel setServerId(String serverId) {
        return putJsonValueSafe(this, SERVER_ID, serverId);
    }

    public Channel setSessionId(String sessionId) {
        return putJsonValueSafe(this, "sessionId", sessionId);
    }

    /**
     * Writes the full JSON text from toString, which the CREATOR parses back.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(toString());
    }
}
