/*
 * Maps chat messages to rows of a SQLite table named "message": onResolveCreateColumns declares
 * the column types, update writes one message as a row, and onRead rebuilds a Message from a row.
 * A row is keyed by the message id together with the owning login uid and server id, so one
 * message id can be stored once per login uid and server id pair. update first checks the
 * database, then resolves those keys, falling back to the passed user for login uid and server id,
 * and only then looks up an existing row to choose between insert and update. onRead ignores every
 * column except DB_MESSAGE, whose text it parses as JSON to rebuild the whole Message.
 */
package com.lanritra.saver;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lanritra.api.Code;
import com.lanritra.api.message.Message;
import com.lanritra.api.user.User;
import com.lanritra.core.debug.Debug;
import com.lanritra.data.Json;
import com.lanritra.database.ColumnMap;
import com.lanritra.database.Condition;
import com.lanritra.database.ContentValues;
import com.lanritra.database.Table;

public class MessageTable extends Table<Message> {

    /**
     * Column names; MESSAGE_ID, LOGIN_UID and SERVER_ID together identify a row, and DB_MESSAGE
     * holds the model that onRead parses back.
     */
    public static final String MESSAGE_KEY = "msgKey";
    public static final String ID = "id";
    public static final String MESSAGE_ID = "msg_id";
    public static final String NOTIFY_TYPE = "notify_type";
    public static final String TIME = "time";
    public static final String MESSAGE_TYPE = "msg_type";
    public static final String CONTENT = "content";
    public static final String CONTENT_TYPE = "content_type";
    public static final String GROUP_ID = "group_id";
    public static final String GROUP_TYPE = "group_type";
    public static final String FROM_UID = "from_uid";
    public static final String ACTION_TOKEN = "act_token";
    public static final String DIST_UID = "dist_uid";
    public static final String REMIND = "remind";
    public static final String OPERATION="operation";
    public static final String LOGIN_UID = "login_uid";
    public static final String SERVER_ID = "server_id";
    public static final String VERSION = "version";
    /**
     * Spelled with a leading underscore, so the column name is not the SQL keyword GROUP.
     */
    public static final String GROUP = "_group";
    public static final String USER = "user";
    public static final String STATUS = "status";
    public static final String TRANSLATE = "translate";
    public static final String EXTRA = "extra";
    public static final String SOURCE = "source";
    public static final String DB_MESSAGE = "DBMessage";
    public static final String CONVERT = "convert";
    public static final String RESOLVED = "resolved";

    /**
     * Binds this table to the name "message".
     */
    public MessageTable() {
        super("message");
    }

    @Override
    protected ColumnMap onResolveCreateColumns() {
        // ID, TIME, the type, operation and status fields and REMIND are declared as long columns;
        // the ids, content, keys and the DB_MESSAGE body are declared as text.
        return new ColumnMap()
                .addLong(ID, TIME, NOTIFY_TYPE, MESSAGE_TYPE,OPERATION, STATUS, REMIND)
                .addText(MESSAGE_ID, FROM_UID, GROUP_ID, GROUP_TYPE, CONTENT, CONTENT_TYPE, EXTRA, MESSAGE_KEY,
                        ACTION_TOKEN, DIST_UID, LOGIN_UID, VERSION, GROUP, USER,TRANSLATE,SERVER_ID,SOURCE,DB_MESSAGE,CONVERT);

    }


    @Override
    protected Message onRead(Cursor cursor) {
        // A null or closed cursor yields null rather than an exception.
        if (cursor == null || cursor.isClosed()) {
            return null;
        }
        try {
            Json msg = null;
            // getColumnIndexOrThrow throws if the cursor lacks the DB_MESSAGE column; that and any
            // JSON parse failure land in the catch and give null.
            String json = cursor.getString(cursor.getColumnIndexOrThrow(DB_MESSAGE));
            // Null or empty text means there is no stored body, so the row reads as null.
            if (json != null && json.length() > 0) {
                msg = Json.create(json);
            }
            if (msg != null) {
                return new Message(msg);
            }
        } catch (Exception e) {
            Debug.E("Exception read message from DB.e=" + e, e);
            return null;
        }
        return null;
    }

    @Override
    public int update(SQLiteDatabase database, User user, Message model, boolean unique, boolean close) {
        // The two database checks return without calling close, while every later failure path
        // passes the caller's close flag to close before returning.
        if (database == null) {
            Debug.W("Fail update message cache while database NULL.");
            return Code.CODE_FAIL;
        }

        if (!database.isOpen()) {
            Debug.W("Fail update message cache while database NOT open.");
            return Code.CODE_FAIL;
        }

        // Login uid comes from the message first and falls back to the given user's id; for
        // example a message with an empty login uid and a user with id "u1" is stored under "u1".
        String loginUid = null;
        if (model != null) {
            loginUid = model.getMessageLoginUid();
        }
        if ((loginUid == null || loginUid.length() <= 0) && user != null) {
            loginUid = user.getUserId();
        }

        if (loginUid == null || loginUid.length() <= 0) {
            Debug.W("Fail update message cache while login uid invalid.");
            close(close, database);
            return Code.CODE_FAIL;
        }

        // Server id uses the same fallback, from the message to the user.
        String serverId = null;
        if (model != null) {
            serverId = model.getMessageServerId();
        }
        if ((serverId == null || serverId.length() <= 0) && user != null) {
            serverId = user.getServerId();
        }

        if (serverId == null || serverId.length() <= 0) {
            Debug.W("Fail update message cache while server id invalid.");
            close(close, database);
            return Code.CODE_FAIL;
        }

        // A null model fails by this check at the latest, because fromUserId stays null, so the
        // code past these checks can call model methods without a null test.
        User fromUser = null;
        if (model != null) {
            fromUser = model.getFromUser();
        }
        String fromUserId = null;
        if(fromUser != null) {
            fromUserId = fromUser.getUserId();
        }

        if (fromUserId == null || fromUserId.length() <= 0) {
            Debug.W("Fail update message cache while from uid invalid.");
            close(close, database);
            return Code.CODE_FAIL;
        }

        // The message id is the last part of the row key and must be non-empty; it has no
        // fallback.
        String msgId = null;
        if (model != null) {
            msgId = model.getMessageId();
        }

        if (msgId == null || msgId.length() <= 0) {
            Debug.W("Fail update message cache while message id invalid.");
            close(close, database);
            return Code.CODE_FAIL;
        }


        try {
            // queryFirst, insert and update are each given false as their last argument, and the
            // connection is handed to close only once, in the finally block.
            Message vm = queryFirst(database, new Condition()
                    .and(MESSAGE_ID, msgId)
                    .and(LOGIN_UID, loginUid)
                    .and(SERVER_ID, serverId), false);
            // No matching row means insert, otherwise the existing row is updated; the same insert
            // flag is passed to every putSafe call.
            boolean insert = vm == null;

            // Key columns are filled from the resolved values, so a row written with fallbacks
            // carries the user's login uid and server id; DB_MESSAGE receives the whole model and
            // is the only column onRead reads back.
            ContentValues cv = new ContentValues()
                    .putSafe(MESSAGE_ID, msgId, insert)
                    .putSafe(FROM_UID, fromUserId, insert)
                    .putSafe(GROUP_TYPE, model.getMessageGroupType(), insert)
                    .putSafe(GROUP_ID, model.getMessageGroupId(), insert)
                    .putSafe(CONTENT, model.getMessageContent(), insert)
                    .putSafe(CONTENT_TYPE, model.getContentType(), insert)
                    .putSafe(MESSAGE_TYPE, model.getMessageType(), insert)
                    .putSafe(TIME, model.getMessageTime(), insert)
                    .putSafe(EXTRA, model.getMessageExtra(), insert)
                    .putSafe(NOTIFY_TYPE, model.getNotifyType(), insert)
                    .putSafe(ACTION_TOKEN, model.getActionToken(), insert)
                    .putSafe(DIST_UID, model.getDistUid(), insert)
                    .putSafe(LOGIN_UID, loginUid, insert)
                    .putSafe(SERVER_ID, serverId, insert)
                    .putSafe(OPERATION,model.getOperation(),insert)
                    .putSafe(REMIND, model.getMessageRemind(), insert)
                    .putSafe(STATUS, model.getStatus(), insert)
                    .putSafe(VERSION, model.getMessageVersion(), insert)
                    .putSafe(GROUP, model.getGroup(), insert)
                    .putSafe(USER, model.getFromUser(), insert)
                    .putSafe(CONVERT, model.getVoiceConvertText(), insert)
                    .putSafe(TRANSLATE,model.getMessageTranslate(),insert)
                    .putSafe(SOURCE,model.getSource(), insert)
                    .putSafe(DB_MESSAGE, model, insert)
                    .putSafe(MESSAGE_KEY, model.getMessageKey(), insert);

            // The WHERE clause binds msgId, loginUid and serverId in the order of its
            // placeholders, matching the lookup above, so it targets the row that lookup found.
            return insert ?
                    insert(database, cv, false) :
                    update(database, cv, MESSAGE_ID + "=? AND " + LOGIN_UID + "=? AND " + SERVER_ID + "=?", new String[]{msgId, loginUid, serverId}, false);
        } catch (Exception e) {
            // Any exception is logged and reported as code 2004 instead of being thrown.
            Debug.E("Exception update message cache " + e + " ", e);
            e.printStackTrace();
            return 2004;
        } finally {
            // Runs on success and on failure, so the caller's close flag reaches close on every
            // path through the try.
            close(close, database);
        }
    }


}
