/*
 * Describes an app's community page as sent by the server: the linked app, an optional moderator,
 * the viewer's post permissions, and the tab and topic lists. Tab and topic entries are key/value
 * items, and the KeyValueConfig settings say to read their key from the id field and their value
 * from the name field.
 */
package game.hero.data.network.entity.community

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import game.hero.data.network.adapter.KeyValueConfig
import game.hero.data.network.entity.apk.resp.RespSimpleApkInfo6
import app.result.RespKeyValue as NamedItem
import game.hero.data.network.entity.posts.RespPostsItemInfo.User as UserInfo

@JsonClass(generateAdapter = true)
data class RespApkCommunityInfo(
    @Json(name = "game")
    val apkInfo: RespSimpleApkInfo6,

    @Json(name = "moderator")
    val ownerInfo: UserInfo?,

    @Json(name = "permission")
    val permission: Permission,

    @Json(name = "tab_list")
    @field:KeyValueConfig(keyName = "id", valueName = "name")
    val tabList: List<NamedItem>,

    @Json(name = "topic_list")
    @field:KeyValueConfig(keyName = "id", valueName = "name")
    val topicList: List<NamedItem>
) {

    /**
     * Every flag is required: its adapter fails on a missing or null flag instead of defaulting it
     * to false.
     */
    @JsonClass(generateAdapter = true)
    data class Permission(
        @Json(name = "is_create_post")
        val canCreatePost: Boolean,
        @Json(name = "is_delete_post")
        val canDeletePost: Boolean,
        @Json(name = "is_edit_post")
        val canEditPost: Boolean,
        @Json(name = "is_moderator")
        val isOwner: Boolean,
        @Json(name = "is_top_post")
        val canTopPost: Boolean
    )
}
