/*
 * Wraps one user's JSON record as a JsonEntity, with typed getters and chainable setters that
 * return this. Top-level keys hold ids, names, flags and times. A nested profile object holds
 * area, city, slogan and tags, and its extra object holds preferences, level and third-party
 * fields. Several getters try a top-level key first and then fall back to the profile, and setters
 * create the profile and extra objects when they are missing before writing. The same object also
 * acts as a span over its "@name" text, as a session whose id comes from SessionCodec, and as a
 * Parcelable that travels as its toString text.
 */
package com.lanritra.api.user;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.lanritra.api.Bool;
import com.lanritra.api.CSDKSession;
import com.lanritra.api.Option;
import com.lanritra.api.ui.Asset;
import com.lanritra.api.ui.spedit.mention.span.IntegratedSpan;
import com.lanritra.core.SessionCodec;
import com.lanritra.data.JsonEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import logging.Logger;

@SuppressWarnings("UnusedDeclaration")
public final class User extends JsonEntity implements CSDKSession, IntegratedSpan {

	/**
	 * JSON key names used by the accessors below; some are read at the top level of the record,
	 * others inside the profile object or its extra object.
	 */
	private static final String UID = "id";
	private static final String PRODUCT_ID = "productId";
	private static final String SERVER_ID = "serverId";
	private static final String LOGIN_ID = "mLoginId";
	private static final String ROLE_ID = "roleId";
	private static final String ROLE_NAME = "roleName";
	private static final String AVATAR_URL = "avatarUrl";
	private static final String GENDER = "gender";
	private static final String CREATE_TIME = "createTime";
	private static final String CREATE_TIME_LONG = "mCreateTimeLong";
	private static final String STATUS = "status";
	private static final String LAST_ONLINE_TIME = "lastOnlineTime";
	private static final String LAST_CHAT_TIME = "mLatestChatTime";
	private static final String IS_FRIEND = "isFriend";
	private static final String DISTANCE = "distance";
	private static final String DISTANCE_DOUBLE = "mDistance";
	/**
	 * Unlike the surrounding keys, these are instance fields rather than static constants, though
	 * they are used the same way as key names.
	 */
	String IS_ONLINE = "isOnline";
	String MUTUAL_FRIENDS = "mutualFriends";

	private static final String BLOCKED = "blocked";

	String CITY_NAME = "cityName";
	String AREA_NAME = "areaName";
	String ONLINE_STATUS = "onlineStatus";
	String STATUS_NAME = "statusName";

	private static final String PROFILE = "profile";
	private static final String EXTRA = "extra";
	String TAGS = "tags";
	private static final String ASSETS = "assets";
	private static final String SLOGAN = "slogan";
	private static final String ROLE_LEVEL = "level";
	private static final String USER_VERSION = "version";
	private static final String THIRD = "third";
	private static final String THIRD_AVATAR = "thirdAvatar";
	private static final String INTEREST = "interest";
	private static final String ONLINE_DAY = "onlineDay";
	private static final String ONLINE_TIME = "onlineTime";
	private static final String PERFER1 = "perfer1";
	private static final String PERFER2 = "perfer2";
	private static final String NICK_NAME = "nickName";//角色昵称

	/**
	 * Turns a time string into epoch milliseconds. Text containing both '-' and ':' is parsed with
	 * the pattern yyyy-MM-dd HH:mm:ss in the default time zone, and anything else is parsed as a
	 * plain long, so "12345" gives 12345. Null, empty or unparseable input returns ret unchanged;
	 * for example "abc" logs the error and yields the fallback.
	 */
	private long timeFormat(String timeStr, long ret) {
		if (timeStr != null && timeStr.length() > 0) {
			try {
				if (timeStr.contains("-") && timeStr.contains(":")) {
					SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					Date date;
					date = dateFormat.parse(timeStr);
					long timeinmillis = date.getTime();
					ret = timeinmillis;
				} else {//get time in milliseconds.
					ret = Long.parseLong(timeStr);
				}

			} catch (Exception e) {
				Logger.error("Exception format time int user.e=" + e, e);
				e.printStackTrace();
			}
		}
		return ret;
	}

	/**
	 * A User equals another User with the same id, and two null ids count as equal. It also equals
	 * a String that matches its id; any other argument falls to the inherited comparison.
	 */
	@Override
	public boolean equals(Object anObject) {
		String b = null;
		if (anObject != null) {
			if (anObject instanceof User) {
				User another = (User) anObject;
				return isStringEquals(getUserId(), another.getUserId());
			} else if (anObject instanceof String) {
				b = (String) anObject;
			}
			if (b != null) {
				String a = getUserId();
				return a != null && a.equals(b);
			}
		}
		return super.equals(anObject);
	}

	/**
	 * Hashes only the id, which agrees with the User-to-User case of equals; a null id hashes to
	 * 0.
	 */
	@Override
	public int hashCode() {
		String id = getUserId();
		return id != null ? id.hashCode() : 0;
	}

	private boolean isStringEquals(String a, String b) {
		return (a == null && b == null) || (a != null && b != null && a.equals(b));
	}

	/**
	 * Prefers a non-empty top-level areaName and otherwise reads the same key from profile, which
	 * is where setAreaName writes it.
	 */
	public String getAreaName() {
		String area = optString(AREA_NAME, null);
		if (area == null || area.length() <= 0) {
			area = getProfileValueString(AREA_NAME);
		}
		return area;
	}

	/**
	 * Joins city and area with a space, skipping whichever is null. City "A" with no area gives "A
	 * " with a trailing space, and both null give an empty string.
	 */
	public String getCityAndArea() {
		String city = getCityName();
		String area = getAreaName();
		StringBuilder sb = new StringBuilder();
		if (city != null)
			sb.append(city).append(" ");
		if (area != null)
			sb.append(area);
		return sb.toString();
	}

	/**
	 * Same lookup order as getAreaName: the top-level cityName when non-empty, else the profile
	 * copy written by setCityName.
	 */
	public String getCityName() {
		String cityName = optString(CITY_NAME, null);
		if (cityName == null || cityName.length() <= 0) {
			cityName = getProfileValueString(CITY_NAME);
		}
		return cityName;
	}

	/**
	 * Uses the numeric mCreateTimeLong set by setCreateTime when it is positive, otherwise parses
	 * the createTime string through timeFormat; the result is 0 when neither yields a value.
	 */
	public long getCreateTimeLong() {
		long ret = optLong(CREATE_TIME_LONG, 0);
		if (ret <= 0) {
			ret = timeFormat(getCreateTime(), 0);
		}
		return ret;
	}

	/**
	 * Returns mDistance, written by setDistance, when it is zero or more. Otherwise it parses the
	 * distance string as a float, so "1.5" gives 1.5. Missing, empty or unparseable text leaves
	 * the result at -1.
	 */
	public double getDistance() {
		double distance = -1;
		try {
			double value = optDouble(DISTANCE_DOUBLE, -1);
			if (value >= 0) {
				return value;
			} else {
				String dis = optString(DISTANCE, null);
				if (dis != null && dis.length() > 0)
					distance = Float.parseFloat(dis);
			}
		} catch (Exception e) {
			Logger.error("Exception parser user distance.e=" + e, e);
			e.printStackTrace();
		}
		return distance;
	}

	/**
	 * Looks the key up in profile.extra with optString, so any value comes back as a String; null
	 * comes back when the key is null or there is no extra object.
	 */
	public Object getExtraValue(String key) {
		JSONObject extra = key != null ? getProfileExtra() : null;
		return extra != null ? extra.optString(key) : null;
	}


	public String getExtraValueString(String key) {
		Object obj = getExtraValue(key);
		return obj != null ? obj.toString() : null;
	}

	/**
	 * The Option getters pair a key name such as perfer1 with the matching extra value, and return
	 * null only when the value getter returns null.
	 */
	public Option getGamePreferMainOption() {
		String a = getGamePreferMain();
		return a != null ? new Option(PERFER1, a) : null;
	}

	public Option getGamePreferSubOption() {
		String a = getGamePreferSub();
		return a != null ? new Option(PERFER2, a) : null;
	}

	public final Option getInterestOption() {
		String a = getInterest();
		return a != null ? new Option(INTEREST, a) : null;
	}

	/**
	 * Reads the latest online time from the onlineStatus object; def is returned only when that
	 * object is absent.
	 */
	public long getLastOnlineTime(long def) {
		OnlineStatus status = getOnlineStatus();
		return status != null ? status.getLatestOnLineTime() : def;
	}

	public final Option getOnlineDayOption() {
		String a = getOnlineDay();
		return a != null ? new Option(ONLINE_DAY, a) : null;
	}

	/**
	 * Wraps the onlineStatus object in a new OnlineStatus on every call; returns null when the key
	 * is missing or does not hold an object.
	 */
	public OnlineStatus getOnlineStatus() {
		JSONObject json = optJSONObject(ONLINE_STATUS);
		return json != null ? new OnlineStatus(json) : null;
	}

	public String getOnlineStatusCode() {
		OnlineStatus status = getOnlineStatus();
		return status != null ? status.optString(STATUS, null) : null;
	}

	public final Option getOnlineTimeOption() {
		String a = getOnlineTime();
		return a != null ? new Option(ONLINE_TIME, a) : null;
	}

	/**
	 * Returns profile.extra, or null when either level is missing; the setters below create both
	 * levels on demand.
	 */
	public JSONObject getProfileExtra() {
		JSONObject profile = optJSONObject(PROFILE);
		return profile != null ? profile.optJSONObject(EXTRA) : null;
	}

	public String getProfileValueString(String key) {
		JSONObject profile = key != null ? optJSONObject(PROFILE) : null;
		return profile != null ? profile.optString(key, null) : null;
	}

	/**
	 * Falls back to nickName when roleName is missing or empty, so records stored with either key
	 * still give a name to getTitle and getDisplayText.
	 */
	public String getRoleName() {
		String roleName = optString(ROLE_NAME, null);
		if (roleName == null || roleName.length() <= 0) {
			roleName = optString(NICK_NAME, null);
		}
		return roleName;
	}

	public String getSlogan() {
		JSONObject profile = getProfile();
		return profile != null ? profile.optString(SLOGAN, null) : null;
	}

	public Spannable getSpannableString() {
		String displayText = getDisplayText();
		Spannable sp = new SpannableString(displayText);
		int color = Color.GRAY;
		sp.setSpan(new ForegroundColorSpan(color), 0, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		sp.setSpan(this, 0, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return new SpannableStringBuilder().append(sp).append(" ");
	}

	public final JSONArray getTags() {
		JSONObject profile = getProfile();
		return profile != null ? profile.optJSONArray(TAGS) : null;
	}

	/**
	 * Converts the profile tags to strings via toString, skipping null entries; returns null, not
	 * an empty list, when there are no tags.
	 */
	public final List<String> getTagsText() {
		List<String> list = null;
		JSONArray array = getTags();
		int len = array != null ? array.length() : -1;
		if (len > 0) {
			list = new ArrayList<>(len);
			for (int i = 0; i < len; i++) {
				Object obj = array.opt(i);
				String tag = obj != null ? obj.toString() : null;
				if (tag != null)
					list.add(tag);
			}
		}
		return list;
	}

	/**
	 * Prefers the top-level third object. Without one, it builds a Third from the thirdType,
	 * thirdName, thirdId and thirdAvatar entries of profile.extra, and returns null only when both
	 * sources are absent.
	 */
	public Third getThird() {
		Third third = getUserThirdObject();
		if (third == null) {
			JSONObject extra = getProfileExtra();
			if (extra != null) {
				third = new Third(
						getExtraValueString("thirdType"),
						getExtraValueString("thirdName"),
						getExtraValueString("thirdId")
				).setThirdAvatar(getExtraValueString("thirdAvatar"));
			}
		}
		return third;
	}

	/**
	 * Returns the role name, but null instead of an empty string, so a blank name counts as no
	 * title.
	 */
	@Override
	public CharSequence getTitle() {
		String roleName = getRoleName();
		return roleName != null && roleName.length() > 0 ? roleName : null;
	}

	/**
	 * Wraps each JSON object element of assets in an Asset and skips other elements. The list is
	 * created lazily, so it stays null when no element is an object.
	 */
	public List<Asset> getUserAssetsList() {
		List<Asset> list = null;
		JSONArray array = getUserAssets();
		int len = array != null ? array.length() : -1;
		for (int i = 0; i < len; i++) {
			JSONObject json = array.optJSONObject(i);
			if (json != null) {
				if (list == null)
					list = new ArrayList<>();
				list.add(new Asset(json));
			}
		}
		return list;
	}

	public String getUid() {
		return optString("uid");
	}

	/**
	 * Reads id first and falls back to uid when id is null or empty; this is the id used by
	 * equals, hashCode and isUidMatch.
	 */
	public String getUserId() {
		String id = optString(UID);
		return id == null || id.length() <= 0 ? getAsString("uid", null) : id;
	}

	public String getUserLevel() {
		JSONObject extra = getProfileExtra();
		return extra != null ? extra.optString(ROLE_LEVEL, null) : null;
	}

	public Third getUserThirdObject() {
		JSONObject object = getUserThird();
		return object != null ? new Third(object) : null;
	}

	/**
	 * True when any non-null argument equals this user's id; false for no arguments, a null array
	 * or a null own id.
	 */
	public final boolean isUidMatch(String... uids) {
		String my = getUserId();
		if (uids != null && my != null && uids.length > 0) {
			for (String str : uids) {
				if (str != null && str.equals(my))
					return true;
			}
		}
		return false;
	}

	/**
	 * Creates and attaches an empty profile first when none exists, then stores extra under it;
	 * setUserExtra and setExtraValue both route through here.
	 */
	public User putProfileExtra(JSONObject extra) {
		JSONObject profile = getProfile();
		if (profile == null) {
			profile = new JSONObject();
			putUserProfile(profile);
		}
		putJsonValueSafe(profile, EXTRA, extra);
		return this;
	}

	public User setAreaName(String areaName) {
		JSONObject profile = getProfile();
		if (profile == null) {
			profile = new JsonEntity();
			putUserProfile(profile);
		}
		putJsonValueSafe(profile, AREA_NAME, areaName);
		return this;
	}

	public User setCityName(String cityName) {
		JSONObject profile = getProfile();
		if (profile == null) {
			profile = new JsonEntity();
			putUserProfile(profile);
		}
		putJsonValueSafe(profile, CITY_NAME, cityName);
		return this;
	}

	/**
	 * Ensures profile.extra exists, attaching a new one through putProfileExtra, and then writes
	 * the value into it; a null key leaves the record untouched.
	 */
	public User setExtraValue(String key, String value) {
		if (key != null) {
			JSONObject extra = getProfileExtra();
			if (extra == null) {
				extra = new JsonEntity();
				putProfileExtra(extra);
			}
			putJsonValueSafe(extra, key, value);
		}
		return this;
	}

	public User setSlogan(String slogan) {
		JSONObject profile = getProfile();
		if (profile == null) {
			profile = new JSONObject();
			putUserProfile(profile);
		}
		putJsonValueSafe(profile, SLOGAN, slogan);
		return this;
	}

	/**
	 * Drops null and empty strings; a null or empty list stores a null array through
	 * setTags(JSONArray).
	 */
	public final User setTags(List<String> tags) {
		JSONArray array = null;
		if (tags != null && tags.size() > 0) {
			array = new JSONArray();
			for (String str : tags) {
				if (str != null && str.length() > 0)
					array.put(str);
			}
		}
		return setTags(array);
	}

	public User setUserExtra(JSONObject extra) {
		return putProfileExtra(extra);
	}

	/**
	 * Copies the map into a new JsonEntity with putSafe before storing it; a null map stores null
	 * as the extra object.
	 */
	public User setUserExtra(Map<String, Object> extra) {
		return putProfileExtra(extra != null ? new JsonEntity().putSafe(extra) : null);
	}

	public final User setUserLevel(String userLevel) {
		JSONObject extra = getProfileExtra();
		if (extra == null) {
			extra = new JsonEntity();
			putProfileExtra(extra);
		}
		putJsonValueSafe(extra, ROLE_LEVEL, userLevel);
		return this;
	}

	/**
	 * Differs from setTags(List) by keeping empty strings and dropping only nulls.
	 */
	public User setUserTag(List<String> tags) {
		JSONArray array = null;
		if (tags != null && tags.size() > 0) {
			array = new JSONArray();
			for (String str : tags) {
				if (str != null)
					array.put(str);
			}
		}
		return setTags(array);
	}


	/**
	 * Sets the role name before the id; both go to top-level keys, and null values are passed
	 * straight to putValueSafe.
	 */
	public User(String uid, String roleName) {
		setRoleName(roleName).setUserId(uid);
	}

	/**
	 * Rebuilds the user from the string written by writeToParcel by passing it to create; a null
	 * parcel passes null instead.
	 */
	private User(Parcel src) {
		this(src != null ? create(src.readString()) : null);
	}

	/**
	 * Single write path for the top-level setters: it stores through putValueSafe and returns this
	 * so calls can be chained.
	 */
	private User putUserValue(String key, Object value) {
		putValueSafe(key, value);
		return this;
	}

	/* **********
	 * user fields
	 *******/

	@Override
	public String getAvatarUrl() {
		// Prefers the thirdAvatar from getThird, which may come from the top-level third object or
		// from profile.extra, and falls back to avatarUrl when that is missing or empty.
		JSONObject third = getThird();
		String url = third != null ? third.optString(THIRD_AVATAR, null) : null;
		if (url == null || url.length() <= 0) {
			url = optString(AVATAR_URL);
		}
		return url;
	}

	public String getCreateTime() {
		return optString(CREATE_TIME);
	}

	public String getDisplayText() {
		return "@" + getRoleName();
	}

	public String getGamePreferMain() {
		return getExtraValueString(PERFER1);
	}

	public String getGamePreferSub() {
		return getExtraValueString(PERFER2);
	}

	public int getGender() {
		return optInt(GENDER, 0);
	}

	public final String getInterest() {
		return getExtraValueString(INTEREST);
	}

	public final long getLatestChatTime() {
		return optLong(LAST_CHAT_TIME, -1);
	}

	/**
	 * Encoded by SessionCodec on every call rather than stored in the record.
	 */
	@Override
	public String getSessionId() {
		return new SessionCodec().encode(this);
	}

	public String getLoginUid() {
		return optString(LOGIN_ID);
	}

	public int getMutualFriends() {
		return optInt(MUTUAL_FRIENDS);
	}

	public final String getOnlineDay() {
		return getExtraValueString(ONLINE_DAY);
	}

	public final String getOnlineTime() {
		return getExtraValueString(ONLINE_TIME);
	}

	public String getProductId() {
		return optString(PRODUCT_ID);
	}

	public JSONObject getProfile() {
		return optJSONObject(PROFILE);
	}

	public String getRoleId() {
		return optString(ROLE_ID, null);
	}

	public String getServerId() {
		return optString(SERVER_ID, null);
	}

	public String getUserInterest() {
		return getExtraValueString(INTEREST);
	}

	public String getUserOnlineDay() {
		return getExtraValueString(ONLINE_DAY);
	}

	public String getUserOnlineTime() {
		return getExtraValueString(ONLINE_TIME);
	}

	public String getUserPerfer1() {
		return getExtraValueString(PERFER1);
	}

	public String getUserPerfer2() {
		return getExtraValueString(PERFER2);
	}

	public String getVersion() {
		return getAsString(USER_VERSION, null);
	}

	/**
	 * Gender code 2 is the only value treated as female; getGender defaults to 0 when unset.
	 */
	public boolean isFemale() {
		int gender = getGender();
		return gender == 2;
	}

	/**
	 * The boolean flags are stored as ints and read through Bool.isYes; the boolean setters write
	 * 1 or 0.
	 */
	public final boolean isBlocked() {
		return Bool.isYes(getUserBlocked());
	}

	public int getUserBlocked() {
		return optInt(BLOCKED, 0);
	}

	public boolean isFriendUser() {
		return Bool.isYes(getUserIsFriend());
	}

	public int getUserIsFriend() {
		return optInt(IS_FRIEND, 0);
	}

	public final boolean isOnline() {
		return Bool.isYes(getUserIsOnline());
	}

	public int getUserIsOnline() {
		return optInt(IS_ONLINE);
	}

	/**
	 * Replaces the whole profile object, including its extra and tags.
	 */
	public User putUserProfile(JSONObject profile) {
		return putUserValue(PROFILE, profile);
	}

	public User setAvatarUrl(String avatarUrl) {
		return putUserValue(AVATAR_URL, avatarUrl);
	}

	public User setBlocked(boolean blocked) {
		return setUserBlocked(blocked ? 1 : 0);
	}

	/**
	 * Stores the numeric mCreateTimeLong key, which getCreateTimeLong reads before the createTime
	 * string.
	 */
	public User setCreateTime(long time) {
		return putUserValue(CREATE_TIME_LONG, time);
	}

	/**
	 * Writes mDistance, which getDistance prefers over the distance string; a null argument goes
	 * to putValueSafe as is.
	 */
	public User setDistance(Float distance) {
		return putUserValue(DISTANCE_DOUBLE, distance);
	}

	public User setFriend(boolean isFriend) {
		return setUserIsFriend(isFriend ? 1 : 0);
	}

	public User setGamePreferMain(String perfer1) {
		return setExtraValue(PERFER1, perfer1);
	}

	public User setGamePreferSub(String perfer2) {
		return setExtraValue(PERFER2, perfer2);
	}

	public User setGender(int gender) {
		return putUserValue(GENDER, gender);
	}

	public final User setInterest(String interest) {
		return setExtraValue(INTEREST, interest);
	}

	public User setLatestChatTime(Long mLatestChatTime) {
		return putUserValue(LAST_CHAT_TIME, mLatestChatTime);
	}

	/**
	 * Writes with putValueSafe directly, which has the same effect as putUserValue.
	 */
	public User setLoginUid(String mLoginId) {
		putValueSafe(LOGIN_ID, mLoginId);
		return this;
	}

	public User setOnline(boolean mIsOnline) {
		return putUserValue(IS_ONLINE, mIsOnline ? 1 : 0);
	}

	public User setProductId(String productId) {
		return putUserValue(PRODUCT_ID, productId);
	}

	public User setRoleId(String roleId) {
		return putUserValue(ROLE_ID, roleId);
	}

	public User setRoleName(String roleName) {
		return putUserValue(ROLE_NAME, roleName);
	}

	public User setServerId(String serverId) {
		return putUserValue(SERVER_ID, serverId);
	}

	public User setUserBlocked(int blocked) {
		return putUserValue(BLOCKED, blocked);
	}

	public User setUserId(String uid) {
		return putUserValue(UID, uid);
	}

	public User setUserIsFriend(int isFriend) {
		return putUserValue(IS_FRIEND, isFriend);
	}

	public User setUserIsOnline(int isOnline) {
		return putUserValue(IS_ONLINE, isOnline);
	}

	public User setUserMutualFriends(int mutualFriends) {
		return putUserValue(MUTUAL_FRIENDS, mutualFriends);
	}

	public final User setUserOnlineDay(String onlineDay) {
		return setExtraValue(ONLINE_DAY, onlineDay);
	}

	public final User setUserOnlineTime(String onlineTime) {
		return setExtraValue(ONLINE_TIME, onlineTime);
	}

	public User setUserPerfer2(String perfer2) {
		return setExtraValue(PERFER2, perfer2);
	}

	public User setVersion(String version) {
		return putUserValue(USER_VERSION, version);
	}

	public JSONArray getUserAssets() {
		return optJSONArray(ASSETS);
	}

	public JSONObject getUserThird() {
		return optJSONObject(THIRD);
	}


	/**
	 * Creates an empty profile first when needed, then stores the array under tags, replacing any
	 * previous tags; a null array is passed through to putJsonValueSafe.
	 */
	public final User setTags(JSONArray array) {
		JSONObject profile = getProfile();
		if (profile == null) {
			profile = new JsonEntity();
			putUserProfile(profile);
		}
		putJsonValueSafe(profile, TAGS, array);
		return this;
	}

	public User(JSONObject json) {
		super(json);
	}


	/**
	 * Parcels the whole record as its toString text, which the CREATOR reads back through the
	 * private Parcel constructor.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(toString());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
		@Override
		public User createFromParcel(Parcel source) {
			return new User(source);
		}

		@Override
		public User[] newArray(int size) {
			return new User[size];
		}
	};

	/**
	 * Delegates to User(uid, roleName) with nulls, so the id and role name keys are written
	 * through putValueSafe with null values.
	 */
	public User() {
		this(null, null);
	}
}
