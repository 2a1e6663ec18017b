/*
 * Reads and writes ReqVideoUrlParam.VideoInfo as a JSON object. Its object_key string becomes path
 * and its from integer becomes source. When reading, both keys must be present and non-null, and
 * unknown keys are skipped. Writing emits object_key and then from.
 */
package game.hero.data.network.entity.req

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReqVideoUrlParam_VideoInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ReqVideoUrlParam.VideoInfo>() {
    /**
     * selectName returns 0 for object_key and 1 for from, and the when branches below depend on
     * this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("object_key", "from")
    private val nullableStringAdapter: JsonAdapter<String>
    private val intAdapter: JsonAdapter<Int>
    init {
        nullableStringAdapter = moshi.adapter(String::class.java,
            emptySet(), "path")
        // The primitive int class is requested here to match the non-null Int source.
        intAdapter = moshi.adapter(Int::class.javaPrimitiveType!!,
            emptySet(), "source")
    }
    override fun fromJson(reader: JsonReader): ReqVideoUrlParam.VideoInfo {
        reader.beginObject()
        var path: String? = null
        var source: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    path = nullableStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("path", "object_key", reader)
                }
                1 -> {
                    // A from key holding JSON null throws unexpectedNull naming source, so no
                    // default source is ever substituted.
                    source = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("source", "from", reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are reported only after the object closes. An object with object_key but no
        // from throws missingProperty for source.
        val result = ReqVideoUrlParam.VideoInfo(
            path = path ?: throw Util.missingProperty("path", "object_key", reader),
            source = source ?: throw Util.missingProperty("source", "from", reader)
        )
        return result
    }
    override fun toJson(writer: JsonWriter, value_: ReqVideoUrlParam.VideoInfo?) {
        // A null VideoInfo is rejected here; nulls must be handled by a nullSafe wrapper around
        // this adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("object_key")
        nullableStringAdapter.toJson(writer, value_.path)
        writer.name("from")
        intAdapter.toJson(writer, value_.source)
        writer.endObject()
    }
    override fun toString(): String {
        // The capacity of 48 is only the initial buffer size for the builder.
        return buildString(48) {
            append("GeneratedJsonAdapter(").append("ReqVideoUrlParam.VideoInfo").append(')')
        }
    }
}
