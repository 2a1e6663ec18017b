/*
 * Pairs a group id with a GroupPlusLoadType as one Parcelable, so GroupPlusLoadType must be a type
 * that Parcelize can write.
 */
package game.hero.ui.holder.impl.chat.group.plus

import android.annotation.SuppressLint
import android.os.Parcelable

import game.hero.data.entity.chat.group.plus.GroupPlusLoadType

import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class DraneTorListArgs(
    val groupId: String,
    val type: GroupPlusLoadType,
) : Parcelable
