/*
 * Converts between JSON objects and RespPostsDetailCourseItem using Moshi's streaming reader and
 * writer. The constructor asks Moshi once for a delegate adapter per field type, and fromJson and
 * toJson send each field through those delegates. When reading, the options table maps JSON names
 * to branch indexes, values are collected into local variables, and the data class is built only
 * after endObject. That makes type the one field whose absence fails the read. Writing calls the
 * delegate for every key in a fixed order and passes null values through to it.
 */
package game.hero.data.network.entity.detail.posts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import game.hero.data.network.entity.apk.resp.RespSimpleApkInfo10
import game.hero.data.network.entity.common.NetRichStyleInfo
import game.hero.data.network.entity.create.post.RespSelectPostsInfo
import game.hero.data.network.entity.media.RespOssImageInfo
import game.hero.data.network.entity.media.RespOssVideoInfo
import game.hero.data.network.entity.user.RespSimpleUserInfo3

/**
 * [RespPostsDetailCourseItem]的json适配器
 */
class RespPostsDetailCourseItemJsonAdapter(moshi: Moshi) : JsonAdapter<RespPostsDetailCourseItem>() {
    /**
     * Positions here must match the branches in fromJson, because selectName returns the index of
     * the matched name: "type" is 0 and "style_list" is 10. Reordering or inserting a name without
     * renumbering the when branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "type", "text", "title", "image", "post_video", "game", "collection", "im_group", "user", "post_info",
            "style_list"
        )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "type")

    /**
     * Both text and title are read and written through this one instance.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "text")

    private val imageInfoAdapter: JsonAdapter<RespOssImageInfo> =
        moshi.adapter(RespOssImageInfo::class.java, emptySet(), "imageInfo")

    private val videoInfoAdapter: JsonAdapter<RespOssVideoInfo> =
        moshi.adapter(RespOssVideoInfo::class.java, emptySet(), "videoInfo")

    private val apkInfoAdapter: JsonAdapter<RespSimpleApkInfo10> =
        moshi.adapter(RespSimpleApkInfo10::class.java, emptySet(), "apkInfo")

    private val albumInfoAdapter: JsonAdapter<RespPostsDetailAlbumInfo> =
        moshi.adapter(RespPostsDetailAlbumInfo::class.java, emptySet(), "albumInfo")

    private val groupInfoAdapter: JsonAdapter<RespPostsDetailGroupInfo> =
        moshi.adapter(RespPostsDetailGroupInfo::class.java, emptySet(), "groupInfo")

    private val userInfoAdapter: JsonAdapter<RespSimpleUserInfo3> =
        moshi.adapter(RespSimpleUserInfo3::class.java, emptySet(), "userInfo")

    private val postsInfoAdapter: JsonAdapter<RespSelectPostsInfo> =
        moshi.adapter(RespSelectPostsInfo::class.java, emptySet(), "postsInfo")

    /**
     * Built as a parameterized List<NetRichStyleInfo> type so that Moshi resolves an element
     * adapter for the list instead of treating it as a raw List.
     */
    private val styleListAdapter: JsonAdapter<List<NetRichStyleInfo>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, NetRichStyleInfo::class.java), emptySet(), "styleList")

    /**
     * The capacity of 47 is exactly the output length: 21 characters for the prefix, 25 for the
     * class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("RespPostsDetailCourseItem").append(')')
    }

    /**
     * Every local starts as null so that a missing key can be detected after the loop. Keys may
     * arrive in any order, and a repeated key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): RespPostsDetailCourseItem {
        var type: Int? = null
        var text: String? = null
        var title: String? = null
        var imageInfo: RespOssImageInfo? = null
        var videoInfo: RespOssVideoInfo? = null
        var apkInfo: RespSimpleApkInfo10? = null
        var albumInfo: RespPostsDetailAlbumInfo? = null
        var groupInfo: RespPostsDetailGroupInfo? = null
        var userInfo: RespSimpleUserInfo3? = null
        var postsInfo: RespSelectPostsInfo? = null
        var styleList: List<NetRichStyleInfo>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If the delegate yields null for type, reading fails here at once; a type key
                // that never appears is reported later, when the object is built.
                0 -> type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> text = stringAdapter.fromJson(reader)
                2 -> title = stringAdapter.fromJson(reader)
                3 -> imageInfo = imageInfoAdapter.fromJson(reader)
                4 -> videoInfo = videoInfoAdapter.fromJson(reader)
                5 -> apkInfo = apkInfoAdapter.fromJson(reader)
                6 -> albumInfo = albumInfoAdapter.fromJson(reader)
                7 -> groupInfo = groupInfoAdapter.fromJson(reader)
                8 -> userInfo = userInfoAdapter.fromJson(reader)
                9 -> postsInfo = postsInfoAdapter.fromJson(reader)
                10 -> styleList = styleListAdapter.fromJson(reader)
                -1 -> {
                    // A name not in options (selectName returned -1) is dropped together with its
                    // whole value, however deeply nested, so extra fields in the response do not
                    // stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Optional fields stay null when their key was missing; only type throws, through
        // missingProperty, if it never appeared.
        return RespPostsDetailCourseItem(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            text = text,
            title = title,
            imageInfo = imageInfo,
            videoInfo = videoInfo,
            apkInfo = apkInfo,
            albumInfo = albumInfo,
            groupInfo = groupInfo,
            userInfo = userInfo,
            postsInfo = postsInfo,
            styleList = styleList
        )
    }

    override fun toJson(writer: JsonWriter, value: RespPostsDetailCourseItem?) {
        // This adapter rejects a null value itself, so callers that need to write nullable values
        // must wrap it with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        intAdapter.toJson(writer, value.type)
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("image")
        imageInfoAdapter.toJson(writer, value.imageInfo)
        writer.name("post_video")
        videoInfoAdapter.toJson(writer, value.videoInfo)
        writer.name("game")
        apkInfoAdapter.toJson(writer, value.apkInfo)
        writer.name("collection")
        albumInfoAdapter.toJson(writer, value.albumInfo)
        writer.name("im_group")
        groupInfoAdapter.toJson(writer, value.groupInfo)
        writer.name("user")
        userInfoAdapter.toJson(writer, value.userInfo)
        writer.name("post_info")
        postsInfoAdapter.toJson(writer, value.postsInfo)
        writer.name("style_list")
        styleListAdapter.toJson(writer, value.styleList)
        writer.endObject()
    }
}
