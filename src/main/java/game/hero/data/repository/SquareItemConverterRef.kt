/*
 * Function object that maps each SquareInfo to a SquareItem by handing it to the injected
 * SquareItemMapper's convert.
 */
package game.hero.data.repository

import game.hero.data.entity.square.SquareItem
import game.hero.data.repository.mapper.square.SquareItemMapper
import squareinfo.SquareInfo

internal class SquareItemConverterRef(
    private val mapper: SquareItemMapper
) : (SquareInfo) -> SquareItem {
    override operator fun invoke(item: SquareInfo): SquareItem {
        return mapper.convert(item)
    }
}
