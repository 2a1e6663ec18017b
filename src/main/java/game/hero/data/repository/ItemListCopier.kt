/*
 * Turns a page of SquareRecord into a SquareInfo list by calling n2() on its items, then
 * converting each with toSquareInfo.
 */
package game.hero.data.repository

import paging.PageResult
import squareinfo.SquareInfo
import squarerecord.SquareRecord

internal object ItemListCopier : (PageResult<SquareRecord>) -> List<SquareInfo> {
    override fun invoke(copy: PageResult<SquareRecord>): List<SquareInfo> {
        return copy.items.n2().map(SquareRecord::toSquareInfo)
    }
}
