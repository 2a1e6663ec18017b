/*
 * Routes an APK ID to one of two detail screens: the official one, keyed by ApkUniqueId.Id with
 * album and group context, or the player one, which also carries source ID and type. openApkDetail
 * defaults to the official style and drops IDs that ApkId judges invalid before any screen starts.
 */
package app.launch

import app.apk.ApkDetailType
import game.hero.common.entity.value.apk.ApkId
import game.hero.data.entity.apk.ApkUniqueId
import game.hero.ui.element.compose.page.detail.apk.official.OfficialApkDetailActivity
import game.hero.ui.element.traditional.page.detail.apk.player.ApkDetailPlayerActivity
import game.hero.ui.holder.impl.detail.apk.official.OfficialApkDetailArgs
import game.hero.ui.holder.impl.detail.apk.player.ApkDetailPlayerArgs

object ApkDetailNavigator {

    fun openOfficialApkDetail(
        apkUniqueId: ApkUniqueId,
        albumId: String?,
        groupId: String?
    ) =
        OfficialApkDetailActivity.start(
            OfficialApkDetailArgs(
                uniqueId = apkUniqueId,
                albumId = albumId,
                groupId = groupId
            )
        )

    /** 按 detailType 打开对应的安装包详情页 */
    fun openApkDetail(
        apkId: String,
        detailType: ApkDetailType = ApkDetailType.Official,  // 安装包详情样式
        albumId: String? = null,
        groupId: String? = null,
        sourceId: String? = null,
        sourceType: String? = null,
    ) {
        // 1. 非法 apkId 直接返回
        if (ApkId(apkId).isInvalid()) {
            // Nothing is launched and no error is reported, so the caller gets no signal for a
            // rejected ID.
            return
        }
        // 2. 分发
        when (detailType) {
            // The Other style starts no screen at all.
            ApkDetailType.Other -> {

            }
            ApkDetailType.Official -> openOfficialApkDetail(
                ApkUniqueId.Id(apkId),
                albumId,
                groupId
            )

            // Only this branch forwards sourceId and sourceType; the official branch ignores them.
            ApkDetailType.Player ->
                ApkDetailPlayerActivity.launch(
                    ApkDetailPlayerArgs(
                        apkId = apkId,
                        albumId = albumId,
                        groupId = groupId,
                        sourceId = sourceId,
                        sourceType = sourceType,
                    )
                )
        }
    }
}
