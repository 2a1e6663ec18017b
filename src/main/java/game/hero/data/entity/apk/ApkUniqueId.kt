package game.hero.data.entity.apk

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What names one apk: its server id, or its package name within a publishing area.
 */
sealed class ApkUniqueId : Parcelable {
    @Parcelize
    data class Id(val id: String) : ApkUniqueId()

    @Parcelize
    data class PkgWithArea(val pkg: String, val area: String) : ApkUniqueId()
}
