/*
 * Adapts SquareItemMapper into a (SquareInfo) -> SquareItem function, so a list of SquareInfo can
 * be converted by passing this object.
 */
package game.hero.data.repository

import game.hero.data.entity.square.SquareItem
import game.hero.data.repository.mapper.square.SquareItemMapper
import squareinfo.SquareInfo

internal class SquareFeedConverterRef(
    private val mapper: SquareItemMapper
) : (SquareInfo) -> SquareItem {
    override operator fun invoke(item: SquareInfo): SquareItem {
        return mapper.convert(item)
    }
}
