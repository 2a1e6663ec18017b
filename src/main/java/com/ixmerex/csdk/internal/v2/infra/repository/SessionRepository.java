/*
 * Keeps each user's sessions in the im_session table through SqlClient and converts them with
 * ImSessionConverter. Before every write, covertSession sets the row key, uid and a missing update
 * time. Single saves upsert one row, and the bulk save replaces a user's set.
 */
package com.ixmerex.csdk.internal.v2.infra.repository;

import com.ixmerex.csdk.framework.component.log.LogHelper;
import com.ixmerex.csdk.framework.component.log.Logger;
import com.ixmerex.csdk.framework.component.sql.SqlClient;
import com.ixmerex.csdk.internal.v2.domain.model.entity.SessionItem;
import com.ixmerex.csdk.internal.v2.domain.repository.ISessionRepository;
import com.ixmerex.csdk.internal.v2.infra.repository.convert.ImSessionConverter;
import com.ixmerex.csdk.internal.v2.infra.repository.entity.ImSession;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 会话仓库
 */
public class SessionRepository extends Repository<ImSession> implements ISessionRepository {
    /**
     * logger
     */
    private final Logger logger = LogHelper.getLogger(SessionRepository.class);

    public SessionRepository(SqlClient sqlClient) {
        super(sqlClient);
        sqlClient.createTable(new ImSession());
    }

    private ImSession covertSession(String uid, SessionItem session) {
        ImSession item = ImSessionConverter.toTable(session);
        // Example: uid u1 and session s9 give id u1-s9, so one session saved for two users makes
        // two rows.
        item.setId(uid + "-" + item.getSessionId());
        item.setUid(uid);
        // A null or zero update time is replaced with the current time, so the row still sorts by
        // recency.
        if (item.getUpdateTime() == null || item.getUpdateTime() == 0L) {
            item.setUpdateTime(System.currentTimeMillis());
        }
        return item;
    }

    @Override
    public List<SessionItem> listSession(String uid, int size) {
        // 转义单引号，防止SQL注入
        String safeUid = uid == null ? null : uid.replace("'", "''");
        // size is appended unquoted, and ordering by update_time desc with the limit keeps the
        // size most recent rows.
        String sql = "select * from " + "im_session"
                + " WHERE 1=1"
                + " and uid " + "='" + safeUid + "'"
                + " order by update_time desc limit "
                + size;
        List<ImSession> list = sqlClient.find(sql, new ImSession());
        if (list == null || list.isEmpty()) {
            return new ArrayList<>();
        }
        // 排序
        list.sort((first, second) -> {
            // Newest first in memory. Ties return 0, and List.sort is stable, so tied rows keep
            // the database order.
            if (Objects.equals(first.getUpdateTime(), second.getUpdateTime())) {
                return 0;
            }
            // Example: times 300 and 100 give -1, which puts 300 first.
            return first.getUpdateTime() < second.getUpdateTime() ? 1 : -1;
        });
        List<SessionItem> result = new ArrayList<>();
        for (ImSession item : list) {
            SessionItem model = ImSessionConverter.toEntity(item);
            result.add(model);
        }
        return result;
    }

    @Override
    public void saveSession(String uid, SessionItem session) {
        ImSession item = covertSession(uid, session);
        sqlClient.upsert(item);
    }

    @Override
    public void saveSessions(String uid, List<SessionItem> sessions) {
        try {
            // The delete gets an ImSession with only uid set and runs before the inserts, which
            // use plain insert rather than upsert.
            ImSession target = new ImSession();
            target.setUid(uid);
            sqlClient.delete(target);
            for (SessionItem session : sessions) {
                ImSession item = covertSession(uid, session);
                sqlClient.insert(item);
            }
        } catch (Exception e) {
            // Unlike saveMessages, the error is logged and then rethrown with its cause. Rows
            // written before the failure are not undone here.
            logger.error(e.getMessage(), e);
            throw new IllegalStateException("saveSessions failed", e);
        }
    }
}
