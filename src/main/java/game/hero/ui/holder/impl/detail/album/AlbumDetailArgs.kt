package game.hero.ui.holder.impl.detail.album

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AlbumDetailArgs(
    val albumId: String,
    val iconList: List<String>,
    val apkCount: Int,
    val title: String?,
    val groupId: String? = null,
) : Parcelable
