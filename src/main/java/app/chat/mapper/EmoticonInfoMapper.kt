package app.chat.mapper

import app.core.BaseMapper
import emoticon.Emoticon
import game.hero.data.entity.common.media.OssSource
import game.hero.data.entity.media.OssImageInfo
import game.hero.data.network.entity.chat.emoticon.RespEmoticonInfo

object EmoticonInfoMapper : BaseMapper<RespEmoticonInfo, Emoticon>() {
    override fun convert(resp: RespEmoticonInfo): Emoticon {
        // The id passes through unchanged; the image is rebuilt from its host, path, size and source.
        return Emoticon(
            id = resp.id,
            image = OssImageInfo(resp.host, resp.path, resp.width, resp.height, OssSource.ofValue(resp.source))
        )
    }
}
