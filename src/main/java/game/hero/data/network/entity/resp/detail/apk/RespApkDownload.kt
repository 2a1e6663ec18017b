package game.hero.data.network.entity.resp.detail.apk

import com.squareup.moshi.Json

/**
 * How an app is downloaded ([type]: 1 directly, 2 on request, 3 test over, 4 stopped, else not at all) and its files.
 * [downTimes]: the user's downloads left, given only for an app whose download counts against them; what sharing
 * earns: [shareCount] clicks on a shared link give [shareDays] days, [newCount] new users brought in give more;
 * [shareUrl]: the user's own link to share, given with [downTimes].
 */
data class RespApkDownload(
    @Json(name = "type") val type: Int,
    @Json(name = "id") val apkId: String,
    @Json(name = "name") val name: String,
    @Json(name = "icon") val icon: String,
    @Json(name = "pkg_name") val packageName: String,
    @Json(name = "version_code") val versionCode: Long,
    @Json(name = "version_name") val versionName: String,
    @Json(name = "has_stocker") val hasStocker: Boolean = false,
    @Json(name = "down_times") val downTimes: Int? = null,
    @Json(name = "share_count") val shareCount: Int = 0,
    @Json(name = "share_days") val shareDays: Int = 0,
    @Json(name = "new_count") val newCount: Int = 0,
    @Json(name = "share_url") val shareUrl: String? = null,
    @Json(name = "files") val files: List<File> = emptyList(),
) {
    data class File(@Json(name = "url") val url: String, @Json(name = "size") val size: Long)
}
