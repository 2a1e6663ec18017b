/*
 * Stores an SDK session item as a database row keyed by uid and session id, keeping the full item
 * as JSON for toSessionItem to parse back.
 */
package app.chat.mapper2

import app.im.db.SessionInfo
import com.ixmerex.csdk.internal.v2.domain.model.entity.SessionItem
import com.ixmerex.csdk.utils.JSONUtils

internal object SessionEntityMapper {
    fun toSessionEntity(uid: String, session: SessionItem): SessionInfo {
    return SessionInfo(
        id = "$uid-${session.session.sessionId}",
        sessionId = session.session.sessionId,
        uid = uid,
        source = JSONUtils.toJSONString(session),
        sendTime = session.lastTime.takeIf { it > 0 } ?: System.currentTimeMillis(),
    )
}

    fun toSessionItem(other: SessionInfo): SessionItem {
        return JSONUtils.parseObject(other.source, SessionItem::class.java)
    }
}
