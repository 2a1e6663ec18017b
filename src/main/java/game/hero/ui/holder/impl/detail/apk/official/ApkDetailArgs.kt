package game.hero.ui.holder.impl.detail.apk.official

import android.os.Parcelable
import game.hero.data.entity.apk.ApkUniqueId
import kotlinx.parcelize.Parcelize

/**
 * @param uniqueId 用于标识唯一Apk，必填
 * @param albumId 专辑id，可选
 * @param groupId 小组id，可选
 */
@Parcelize
data class ApkDetailArgs(val uniqueId: ApkUniqueId, val albumId: String?, val groupId: String?) : Parcelable
