/*
 * Declares operations that change a post's status, set a post's top flag within an APK or topic,
 * or set a comment's top flag, each returning a Flow of Boolean.
 */
package post.top

import kotlinx.coroutines.flow.Flow
import post.PostStatus

interface PostTopService {

    fun updatePostStatus(postsId: String, status: PostStatus): Flow<Boolean>

    fun setApkPostTop(postsId: String, curTop: Boolean, apkId: String): Flow<Boolean>

    fun setApkPostTopFlag(postsId: String, curTop: Boolean, apkId: String): Flow<Boolean>

    fun setTopicPostTop(postsId: String, curTop: Boolean, topicId: String): Flow<Boolean>

    fun setCommentTop(commentId: String, curTop: Boolean): Flow<Boolean>
}
