package game.hero.ui.holder.impl.detail.posts

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** How a post's detail page is opened: as a post, for its review, or at one of its replies. */
sealed class PostsDetailArgs : Parcelable {
    abstract val postsId: String

    @Parcelize
    data class Normal(override val postsId: String) : PostsDetailArgs()

    @Parcelize
    data class Verify(override val postsId: String) : PostsDetailArgs()

    @Parcelize
    data class Reply(override val postsId: String, val commentId: String, val replyId: String) : PostsDetailArgs()
}
