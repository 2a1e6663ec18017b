/*
 * Converts a domain style span back to network form, writing style.tag as the type code that
 * NetRichStyleMapper reads with RichStyle.fromCode.
 */
package app.mapper2

import app.core.BaseMapper
import game.hero.data.entity.common.rich.RichStyleInfo
import game.hero.data.network.entity.common.NetRichStyleInfo

object RichStyleMapper:BaseMapper<RichStyleInfo,NetRichStyleInfo>() {
    override fun RichStyleInfo.map(): NetRichStyleInfo {
        return  NetRichStyleInfo(
            type = style.tag,
            begin = begin,
            end = end
        )
    }
}
