package com.lanritra.api;

/**
 * The JSON Key for CSDK.
 */
public interface Label {

    /**
     * The action field.
     */
    String LABEL_ACTION = "action";

    /**
     * The action token for auth.
     */
    String LABEL_ACTION_TOKEN = "actToken";

    /**
     * The address name label.
     */
    String LABEL_ADDRESS = "address";

    /**
     * API token for CSDK common.
     */
    String LABEL_API_TOKEN = "apiToken";

    /**
     * APP ID Label.
     */
    String LABEL_APP_ID = "appId";

    /**
     * Area code.
     */
    String LABEL_AREA = "area";
    /**
     * Name matching the code stored under LABEL_AREA.
     */
    String LABEL_AREA_NAME = "areaName";

    /**
     * The session auth field.
     */
    String LABEL_AUTH_KEY = "authKey";

    /**
     * The user's avatar URL.
     */
    String LABEL_AVATAR_URL = "avatarUrl";

    /**
     * The channel ID.
     */
    String LABEL_CHANNEL_ID = "channelId";

    /**
     * The channel name.
     */
    String LABEL_CHANNEL_NAME = "channelName";

    /**
     * The channel type.
     */
    String LABEL_CHANNEL_TYPE = "channelType";

    /**
     * The value of city range.
     */
    String LABEL_CITY = "city";
    /**
     * Name matching the value stored under LABEL_CITY.
     */
    String LABEL_CITY_NAME = "cityName";

    /**
     * Business interactions code.
     */
    String LABEL_CODE = "code";

    /**
     * Color configure.
     */
    String LABEL_COLOR = "color";

    /**
     * The flag for contains block users.
     */
    String LABEL_CONTAINS_BLOCKED = "containBlocked";

    /**
     * The flag for contains own third user.
     */
    String LABEL_CONTAINS_THIRD = "containThird";

    /**
     * The data container field.
     */
    String LABEL_CONTENT = "content";

    /**
     * The content type field.
     */
    String LABEL_CONTENT_TYPE = "contentType";

    /**
     * The custom id of user.
     */
    String LABEL_CUSTOM_ID = "customId";

    /**
     * Message data wrapper label.
     */
    String LABEL_DATA = "data";

    /**
     * Device identifier label.
     */
    String LABEL_DEVICE_ID = "deviceId";

    /**
     * How to deliver.
     */
    String LABEL_DIRECTION = "direction";
    /**
     * Keys are matched as exact strings, so changing this value changes the field name sent and
     * read.
     */
    String LABEL_DIST_USER = "distUser";

    /**
     * The duration of time.
     */
    String LABEL_DURATION = "duration";

    /**
     * The end tag.
     */
    String LABEL_END = "end";

    /**
     * The extra text for something special.
     */
    String LABEL_EXTRA = "extra";

    /**
     * The fields.
     */
    String LABEL_FIELDS = "fields";

    /**
     * The friendship action.
     */
    String LABEL_FRIENDSHIP_ACTION = "fsAction";

    /**
     * The friendship data.
     */
    String LABEL_FRIENDSHIP_DATA = "fsData";

    /**
     * The friendship version.
     */
    String LABEL_FRIENDSHIP_VERSION = "fsv";

    /**
     * Where something comes from.
     */
    String LABEL_FROM = "from";

    /**
     * Where the message from.
     */
    String LABEL_FROM_ROLE_ID = "fromRoleId";

    /**
     * Where the message from.
     */
    String LABEL_FROM_UID = "fromUid";

    /**
     * Gender.
     */
    String LABEL_GENDER = "gender";

    /**
     * The custom group id.
     */
    String LABEL_GROUP_CUSTOM_ID = "groupCustomId";

    /**
     * The group id field.
     */
    String LABEL_GROUP_ID = "groupId";

    /**
     * The group name.
     */
    String LABEL_GROUP_NAME = "groupName";

    /**
     * The group type for the {@link #LABEL_GROUP_ID}.
     */
    String LABEL_GROUP_TYPE = "groupType";

    /**
     * The unique id.
     */
    String LABEL_ID = "id";

    /**
     * The message content image URL.
     */
    String LABEL_IMAGES = "imgs";

    /**
     * The user's interest circle.
     */
    String LABEL_INTEREST = "interest";

    /**
     * The custom keywords.
     */
    String LABEL_KEY_WORDS = "keywords";

    /**
     * Any languages
     */
    String LABEL_LANGUAGE = "lang";

    /**
     * The user's last online time.
     */
    String LABEL_LAST_ONLINE_TIME = "lastOnlineTime";

    /**
     * Latitude location.
     */
    String LABEL_LATITUDE = "latitude";

    /**
     * Length of something, such as voice length of message.
     */
    String LABEL_LENGTH = "length";

    /**
     * Referrer link
     */
    String LABEL_LINK = "link";

    /**
     * The login user id.
     */
    String LABEL_LOGIN_UID = "loginUid";

    /**
     * Logo image url.
     */
    String LABEL_LOGO = "logo";

    /**
     * Longitude location.
     */
    String LABEL_LONGITUDE = "longitude";

    /**
     * The value of the message.
     */
    String LABEL_MESSAGE_CONTENT = "msgContent";

    /**
     * A unique id for message.
     */
    String LABEL_MESSAGE_ID = "msgId";

    /**
     * The message key field.
     */
    String LABEL_MESSAGE_KEY = "msgKey";

    /**
     * Message type label field.
     */
    String LABEL_MESSAGE_TYPE = "msgType";

    /**
     * The message label.
     */
    String LABEL_MSG = "msg";

    /**
     * The nearby field.
     */
    String LABEL_NEARBY = "nearby";

    /**
     * The user's nickname.
     */
    String LABEL_NICK_NAME = "nickName";

    /**
     * The flag for user online.
     */
    String LABEL_ONLINE = "online";

    /**
     * The online days cost.
     */
    String LABEL_ONLINE_DAY = "onlineDay";

    /**
     * The user's online time.
     */
    String LABEL_ONLINE_TIME = "onlineTime";

    /**
     * Owner user id.
     */
    String LABEL_OWNER_ID = "ownerId";

    /**
     * Paging the current page number
     */
    String LABEL_PAGE = "pageNo";

    /**
     * Paging size.
     */
    String LABEL_PAGE_LIMIT = "pageSize";

    /**
     * A picture URL.
     */
    String LABEL_PICTURE_URL = "pictureUrl";

    /**
     * The platform label.
     */
    String LABEL_PLAT = "plat";

    /**
     * Has a position
     */
    String LABEL_POSITIONED = "positioned";

    /**
     * The user's prefer value.
     */
    String LABEL_PREFER_MAIN = "perfer1";

    /**
     * The user's prefer value.
     */
    String LABEL_PREFER_SUB = "perfer2";

    /**
     * The previous message id field for history filter.
     */
    String LABEL_PRE_MESSAGE_ID = "prevMsgId";

    /**
     * Product ID label.
     */
    String LABEL_PRODUCT_ID = "productId";

    /**
     * Product KEY.
     */
    String LABEL_PRODUCT_KEY = "productKey";

    /**
     * Profile description
     */
    String LABEL_PROFILE = "profile";

    /**
     * The value of province range.
     */
    String LABEL_PROVINCE = "province";
    /**
     * Name matching the value stored under LABEL_PROVINCE.
     */
    String LABEL_PROVINCE_NAME = "provinceName";

    /**
     * Referrer website
     */
    String LABEL_REFER = "refer";

    /**
     * Additional tips suffixed.
     */
    String LABEL_REMARK = "remark";

    /**
     * Separate key from LABEL_ROLE_ID, LABEL_ROLE_LEVEL and LABEL_ROLE_NAME.
     */
    String LABEL_ROLE = "role";

    /**
     * The game role id.
     */
    String LABEL_ROLE_ID = "roleId";

    /**
     * The game role level.
     */
    String LABEL_ROLE_LEVEL = "level";

    /**
     * The game role name.
     */
    String LABEL_ROLE_NAME = "roleName";

    /**
     * SDK version label.
     */
    String LABEL_SDK_VERSION = "sdkVersion";

    /**
     * The message sequence field.
     */
    String LABEL_SEQ = "seq";

    /**
     * The server comes from.
     */
    String LABEL_SERVER_ID = "serverId";

    /**
     * Server URL
     */
    String LABEL_SERVER_URL = "serverURL";

    /**
     * Assets display
     */
    String LABEL_SHOW_ASSETS = "showAssets";

    /**
     * Authorization signature
     */
    String LABEL_SIGN = "sign";

    /**
     * The site name.
     */
    String LABEL_SITE_NAME = "siteName";

    /**
     * File size.
     */
    String LABEL_SIZE = "size";

    /**
     * Slogan string.
     */
    String LABEL_SLOGAN = "slogan";

    /**
     * The start tag.
     */
    String LABEL_START = "start";

    /**
     * Online status.
     */
    String LABEL_STATUS = "status";

    /**
     * The status name.
     */
    String LABEL_STATUS_NAME = "statusName";

    /**
     * Tags.
     */
    String LABEL_TAGS = "tags";

    /**
     * Time label.
     */
    String LABEL_TIME = "time";

    /**
     * Timestamp label.
     */
    String LABEL_TIME_STAMP = "timestamp";

    /**
     * Title.
     */
    String LABEL_TITLE = "title";

    /**
     * Where something goes to.
     */
    String LABEL_TO = "to";

    /**
     * Where the message to send.
     */
    String LABEL_TO_ROLE_ID = "toRoleId";

    /**
     * Where the message to send.
     */
    String LABEL_TO_UID = "toUid";

    /**
     * Translation you want.
     */
    String LABEL_TRANSLATION = "translation";

    /**
     * Message type.
     */
    String LABEL_TYPE = "type";

    /**
     * User ID.
     */
    String LABEL_UID = "uid";

    /**
     * A collection of user IDs.
     */
    String LABEL_UIDS = "uids";

    /**
     * Upload.
     */
    String LABEL_UPLOAD = "upload";

    /**
     * The url field.
     */
    String LABEL_URL = "url";

    /**
     * The name for human.
     */
    String LABEL_USER_NAME = "uname";

    /**
     * Message protocol version.
     */
    String LABEL_VERSION = "version";

    /**
     * The user's VIP level.
     */
    String LABEL_VIP_LEVEL = "vipLevel";
}
