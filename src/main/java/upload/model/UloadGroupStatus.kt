/*
 * Holds one package's upload snapshot: identity by name, version and sha256, byte sizes, progress
 * and status.
 */
package upload.model

import game.hero.data.entity.uload.UloadStatus

data class UloadGroupStatus(
    val pkgName: String,
    val iconUrl : String,
    val label: String,
    val versionCode: Long,
    val versionName: String,
    val sha256: String,
    val curSize: Long,
    val totalSize: Long,
    val progress: Float,
    val status: UloadStatus,
)
