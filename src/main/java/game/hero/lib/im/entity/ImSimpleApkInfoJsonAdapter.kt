/*
 * Converts ImSimpleApkInfo to and from a JSON object whose keys apkId, label and iconUrl must all
 * be present and non-null. fromJson accepts the keys in any order and builds the value only after
 * the object is closed. toJson writes the three keys in a fixed order, using one string adapter
 * that is shared by all three properties.
 */
package game.hero.lib.im.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ImSimpleApkInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ImSimpleApkInfo>() {

    private val options: JsonReader.Options = JsonReader.Options.of("apkId", "label", "iconUrl")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), "apkId")

    override fun fromJson(reader: JsonReader): ImSimpleApkInfo {
        reader.beginObject()
        var apkId: String? = null
        var label: String? = null
        var iconUrl: String? = null
        while (reader.hasNext()) {
            // selectName gives the key's index in options (0 apkId, 1 label, 2 iconUrl), or -1 for
            // any other key; if a key appears twice, its later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> apkId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("apkId", "apkId", reader)
                1 -> label = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("label", "label", reader)
                2 -> iconUrl = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("iconUrl", "iconUrl", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that is missing entirely fails here with a missing-property error, whereas an
        // explicit JSON null already failed above as an unexpected null.
        return ImSimpleApkInfo(
                apkId ?: throw Util.missingProperty("apkId", "apkId", reader),
                label ?: throw Util.missingProperty("label", "label", reader),
                iconUrl ?: throw Util.missingProperty("iconUrl", "iconUrl", reader))
    }

    override fun toJson(writer: JsonWriter, info: ImSimpleApkInfo?) {
        if (info == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("apkId")
        stringAdapter.toJson(writer, info.apkId)
        writer.name("label")
        stringAdapter.toJson(writer, info.label)
        writer.name("iconUrl")
        stringAdapter.toJson(writer, info.iconUrl)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 37 is the exact result length: 21 characters for the prefix, 15 for the type
        // name and 1 for the closing parenthesis.
        return buildString(37) {
            append("GeneratedJsonAdapter(").append("ImSimpleApkInfo").append(')')
        }
    }

}
