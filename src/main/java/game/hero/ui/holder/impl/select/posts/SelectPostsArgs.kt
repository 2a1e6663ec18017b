package game.hero.ui.holder.impl.select.posts

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Who opens the posts picker; targetId is the course being edited, left out of the lists. */
sealed class SelectPostsArgs : Parcelable {
    @Parcelize data class CreateCourse(val targetId: String?) : SelectPostsArgs()
}
