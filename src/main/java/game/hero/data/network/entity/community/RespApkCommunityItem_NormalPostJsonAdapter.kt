/*
 * Converts a normal-post community item between JSON and Kotlin with Moshi, mapping game_info to
 * apkInfo, image to imageList and url to url. Delegate adapters for the nested game info, the
 * image list and strings are built once from the given Moshi. fromJson fills nullable locals as
 * keys arrive and constructs the post only after endObject.
 */
package game.hero.data.network.entity.community

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import game.hero.data.network.entity.apk.resp.RespSimpleApkInfo10
import game.hero.data.network.entity.media.RespOssImageInfo

class RespApkCommunityItem_NormalPostJsonAdapter(moshi: Moshi) : JsonAdapter<RespApkCommunityItem.NormalPost>() {

    /**
     * selectName returns the position of a key in this list, which must match branches 0 to 2
     * below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("game_info", "image", "url")

    private val apkInfoAdapter: JsonAdapter<RespSimpleApkInfo10> =
        moshi.adapter(RespSimpleApkInfo10::class.java, emptySet(), "apkInfo")

    private val imageListAdapter: JsonAdapter<List<RespOssImageInfo>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, RespOssImageInfo::class.java), emptySet(), "imageList"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

    override fun fromJson(reader: JsonReader): RespApkCommunityItem.NormalPost {
        reader.beginObject()
        var apkInfo: RespSimpleApkInfo10? = null
        var imageList: List<RespOssImageInfo>? = null
        var url: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // game_info may be null or missing, while image and url must be present and
                // non-null.
                0 -> apkInfo = this.apkInfoAdapter.fromJson(reader)
                1 -> imageList =
                    this.imageListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageList", "image", reader)

                2 -> url = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing image or url throws missingProperty; an object holding only game_info fails on
        // imageList first.
        return RespApkCommunityItem.NormalPost(
            apkInfo = apkInfo,
            imageList = imageList ?: throw Util.missingProperty("imageList", "image", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, post: RespApkCommunityItem.NormalPost?) {
        // Writing null throws; wrap with nullSafe() to emit JSON null instead.
        if (post == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the fixed order game_info, image, url, with a null apkInfo written
        // through its delegate.
        writer.beginObject()
        writer.name("game_info")
        this.apkInfoAdapter.toJson(writer, post.apkInfo)
        writer.name("image")
        this.imageListAdapter.toJson(writer, post.imageList)
        writer.name("url")
        this.stringAdapter.toJson(writer, post.url)
        writer.endObject()
    }

    override fun toString(): String {
        val data = StringBuilder(53).append("GeneratedJsonAdapter(").append("RespApkCommunityItem.NormalPost")
            .append(')')
        return data.toString()
    }
}
