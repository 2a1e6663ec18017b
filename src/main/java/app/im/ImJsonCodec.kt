package app.im

import app.msg.ShareChannel
import f9.s_2
import game.hero.data.entity.media.OssImageInfo
import game.hero.data.entity.common.media.OssSource
import game.hero.lib.im.entity.ImAlbumInfo
import game.hero.lib.im.entity.ImApkShareInfo
import game.hero.lib.im.entity.ImEmoticonInfo
import game.hero.lib.im.entity.ImImageInfo
import game.hero.lib.im.entity.ImLocalApkInfo
import game.hero.lib.im.entity.ImPostsInfo
import game.hero.lib.im.entity.ImStockFailInfo
import org.json.JSONObject

/**
 * im json编解码
 */
object ImJsonCodec {

    /**
     * Each adapter is built once, on first use, from the same shared instance.
     */
    private val moshi by lazy { s_2.b_2().c() }
    private val imageAdapter by lazy { moshi.c(ImImageInfo::class.java) }
    private val localApkAdapter by lazy { moshi.c(ImLocalApkInfo::class.java) }
    private val apkShareAdapter by lazy { moshi.c(ImApkShareInfo::class.java) }
    private val postsAdapter by lazy { moshi.c(ImPostsInfo::class.java) }
    private val albumAdapter by lazy { moshi.c(ImAlbumInfo::class.java) }
    private val stockFailAdapter by lazy { moshi.c(ImStockFailInfo::class.java) }
    private val emoticonAdapter by lazy { moshi.c(ImEmoticonInfo::class.java) }

    /**
     * Adds msg_type to already-encoded JSON. An existing msg_type is overwritten, and malformed
     * input makes JSONObject throw.
     */
    fun toJsonWithType(json: String, msgType: ShareChannel): String {
        val obj = JSONObject(json)
        obj.put("msg_type", msgType.firstOrEmpty())
        return obj.toString()
    }

    // ===== 单消息编码 =====

    fun imageToJson(host: String, path: String, width: Int, height: Int, source: Int): String {
        val img = ImImageInfo(host, path, width, height, source)
        return toJsonWithType(imageAdapter.h(img), ShareChannel.Image)
    }

    fun localApkToJson(apk: ImLocalApkInfo): String {
        return toJsonWithType(localApkAdapter.h(apk), ShareChannel.LocalApk)
    }

    fun apkShareToJson(apk: ImApkShareInfo): String {
        return toJsonWithType(apkShareAdapter.h(apk), ShareChannel.ShareApk)
    }

    fun postsToJson(info: ImPostsInfo): String {
        return toJsonWithType(postsAdapter.h(info), ShareChannel.SharePosts)
    }

    fun albumToJson(info: ImAlbumInfo): String {
        return toJsonWithType(albumAdapter.h(info), ShareChannel.ShareAlbum)
    }

    fun emoticonToJson(path: String, width: Int, height: Int): String {
        val emo = ImEmoticonInfo(path, width, height)
        return toJsonWithType(emoticonAdapter.h(emo), ShareChannel.Emoticon)
    }

    // ===== 单消息解码 =====

    fun parseImage(json: String?): OssImageInfo? {
        // A null string and a null decode both give null; adapter errors are not caught here.
        json ?: return null
        val img = imageAdapter.c(json) ?: return null
        // Only decoding builds the domain type, resolving the stored source int through
        // OssSource.from.
        return OssImageInfo(
            host = img.host,
            path = img.path,
            width = img.width,
            height = img.height,
            source = OssSource.from(img.source)
        )
    }

    fun parseEmoticon(json: String?): ImEmoticonInfo? {
        json ?: return null
        val emo = emoticonAdapter.c(json) ?: return null
        return ImEmoticonInfo(emo.path, emo.width, emo.height)
    }

    /**
     * Null input gives null; otherwise the adapter's result is returned unchanged.
     */
    fun parseLocalApk(json: String?) = json?.let { localApkAdapter.c(it) }

    fun parseApkShare(json: String?) = json?.let { apkShareAdapter.c(it) }

    fun parsePosts(json: String?) = json?.let { postsAdapter.c(it) }

    fun parseAlbum(json: String?) = json?.let { albumAdapter.c(it) }

    fun parseStockFail(json: String?) = json?.let { stockFailAdapter.c(it) }

}
