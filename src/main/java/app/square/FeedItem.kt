/*
 * Models feed entries as a sealed set: an empty placeholder, a post, or a user with an optional
 * post. Each entry's id comes from its payload and serves as both last and the DiffItem uniqueId.
 */
package app.square

import common.diff.DiffItem
import app.posts.PostsItemInfo

sealed class FeedItem private constructor(val itemId: String) : DiffItem {
    val last: String get() = itemId
    override val uniqueId get() = itemId

    object EmptyItem : FeedItem("")
    data class PostsItem(val postsInfo: PostsItemInfo) : FeedItem(postsInfo.postsId) {
        override fun toString(): String = "PostsInfo(postsInfo=$postsInfo)"
    }
    /**
     * Takes its id from userId, not from the attached post, so uniqueId stays the same whether
     * postsInfo is null or changes.
     */
    data class UserItem(
            val userInfo: SquareUserInfo,
            val postsInfo: PostsItemInfo?,
    ) : FeedItem(userInfo.userId) {
        override fun toString(): String = "UserInfo(userInfo=$userInfo, postsInfo=$postsInfo)"
    }
}
