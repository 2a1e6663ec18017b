package game.hero.ui.holder.impl.personal.list.user

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Whose list to show (null: the signed-in user's) and which: 0 followed, 1 followers, 2 new users. */
@Parcelize
data class PersonalUserListArgs(val userId: String?, val type: Int) : Parcelable
