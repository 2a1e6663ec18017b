package game.hero.data.network.entity.posts

import com.squareup.moshi.Json

/** A chat group a post may invite to (/v2/im/getPostUserGroupList, getPostInviterGroupList). */
data class RespPostsGroupInfo(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String,
    @Json(name = "icon") val icon: String,
    @Json(name = "member_count") val memberCount: Int,
)
