package community

import game.hero.data.entity.apk.simple.SimpleApkInfo10
import game.hero.data.entity.common.KeyValue
import game.hero.data.entity.user.simple.SimpleUserInfo

/** An app's community page: the app, its moderator, what the caller may do, its tabs and topics. */
data class CommunityApkState(
    val apkInfo: SimpleApkInfo10,
    val owner: SimpleUserInfo?,
    val permission: Permission,
    val tabList: List<KeyValue>,
    val topicList: List<KeyValue>,
) {
    data class Permission(val canCreate: Boolean)
}
