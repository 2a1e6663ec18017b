package app.chat.mapper

import app.chatgroup.ChatGroupInfo
import app.core.BaseMapper
import app.mapper.SimpleUserInfoMapper
import game.hero.data.network.entity.chat.RespChatGroupInfo

object GroupInfoMapper : BaseMapper<RespChatGroupInfo, ChatGroupInfo>() {
    override fun convert(resp: RespChatGroupInfo): ChatGroupInfo {
        // Each group entry is rebuilt field by field.
        val gList = resp.groupList.map {
            ChatGroupInfo.GroupItem(
                logo = it.logo,
                time = it.time,
                title = it.title,
                type = it.type
            )
        }
        // A null adminList becomes an empty list, so adminList in the result is never null.
        val adminInfos = SimpleUserInfoMapper.mapList(resp.adminList ?: emptyList())
        // isHidden is true only for a positive hidden value; zero and negatives count as visible.
        return ChatGroupInfo(
            chatId = resp.chatId,
            name = resp.name,
            cover = resp.cover,
            status = resp.status,
            content = resp.content,
            adminList = adminInfos,
            followCount = resp.followCount,
            role = resp.role,
            permission = ChatGroupInfo.Permission(
                fileUpload = resp.permission.fileUpload,
                fileDownload = resp.permission.fileDownload,
                msgSend = resp.permission.msgSend,
                instantSend = resp.permission.instantSend,
                msgRecall = resp.permission.msgRecall,
                audit = resp.permission.audit,
                joinVerify = resp.permission.joinVerify,
                speakEveryone = resp.permission.speakEveryone,
                instantSendSetting = resp.permission.instantSendSetting,
                speakingEnable = resp.permission.speakingEnable,
            ),
            groupList = gList,
            officeTip = resp.officeTip,
            contentUrl = resp.contentUrl,
            isHidden = resp.hidden > 0
        )
    }
}
