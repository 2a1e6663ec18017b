/*
 * Converts a network index-apk response into the IndexItemApk model. Most fields are copied as
 * they are, and the icon and screenshots are converted by other mappers.
 */
package app.core

import game.hero.data.entity.PubAreaParam
import game.hero.data.network.entity.resp.RespIndexApkInfo
import index.IndexItemApk
import media.CommunityStatsMapper

object IndexApkInfoMapper : BaseMapper<RespIndexApkInfo, IndexItemApk>() {
    override fun convert(value: RespIndexApkInfo): IndexItemApk {
        val id = value.id
        val icon = CommunityStatsMapper.map(value.icon)
        val versionName = value.versionName
        val versionCode = value.versionCode
        // A missing area stays null; only a present value goes through PubAreaParam.parse.
        val area = value.area?.let { PubAreaParam.parse(it) }
        val updateTime = value.updateTime
        val apkSize = value.apkSize
        val softName = value.softName
        val screenshots = KeyValueMapper.mapList(value.screenshots)
        return IndexItemApk(
            id,
            icon,
            versionName,
            versionCode,
            area,
            updateTime,
            apkSize,
            softName,
            screenshots
        )
    }
}
