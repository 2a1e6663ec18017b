/*
 * Suspending call that loads the group list through the IM manager held by the given
 * MessageRepositoryImpl.
 */
package game.hero.data.repository

import com.lanritra.api.Group
import kotlinx.coroutines.CoroutineScope

internal class ImGroupListFetcher(private val impl: MessageRepositoryImpl) {
    suspend operator fun invoke(scope: CoroutineScope): List<Group> {
        return MessageRepositoryImpl.imManagerOf(impl).loadGroups()
    }
}
