/*
 * Reads and writes RespApkCommunityInfo JSON by walking the object's keys and passing each value
 * to a per-field Moshi adapter obtained once in the constructor. Decoding collects values into
 * nullable locals and skips unknown keys. It builds the object only after the closing brace, and
 * that is where each required field's presence is checked. The moderator is the only field that
 * may be null or absent. Encoding writes the five keys in the same order as the name table.
 */
package game.hero.data.network.entity.community

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import game.hero.data.network.adapter.KeyValueConfig
import game.hero.data.network.entity.apk.resp.RespSimpleApkInfo6
import app.result.RespKeyValue as NamedItem
import game.hero.data.network.entity.posts.RespPostsItemInfo.User as UserInfo

class RespApkCommunityInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RespApkCommunityInfo>() {

    /**
     * The positions in this table are the indexes that selectName returns: 0 game, 1 moderator, 2
     * permission, 3 tab_list, 4 topic_list. The when branches below depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "game", "moderator", "permission", "tab_list", "topic_list"
    )

    private val apkInfoAdapter: JsonAdapter<RespSimpleApkInfo6> =
        moshi.adapter<RespSimpleApkInfo6>(RespSimpleApkInfo6::class.java, emptySet(), "apkInfo")

    /**
     * This adapter is declared nullable because a moderator may be missing, and its result is
     * stored without a null check.
     */
    private val ownerInfoAdapter: JsonAdapter<UserInfo?> =
        moshi.adapter<UserInfo?>(UserInfo::class.java, emptySet(), "ownerInfo")

    private val permissionAdapter: JsonAdapter<RespApkCommunityInfo.Permission> =
        moshi.adapter<RespApkCommunityInfo.Permission>(
            RespApkCommunityInfo.Permission::class.java, emptySet(), "permission"
        )

    /**
     * The adapter is requested with the KeyValueConfig annotation, so Moshi looks it up by list
     * type plus that qualifier, which reads each item's key from id and its value from name.
     * topic_list carries the same annotation, so it reuses this adapter.
     */
    private val tabListAdapter: JsonAdapter<List<NamedItem>> =
        moshi.adapter<List<NamedItem>>(
            Types.newParameterizedType(List::class.java, NamedItem::class.java),
            setOf<Annotation>(KeyValueConfig(keyName = "id", valueName = "name")),
            "tabList"
        )

    override fun fromJson(reader: JsonReader): RespApkCommunityInfo {
        var apkInfo: RespSimpleApkInfo6? = null
        var ownerInfo: UserInfo? = null
        var permission: RespApkCommunityInfo.Permission? = null
        var tabList: List<NamedItem>? = null
        var topicList: List<NamedItem>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> apkInfo =
                    apkInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "apkInfo", "game", reader
                    )
                // No null check here: a JSON null and an absent moderator key both leave ownerInfo
                // null.
                1 -> ownerInfo = ownerInfoAdapter.fromJson(reader)
                2 -> permission =
                    permissionAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "permission", "permission", reader
                    )
                3 -> tabList =
                    tabListAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "tabList", "tab_list", reader
                    )
                // This is the same adapter as tab_list, so both lists decode identically.
                4 -> topicList =
                    tabListAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "topicList", "topic_list", reader
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: a body holding only game, permission and tab_list gets past the loop, then
        // throws missingProperty for topicList here.
        return RespApkCommunityInfo(
            apkInfo = apkInfo ?: throw Util.missingProperty("apkInfo", "game", reader),
            ownerInfo = ownerInfo,
            permission = permission ?: throw Util.missingProperty(
                "permission", "permission", reader
            ),
            tabList = tabList ?: throw Util.missingProperty("tabList", "tab_list", reader),
            topicList = topicList ?: throw Util.missingProperty("topicList", "topic_list", reader)
        )
    }

    override fun toJson(writer: JsonWriter, info: RespApkCommunityInfo?) {
        if (info == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("game")
        apkInfoAdapter.toJson(writer, info.apkInfo)
        writer.name("moderator")
        ownerInfoAdapter.toJson(writer, info.ownerInfo)
        writer.name("permission")
        permissionAdapter.toJson(writer, info.permission)
        writer.name("tab_list")
        tabListAdapter.toJson(writer, info.tabList)
        writer.name("topic_list")
        tabListAdapter.toJson(writer, info.topicList)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "RespApkCommunityInfo" + ')'
}
