package game.hero.ui.holder.impl.detail.apk.player

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Args of the player-style apk detail page (ApkDetailNavigator passes the source, RoutesKt the title and icon). */
@Parcelize
data class ApkDetailPlayerArgs(
    val apkId: String,
    val albumId: String? = null,
    val groupId: String? = null,
    val sourceId: String? = null,
    val sourceType: String? = null,
    val title: String? = null,
    val icon: String? = null,
) : Parcelable
