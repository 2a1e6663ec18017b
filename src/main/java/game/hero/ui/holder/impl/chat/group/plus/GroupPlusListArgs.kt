/*
 * Parcelable screen arguments that pair a group id with the kind of list to load.
 */
package game.hero.ui.holder.impl.chat.group.plus

import android.os.Parcelable
import game.hero.data.entity.chat.group.plus.GroupPlusLoadType
import kotlinx.parcelize.Parcelize

@Parcelize
data class GroupPlusListArgs(
    val groupId: String,
    val type: GroupPlusLoadType
) : Parcelable
