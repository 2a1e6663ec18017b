package game.hero.data.entity.apk.simple

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** An app as a post or a course names it: id, name, icon, package, players and reservations. */
@Parcelize
data class SimpleApkInfo10(
    val apkId: String,
    val label: String,
    val iconUrl: String,
    val pkgName: String = "",
    val playerCount: Int = 0,
    val reserveCount: Int = 0,
) : Parcelable
