/*
 * Converts ImAlbumInfo to and from JSON on a Moshi JsonReader and JsonWriter. The constructor gets
 * one delegate adapter per field type from the Moshi instance. fromJson gathers each known key
 * into a nullable local and builds the object only after the whole JSON object is read. toJson
 * writes all six keys in declaration order. A null value for a present key and a missing key each
 * raise an error through Util, naming both the Kotlin property and the JSON key.
 */
package game.hero.lib.im.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Converter between [ImAlbumInfo] and Json.
 * This is generated code.
 */
class ImAlbumInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ImAlbumInfo>() {
    /**
     * The position of each name is the value selectName returns, so branches 0 to 5 in fromJson
     * depend on this order; for example "content" at index 3 sets desc.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "author", "title", "content", "apkIconList", "apkCount")

    /**
     * This single String adapter serves id, title and desc alike.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
        "id")

    private val imSimpleUserAdapter: JsonAdapter<ImSimpleUser> =
        moshi.adapter(ImSimpleUser::class.java, setOf(), "author")

    private val stringListAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), setOf(),
        "apkIconList")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, setOf(),
        "apkCount")

    /**
     * Capacity 33 is the exact length of "GeneratedJsonAdapter(ImAlbumInfo)": 21 plus 11 plus 1
     * characters.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ImAlbumInfo").append(')') }

    override fun fromJson(reader: JsonReader): ImAlbumInfo {
        reader.beginObject()
        var id: String? = null
        var author: ImSimpleUser? = null
        var title: String? = null
        var desc: String? = null
        var apkIconList: List<String>? = null
        var apkCount: Int? = null
        // Keys may arrive in any order, and a repeated key overwrites the earlier value, so its
        // last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> author = imSimpleUserAdapter.fromJson(reader) ?: throw Util.unexpectedNull("author",
                        "author", reader)
                2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                // The error names the property desc together with its JSON key content.
                3 -> desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc",
                        "content", reader)
                4 -> apkIconList = stringListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("apkIconList",
                        "apkIconList", reader)
                5 -> apkCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("apkCount",
                        "apkCount", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the unknown name and its whole value, nested structures included, are
                    // consumed so the reader lands on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks run only after endObject, and the first absent field in this order is the
        // one reported.
        return ImAlbumInfo(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            author = author ?: throw Util.missingProperty("author", "author", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            desc = desc ?: throw Util.missingProperty("desc", "content", reader),
            apkIconList = apkIconList ?: throw Util.missingProperty("apkIconList", "apkIconList",
                    reader),
            apkCount = apkCount ?: throw Util.missingProperty("apkCount", "apkCount", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ImAlbumInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("author")
        imSimpleUserAdapter.toJson(writer, value_.author)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("content")
        stringAdapter.toJson(writer, value_.desc)
        writer.name("apkIconList")
        stringListAdapter.toJson(writer, value_.apkIconList)
        writer.name("apkCount")
        intAdapter.toJson(writer, value_.apkCount)
        writer.endObject()
    }
}
