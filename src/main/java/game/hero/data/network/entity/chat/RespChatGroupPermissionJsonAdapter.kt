/*
 * Converts RespChatGroupPermission to and from JSON with Moshi, mapping the is_can_back_out key to
 * its single boolean field. fromJson walks the object, keeps the last value seen for that key and
 * skips every other key; toJson writes that one key back.
 */
package game.hero.data.network.entity.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RespChatGroupPermissionJsonAdapter(moshi: Moshi) : JsonAdapter<RespChatGroupPermission>() {
    private val options: Options = Options.of("is_can_back_out")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(), "canRevoke"
    )

    override fun fromJson(reader: JsonReader): RespChatGroupPermission {
        var canRevoke: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for the one known key and -1 for any other name.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for the key throws rather than being stored.
                    canRevoke = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "canRevoke", "is_can_back_out", reader
                    )
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RespChatGroupPermission(
            canRevoke = canRevoke ?: throw Util.missingProperty("canRevoke", "is_can_back_out", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RespChatGroupPermission?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_can_back_out")
        booleanAdapter.toJson(writer, value.canRevoke)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(45) {
            append("GeneratedJsonAdapter(")
            append("RespChatGroupPermission")
            append(')')
        }
    }
}
