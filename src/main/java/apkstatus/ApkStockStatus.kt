package apkstatus

/** Where an app stands in the store: listed, banned, in review or refused. */
sealed class ApkStockStatus {
    object Stock : ApkStockStatus()
    object Banned : ApkStockStatus()
    object Verifying : ApkStockStatus()
    object UnPass : ApkStockStatus()
}
