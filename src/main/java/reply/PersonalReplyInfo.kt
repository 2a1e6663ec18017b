package reply

import common.diff.DiffItem
import game.hero.data.entity.apk.simple.SimpleApkInfo5
import game.hero.data.entity.media.OssImageInfo

/** One of a user's replies on the posts tab (TalteTorListReplyFragment): the reply and the post it was written under. */
data class PersonalReplyInfo(
    val replyId: String,
    val postsId: String,
    val title: String,
    val image: OssImageInfo?,
    val content: String,
    val createTime: Long,
    val replyCount: Int,
    val relationInfo: String,
    val apkInfo: SimpleApkInfo5?,
) : DiffItem {
    override val uniqueId: String get() = replyId
}
