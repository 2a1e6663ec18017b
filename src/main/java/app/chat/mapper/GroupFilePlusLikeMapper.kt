/*
 * Turns an app liked in a group into a GroupFilePlusLike, pairing a SimpleApkInfo6 built from its
 * id, name, icon, version and size with a LoadState from the numeric status.
 */
package app.chat.mapper

import app.core.BaseMapper
import ui.state.LoadState
import game.hero.common.entity.value.apk.ApkId
import game.hero.data.entity.apk.simple.SimpleApkInfo6
import game.hero.data.network.entity.chat.group.files.RespGroupFilePlusLikeItem
import groupfile.GroupFilePlusLike

object GroupFilePlusLikeMapper : BaseMapper<RespGroupFilePlusLikeItem, GroupFilePlusLike>() {
    override fun convert(resp: RespGroupFilePlusLikeItem): GroupFilePlusLike {
        // The raw apkId is wrapped in ApkId.
        val detail = SimpleApkInfo6(
            id = ApkId(resp.apkId),
            name = resp.apkName,
            iconUrl = resp.iconUrl,
            versionName = resp.versionName,
            size = resp.size
        )
        // StatusCodeMapper casts the status to Number, so a non-numeric value throws a
        // ClassCastException here.
        val status = StatusCodeMapper.map(resp.status)
        return GroupFilePlusLike(apkInfo = detail, status = status)
    }
}
