/*
 * Holds the detail data of one APK decoded from JSON: package, naming, version, times, tags,
 * counters, status, file size and two optional users. Each property reads the snake_case key named
 * in its @Json annotation, so some property names differ from their keys, such as collectCount
 * from like_count and reserved from subscribe_status.
 */
package game.hero.data.network.entity.resp.detail.apk

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import game.hero.data.network.adapter.KeyValueConfig
import game.hero.data.network.adapter.ShortTime
import item.NamedItem
import user.UserInfo

/**
 * Moshi codegen builds this adapter at compile time, so a missing or null key for any non-nullable
 * property fails parsing, while stockUser and updateUser may be absent or null.
 */
@JsonClass(generateAdapter = true)
data class RespApkEntity(
    @Json(name = "package_name")
    val pkgName: String,
    @Json(name = "icon")
    val iconUrl: String,
    @Json(name = "name")
    val label: String,
    @Json(name = "sub_name")
    val shortDesc: String,
    @Json(name = "version")
    val versionName: String,
    @Json(name = "version_code")
    val versionCode: Long,
    @Json(name = "update_at")
    @ShortTime
    val updateTime: Long,
    @Json(name = "pub_at")
    @ShortTime
    val pubTime: Long,
    @Json(name = "pub_area_list")
    val pubAreaList: String,
    @Json(name = "tag")
    @KeyValueConfig(keyName = "id", valueName = "name")
    val tagList: List<NamedItem>,
    @Json(name = "developer")
    val developer: String,
    @Json(name = "like_count")
    val collectCount: Int,
    @Json(name = "share_count")
    val shareCount: Int,
    @Json(name = "from_type_str")
    val fromTypeStr: String,
    @Json(name = "apk_from_type")
    val apkFromType: Int,
    @Json(name = "subscribe_status")
    val reserved: Int,
    @Json(name = "status")
    val status: Int,
    @Json(name = "size")
    val fileSize: Long,
    @Json(name = "embody_user")
    val stockUser: UserInfo?,
    @Json(name = "update_user")
    val updateUser: UserInfo?,
) {
}
