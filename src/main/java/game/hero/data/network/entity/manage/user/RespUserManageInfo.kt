package game.hero.data.network.entity.manage.user

import com.squareup.moshi.Json

/**
 * An API answer; it holds the fields that the code in the build reads or sends.
 */
class RespUserManageInfo(
    @Json(name = "nick") val nick: String = "",
    @Json(name = "avatar") val avatar: String = "",
    @Json(name = "app_version") val appVersion: String = "",
    @Json(name = "in_black_list") val inBlackList: Boolean = false,
    @Json(name = "ban_chat") val banChat: Int = 0,
    @Json(name = "ban_square") val banSquare: Int = 0,
    @Json(name = "ban_download") val banDownload: Int = 0,
    @Json(name = "ban_upload") val banUpload: Int = 0,
    @Json(name = "is_group_manager") val isGroupManager: Boolean = false,
    @Json(name = "can_set_group_manager") val canSetGroupManager: Boolean = false,
    @Json(name = "can_kick") val canKick: Boolean = false,
    @Json(name = "is_ssr_manager") val isSsrManager: Boolean = false,
)
