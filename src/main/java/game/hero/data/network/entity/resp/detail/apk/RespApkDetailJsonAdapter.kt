/*
 * Maps RespApkDetail to and from a ten-key JSON object. fromJson reads keys in any order into
 * nullable locals. After endObject it enforces presence for the six required fields, while the
 * three URLs and the language list pass through as null when absent. toJson writes all ten keys in
 * options order. Five adapters, created once per instance, cover every field, and fields of the
 * same type share one adapter.
 */
package game.hero.data.network.entity.resp.detail.apk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RespApkDetailJsonAdapter(moshi: Moshi) : JsonAdapter<RespApkDetail>() {
    /**
     * A key's position in this list is the number its when branch matches, so 0 is game_id and 9
     * is game_language.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "game_id",
        "desc",
        "home_url",
        "google_url",
        "ios_url",
        "down_status",
        "like_type",
        "post_count",
        "is_create_post",
        "game_language"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "apkId")
    /**
     * Resolves the same String type as stringAdapter; the difference is that the code using this
     * one keeps a null result instead of throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "homeUrl")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "downStatus")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "canPubPosts")

    /**
     * Declared nullable, so a null or missing game_language leaves languageList null, whereas an
     * empty array gives an empty list.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "languageList")


    override fun fromJson(reader: JsonReader): RespApkDetail {
        reader.beginObject()
        var apkId: String? = null
        var desc: String? = null
        var homeUrl: String? = null
        var googleUrl: String? = null
        var iosUrl: String? = null
        var downStatus: Int? = null
        var likeType: Int? = null
        var postsCount: Int? = null
        var canPubPosts: Boolean? = null
        var languageList: List<String>? = null
        while (reader.hasNext()) {
            // Unknown keys yield -1 and are skipped, name and value together; a repeated known key
            // overwrites its earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> apkId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("apkId", "game_id", reader)

                1 -> desc = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("desc", "desc", reader)

                // No null check here: an explicit null and an absent home_url both end as null.
                2 -> homeUrl = nullableStringAdapter.fromJson(reader)
                3 -> googleUrl = nullableStringAdapter.fromJson(reader)

                4 -> iosUrl = nullableStringAdapter.fromJson(reader)

                // The int adapter resolves the primitive type, so a JSON null here fails rather
                // than yielding null; an absent key is caught later, at construction.
                5 -> downStatus = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("downStatus", "down_status", reader)

                6 -> likeType = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("likeType", "like_type", reader)

                7 -> postsCount = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("postsCount", "post_count", reader)

                // is_create_post must be a JSON boolean; if the key is missing, that is only
                // detected when the object is built below.
                8 -> canPubPosts = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("canPubPosts", "is_create_post", reader)
                9 -> languageList = listOfStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Example: a body carrying only game_id and desc parses without error, then throws
        // missingProperty for down_status, the first absent required field in argument order.
        return RespApkDetail(
            apkId = apkId ?: throw Util.missingProperty("apkId", "game_id", reader),
            desc = desc ?: throw Util.missingProperty("desc", "desc", reader),
            homeUrl = homeUrl,
            iosUrl = iosUrl,
            googleUrl = googleUrl,
            downStatus = downStatus ?: throw Util.missingProperty("downStatus", "down_status", reader),
            likeType = likeType ?: throw Util.missingProperty("likeType", "like_type", reader),
            postsCount = postsCount ?: throw Util.missingProperty("postsCount", "post_count", reader),
            canPubPosts = canPubPosts ?: throw Util.missingProperty(
                "canPubPosts",
                "is_create_post",
                reader
            ),
            languageList = languageList
        )

    }

    override fun toJson(writer: JsonWriter, detail: RespApkDetail?) {
        if (detail == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("game_id")
        stringAdapter.toJson(writer, detail.apkId)
        writer.name("desc")
        stringAdapter.toJson(writer, detail.desc)
        writer.name("home_url")
        // Null URLs are written through nullValue, so whether the key appears at all depends on
        // the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, detail.homeUrl)
        writer.name("google_url")
        nullableStringAdapter.toJson(writer, detail.googleUrl)
        writer.name("ios_url")
        nullableStringAdapter.toJson(writer, detail.iosUrl)
        writer.name("down_status")
        intAdapter.toJson(writer, detail.downStatus)
        writer.name("like_type")
        intAdapter.toJson(writer, detail.likeType)
        writer.name("post_count")
        intAdapter.toJson(writer, detail.postsCount)
        writer.name("is_create_post")
        booleanAdapter.toJson(writer, detail.canPubPosts)
        writer.name("game_language")
        // The same null handling applies when languageList is null.
        listOfStringAdapter.toJson(writer, detail.languageList)
        writer.endObject()
    }

    /**
     * 35 is 21 for the prefix, 13 for RespApkDetail and 1 for the closing paren.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("RespApkDetail").append(')')

    }
}
