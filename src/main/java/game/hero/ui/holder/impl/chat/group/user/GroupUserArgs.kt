/*
 * Carries a group's id and type as a parcelable screen argument.
 */
package game.hero.ui.holder.impl.chat.group.user

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GroupUserArgs(
    val groupId: String,
    val groupType: String,
) : Parcelable
