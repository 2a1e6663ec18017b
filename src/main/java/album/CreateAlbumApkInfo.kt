package album

import apkstatus.ApkStockStatus
import game.hero.data.entity.apk.ApkUniqueId

/** An app picked for the album being written; one found by the search is listed (Stock). */
data class CreateAlbumApkInfo(
    val uniqueId: ApkUniqueId,
    val pkgName: String,
    val icon: String,
    val label: String,
    val versionName: String,
    val status: ApkStockStatus = ApkStockStatus.Stock,
)
