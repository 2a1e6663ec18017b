/*
 * Pairs a group id with a curDay Int as one Parcelable, and Parcelize writes both fields.
 */
package game.hero.ui.holder.impl.chat.group.clean

import android.annotation.SuppressLint
import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class RentaTixArgs(
    val groupId: String,
    val curDay: Int,
) : Parcelable
