/*
 * Returns the given Unit flow unchanged, adding no operators or wrapping.
 */
package game.hero.data.repository.impl.upload

import kotlinx.coroutines.flow.Flow

object IdentityFlowMapper {
  operator fun invoke(flow: Flow<Unit>): Flow<Unit> = flow
}
