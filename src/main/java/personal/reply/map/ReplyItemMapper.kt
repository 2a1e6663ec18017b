/*
 * Converts a network personal reply item into PersonalReplyInfo, copying most fields directly and
 * passing the images and APK info to other mappers.
 */
package personal.reply.map

import apk.ApkInfoMapper2
import app.core.BaseMapper
import game.hero.data.network.entity.personal.RespPersonalReplyItem
import me.CommunityStatsMapper
import reply.PersonalReplyInfo

object ReplyItemMapper : BaseMapper<RespPersonalReplyItem, PersonalReplyInfo>() {

    override fun RespPersonalReplyItem.map(): PersonalReplyInfo {
        // Only the first mapped image is kept, so an empty image list gives null, and a null
        // apkInfo stays null.
        return PersonalReplyInfo(
            replyId = replyId,
            postsId = postsId,
            title = title,
            image = CommunityStatsMapper.mapList(images).firstOrNull(),
            content = replyContent,
            createTime = createTime,
            replyCount = replyCount,
            relationInfo = relationInfo,
            apkInfo = apkInfo?.let { ApkInfoMapper2.convert(it) }
        )
    }
}
