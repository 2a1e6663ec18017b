package game.hero.ui.holder.impl.personal.edit

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** How the profile edit page is opened; Normal: from the user's own profile. */
sealed class UserEditArgs : Parcelable {
    @Parcelize
    object Normal : UserEditArgs()
}
