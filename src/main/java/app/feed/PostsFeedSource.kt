/*
 * Exposes a stream of UserInfo values as the posts feed source.
 */
package app.feed

import kotlinx.coroutines.flow.Flow
import user.UserInfo

interface PostsFeedSource {

    fun observeFeed(): Flow<UserInfo>
}
