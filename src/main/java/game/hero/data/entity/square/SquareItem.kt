package game.hero.data.entity.square

import app.posts.PostsItemInfo
import common.diff.DiffItem

/** An entry of a square list: a post, or nothing to show. */
sealed class SquareItem(override val uniqueId: String) : DiffItem {
    object EmptyItem : SquareItem("")

    sealed class Posts(val postsInfo: PostsItemInfo) : SquareItem(postsInfo.postsId) {
        class Normal(postsInfo: PostsItemInfo) : Posts(postsInfo)
    }
}
