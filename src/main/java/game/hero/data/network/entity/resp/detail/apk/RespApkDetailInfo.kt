package game.hero.data.network.entity.resp.detail.apk

import com.squareup.moshi.Json
import game.hero.data.network.adapter.ShortTime

/** An app's detail page data: what it is, its version and its counters. */
data class RespApkDetailInfo(
    @Json(name = "id") val apkId: String,
    @Json(name = "name") val name: String,
    @Json(name = "pkg_name") val packageName: String,
    @Json(name = "icon") val icon: String,
    @Json(name = "desc") val desc: String,
    @Json(name = "version_name") val versionName: String,
    @Json(name = "version_code") val versionCode: Long,
    @Json(name = "size") val size: Long,
    @Json(name = "type") val sourceType: Int,
    @Json(name = "like_count") val likeCount: Int,
    @Json(name = "is_like") val isLiked: Boolean,
    @Json(name = "post_count") val postsCnt: Int,
    @Json(name = "created_at") @ShortTime val publishTime: Long,
    @Json(name = "third_site_list") val thirdSiteList: List<RespApkThirdSiteInfo>? = null,
    /** Sent for an app not yet released, which is reserved rather than downloaded: whether the viewer reserved it. */
    @Json(name = "is_subscribe") val isSubscribe: Boolean? = null,
)
