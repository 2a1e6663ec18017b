/*
 * Converts RespApkCommunityInfo.Permission to and from a JSON object of five boolean flags.
 * Decoding reads the keys in any order through one boolean adapter. It keeps each result in a
 * nullable local, so a flag that is absent can be told apart from false, and it skips unknown
 * keys. It then requires all five flags to be present. Encoding writes the flags back under the
 * same keys, in the order of the name table.
 */
package game.hero.data.network.entity.community

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RespApkCommunityInfo_PermissionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RespApkCommunityInfo.Permission>() {

    /**
     * selectName returns positions in this table, so branch 0 is is_create_post and branch 4 is
     * is_top_post; the order must match the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "is_create_post",
        "is_delete_post",
        "is_edit_post",
        "is_moderator",
        "is_top_post"
    )

    /**
     * A single primitive boolean adapter decodes all five flags; passing canCreatePost as the
     * field name does not limit it to that field.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(), "canCreatePost")

    override fun fromJson(reader: JsonReader): RespApkCommunityInfo.Permission {
        // A null local means the flag has not been seen yet; false is a real value, so it cannot
        // serve as that marker.
        var canCreatePost: Boolean? = null
        var canDeletePost: Boolean? = null
        var canEditPost: Boolean? = null
        var isOwner: Boolean? = null
        var canTopPost: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws unexpectedNull, naming both the Kotlin property and the JSON
                // key so the error shows which flag failed.
                0 -> canCreatePost =
                    booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "canCreatePost", "is_create_post", reader
                    )
                1 -> canDeletePost =
                    booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "canDeletePost", "is_delete_post", reader
                    )
                2 -> canEditPost =
                    booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "canEditPost", "is_edit_post", reader
                    )
                // The JSON key is_moderator fills the isOwner property.
                3 -> isOwner =
                    booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isOwner", "is_moderator", reader
                    )
                4 -> canTopPost =
                    booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "canTopPost", "is_top_post", reader
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name keeps the reader aligned on the next
                    // key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object with is_create_post true and is_delete_post, is_edit_post and
        // is_moderator false, but no is_top_post, leaves canTopPost null, so missingProperty is
        // thrown for it.
        return RespApkCommunityInfo.Permission(
            canCreatePost = canCreatePost ?: throw Util.missingProperty(
                "canCreatePost", "is_create_post", reader
            ),
            canDeletePost = canDeletePost ?: throw Util.missingProperty(
                "canDeletePost", "is_delete_post", reader
            ),
            canEditPost = canEditPost ?: throw Util.missingProperty(
                "canEditPost", "is_edit_post", reader
            ),
            isOwner = isOwner ?: throw Util.missingProperty("isOwner", "is_moderator", reader),
            canTopPost = canTopPost ?: throw Util.missingProperty(
                "canTopPost", "is_top_post", reader
            )
        )
    }

    override fun toJson(
        writer: JsonWriter,
        permission: RespApkCommunityInfo.Permission?
    ) {
        if (permission == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writing the keys in the options order keeps the output layout the same on every call.
        writer.beginObject()
        writer.name("is_create_post")
        booleanAdapter.toJson(writer, permission.canCreatePost)
        writer.name("is_delete_post")
        booleanAdapter.toJson(writer, permission.canDeletePost)
        writer.name("is_edit_post")
        booleanAdapter.toJson(writer, permission.canEditPost)
        writer.name("is_moderator")
        booleanAdapter.toJson(writer, permission.isOwner)
        writer.name("is_top_post")
        booleanAdapter.toJson(writer, permission.canTopPost)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(" + "RespApkCommunityInfo.Permission" + ')'
}
