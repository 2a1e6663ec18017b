/*
 * Chooses which RecommendInfo variant a recommendation becomes from the value of c() and from
 * which of the apk, activity and video parts are present. Every part that is present is converted
 * by its own mapper.
 */
package app.data.mapper

import app.core.BaseMapper
import app.data.mapper.apk.ActivityInfoMapper
import app.data.mapper.oss.VideoMapper
import app.data.model.RecommendInfo
import game.hero.data.network.entity.index.RespIndexRecommendInfo

object RecommendInfoMapper : BaseMapper<RespIndexRecommendInfo, RecommendInfo>() {

    override fun RespIndexRecommendInfo.map(): RecommendInfo {
        val apkInfo = b()
        val activityInfo = a()
        val videoInfo = d()

        // Order matters: with c() == 1 and both the apk and the video present, a Video entry
        // results. For example, c() == 1 with a null video falls through to the plain apk branch
        // below.
        return if (c() == 1 && apkInfo != null && videoInfo != null) {
            //视频+游戏
            RecommendInfo.Video(
                videoInfo = VideoMapper.convert(videoInfo),
                apkInfo = RecommendApkMapper.convert(apkInfo)
            )
        } else if (c() == 1 && apkInfo != null) {
            //游戏
            RecommendApkMapper.convert(apkInfo)
        } else if (c() == 2 && apkInfo != null && activityInfo != null) {
            // Type 2 needs both the activity and the apk, and otherwise drops to Empty.
            RecommendInfo.Activity(
                activityInfo = ActivityInfoMapper.convert(activityInfo),
                apkInfo = RecommendApkMapper.convert(apkInfo)
            )
        } else {
            // Any other type value, or a missing part, gives Empty. For example, c() == 2 with a
            // null activity, or c() == 1 with a null apk.
            RecommendInfo.Empty
        }
    }
}
