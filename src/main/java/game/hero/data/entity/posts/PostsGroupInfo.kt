package game.hero.data.entity.posts

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The chat group a post invites to. */
@Parcelize
data class PostsGroupInfo(
    val id: String,
    val title: String,
    val avatarUrl: String,
    val memberCount: Int = 0,
) : Parcelable
