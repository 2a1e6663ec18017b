/*
 * Reads and writes RespPostsAlbumInfo as a JSON object with the keys id, title, content,
 * collection_game and game_count. The init block builds a key table and three delegate adapters
 * from the given Moshi, and fromJson and toJson pass each field through one of them. While
 * scanning the object, fromJson collects fields into nullable locals. It builds the data class
 * only after endObject, and throws if any key was absent or held null. toJson writes all five keys
 * in a fixed order.
 */
package game.hero.data.network.entity.posts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import game.hero.data.network.entity.apk.resp.RespApkIconInfo

class RespPostsAlbumInfoJsonAdapter(moshi: Moshi) : JsonAdapter<RespPostsAlbumInfo>() {
    private val nullableStringAdapter: JsonAdapter<String>
    private val nullableListOfNullableRespApkIconInfoAdapter: JsonAdapter<List<RespApkIconInfo>>
    private val intAdapter: JsonAdapter<Int>

    private val options: JsonReader.Options

    init {
        // The key order here fixes the indexes 0 to 4 that selectName returns in fromJson.
        // Reordering these keys without renumbering the when branches would put values into the
        // wrong fields.
        options = JsonReader.Options.of("id", "title", "content", "collection_game", "game_count")

        nullableStringAdapter = moshi.adapter(
            String::class.java,
            emptySet(), "id"
        )

        // The list is built as a parameterized type, so Moshi looks up an adapter for a list of
        // RespApkIconInfo and not for a raw List.
        nullableListOfNullableRespApkIconInfoAdapter = moshi.adapter(
            Types.newParameterizedType(List::class.java, RespApkIconInfo::class.java),
            emptySet(), "apkList"
        )

        intAdapter = moshi.adapter(
            Int::class.javaPrimitiveType!!,
            emptySet(), "apkCount"
        )
    }

    override fun fromJson(reader: JsonReader): RespPostsAlbumInfo {
        reader.beginObject()
        var id: String? = null
        var title: String? = null
        var desc: String? = null
        var collectionGame: List<RespApkIconInfo>? = null
        var gameCount: Int? = null
        while (reader.hasNext()) {
            // selectName returns the index of the current key in options, or -1 for a name that is
            // not listed.
            when (reader.selectName(options)) {
                0 -> {
                    // A key that is present but holds JSON null fails at once. The error names
                    // both the Kotlin property and the JSON key, here both id.
                    id = nullableStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                }

                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                }

                2 -> {
                    desc = nullableStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("desc", "content", reader)
                }

                3 -> {
                    collectionGame = nullableListOfNullableRespApkIconInfoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("apkList", "collection_game", reader)
                }

                4 -> {
                    gameCount = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("apkCount", "game_count", reader)
                }

                -1 -> {
                    // An unknown key is skipped together with its whole value, so extra server
                    // fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checks for missing keys run only after the whole object has been read. For example,
        // input with id, title and content but no collection_game throws missingProperty for
        // apkList. A key repeated in the input keeps its last value.
        val result = RespPostsAlbumInfo(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            desc = desc ?: throw Util.missingProperty("desc", "content", reader),
            apkList = collectionGame ?: throw Util.missingProperty("apkList", "collection_game", reader),
            apkCount = gameCount ?: throw Util.missingProperty("apkCount", "game_count", reader)
        )
        return result
    }

    /**
     * Accepts only a non-null value. Writing null needs the nullSafe wrapper named in the message.
     */
    override fun toJson(writer: JsonWriter, value_: RespPostsAlbumInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes the keys under their JSON names, so the desc property comes out as content and
        // apkList as collection_game.
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("content")
        nullableStringAdapter.toJson(writer, value_.desc)
        writer.name("collection_game")
        nullableListOfNullableRespApkIconInfoAdapter.toJson(writer, value_.apkList)
        writer.name("game_count")
        intAdapter.toJson(writer, value_.apkCount)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 40 is only the initial buffer size for the builder.
        return buildString(40) {
            append("GeneratedJsonAdapter(").append("RespPostsAlbumInfo").append(')')
        }
    }
}
