/*
 * Mappers from API entities to review and download items; each overrides convert, so BaseMapper's
 * map, mapList and mapOrNull all go through it.
 */
package app.message.repository

import app.core.BaseMapper
import app.post.model.RespSquareItemWithStatus
import game.hero.data.repository.toSquareItem
import app.verifyitem.DonePostItem
import app.verifyitem.ReplyItem
import game.hero.data.entity.dload.ApkDloadInfo
import item2.DloadFile
import game.hero.data.network.entity.resp.RespApkDownInfo
import game.hero.data.network.entity.square.RespLorvoLiaReply

object DonePostsMapper : BaseMapper<RespSquareItemWithStatus, DonePostItem>() {
    /**
     * The post goes through toSquareItem, and its status is kept as given.
     */
    override fun convert(value: RespSquareItemWithStatus) = DonePostItem(toSquareItem(value.item), value.status)
}

object ReplyListMapper : BaseMapper<RespLorvoLiaReply, ReplyItem>() {
    /**
     * Only id, content, postId and commentId are kept.
     */
    override fun convert(value: RespLorvoLiaReply) = ReplyItem(value.id, value.content, value.postId, value.commentId)
}

/** An app's download files, for the app [apkId] (opened from the album [albumId]). */
class ApkDloadInfoMapper(private val apkId: String, private val albumId: String?) : BaseMapper<RespApkDownInfo?, ApkDloadInfo>() {
    /**
     * value!! throws on a null response even though the input type allows null; mapOrNull returns
     * null instead, and apkId comes from the constructor, not the response.
     */
    override fun convert(value: RespApkDownInfo?): ApkDloadInfo = value!!.let {
        ApkDloadInfo.Detail(apkId, it.name, it.icon, it.packageName, it.versionCode, it.versionName, it.files.map { f -> DloadFile(f.url, f.size) })
    }
}
