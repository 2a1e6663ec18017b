package game.hero.data.entity.posts

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A post picked to add to a course: its title, likes, first image and app name. */
@Parcelize
data class SelectPostsInfo(val id: String, val title: String, val totalUp: Int, val imageUrl: String, val gameName: String) : Parcelable
