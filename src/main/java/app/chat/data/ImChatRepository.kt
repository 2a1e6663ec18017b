package app.chat.data

import app.event.ImHideInfo
import app.msg.PostsItem
import kotlinx.coroutines.flow.Flow

/**
 * The app's IM-side repository (implemented by app.message.repository.MessageRepositoryImpl):
 * for now only what the IM manager calls.
 */
interface ImChatRepository {

    /**
     * What a link shared in a chat points to: an app, a post, or Placeholder.
     */
    suspend fun getImUrlType(url: String?): PostsItem

    /**
     * The hide records of the given sessions, re-emitted when they change.
     */
    suspend fun observeSessionsByIds(sessionIdList: List<String>?): Flow<List<ImHideInfo>>

    /**
     * The pinned ones among the given session ids, re-emitted when they change.
     */
    fun fetchSessionIds(sessionIdList: List<String>): Flow<List<String>>
}
