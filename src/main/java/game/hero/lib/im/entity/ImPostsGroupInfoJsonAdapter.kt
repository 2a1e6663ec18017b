/*
 * Converts ImPostsGroupInfo to and from a JSON object with three required string fields, id,
 * avatarUrl and title, using one shared Moshi String adapter for all of them. Reading accepts the
 * keys in any order and builds the value only after the object closes, so an absent key is
 * reported after parsing rather than during it. Writing emits the three keys in fixed order.
 */
package game.hero.lib.im.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

internal class ImPostsGroupInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ImPostsGroupInfo>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id", "avatarUrl", "title")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): ImPostsGroupInfo {
        var id: String? = null
        var avatarUrl: String? = null
        var title: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for any key not listed, whose
            // name and value are skipped so extra fields are tolerated.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null fails here with unexpectedNull, while an absent key fails
                // later with missingProperty.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> avatarUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatarUrl",
                        "avatarUrl", reader)

                2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
            }
        }
        reader.endObject()
        return ImPostsGroupInfo(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                avatarUrl = avatarUrl ?: throw Util.missingProperty("avatarUrl", "avatarUrl", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ImPostsGroupInfo?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("avatarUrl")
        stringAdapter.toJson(writer, value_.avatarUrl)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 38 equals the output length: 21 for the prefix, 16 for the class name and 1
        // for the closing parenthesis.
        return buildString(38) {
            append("GeneratedJsonAdapter(")
            append("ImPostsGroupInfo")
            append(')')
        }
    }
}
