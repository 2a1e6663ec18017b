package game.hero.data.entity.dload

import android.os.Parcelable
import item2.DloadFile
import kotlinx.parcelize.Parcelize

/** Where an app's files come from: its own home page ([Home]) or the files the server lists ([Detail]). */
sealed class ApkDloadInfo {
    @Parcelize
    data class Home(
        val uniqueId: String, val title: String, val logo: String, val webHome: String,
        val from: String?, val xposedMode: Boolean,
    ) : ApkDloadInfo(), Parcelable

    data class Detail(
        val apkId: String, val label: String, val iconUrl: String, val pkgName: String,
        val versionCode: Long, val versionName: String, val files: List<DloadFile>,
    ) : ApkDloadInfo()
}
