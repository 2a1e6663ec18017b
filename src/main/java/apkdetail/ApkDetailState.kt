package apkdetail

import app.apk.ApkDetailType
import app.install.InstallState
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import entity.ThirdSiteInfo
import entity.ThirdSiteType
import game.hero.data.entity.apk.ApkUniqueId
import game.hero.data.network.entity.resp.detail.apk.RespApkDetailInfo
import game.hero.ui.holder.impl.detail.apk.official.OfficialApkDetailArgs

/** An app as the official detail page shows it; [url] is its icon's address, [liked] whether the user follows it, [thirdSites] its third-site entries, [reserved] whether the user reserved it (null: not open for reservation). */
data class ApkDetail(
    val apkId: String,
    val name: String,
    val url: String,
    val packageName: String,
    val versionName: String,
    val versionCode: Long,
    val summary: String,
    val size: Long,
    val likeCount: Int,
    val postsCount: Int,
    val liked: Boolean,
    val thirdSites: List<ThirdSiteInfo> = emptyList(),
    val reserved: Boolean? = null,
) {
    constructor(r: RespApkDetailInfo) : this(
        r.apkId, r.name, r.icon, r.packageName, r.versionName, r.versionCode, r.desc, r.size, r.likeCount, r.postsCnt, r.isLiked,
        // as the first commit's ApkThirdSiteMapper: type 1 with its url a web page, type 2 the patch list, others dropped
        r.thirdSiteList.orEmpty().mapNotNull { s ->
            val url = s.urlInfo
            if (s.type == 1 && url != null) ThirdSiteInfo(url.title, ThirdSiteType.Web(url.url, true))
            else if (s.type == 2) ThirdSiteInfo(s.name, ThirdSiteType.Empty) else null
        },
        r.isSubscribe,
    )
}

/** The download button's state: what a tap does, and whether a manager's settings entry shows. */
data class ApkStatus(val status: InstallState? = null, val showSetting: Boolean = false)

/** State of [ApkDetailViewModel]; [result] is the app's local download or install, once there is one. */
data class ApkDetailState(
    val uniqueId: ApkUniqueId,
    val infoAsync: Async<ApkDetail> = Uninitialized,
    val apkStatus: ApkStatus = ApkStatus(),
    val result: InstallState? = null,
    val toggleReserveAsync: Async<Boolean> = Uninitialized,
    val requestUpdateAsync: Async<Boolean> = Uninitialized,
    val source: ApkDetailType = ApkDetailType.Official,
) : MavericksState {
    constructor(args: OfficialApkDetailArgs) : this(args.uniqueId)
}
