/*
 * Converts RespRecommendAppTag to and from JSON with Moshi's streaming reader and writer. fromJson
 * matches each key against a fixed name table and decodes list values through one list adapter,
 * which serves both fields because they share an element type. It skips unknown keys and builds
 * the object only after the closing brace, failing if either key was absent or null. toJson writes
 * both keys in a fixed order with the same adapter.
 */
package game.hero.data.network.entity.apk.resp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import game.hero.data.network.entity.resp.detail.apk.RespAppTagInfo

class RespRecommendAppTagJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RespRecommendAppTag>() {

    /**
     * selectName returns an index into this table, so 0 means negative and 1 means positive;
     * reordering the names requires reordering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("negative", "positive")

    private val negativeListAdapter: JsonAdapter<List<RespAppTagInfo>> =
        moshi.adapter<List<RespAppTagInfo>>(
            Types.newParameterizedType(
                List::class.java,
                RespAppTagInfo::class.java
            ),
            emptySet(),
            "negativeList"
        )

    override fun fromJson(reader: JsonReader): RespRecommendAppTag {
        var negativeList: List<RespAppTagInfo>? = null
        var positiveList: List<RespAppTagInfo>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws at once instead of counting as an absent key.
                0 -> negativeList = negativeListAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "negativeList", "negative", reader
                )
                1 -> positiveList = negativeListAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "positiveList", "positive", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, nested arrays or objects included, so
                    // the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys may come in any order, and a repeated key keeps its last value; a key never seen is
        // still null here and throws missingProperty.
        return RespRecommendAppTag(
            negativeList = negativeList ?: throw Util.missingProperty("negativeList", "negative", reader),
            positiveList = positiveList ?: throw Util.missingProperty("positiveList", "positive", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: RespRecommendAppTag?
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("negative")
        negativeListAdapter.toJson(writer, value.negativeList)
        writer.name("positive")
        negativeListAdapter.toJson(writer, value.positiveList)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "RespRecommendAppTag" + ')'
}
