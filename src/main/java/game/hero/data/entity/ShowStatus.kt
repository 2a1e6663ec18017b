/*
 * Models the state of one app's action button as a closed set of cases, each carrying only the
 * ids, sizes or texts that case needs, so a consumer picks the shown state by type. Downloading
 * and Installing compute a fraction from byte counts, while the other cases with progress take a
 * fraction that is already computed.
 */
package game.hero.data.entity

/**
 * What an app's button shows in the record and upload lists: the download, extract, install and
 * upload stages of one apk, each with the values its click handler needs.
 */
abstract class ShowStatus {
    /**
     * The only case without data: a single shared instance that compares by identity.
     */
    object Idle : ShowStatus()
    data class Waiting(val apkId: String) : ShowStatus()
    data class CanDownload(val downApkId: String) : ShowStatus()
    data class CanDownloadAlt(val downApkId: String) : ShowStatus()
    data class Update(val apkId: String) : ShowStatus()
    data class Downloading(val apkId: String, val curSize: Long, val totalSize: Long) : ShowStatus() {
        /**
         * A total of zero or less yields 0 rather than dividing by zero or giving a negative
         * fraction, e.g. 50 of 200 bytes gives 0.25. There is no upper clamp, so curSize above
         * totalSize gives more than 1.
         */
        val progress: Float get() = if (totalSize <= 0L) 0f else curSize.toFloat() / totalSize
    }
    data class StockRequestBusy(val apkId: String, val progress: Float, val isUpdate: Boolean) : ShowStatus()
    data class StockRequestFailed(val apkId: String, val failReason: String?, val isUpdate: Boolean) : ShowStatus()
    data class DownloadFailed(val apkId: String, val failReason: String?) : ShowStatus()
    data class Paused(val apkId: String, val failReason: String?) : ShowStatus()
    data class CanExtract(val apkId: String, val extractPath: String) : ShowStatus()
    data class ExtractFailed(val apkId: String) : ShowStatus()
    data class ApkInfoHolder(
        val apkId: String, val pkgName: String, val versionCode: Long, val versionName: String, val label: String
    ) : ShowStatus()
    data class CanLaunch(val apkId: String) : ShowStatus()
    data class CanUpload(val apkId: String, val uploadToken: String) : ShowStatus()
    data class CanUpdate(val apkId: String, val uploadToken: String) : ShowStatus()
    data class CanSubmit(val apkId: String, val submitSize: Long) : ShowStatus()
    /**
     * Unlike the other progress cases, this one has no apk id; its progress follows the same rule
     * as Downloading.
     */
    data class Installing(val curSize: Long, val totalSize: Long) : ShowStatus() {
        val progress: Float get() = if (totalSize <= 0L) 0f else curSize.toFloat() / totalSize
    }
    /**
     * Failed and Paused2 keep the progress reached so far as a given fraction.
     */
    data class Failed(val apkId: String, val failReason: String?, val progress: Float) : ShowStatus()
    data class Paused2(val apkId: String, val progress: Float) : ShowStatus()
    data class ShowSubmitFailed(val apkId: String, val failReason: String?) : ShowStatus()
    data class ShowStatusFailed(val targetApkId: String, val pkgName: String) : ShowStatus()
}
