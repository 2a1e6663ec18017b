/*
 * Pairs a group id with a curLevel Int as one Parcelable, and Parcelize writes both fields.
 */
package game.hero.ui.holder.impl.chat.group.join

import android.annotation.SuppressLint
import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class GroupAutoJoinArgs(
    val groupId: String,
    val curLevel: Int,
) : Parcelable
