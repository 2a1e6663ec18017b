/*
 * Turns a flow of user info into a flow of user ids, one per emission.
 */
package game.hero.ui.holder.impl.chat.home

import user.UserInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal fun Flow<UserInfo>.toUserIds(): Flow<String> = map { it.userId }
