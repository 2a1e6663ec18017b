/*
 * Row model for the im_session table, mapped through Bee ORM annotations. It has id as primary
 * key, session id and uid as indexed columns, a last update time, and the full SessionItem JSON in
 * source.
 */
package com.ixmerex.csdk.internal.v2.infra.repository.entity;

import com.ixmerex.csdk.framework.component.sql.SqlTable;

import java.io.Serializable;

import org.teasoft.bee.osql.annotation.Entity;
import org.teasoft.bee.osql.annotation.Ignore;
import org.teasoft.bee.osql.annotation.PrimaryKey;

@Entity("im_session")
public class ImSession implements SqlTable, Serializable {

    @Ignore
    public static final String TABLE_NAME = "im_session";

    /**
     * Only session_id and uid are indexed. getIndexes hands out this same shared array.
     */
    @Ignore
    public static final String[] INDEXES = {"session_id", "uid"};




    /**
     * Primary key. ImSessionConverter.toTable leaves it unset.
     */
    @PrimaryKey
    private String id;

    private String sessionId;

    private String uid;

    /**
     * Boxed, so it can be null. The converter fills it from the item's last time.
     */
    private Long updateTime;

    private String source;

    public String getId() {
        return id;
    }

    @Override
    public String[] getIndexes() {
        return INDEXES;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getSource() {
        return source;
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    public String getUid() {
        return uid;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

}
