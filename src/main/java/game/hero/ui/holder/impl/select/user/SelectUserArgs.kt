package game.hero.ui.holder.impl.select.user

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Who opens the user picker. */
sealed class SelectUserArgs : Parcelable {
    @Parcelize object CreateCourse : SelectUserArgs()
}
