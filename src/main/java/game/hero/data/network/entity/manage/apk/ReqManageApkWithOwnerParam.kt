package game.hero.data.network.entity.manage.apk

import com.squareup.moshi.Json
import game.hero.data.entity.AlbumItem

/** The owner's new name and pictures for an app. */
data class ReqManageApkWithOwnerParam(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String,
    @Json(name = "images") val images: List<AlbumItem>,
)
