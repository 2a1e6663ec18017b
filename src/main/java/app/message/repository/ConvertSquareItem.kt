/*
 * Function wrapper converting each square post item into a SquareItem through
 * SquareItemConverter.convert, one call per item.
 */
package app.message.repository

import game.hero.data.entity.square.SquareItem
import app.post.model.SquarePostItem
import ve.SquareItemConverter

internal class ConvertSquareItem(
    private val converter: SquareItemConverter
) : (SquarePostItem) -> SquareItem {
    override fun invoke(item: SquarePostItem): SquareItem = converter.convert(item)
}
