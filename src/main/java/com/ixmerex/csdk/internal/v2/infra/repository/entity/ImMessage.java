/*
 * Row model for the im_message table, mapped through Bee ORM annotations. The @Ignore constants
 * stay out of the columns, id is the primary key, and source holds the full message JSON. The
 * class reports its table name and index columns through the SqlTable methods.
 */
package com.ixmerex.csdk.internal.v2.infra.repository.entity;

import com.ixmerex.csdk.framework.component.sql.ColumnInfo;
import com.ixmerex.csdk.framework.component.sql.SqlTable;

import java.io.Serializable;

import org.teasoft.bee.osql.annotation.Entity;
import org.teasoft.bee.osql.annotation.Ignore;
import org.teasoft.bee.osql.annotation.PrimaryKey;

@Entity("im_message")
public class ImMessage implements SqlTable, Serializable {

    @Ignore
    public static final String TABLE_NAME = "im_message";

    /**
     * Index columns are written in the snake_case form of the fields below, so sessionId becomes
     * session_id. id, status and source are not listed.
     */
    @Ignore
    public static final String[] INDEXES = {
            "session_id",
            "msg_id",
            "uid",
            "time",
            "client_msg_id",
            "msg_type",
            "from_uid",
            "sequence",
    };

    private static final long serialVersionUID = 1592113446523L;

    /**
     * Primary key that ImMessageConverter builds as uid, a hyphen, then msgId.
     */
    @PrimaryKey
    private String id;

    private String msgId;

    private String uid;

    private String fromUid;

    private String sessionId;

    private Long time;

    private String clientMsgId;

    private String msgType;

    private Long sequence;

    /**
     * Numeric code copied from the message's status object by the converter.
     */
    private Integer status;

    /**
     * Declared as a TEXT column because it holds the whole serialized message.
     */
    @ColumnInfo(definition = "TEXT")
    private String source;

    public String getClientMsgId() {
        return clientMsgId;
    }

    public String getFromUid() {
        return fromUid;
    }

    public String getId() {
        return id;
    }


    /**
     * Returns the shared static array itself, so writing into it would change the index list for
     * every row.
     */
    @Override
    public String[] getIndexes() {
        return INDEXES;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getMsgType() {
        return msgType;
    }

    public Long getSequence() {
        return sequence;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getSource() {
        return source;
    }

    public Integer getStatus() {
        return this.status;
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    /**
     * Unboxes the stored Long and treats an unset time as 0, so this getter never returns null
     * even though the setter takes a Long.
     */
    public long getTime() {
        Long time = this.time;
        return time == null ? 0L : time.longValue();
    }

    public String getUid() {
        return uid;
    }

    public void setClientMsgId(String clientMsgId) {
        this.clientMsgId = clientMsgId;
    }

    public void setFromUid(String fromUid) {
        this.fromUid = fromUid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setSequence(Long sequence) {
        this.sequence = sequence;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
