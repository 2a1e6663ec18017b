package game.hero.data.network.entity.manage.apk

import com.squareup.moshi.Json
import game.hero.data.entity.AlbumItem

/** An uploaded app as its owner manages it. */
data class RespManageApkInfoWithOwner(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String,
    @Json(name = "images") val images: List<AlbumItem>?,
)
