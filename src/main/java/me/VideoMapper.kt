package me

import app.core.BaseMapper
import game.hero.data.entity.common.media.OssSource
import game.hero.data.entity.media.OssImageInfo
import game.hero.data.entity.media.OssVideoInfo

/** A video url of an answer (post video) to the video the screens play; no cover is sent with it. */
object VideoMapper : BaseMapper<String, OssVideoInfo>() {
    override fun convert(value: String): OssVideoInfo = OssVideoInfo("", value, OssImageInfo(), OssSource.Unknown)
}
