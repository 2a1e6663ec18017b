package game.hero.ui.holder.impl.chat.group.plus

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * @param groupId 群组id
 * @param groupType 群组类型
 * @param isCreate 是否创建
 */
@Parcelize
data class GroupPlusArgs(
    val groupId: String,
    val groupType: String,
    val isCreate: Boolean,
) : Parcelable
