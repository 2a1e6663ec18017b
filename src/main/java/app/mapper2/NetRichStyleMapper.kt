/*
 * Converts a network style span to domain form. The type goes through RichStyle.fromCode, and
 * begin and end are copied. RichStyleMapper is the reverse.
 */
package app.mapper2

import app.core.BaseMapper
import game.hero.data.entity.common.rich.RichStyle
import game.hero.data.entity.common.rich.RichStyleInfo
import game.hero.data.network.entity.common.NetRichStyleInfo

object NetRichStyleMapper:BaseMapper<NetRichStyleInfo,RichStyleInfo>() {
    override fun NetRichStyleInfo.map(): RichStyleInfo {
        val style=RichStyle.fromCode(type)
        return RichStyleInfo(begin,end,style)
    }
}
