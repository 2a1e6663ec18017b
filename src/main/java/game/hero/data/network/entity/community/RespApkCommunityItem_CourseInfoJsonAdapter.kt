/*
 * Reads and writes the JSON object for a course-info community item with Moshi. It maps the wire
 * keys title, game, game_count, game_icons, image and image_count onto the properties title,
 * apkInfo, apkCount, apkIconList, imageInfo and imageCount. The constructor resolves one delegate
 * adapter per value type from the given Moshi, and both fromJson and toJson route each field
 * through those delegates. Reading collects values into nullable locals and builds the object only
 * after the whole JSON object is consumed, so keys may arrive in any order.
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

class RespApkCommunityItem_CourseInfoJsonAdapter(moshi: Moshi) : JsonAdapter<RespApkCommunityItem.CourseInfo>() {

    /**
     * The order of these keys fixes the index selectName returns, so 0 is title and 5 is
     * image_count; reordering them would mismatch the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title", "game", "game_count", "game_icons", "image", "image_count"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    private val apkInfoAdapter: JsonAdapter<RespSimpleApkInfo10> =
        moshi.adapter(RespSimpleApkInfo10::class.java, emptySet(), "apkInfo")

    /**
     * Shared by game_count and image_count, both of which must be present and non-null.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "apkCount")

    private val apkIconListAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "apkIconList")

    private val imageInfoAdapter: JsonAdapter<RespOssImageInfo> =
        moshi.adapter(RespOssImageInfo::class.java, emptySet(), "imageInfo")

    override fun fromJson(reader: JsonReader): RespApkCommunityItem.CourseInfo {
        reader.beginObject()
        var title: String? = null
        var apkInfo: RespSimpleApkInfo10? = null
        var apkCount: Int? = null
        var apkIconList: List<String>? = null
        var imageInfo: RespOssImageInfo? = null
        var imageCount: Int? = null
        while (reader.hasNext()) {
            // A key not in options returns -1 and is skipped along with its value, so extra fields
            // are ignored; a repeated key overwrites the earlier value.
            when (reader.selectName(this.options)) {
                0 -> title = (this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader))
                // game, game_icons and image accept an explicit null and stay null when absent,
                // while title and both counts throw on an explicit null.
                1 -> apkInfo = this.apkInfoAdapter.fromJson(reader)
                2 -> apkCount =
                    (this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("apkCount", "game_count", reader))

                3 -> apkIconList = this.apkIconListAdapter.fromJson(reader)
                4 -> imageInfo = this.imageInfoAdapter.fromJson(reader)
                5 -> imageCount =
                    this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageCount", "image_count", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required field that never appeared throws here, after endObject; for example, an
        // object holding only title and game_count fails on imageCount.
        return RespApkCommunityItem.CourseInfo(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            apkInfo = apkInfo,
            apkCount = apkCount ?: throw Util.missingProperty("apkCount", "game_count", reader),
            apkIconList = apkIconList,
            imageInfo = imageInfo,
            imageCount = imageCount ?: throw Util.missingProperty("imageCount", "image_count", reader)
        )
    }

    override fun toJson(writer: JsonWriter, info: RespApkCommunityItem.CourseInfo?) {
        // Null is rejected instead of being written as JSON null; callers that need null output
        // wrap this adapter with nullSafe().
        if (info == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All six keys are written, and the three optional values are written as whatever their
        // delegate emits for null.
        writer.beginObject()
        writer.name("title")
        this.stringAdapter.toJson(writer, info.title)
        writer.name("game")
        this.apkInfoAdapter.toJson(writer, info.apkInfo)
        writer.name("game_count")
        this.intAdapter.toJson(writer, info.apkCount)
        writer.name("game_icons")
        this.apkIconListAdapter.toJson(writer, info.apkIconList)
        writer.name("image")
        this.imageInfoAdapter.toJson(writer, info.imageInfo)
        writer.name("image_count")
        this.intAdapter.toJson(writer, info.imageCount)
        writer.endObject()
    }

    override fun toString(): String {
        val data = StringBuilder(53).append("GeneratedJsonAdapter(").append("RespApkCommunityItem.CourseInfo")
            .append(')')
        return data.toString()
    }
}
