package game.hero.data.network.entity.patch

import app.account.model.RespSimpleUserInfo

/** A patch of a package as /v2/patch/pageList gives it: its images are urls. */
data class RespPatchInfo(
    val id: String,
    val name: String,
    val desc: String?,
    val version: String,
    val images: List<String>,
    val user: RespSimpleUserInfo,
)
