package game.hero.data.network.entity.chat.verify

import app.account.model.RespSimpleUserInfo
import com.squareup.moshi.Json

/** A join application (GET /v2/im/getApplyList). */
data class RespGroupApplyVerifyRecord(
    @Json(name = "id") val id: String,
    @Json(name = "applicant") val applicant: RespSimpleUserInfo,
    @Json(name = "msg") val msg: String,
    @Json(name = "created_time") val createdTime: Long,
    @Json(name = "status") val status: Int,
)
