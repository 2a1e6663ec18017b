package game.hero.data.network.entity.manage.user

import com.squareup.moshi.Json

/**
 * An API request body; it holds the fields that the code in the build reads or sends.
 */
class ReqUserManageParam(@Json(name = "list") val list: List<ReqUserManageValue>, @Json(name = "uid") val userId: String)
