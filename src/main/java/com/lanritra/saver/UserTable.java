/*
 * Maps users to rows of a SQLite table named "user", keyed by the user's uid together with the
 * owning login uid and server id. update checks the database, resolves those three keys with the
 * operator as fallback for login uid and server id, then inserts a new row or updates the matching
 * one. Beside the searchable columns, DB_USER stores the whole model, and onRead rebuilds a User
 * only from that column's JSON text, ignoring the rest.
 */
package com.lanritra.saver;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lanritra.api.Code;
import com.lanritra.api.user.User;
import com.lanritra.core.debug.Debug;
import com.lanritra.data.Json;
import com.lanritra.database.ColumnMap;
import com.lanritra.database.Condition;
import com.lanritra.database.ContentValues;
import com.lanritra.database.Table;

public class UserTable extends Table<User> {

    /**
     * Column names; UID, LOGIN_UID and SERVER_ID together identify a row, and DB_USER holds the
     * model that onRead reads back.
     */
    public static final String ID = "id";
    public static final String UID = "uid";
    public static final String NICK_NAME = "nick_name";
    public static final String GENDER = "gender";
    public static final String LATEST_CHAT_TIME = "latest_chat_time";
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
    public static final String THIRD_NAME = "third_name";
    public static final String THIRD_ID = "third_id";
    public static final String THIRD_AVATAR = "third_avatar";
    public static final String THIRD_TYPE="third_type";
    public static final String DESCR = "descr";
    public static final String AVATAR_URL = "avatar_url";
    public static final String THUMBNAIL = "thumbnail";
    public static final String DISTANCE = "distance";
    public static final String MUTUAL_FRIENDS = "mutual_friends";
    public static final String EXTRA = "extra";
    public static final String LOGIN_UID = "login_uid";
    public static final String VERSION = "version";
    public static final String IS_ONLINE = "is_online";
    public static final String IS_FRIEND = "is_friend";
    public static final String SERVER_ID = "server_id";
    public static final String STATUS = "status";
    public static final String CREATE_TIME = "create_time";
    public static final String LOCATION = "location";
    public static final String AREA_NAME  = "area_name";
    public static final String CITY_NAME  = "city_name";
    public static final String CITY  = "city";
    public static final String SLOGAN = "slogan";
    public static final String URL  = "url";
    public static final String ROLE_ID = "role_id";
    public static final String PATH = "path";
    public static final String DB_USER = "dbUser";
    public static final String BLOCKED = "blocked";
    public static final String LEVEL = "level";
    public static final String TAGS = "tags";
    public static final String ROLE_NAME = "roleName";
    public static final String PRODUCT_ID="product_id";

    /**
     * Binds this table to the name "user".
     */
    public UserTable() {
        super("user");
    }

    @Override
    protected User onRead(Cursor cursor) {
        // A null or closed cursor yields null rather than an exception.
        if (cursor == null || cursor.isClosed()) {
            return null;
        }
        try {
            Json json = null;
            // The literal "dbUser" is the same name as DB_USER; a missing column makes
            // getColumnIndexOrThrow throw, which the catch turns into null.
            String userJson = cursor.getString(cursor.getColumnIndexOrThrow("dbUser"));
            // Null or empty text means there is no stored user, so the row reads as null.
            if (userJson != null && userJson.length() > 0) {
                json = Json.create(userJson);
            }
            if (json != null) {
                return new User(json);
            }
        } catch (Exception e) {
            Debug.E("Exception read user from DB.e=" + e, e);
            return null;
        }
        return null;
    }

    @Override
    protected ColumnMap onResolveCreateColumns() {
        // ID and the time columns are longs, distance and coordinates are doubles, the online,
        // friend, blocked and gender flags use short integers and MUTUAL_FRIENDS an integer;
        // names, ids, paths and the DB_USER body are text.
        return new ColumnMap()
                .addLong(ID, STATUS, LATEST_CHAT_TIME, CREATE_TIME)
                .addText(ROLE_NAME, LOGIN_UID, VERSION, SERVER_ID, TAGS, LOCATION, EXTRA,SLOGAN, AREA_NAME, CITY_NAME, CITY,
                        THIRD_AVATAR, AVATAR_URL, VERSION, NICK_NAME, THIRD_NAME,THIRD_ID,THIRD_TYPE,THUMBNAIL,DESCR,PRODUCT_ID, URL, UID, SERVER_ID,ROLE_ID, PATH, DB_USER,LEVEL,STATUS)
                .addDouble(DISTANCE, LATITUDE, LONGITUDE)
                .addShortInteger(IS_ONLINE,IS_FRIEND,BLOCKED,GENDER)
                .addInteger(MUTUAL_FRIENDS);
    }

    @Override
    public int update(SQLiteDatabase database, User operator, User model, boolean unique, boolean close) {
        // The two database checks return without calling close, while every later failure path
        // passes the caller's close flag to close before returning.
        if (database == null) {
            Debug.W("Fail update user cache while database NULL.");
            return Code.CODE_FAIL;
        }

        if (!database.isOpen()) {
            Debug.W("Fail update user cache while database NOT open.");
            return Code.CODE_FAIL;
        }

        // Login uid comes from the model and falls back to the operator's user id; for example a
        // model with no login uid cached by operator "u1" is stored under "u1".
        String loginUid = null;
        if (model != null) {
            loginUid = model.getLoginUid();
        }
        if ((loginUid == null || loginUid.length() <= 0) && operator != null) {
            loginUid = operator.getUserId();
        }

        if (loginUid == null || loginUid.length() <= 0) {
            Debug.W("Fail update user cache while login uid invalid.");
            close(close, database);
            return Code.CODE_FAIL;
        }

        // Server id uses the same fallback, from the model to the operator.
        String serverId = null;
        if (model != null) {
            serverId = model.getServerId();
        }
        if ((serverId == null || serverId.length() <= 0) && operator != null) {
            serverId = operator.getServerId();
        }

        if (serverId == null || serverId.length() <= 0) {
            Debug.W("Fail update user cache while server id invalid.");
            close(close, database);
            return Code.CODE_FAIL;
        }

        // Unlike the other keys, the uid has no fallback; a null model fails here at the latest,
        // so the try block can call model getters without a null test.
        String uid = null;
        if (model != null) {
            uid = model.getUserId();
        }

        if (uid == null || uid.length() <= 0) {
            Debug.W("Fail update user cache while from uid invalid.");
            close(close, database);
            return Code.CODE_FAIL;
        }

        try {
            // Looks up the row with this uid, login uid and server id; its presence decides insert
            // versus update, and false is passed as the last argument while the finally block
            // handles close.
            User user = queryFirst(database, new Condition()
                    .and(UID, uid)
                    .and(LOGIN_UID, loginUid)
                    .and(SERVER_ID, serverId), false);
            boolean insert = user == null;

            // Key columns take the resolved values rather than the model's own getters, so a row
            // written with fallbacks carries the operator's login uid and server id; DB_USER
            // receives the whole model.
            ContentValues cv = new ContentValues()
                    .putSafe(DB_USER, model, insert)
                    .putSafe(LOGIN_UID, loginUid, insert)
                    .putSafe(LATEST_CHAT_TIME, model.getLatestChatTime(), insert)
                    .putSafe(SERVER_ID, serverId, insert)
                    .putSafe(DISTANCE, model.getDistance(), insert)
                    .putSafe(LEVEL, model.getUserLevel(), insert)
                    .putSafe(MUTUAL_FRIENDS, model.getMutualFriends(), insert)
                    .putSafe(TAGS, model.getTags(), insert)
                    .putSafe(LOCATION, null, insert)
                    .putSafe(EXTRA, null, insert)
                    .putSafe(SLOGAN, model.getSlogan(), insert)
                    .putSafe(IS_ONLINE, model.getUserIsOnline(), insert)
                    .putSafe(AREA_NAME, model.getAreaName(), insert)
                    .putSafe(CITY_NAME, model.getCityName(), insert)
                    .putSafe(CITY, null, insert)
                    .putSafe(IS_FRIEND, model.getUserIsFriend(), insert)
                    .putSafe(BLOCKED, model.getUserBlocked(), insert)
                    .putSafe(GENDER, model.getGender(), insert)
                    .putSafe(LATITUDE, 0, insert)
                    .putSafe(LONGITUDE, 0, insert)
                    .putSafe(THIRD_AVATAR, null, insert)
                    .putSafe(AVATAR_URL, model.getAvatarUrl(), insert)
                    .putSafe(VERSION, model.getVersion(), insert)
                    .putSafe(NICK_NAME, model.getRoleName(), insert)
                    .putSafe(PRODUCT_ID, model.getProductId(), insert)
                    .putSafe(UID, uid, insert)
                    .putSafe(CREATE_TIME, model.getCreateTimeLong(), insert)
                    .putSafe(ROLE_ID, model.getRoleId(), insert);

            // The WHERE clause binds uid, loginUid and serverId in the order of its placeholders,
            // matching the lookup above.
            return insert ?
                    insert(database, cv, false) :
                    update(database, cv, UID + "=? AND " + LOGIN_UID + "=? AND " + SERVER_ID + "=?", new String[]{uid, loginUid, serverId}, false);
        } catch (Exception e) {
            // Any exception is logged and returned as code 2004 rather than thrown.
            Debug.E("Exception update user cache " + e + " ", e);
            e.printStackTrace();
            return 2004;
        } finally {
            // Runs on success and on failure, so the caller's close flag reaches close on every
            // path through the try.
            close(close, database);
        }
    }
}
