/*
 * Turns IM message payloads into JSON strings and back using one shared Moshi instance, with one
 * lazily built adapter per payload type. Each encoder serializes its entity with its adapter. It
 * then passes the text through toJsonWithType, which reparses it as a JSONObject and adds a
 * msg_type key naming the ShareChannel. Decoders return null for null input or for a null result
 * from the adapter. stockFailAdapter has a decoder only.
 */
package app.im

import app.msg.ShareChannel
import com.squareup.moshi.Moshi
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
     * Built on first use. Each adapter below is created from it the first time its own encoder or
     * decoder runs.
     */
    private val moshi by lazy { Moshi.Builder().build() }
    private val imageAdapter by lazy { moshi.adapter(ImImageInfo::class.java) }
    private val localApkAdapter by lazy { moshi.adapter(ImLocalApkInfo::class.java) }
    private val apkShareAdapter by lazy { moshi.adapter(ImApkShareInfo::class.java) }
    private val postsAdapter by lazy { moshi.adapter(ImPostsInfo::class.java) }
    private val albumAdapter by lazy { moshi.adapter(ImAlbumInfo::class.java) }
    private val stockFailAdapter by lazy { moshi.adapter(ImStockFailInfo::class.java) }
    private val emoticonAdapter by lazy { moshi.adapter(ImEmoticonInfo::class.java) }

    /**
     * Expects json to hold a JSON object. The msg_type key is set to msgType.firstOrEmpty() and
     * replaces any msg_type already present, because JSONObject.put overwrites.
     */
    fun toJsonWithType(json: String, msgType: ShareChannel): String {
        val obj = JSONObject(json)
        obj.put("msg_type", msgType.firstOrEmpty())
        return obj.toString()
    }

    // ===== 单消息编码 =====

    fun imageToJson(host: String, path: String, width: Int, height: Int, source: Int): String {
        val img = ImImageInfo(host, path, width, height, source)
        return toJsonWithType(imageAdapter.toJson(img), ShareChannel.Image)
    }

    fun localApkToJson(apk: ImLocalApkInfo): String {
        return toJsonWithType(localApkAdapter.toJson(apk), ShareChannel.LocalApk)
    }

    fun apkShareToJson(apk: ImApkShareInfo): String {
        return toJsonWithType(apkShareAdapter.toJson(apk), ShareChannel.ShareApk)
    }

    fun postsToJson(info: ImPostsInfo): String {
        return toJsonWithType(postsAdapter.toJson(info), ShareChannel.SharePosts)
    }

    fun albumToJson(info: ImAlbumInfo): String {
        return toJsonWithType(albumAdapter.toJson(info), ShareChannel.ShareAlbum)
    }

    fun emoticonToJson(path: String, width: Int, height: Int): String {
        val emo = ImEmoticonInfo(path, width, height)
        return toJsonWithType(emoticonAdapter.toJson(emo), ShareChannel.Emoticon)
    }

    // ===== 单消息解码 =====

    fun parseImage(json: String?): OssImageInfo? {
        json ?: return null
        val img = imageAdapter.fromJson(json) ?: return null
        // Only decoding builds the domain type, resolving the stored source int through
        // OssSource.ofValue.
        return OssImageInfo(
            host = img.host,
            path = img.path,
            width = img.width,
            height = img.height,
            source = OssSource.ofValue(img.source)
        )
    }

    /**
     * Copies the three decoded fields into a new ImEmoticonInfo instead of returning the adapter's
     * object.
     */
    fun parseEmoticon(json: String?): ImEmoticonInfo? {
        json ?: return null
        val emo = emoticonAdapter.fromJson(json) ?: return null
        return ImEmoticonInfo(emo.path, emo.width, emo.height)
    }

    /**
     * These one-line decoders return the adapter's object directly. Null input yields null without
     * touching the adapter, and a null adapter result is passed through.
     */
    fun parseLocalApk(json: String?) = json?.let { localApkAdapter.fromJson(it) }

    fun parseApkShare(json: String?) = json?.let { apkShareAdapter.fromJson(it) }

    fun parsePosts(json: String?) = json?.let { postsAdapter.fromJson(it) }

    fun parseAlbum(json: String?) = json?.let { albumAdapter.fromJson(it) }

    fun parseStockFail(json: String?) = json?.let { stockFailAdapter.fromJson(it) }

}
