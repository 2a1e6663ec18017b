/*
 * Declares a Flow of the session groups belonging to a given session selector.
 */
package upload.repo

import com.ixmerex.csdk.internal.v2.domain.model.entity.SessionSelector
import kotlinx.coroutines.flow.Flow
import session.model.SessionGroup

interface SessionGroupSource {
    fun observeGroups(session: SessionSelector): Flow<List<SessionGroup>>
}
