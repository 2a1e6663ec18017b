/*
 * Converts course-post info between JSON and the RespCoursePostsInfo data class with Moshi,
 * mapping id, like_count, show_count and title onto id, likeCount, showCount and title. All four
 * fields are required and non-null. An explicit null throws unexpectedNull while reading, and an
 * absent key throws missingProperty once the object ends. One string adapter serves id and title,
 * and one int adapter serves both counts.
 */
package game.hero.data.network.entity.create.course

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RespCoursePostsInfoJsonAdapter(moshi: Moshi) : JsonAdapter<RespCoursePostsInfo>() {

    /**
     * selectName returns the index of a key in this list, and the when branches 0 to 3 depend on
     * that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "like_count", "show_count", "title")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "likeCount")

    override fun fromJson(reader: JsonReader): RespCoursePostsInfo {
        reader.beginObject()
        var id: String? = null
        var likeCount: Int? = null
        var showCount: Int? = null
        var title: String? = null
        // Keys may come in any order; unknown keys are skipped with their value, and a repeated
        // key overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> id = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> likeCount =
                    this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("likeCount", "like_count", reader)

                2 -> showCount =
                    this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showCount", "show_count", reader)

                3 -> title =
                    this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"id":"1","like_count":2,"title":"t"} is read completely but throws here
        // for showCount.
        return RespCoursePostsInfo(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            likeCount = likeCount ?: throw Util.missingProperty("likeCount", "like_count", reader),
            showCount = showCount ?: throw Util.missingProperty("showCount", "show_count", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader)
        )
    }

    override fun toJson(writer: JsonWriter, info: RespCoursePostsInfo?) {
        // Null is rejected rather than written; nullSafe() gives an adapter that writes null.
        if (info == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Fields are always written in the order id, like_count, show_count, title, whatever order
        // they were read in.
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, info.id)
        writer.name("like_count")
        this.intAdapter.toJson(writer, info.likeCount)
        writer.name("show_count")
        this.intAdapter.toJson(writer, info.showCount)
        writer.name("title")
        this.stringAdapter.toJson(writer, info.title)
        writer.endObject()
    }

    override fun toString(): String {
        val data = StringBuilder(41).append("GeneratedJsonAdapter(").append("RespCoursePostsInfo").append(')')
        return data.toString()
    }
}
