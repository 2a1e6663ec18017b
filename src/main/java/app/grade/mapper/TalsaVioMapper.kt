package app.grade.mapper

import app.core.BaseMapper
import app.grade.model.TalsaVioRecord
import game.hero.data.network.entity.grade.RespGradeTodayRecord

object TalsaVioMapper : BaseMapper<RespGradeTodayRecord, TalsaVioRecord>() {
    override fun convert(info: RespGradeTodayRecord): TalsaVioRecord {
        // Accessors go in c, b, a order to match TalsaVioRecord's positional constructor.
        return TalsaVioRecord(
            info.title, info.experience, info.createdTime
        )
    }
}
