package app.message.repository

import app.flow.filterEach
import app.session.ImSessionEntity
import app.session.query.SessionCategory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow

/**
 * Turns a list of md5 ids into the matching cached message sessions.
 */
class FlatMapLatestCollector(private val repository: MessageRepositoryImpl) {
    suspend operator fun invoke(
        flowCollector: FlowCollector<List<ImSessionEntity>>,
        upstreamValue: List<String>,
    ) {
        // No ids means nothing to observe; otherwise only cached entries whose md5 is listed pass
        val sessions: Flow<List<ImSessionEntity>> =
            if (upstreamValue.isEmpty()) emptyFlow() else
                filterEach(
                    repository.sessionCacheOf().observe(SessionCategory.MESSAGE),
                    MembershipPredicate(upstreamValue)::invoke,
                )
        // Forwards until the filtered cache flow ends; with no ids it returns at once, emitting
        // nothing.
        flowCollector.emitAll(sessions)
    }
}
