package me

import app.core.BaseMapper
import game.hero.data.entity.media.OssImageInfo

/** An image url of an answer (badge icon, reply image) to the image the screens load. */
object CommunityStatsMapper : BaseMapper<String, OssImageInfo>() {
    override fun convert(value: String): OssImageInfo = OssImageInfo(path = value)
}
