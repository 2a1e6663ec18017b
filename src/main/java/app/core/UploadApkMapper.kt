/*
 * Builds LocalApkInfo records from stored upload-record entities. toApkList applies toApk to each
 * item, so the output matches the input in size and order.
 */
package app.core

import game.hero.common.entity.value.apk.ApkId
import pkgname.PkgName
import app.install.LocalApkInfo
import uploadrecord.ImUploadRecordEntity

object UploadApkMapper {

    fun toApkList(from: List<ImUploadRecordEntity>): List<LocalApkInfo> {
        return from.map { toApk(it) }
    }

    fun toApk(from: ImUploadRecordEntity): LocalApkInfo {
        // Plain fields are copied as they are. The package name is wrapped in PkgName, and apkId
        // is wrapped in ApkId and stored in ofUploading.
        return LocalApkInfo(
            pkgName = PkgName(from.pkgName),
            versionName = from.versionName,
            versionCode =  from.versionCode,
            minSdkVersion = from.minSdkVersion,
            targetSdkVersion = from.targetSdkVersion,
            uid = from.uid,
            gid = from.gid,
            firstInstallTime = from.firstInstallTime,
            lastUpdateTime = from.lastUpdateTime,
            appName = from.appName,
            label = from.label,
            remarkName = from.remarkName,
            sha1 = from.sha1,
            ofUploading = ApkId(from.apkId),
            sourceDir = from.sourceDir,
            publicSourceDir = from.publicSourceDir
        )
    }
}
