/*
 * Converts ImStockFailInfo to and from JSON. It pairs a non-null string adapter for apkId and
 * message with a nullable one for area and pkgName. fromJson collects values in any key order and
 * checks the required ones after the object closes, while toJson writes all four keys in a fixed
 * order.
 */
package game.hero.lib.im.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ImStockFailInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ImStockFailInfo>() {

    private val options: JsonReader.Options = JsonReader.Options.of("gameId", "area", "packageName", "message")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), "apkId")
    /**
     * Reads the same String type as stringAdapter, but a JSON null read through it is stored as
     * null with no error check, unlike in the stringAdapter branches.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), "area")

    override fun toString(): String {
        // 37 is the exact length: a 21-character prefix, a 15-character type name and one
        // parenthesis.
        return buildString(37) {
            append("GeneratedJsonAdapter(").append("ImStockFailInfo").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): ImStockFailInfo {
        reader.beginObject()
        var apkId: String? = null
        var area: String? = null
        var pkgName: String? = null
        var message: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> apkId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("apkId", "gameId", reader)
                // area and pkgName also get no absence check, so a missing key and a JSON null
                // both leave them null.
                1 -> area = nullableStringAdapter.fromJson(reader)
                2 -> pkgName = nullableStringAdapter.fromJson(reader)
                3 -> message = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("message", "message", reader)
                -1 -> {
                    // Any key other than the four in options is skipped together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When gameId or message is absent, a missing-property error is raised that names both the
        // Kotlin property and the JSON key.
        return ImStockFailInfo(apkId ?: throw Util.missingProperty("apkId", "gameId", reader),
                area,
                pkgName,
                message ?: throw Util.missingProperty("message", "message", reader))

    }

    override fun toJson(writer: JsonWriter, info: ImStockFailInfo?) {
        if (info == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("gameId")
        stringAdapter.toJson(writer, info.apkId)
        writer.name("area")
        // A null area or pkgName reaches the writer as a JSON null through the nullable adapter.
        nullableStringAdapter.toJson(writer, info.area)
        writer.name("packageName")
        nullableStringAdapter.toJson(writer, info.pkgName)
        writer.name("message")
        stringAdapter.toJson(writer, info.message)
        writer.endObject()
    }

}
