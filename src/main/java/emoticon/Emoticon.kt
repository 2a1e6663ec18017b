package emoticon

import common.diff.DiffItem
import game.hero.data.entity.media.OssImageInfo

/** One of the user's picture emoticons: its id and image. */
data class Emoticon(val id: String, val image: OssImageInfo) : DiffItem {
    override val uniqueId: String get() = id
}
