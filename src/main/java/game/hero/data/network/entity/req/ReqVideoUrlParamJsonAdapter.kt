/*
 * Converts ReqVideoUrlParam to and from a JSON object with the keys cover and video. Each value is
 * handed whole to a nested adapter that init takes from Moshi. While scanning, fromJson holds both
 * fields in nullable locals, then builds the object and throws if either key was absent or null.
 * toJson writes cover and then video.
 */
package game.hero.data.network.entity.req

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReqVideoUrlParamJsonAdapter(moshi: Moshi) : JsonAdapter<ReqVideoUrlParam>() {
    /**
     * Index 0 is cover and index 1 is video, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cover", "video")
    private val nullableReqImageUrlParamAdapter: JsonAdapter<ReqImageUrlParam>
    private val nullableVideoInfoAdapter: JsonAdapter<ReqVideoUrlParam.VideoInfo>

    init {
        nullableReqImageUrlParamAdapter =
            moshi.adapter(
                ReqImageUrlParam::class.java,
                emptySet(), "coverInfo"
            )
        // Nested objects are passed along whole, so the rules for the fields inside video belong
        // to the adapter Moshi returns for VideoInfo.
        nullableVideoInfoAdapter =
            moshi.adapter(
                ReqVideoUrlParam.VideoInfo::class.java,
                emptySet(), "videoInfo"
            )

    }

    override fun fromJson(reader: JsonReader): ReqVideoUrlParam {
        reader.beginObject()
        var coverInfo: ReqImageUrlParam? = null
        var videoInfo: ReqVideoUrlParam.VideoInfo? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A cover key holding JSON null fails at once, rather than being treated as
                    // missing.
                    coverInfo = nullableReqImageUrlParamAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("coverInfo", "cover", reader)
                }

                1 -> {
                    videoInfo = nullableVideoInfoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("videoInfo", "video", reader)
                }

                -1 -> {
                    // Unknown keys are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Absent keys are detected only here, after endObject. For example, a body with only cover
        // throws missingProperty for videoInfo.
        val result = ReqVideoUrlParam(
            coverInfo = coverInfo ?: throw Util.missingProperty("coverInfo", "cover", reader),
            videoInfo = videoInfo ?: throw Util.missingProperty("videoInfo", "video", reader)
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value_: ReqVideoUrlParam?) {
        // Only non-null values are written. Callers writing a nullable value need the nullSafe
        // wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cover")
        nullableReqImageUrlParamAdapter.toJson(writer, value_.coverInfo)
        writer.name("video")
        nullableVideoInfoAdapter.toJson(writer, value_.videoInfo)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(38) {
            append("GeneratedJsonAdapter(").append("ReqVideoUrlParam").append(')')
        }
    }
}
