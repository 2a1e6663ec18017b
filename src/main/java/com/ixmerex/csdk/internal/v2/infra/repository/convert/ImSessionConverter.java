/*
 * Converts a SessionItem to its im_session row and back. The whole item is stored as JSON in
 * source, and its session id and last time are copied into columns. id and uid are not filled
 * here, and reading back parses only source.
 */
package com.ixmerex.csdk.internal.v2.infra.repository.convert;

import com.ixmerex.csdk.internal.v2.domain.model.entity.SessionItem;
import com.ixmerex.csdk.internal.v2.infra.repository.entity.ImSession;
import com.ixmerex.csdk.utils.JSONUtils;

public class ImSessionConverter {

    public static SessionItem toEntity(ImSession session) {
        return JSONUtils.parseObject(session.getSource(), SessionItem.class);
    }

    public static ImSession toTable(SessionItem item) {
        ImSession session = new ImSession();
        session.setSessionId(item.getSession().getSessionId());
        session.setSource(JSONUtils.toJSONString(item));
        session.setUpdateTime(item.getLastTime());

        return session;
    }

}
