/*
 * Serves the chat SDK's session store from the local database, converting each session with
 * SessionEntityMapper and tagging it with the user id.
 */
package app.repo

import app.chat.mapper2.SessionEntityMapper
import com.ixmerex.csdk.internal.v2.domain.model.entity.SessionItem
import com.ixmerex.csdk.internal.v2.domain.repository.ISessionRepository
import im.db.ImDao
import org.koin.core.Koin

/**
 * 基于DAO实现的ISessionRepository
 */
class SessionRepositoryImpl(
    koin: Koin,
) : ISessionRepository {
    /**
     * Resolved lazily from Koin when dao is first read.
     */
    private val daoLazy = koin.inject<ImDao>()

    private val dao
        get() = daoLazy.value

    override fun listSession(uid: String, limit: Int): List<SessionItem> {
        return dao.getRecentSessions(uid, limit)
            .map {
                SessionEntityMapper.toSessionItem(it)
            }
    }

    override fun saveSession(uid: String, session: SessionItem) {
        dao.insertSession(SessionEntityMapper.toSessionEntity(uid, session))
    }

    /**
     * Maps the whole list with the same uid and hands it to the DAO in one replaceSessions call.
     */
    override fun saveSessions(uid: String, session: List<SessionItem>) {
        dao.replaceSessions(
            session.map {
                SessionEntityMapper.toSessionEntity(uid, it)
            }
        )
    }


}
