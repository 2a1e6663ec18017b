/*
 * Gathers string keys as constants in one interface, so code that builds or reads keyed values
 * shares one spelling of each key instead of repeating literals. Every field is implicitly public,
 * static and final, so a constant can be read as Label.LABEL_UID, or by its bare name from a class
 * that implements Label. The interface holds no state and no methods. Each value is a compile-time
 * constant that javac inlines into the code that uses it, so changing a value means recompiling
 * every user of it.
 */
package com.ixmerex.apksure.api;

/**
 * Suppresses "unused" warnings across the interface, so constants with no reference raise no lint
 * noise.
 */
@SuppressWarnings("unused")
public interface Label {
    String LABEL_URL = "url";
    String LABEL_AUTH_KEY = "authKey";
    String LABEL_ACTION = "action";
    String LABEL_CUSTOM_ID = "customId";
    String LABEL_DEVICE_ID = "deviceId";
    String LABEL_UID = "uid";
    String LABEL_GROUP_CUSTOM_ID = "groupCustomId";
    String LABEL_GROUP_NAME = "groupName";
    String LABEL_GROUP_TYPE = "groupType";
    String LABEL_OWNER_ID = "ownerId";
    String LABEL_SEQ = "seq";
    String LABEL_UIDS = "uids";
    String LABEL_CODE = "code";
    String LABEL_DATA = "data";
    String LABEL_MSG = "msg";
    String LABEL_REMARK = "remark";
    String LABEL_GROUP_ID = "groupId";
    /**
     * A key string need not echo its constant name: LABEL_PAGE is "pageNo" and LABEL_PAGE_LIMIT is
     * "pageSize". When matching a key seen elsewhere, search by value.
     */
    String LABEL_PAGE = "pageNo";
    String LABEL_PAGE_LIMIT = "pageSize";
    String LABEL_LANGUAGE = "lang";
    String LABEL_TYPE = "type";
    String LABEL_APP_ID = "appId";
    String LABEL_SDK_VERSION = "sdkVersion";
    String LABEL_VERSION = "version";
    String LABEL_SIGN = "sign";
    String LABEL_TIME_STAMP = "timestamp";
    String LABEL_INTEREST = "interest";
    /**
     * LABEL_ROLE_LEVEL is the bare key "level", not "roleLevel".
     */
    String LABEL_ROLE_LEVEL = "level";
    String LABEL_FROM = "from";
    String LABEL_TO = "to";
    String LABEL_FROM_ROLE_ID = "fromRoleId";
    String LABEL_FROM_UID = "fromUid";
    String LABEL_TO_ROLE_ID = "toRoleId";
    String LABEL_TO_UID = "toUid";
    String LABEL_ADDRESS = "address";
    String LABEL_NICK_NAME = "nickName";
    String LABEL_LATITUDE = "latitude";
    String LABEL_LONGITUDE = "longitude";
    String LABEL_IMAGES = "imgs";
    String LABEL_ONLINE = "online";
    String LABEL_DIST_USER = "distUser";
    String LABEL_NEARBY = "nearby";
    String LABEL_PLAT = "plat";
    String LABEL_LINK = "link";
    String LABEL_AVATAR_URL = "avatarUrl";
    String LABEL_GENDER = "gender";
    String LABEL_TAGS = "tags";
    String LABEL_SIZE = "size";
    String LABEL_POSITIONED = "positioned";
    String LABEL_ROLE_ID = "roleId";
    String LABEL_ROLE_NAME = "roleName";
    String LABEL_SLOGAN = "slogan";
    String LABEL_ROLE = "role";
    String LABEL_SITE_NAME = "siteName";
    String LABEL_LOGO = "logo";
    String LABEL_AREA_NAME = "areaName";
    String LABEL_SERVER_ID = "serverId";
    /**
     * Keys are case-sensitive. This one ends in upper-case "URL", unlike LABEL_URL's "url", so the
     * two are distinct keys.
     */
    String LABEL_SERVER_URL = "serverURL";
    String LABEL_VIP_LEVEL = "vipLevel";
    String LABEL_REFER = "refer";
    String LABEL_EXTRA = "extra";
    String LABEL_CONTENT_TYPE = "contentType";
    String LABEL_CONTENT = "content";
    String LABEL_PROVINCE = "province";
    String LABEL_PROVINCE_NAME = "provinceName";
    String LABEL_CITY = "city";
    String LABEL_CITY_NAME = "cityName";
    String LABEL_AREA = "area";
    String LABEL_STATUS = "status";
    String LABEL_STATUS_NAME = "statusName";
    /**
     * LABEL_PREFER_MAIN and LABEL_PREFER_SUB share a stem and differ only in the trailing 1 or 2.
     * The string as written is the key.
     */
    String LABEL_PREFER_MAIN = "perfer1";
    String LABEL_PREFER_SUB = "perfer2";
    String LABEL_CONTAINS_THIRD = "containThird";
    String LABEL_CONTAINS_BLOCKED = "containBlocked";
    String LABEL_PRODUCT_ID = "productId";
    String LABEL_LENGTH = "length";
    String LABEL_TIME = "time";
    String LABEL_TITLE = "title";
    String LABEL_COLOR = "color";
    String LABEL_ONLINE_TIME = "onlineTime";
    String LABEL_DURATION = "duration";
    /**
     * LABEL_USER_NAME is "uname", a separate key from LABEL_NICK_NAME's "nickName".
     */
    String LABEL_USER_NAME = "uname";
    String LABEL_LAST_ONLINE_TIME = "lastOnlineTime";
    String LABEL_ONLINE_DAY = "onlineDay";
    String LABEL_UPLOAD = "upload";
    String LABEL_PRODUCT_KEY = "productKey";
    String LABEL_ACTION_TOKEN = "actToken";
    String LABEL_API_TOKEN = "apiToken";
    String LABEL_MESSAGE_TYPE = "msgType";
    String LABEL_MESSAGE_CONTENT = "msgContent";
    String LABEL_MESSAGE_ID = "msgId";
    String LABEL_MESSAGE_KEY = "msgKey";
    String LABEL_TRANSLATION = "translation";
    String LABEL_ID = "id";
    String LABEL_KEY_WORDS = "keywords";
    String LABEL_LOGIN_UID = "loginUid";
    String LABEL_PROFILE = "profile";
    String LABEL_FIELDS = "fields";
    String LABEL_FRIENDSHIP_ACTION = "fsAction";
    String LABEL_FRIENDSHIP_DATA = "fsData";
    /**
     * Friendship keys use short forms: "fsv" here, alongside "fsAction" and "fsData".
     */
    String LABEL_FRIENDSHIP_VERSION = "fsv";
    String LABEL_START = "start";
    String LABEL_END = "end";
    String LABEL_SHOW_ASSETS = "showAssets";
}
