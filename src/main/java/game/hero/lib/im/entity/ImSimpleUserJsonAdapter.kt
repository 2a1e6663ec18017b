/*
 * Converts ImSimpleUser to and from a JSON object with the keys apkId, avatarUrl and nick, all of
 * which are required and non-null. The JSON key apkId fills the Kotlin property id, so error
 * messages name both, and toJson writes user.id back under apkId.
 */
package game.hero.lib.im.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ImSimpleUserJsonAdapter(moshi: Moshi) : JsonAdapter<ImSimpleUser>() {

    private val options: JsonReader.Options = JsonReader.Options.of("apkId", "avatarUrl", "nick")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), "id")

    override fun fromJson(reader: JsonReader): ImSimpleUser {
        reader.beginObject()
        var apkId: String? = null
        var avatarUrl: String? = null
        var nick: String? = null
        while (reader.hasNext()) {
            // selectName gives 0, 1 or 2 for the three known keys in options order and -1 for any
            // other key; if a key is repeated, the last value is kept.
            when (reader.selectName(options)) {
                0 -> apkId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "apkId", reader)
                1 -> avatarUrl = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("avatarUrl", "avatarUrl", reader)
                2 -> nick = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("nick", "nick", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked only after endObject. An absent key raises a missing-property
        // error naming property id and JSON key apkId, which differs from the unexpected-null
        // error raised for an explicit null.
        return ImSimpleUser(
                apkId ?: throw Util.missingProperty("id", "apkId", reader),
                avatarUrl ?: throw Util.missingProperty("avatarUrl", "avatarUrl", reader),
                nick ?: throw Util.missingProperty("nick", "nick", reader))
    }

    override fun toJson(writer: JsonWriter, user: ImSimpleUser?) {
        if (user == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("apkId")
        stringAdapter.toJson(writer, user.id)
        writer.name("avatarUrl")
        stringAdapter.toJson(writer, user.avatarUrl)
        writer.name("nick")
        stringAdapter.toJson(writer, user.nick)
        writer.endObject()
    }

    override fun toString(): String {
        // 34 is the exact length: a 21-character prefix, a 12-character type name and the closing
        // parenthesis.
        return buildString(34) {
            append("GeneratedJsonAdapter(").append("ImSimpleUser").append(')')
        }
    }

}
