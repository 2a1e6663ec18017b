package app.install

import game.hero.common.entity.value.apk.ApkId
import pkgname.PkgName

/**
 * An app installed on the device (or rebuilt from an upload record). ofUploading is the id the
 * server gave it when it was uploaded, null for one never uploaded.
 */
data class LocalApkInfo(
    val pkgName: PkgName,
    val versionName: String,
    val versionCode: Long,
    val minSdkVersion: Int,
    val targetSdkVersion: Int,
    val uid: Int,
    val gid: Int,
    val firstInstallTime: Long,
    val lastUpdateTime: Long,
    val appName: String,
    val label: String,
    val remarkName: String?,
    val sha1: String?,
    val ofUploading: ApkId?,
    val sourceDir: String,
    val publicSourceDir: String,
)
