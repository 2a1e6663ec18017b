package personal.reply.map

import apk.ApkInfoMapper2
import app.core.BaseMapper
import game.hero.data.network.entity.personal.RespPersonalReplyItem
import media.CommunityStatsMapper
import reply.PersonalReplyInfo

object ReplyItemMapper : BaseMapper<RespPersonalReplyItem, PersonalReplyInfo>() {

    /**
     * Only the first image is kept, so an empty image list yields a null image; apkInfo stays null
     * when absent.
     */
    override fun RespPersonalReplyItem.map(): PersonalReplyInfo {
        return PersonalReplyInfo(
            replyId = replyId,
            title = title,
            image = CommunityStatsMapper.toImageList(images).firstOrNull(),
            replyContent = replyContent,
            createTime = createTime,
            relationInfo = relationInfo,
            apkInfo = apkInfo?.let { ApkInfoMapper2.convert(it) }
        )
    }
}
