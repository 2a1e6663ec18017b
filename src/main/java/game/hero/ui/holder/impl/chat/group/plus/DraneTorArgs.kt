/*
 * Carries a group id, a groupType string and the isCreate flag as one Parcelable value.
 */
package game.hero.ui.holder.impl.chat.group.plus

import android.annotation.SuppressLint
import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class DraneTorArgs(
    val groupId: String,
    val groupType: String,
    val isCreate: Boolean,
) : Parcelable
