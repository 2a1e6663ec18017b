/*
 * Maps a PageResult of SquareRecord to a SquareInfo list: its items go through n2(), then each
 * becomes a SquareInfo via toSquareInfo.
 */
package game.hero.data.repository

import paging.PageResult
import squareinfo.SquareInfo
import squarerecord.SquareRecord

internal object ItemListCopyLambda : (PageResult<SquareRecord>) -> List<SquareInfo> {
    override fun invoke(copy: PageResult<SquareRecord>): List<SquareInfo> {
        return copy.items.n2().map(SquareRecord::toSquareInfo)
    }
}
