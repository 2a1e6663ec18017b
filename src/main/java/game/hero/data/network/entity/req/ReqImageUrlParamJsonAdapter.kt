/*
 * Converts ReqImageUrlParam to and from a four-key JSON object by hand, in the shape Moshi's
 * codegen produces. Reading walks the object once, matches each key against a fixed options table
 * and keeps each value in a local, then builds the data class only after endObject. Writing emits
 * the same four keys in table order. One string adapter and one int adapter, made once in the
 * constructor, serve all fields.
 */
package game.hero.data.network.entity.req

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReqImageUrlParamJsonAdapter(moshi: Moshi) : JsonAdapter<ReqImageUrlParam>() {
    /**
     * Index order here is what the when branches in fromJson rely on: 0 is object_key, 1 is from,
     * 2 is width and 3 is height. Reordering entries without renumbering the branches would swap
     * fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("object_key", "from", "width", "height")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "path")

    /**
     * Shared by source, width and height; it resolves the primitive int type, so a JSON null in
     * any of these fields fails instead of yielding null.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "source")

    override fun fromJson(reader: JsonReader): ReqImageUrlParam {
        reader.beginObject()

        var path: String? = null
        var source: Int? = null
        var width: Int? = null
        var height: Int? = null

        // A repeated key overwrites the earlier value, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> path = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("path", "object_key", reader)
                1 -> source = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("source", "from", reader)
                2 -> width = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("width", "width", reader)
                3 -> height = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("height", "height", reader)
                -1 -> {
                    // selectName gave -1 for an unknown key, so both the name and its value are
                    // consumed to keep the reader in step; unknown keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Required keys are checked only here, after the whole object is read, so a missing from
        // key fails with missingProperty even if the other three were present.
        return ReqImageUrlParam(
            path = path ?: throw Util.missingProperty("path", "object_key", reader),
            source = source ?: throw Util.missingProperty("source", "from", reader),
            width = width ?: throw Util.missingProperty("width", "width", reader),
            height = height ?: throw Util.missingProperty("height", "height", reader)
        )
    }

    override fun toJson(writer: JsonWriter, param: ReqImageUrlParam?) {
        if (param == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("object_key"); stringAdapter.toJson(writer, param.path)
        writer.name("from"); intAdapter.toJson(writer, param.source)
        writer.name("width"); intAdapter.toJson(writer, param.width)
        writer.name("height"); intAdapter.toJson(writer, param.height)
        writer.endObject()
    }

    /**
     * Capacity 38 is the exact length: 21 for the prefix, 16 for the class name and 1 for the
     * closing paren.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ReqImageUrlParam").append(')')
    }
}
