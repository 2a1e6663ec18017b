/*
 * Wraps IndexStockRecordMapper as a function from RespIndexStockRecord to IndexStockRecord; invoke
 * passes each record to the mapper and adds no logic of its own.
 */
package game.hero.data.repository

import game.hero.data.network.entity.resp.RespIndexStockRecord
import game.hero.data.repository.mapper.IndexStockRecordMapper
import stock.IndexStockRecord

internal class IndexStockRecordConverter(
    private val mapper: IndexStockRecordMapper
): (RespIndexStockRecord) -> IndexStockRecord {
    override fun invoke(record: RespIndexStockRecord): IndexStockRecord {
        return mapper.convert(record)
    }
}
