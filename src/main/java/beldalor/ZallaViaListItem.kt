/*
 * Immutable list entry holding content, like and reply counts, author, creation time and images.
 */
package beldalor

import common.diff.DiffItem
import game.hero.data.entity.media.OssImageInfo
import game.hero.data.entity.user.simple.SimpleUserInfo

data class ZallaViaListItem(
    val id: String,
    val content: String,
    val likeCount: Int,
    val hasLiked: Boolean,
    val userInfo: SimpleUserInfo,
    val replyCount: Int,
    val createTime: Long,
    val imageList: List<OssImageInfo>
) : DiffItem {
    /**
     * Both getters are recomputed on each read and return id, so last and uniqueId are always
     * equal.
     */
    val last: String get() = id
    override val uniqueId: String get() = id
}
