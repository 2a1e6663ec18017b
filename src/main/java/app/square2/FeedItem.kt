/*
 * A sealed set of feed entries whose constructor id becomes the DiffItem uniqueId that tells items
 * apart.
 */
package app.square2

import app.posts.PostsItemInfo
import common.diff.DiffItem

sealed class FeedItem(val itemId: String) : DiffItem {

    /**
     * Same value as uniqueId.
     */
    val last: String
        get() = itemId

    override val uniqueId: String
        get() = itemId

    data class PostsInfo(val postsInfo: PostsItemInfo) : FeedItem(postsInfo.postsId)

    // The group's id joins the keys of all its topics.
    data class TopicGroup(val topicList: List<DaldaTorTopicInfo>) :
        FeedItem(topicList.joinToString { it.topicInfo.key })

    /**
     * The private constructor leaves EMPTY as the only instance.
     */
    class EmptyItem private constructor() : FeedItem("") {

        companion object {
            val EMPTY = EmptyItem()
        }
    }
}
