/*
 * Converts RespIndexItem to and from a JSON object. The constructor asks moshi for one delegate
 * adapter per value type and reuses them on every call. For tag and show_time it passes the same
 * qualifiers the data class declares. fromJson accepts keys in any order and builds the item only
 * once all eleven fields are set. toJson writes all eleven fields in a fixed order.
 */
package game.hero.data.network.entity.index

import game.hero.data.network.adapter.KeyValueConfig
import game.hero.data.network.adapter.ShortTime
import game.hero.data.network.entity.media.RespOssImageInfo
import o9.Tag
import x5.JsonAdapter
import x5.JsonReader
import x5.JsonWriter
import x5.Moshi
import x5.Types
import y5.Util

class RespIndexItemJsonAdapter(moshi: Moshi) : JsonAdapter<RespIndexItem>() {
    /**
     * The index order must match the when branches in fromJson. selectName returns 0 for game_id
     * up to 10 for show_time_source, and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("game_id", "icon", "name", "pub_area_format", "recommend_level", "thumb", "screenshot", "sub_name", "tag", "show_time", "show_time_source")
    /**
     * This adapter is shared by all five String properties, and nullableIntAdapter below serves
     * both recommendLevel and showTimeType.
     */
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "apkId")
    private val nullableIntAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "recommendLevel")
    private val nullableRespOssImageInfoAdapter: JsonAdapter<RespOssImageInfo> = moshi.adapter(RespOssImageInfo::class.java, emptySet(), "coverImage")
    private val nullableListOfRespOssImageInfoAdapter: JsonAdapter<List<RespOssImageInfo>> = moshi.adapter(Types.newParameterizedType(List::class.java, RespOssImageInfo::class.java), emptySet(), "coverList")
    /**
     * It is requested with the KeyValueConfig(id, name) qualifier that RespIndexItem puts on
     * tagList, so tag lists use the adapter bound to that qualifier rather than a plain list
     * adapter.
     */
    private val nullableListOfTagAdapter: JsonAdapter<List<Tag>> = moshi.adapter(Types.newParameterizedType(List::class.java, Tag::class.java), setOf(KeyValueConfig(keyName = "id", valueName = "name")), "tagList")
    /**
     * The ShortTime qualifier routes show_time through its own adapter for both reading and
     * writing.
     */
    private val nullableLongAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, setOf(ShortTime()), "showTime")

    /**
     * Each local starts as null so that an absent key can be told apart from a read one. A JSON
     * null value throws unexpectedNull immediately, while an absent key throws missingProperty
     * only after the whole object has been read.
     */
    override fun fromJson(reader: JsonReader): RespIndexItem {
        reader.beginObject()
        var apkId: String? = null
        var iconUrl: String? = null
        var label: String? = null
        var pubArea: String? = null
        var recommendLevel: Int? = null
        var coverImage: RespOssImageInfo? = null
        var coverList: List<RespOssImageInfo>? = null
        var desc: String? = null
        var tagList: List<Tag>? = null
        var showTime: Long? = null
        var showTimeType: Int? = null
        while (reader.hasNext()) {
            // If a key repeats, its later value overwrites the earlier one, so the last occurrence
            // wins.
            when (reader.selectName(options)) {
                0 -> apkId = nullableStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("apkId", "game_id", reader)
                1 -> iconUrl = nullableStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iconUrl", "icon", reader)
                2 -> label = nullableStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "name", reader)
                3 -> pubArea = nullableStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pubArea", "pub_area_format", reader)
                4 -> recommendLevel = nullableIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recommendLevel", "recommend_level", reader)
                5 -> coverImage = nullableRespOssImageInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coverImage", "thumb", reader)
                6 -> coverList = nullableListOfRespOssImageInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coverList", "screenshot", reader)
                7 -> desc = nullableStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc", "sub_name", reader)
                8 -> tagList = nullableListOfTagAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tagList", "tag", reader)
                9 -> showTime = nullableLongAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showTime", "show_time", reader)
                10 -> showTimeType = nullableIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showTimeType", "show_time_source", reader)
                -1 -> {
                    // Both the name and the value of an unrecognised key are consumed, so the
                    // reader stays positioned on the next key and extra server fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A field still null at this point means its key never appeared. For example, a missing
        // show_time gives missingProperty("showTime", "show_time"), which names both the property
        // and the JSON key.
        return RespIndexItem(
            apkId = apkId ?: throw Util.missingProperty("apkId", "game_id", reader),
            iconUrl = iconUrl ?: throw Util.missingProperty("iconUrl", "icon", reader),
            label = label ?: throw Util.missingProperty("label", "name", reader),
            pubArea = pubArea ?: throw Util.missingProperty("pubArea", "pub_area_format", reader),
            recommendLevel = recommendLevel ?: throw Util.missingProperty("recommendLevel", "recommend_level", reader),
            coverImage = coverImage ?: throw Util.missingProperty("coverImage", "thumb", reader),
            coverList = coverList ?: throw Util.missingProperty("coverList", "screenshot", reader),
            desc = desc ?: throw Util.missingProperty("desc", "sub_name", reader),
            tagList = tagList ?: throw Util.missingProperty("tagList", "tag", reader),
            showTime = showTime ?: throw Util.missingProperty("showTime", "show_time", reader),
            showTimeType = showTimeType ?: throw Util.missingProperty("showTimeType", "show_time_source", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RespIndexItem?) {
        // A top-level null is rejected instead of being written as a JSON null. Wrapping the
        // adapter with nullSafe() allows it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Values go through the same delegates used for reading, so the qualifier adapters apply
        // in both directions.
        writer.beginObject()
        writer.name("game_id")
        nullableStringAdapter.toJson(writer, value.apkId)
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value.iconUrl)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.label)
        writer.name("pub_area_format")
        nullableStringAdapter.toJson(writer, value.pubArea)
        writer.name("recommend_level")
        nullableIntAdapter.toJson(writer, value.recommendLevel)
        writer.name("thumb")
        nullableRespOssImageInfoAdapter.toJson(writer, value.coverImage)
        writer.name("screenshot")
        nullableListOfRespOssImageInfoAdapter.toJson(writer, value.coverList)
        writer.name("sub_name")
        nullableStringAdapter.toJson(writer, value.desc)
        writer.name("tag")
        nullableListOfTagAdapter.toJson(writer, value.tagList)
        writer.name("show_time")
        nullableLongAdapter.toJson(writer, value.showTime)
        writer.name("show_time_source")
        nullableIntAdapter.toJson(writer, value.showTimeType)
        writer.endObject()
    }

    /**
     * The capacity of 35 is the exact output length: 21 characters for "GeneratedJsonAdapter(",
     * plus 13 for "RespIndexItem", plus 1 for ")".
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(")
        append("RespIndexItem")
        append(')')
    }
}
