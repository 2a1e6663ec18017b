/*
 * Converts ImImageInfo to and from a JSON object with the keys host, objectKey, width, height and
 * from. fromJson collects each field into a nullable local while scanning the keys. It builds the
 * object only after the whole JSON object has been read. A missing key and an explicit null both
 * end in an exception that names the property and its JSON key.
 */
package game.hero.lib.im.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ImImageInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ImImageInfo>() {
    /**
     * The index of each name here is what selectName returns, so the numbered branches in fromJson
     * must keep this order.
     */
    private val options: Options =
        Options.of("host", "objectKey", "width", "height", "from")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "host")

    /**
     * One primitive int adapter serves width, height and from.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "width")

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ImImageInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): ImImageInfo? {
        var host: String? = null
        var path: String? = null
        var width: Int? = null
        var height: Int? = null
        var source: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> host = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("host", "host", reader)

                1 -> path = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("path", "objectKey", reader)

                2 -> width = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("width", "width", reader)

                3 -> height = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("height", "height", reader)

                4 -> source = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("source", "from", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each property is checked only here, after endObject, so an object missing, say, width
        // throws missingProperty naming width even if every other key was present.
        return ImImageInfo(
            host = host ?: throw Util.missingProperty("host", "host", reader),
            path = path ?: throw Util.missingProperty("path", "objectKey", reader),
            width = width ?: throw Util.missingProperty("width", "width", reader),
            height = height ?: throw Util.missingProperty("height", "height", reader),
            source = source ?: throw Util.missingProperty("source", "from", reader)
        )
    }

    /**
     * Nulls are rejected rather than written as JSON null; the message points to wrapping the
     * adapter with nullSafe() for nullable values.
     */
    override fun toJson(writer: JsonWriter, value: ImImageInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("host")
        stringAdapter.toJson(writer, value.host)
        writer.name("objectKey")
        stringAdapter.toJson(writer, value.path)
        writer.name("width")
        intAdapter.toJson(writer, value.width)
        writer.name("height")
        intAdapter.toJson(writer, value.height)
        writer.name("from")
        intAdapter.toJson(writer, value.source)
        writer.endObject()
    }
}
