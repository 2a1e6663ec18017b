/*
 * Reads and writes RespApkBannerInfo as a one-key JSON object and hands the list body to a Moshi
 * adapter for List<RespApkImageInfo>, built in the constructor.
 */
package game.hero.data.network.entity.resp.detail.apk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RespApkBannerInfoJsonAdapter(moshi: Moshi) : JsonAdapter<RespApkBannerInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("images")
    /**
     * Element parsing is left to whatever adapter Moshi resolves for RespApkImageInfo; a failure
     * inside any element propagates out of fromJson.
     */
    private val imageListAdapter: JsonAdapter<List<RespApkImageInfo>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                RespApkImageInfo::class.java
            ),
            emptySet(),
            "imageList"
        )

    override fun fromJson(reader: JsonReader): RespApkBannerInfo {
        reader.beginObject()
        var imageList: List<RespApkImageInfo>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null images value fails immediately, while an empty array is
                // accepted and yields an empty list.
                0 -> imageList = imageListAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("imageList", "images", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If images never appeared, the object is rejected here rather than defaulting to an empty
        // list.
        return RespApkBannerInfo(
            imageList = imageList ?: throw Util.missingProperty("imageList", "images", reader)
        )

    }

    override fun toJson(writer: JsonWriter, info: RespApkBannerInfo?) {
        if (info == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("images")
        imageListAdapter.toJson(writer, info.imageList)
        writer.endObject()
    }

    /**
     * 39 is 21 for the prefix, 17 for RespApkBannerInfo and 1 for the closing paren.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("RespApkBannerInfo").append(')')
    }
}
