/*
 * Holds one topic's key-value info with its active count and cover image.
 */
package app.square2

import game.hero.data.entity.common.KeyValue
import game.hero.data.entity.media.OssImageInfo

data class DaldaTorTopicInfo(
    val topicInfo: KeyValue,
    val activeCount: Int,
    val coverImage: OssImageInfo
)
