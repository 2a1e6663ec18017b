/*
 * Adapts a whole list of grade today-record responses into TalsaVioRecord items by handing it to
 * TalsaVioMapper in one call.
 */
package app.message.repository

import app.grade.TalsaVioRecord
import app.grade.mapper.TalsaVioMapper
import game.hero.data.network.entity.grade.RespGradeTodayRecord

private class GradeRecordListMapper(
    private val mapper: TalsaVioMapper
) : (List<RespGradeTodayRecord>) -> List<TalsaVioRecord> {

    override fun invoke(resp: List<RespGradeTodayRecord>) = mapper.convert(resp)

}
