/*
 * Converts a network APK detail response into the app's ApkDetailInfo model. Nested users, images,
 * key-value parameters, dynamics and third sites go through their own mappers, and the results are
 * assembled into one object. Scalar fields are copied across unchanged.
 */
package app.factory

import app.apk.model.ApkDetailInfo
import app.apk.model.ApkDetailSource
import app.apk.model.ApkDetailState
import app.apk.model.UserPermission
import app.core.BaseMapper
import app.core.KeyValueMapper
import app.mapper.CommunityStatsMapper
import app.order.ApkSortOrder
import app.mapper.SimpleUserInfoMapper
import game.hero.data.entity.PubAreaParam
import game.hero.data.network.entity.resp.detail.apk.RespApkDetailInfo

object ApkDetailMapper : BaseMapper<RespApkDetailInfo, ApkDetailInfo>() {

    override fun convert(input: RespApkDetailInfo): ApkDetailInfo {
        // Only an audit flag of exactly 1 counts as true; any other value gives false.
        val state = ApkDetailState.create(input.status, input.updateTime, input.auditFlag == 1)
        // a user id of "0" means there is no user
        val author = input.author
            ?.takeIf { it.userId != "0" }
            ?.let { SimpleUserInfoMapper.map(it) }
        // The replier gets the same filtering as the author, and a null replier stays null.
        val replier = input.replier
            ?.takeIf { it.userId != "0" }
            ?.let { SimpleUserInfoMapper.map(it) }
        val icons = CommunityStatsMapper.mapList(input.imageList)
        val params = KeyValueMapper.mapList(input.keyValueList)
        val source = ApkDetailSource.from(input.sourceType)
        // The sign of sortValue alone picks the order: 5 gives Asc, -3 gives Desc and 0 gives
        // Neutral.
        val order = when {
            input.sortValue > 0 -> ApkSortOrder.Asc
            input.sortValue < 0 -> ApkSortOrder.Desc
            else -> ApkSortOrder.Neutral
        }
        val stats = ApkDetailInfo.Stats(
            apkCnt = input.apkCnt,
            postsCnt = input.postsCnt,
            pv = input.pv
        )
        val dynamics = ApkDynamicsMapper.mapList(input.dynamicsList)
        // Sites whose permission mapped to Unknown are dropped, so only Granted and Denied entries
        // remain.
        val thirdSites = ApkThirdSiteMapper.mapList(input.thirdSiteList)
            .let { sites -> sites.filter { it.permission !is UserPermission.Unknown } }
        // Arguments are passed by position, so their order must match the ApkDetailInfo
        // constructor. pubArea is split on commas and each part is parsed, so "a,b" yields two
        // entries. Null tags become an empty list.
        return ApkDetailInfo(
            input.apkId,
            input.name,
            input.icon,
            input.packageName,
            input.versionName,
            state,
            input.pubArea.split(",").map { PubAreaParam.parse(it) },
            input.tags ?: emptyList(),
            input.downloadCount,
            input.versionCode,
            input.versionDesc,
            input.updateTime,
            input.publishTime,
            author,
            replier,
            input.intro,
            input.desc,
            params,
            dynamics,
            input.isFollowed,
            input.commentCount,
            input.likeCount,
            input.shareCount,
            source,
            icons,
            order,
            input.isLiked,
            input.downloadUrl,
            stats,
            thirdSites,
            input.score,
            input.rank
        )
    }

}
