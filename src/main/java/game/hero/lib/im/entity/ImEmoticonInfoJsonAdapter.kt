/*
 * Converts ImEmoticonInfo to and from JSON with Moshi. A name table is matched against each
 * incoming key, and two delegate adapters decode the values. fromJson fills nullable locals while
 * it scans the object, then builds the result once every key is seen. toJson writes path, width
 * and height in that order. A null value or an absent key raises an error naming the field.
 */
package game.hero.lib.im.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Converter between [ImEmoticonInfo] and Json.
 * This is generated code.
 */
class ImEmoticonInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ImEmoticonInfo>() {
    /**
     * Indices 0, 1 and 2 returned by selectName map to path, width and height in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("path",
        "width", "height")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
        "path")

    /**
     * One Int adapter decodes both width and height.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, setOf(),
        "width")

    /**
     * 36 is the length of "GeneratedJsonAdapter(ImEmoticonInfo)": 21 plus 14 plus 1.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ImEmoticonInfo").append(')') }

    override fun fromJson(reader: JsonReader): ImEmoticonInfo {
        reader.beginObject()
        var path: String? = null
        var width: Int? = null
        var height: Int? = null
        // A repeated key replaces the earlier value, and keys outside the table fall through to
        // the skip branch.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> path = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("path",
                        "path", reader)
                1 -> width = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width",
                        "width", reader)
                2 -> height = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height",
                        "height", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its full value keeps the reader positioned on the
                    // next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The required fields are checked only after the object is closed, so the first missing
        // field in this order is the one reported.
        return ImEmoticonInfo(
            path = path ?: throw Util.missingProperty("path", "path", reader),
            width = width ?: throw Util.missingProperty("width", "width", reader),
            height = height ?: throw Util.missingProperty("height", "height", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ImEmoticonInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("path")
        stringAdapter.toJson(writer, value_.path)
        writer.name("width")
        intAdapter.toJson(writer, value_.width)
        writer.name("height")
        intAdapter.toJson(writer, value_.height)
        writer.endObject()
    }
}
