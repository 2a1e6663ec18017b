package app.chat.mapper

import app.core.BaseMapper
import ui.state.LoadState
import game.hero.common.entity.value.apk.ApkId
import game.hero.data.entity.apk.simple.SimpleApkInfo6
import game.hero.data.network.entity.chat.group.files.RespGroupFilePlusLikeItem
import groupfile.GroupFilePlusLike

object GroupFilePlusLikeMapper : BaseMapper<RespGroupFilePlusLikeItem, GroupFilePlusLike>() {
    override fun convert(resp: RespGroupFilePlusLikeItem): GroupFilePlusLike {
        // inviter is always null here; the raw apkId is wrapped in ApkId.
        val detail = SimpleApkInfo6(
            apkId = ApkId(resp.apkId),
            apkName = resp.apkName,
            iconUrl = resp.iconUrl,
            apkTag = resp.apkTag,
            apkDesc = resp.apkDesc,
            inviter = null
        )
        // Status is decoded as for album items, so unknown codes give EmptyState.
        val status = resp.status.let { StatusCodeMapper.map(it) } as LoadState
        return GroupFilePlusLike(data = detail, status = status)
    }
}
