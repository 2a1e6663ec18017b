package app.grade.mapper

import app.community.mapper.CommunityStatsMapper
import app.core.BaseMapper
import app.grade.model.AlroDor
import app.grade.model.AlroDor.GradeInfo
import app.grade.model.AlroDor.GradeTask
import game.hero.data.network.entity.grade.RespGradeHomeInfo

object AlroDorMapper : BaseMapper<RespGradeHomeInfo, AlroDor>() {
    override fun convert(info: RespGradeHomeInfo): AlroDor {
        // Arguments are positional, so their order must match AlroDor's constructor. The fourth
        // value is divided by 100 before it is stored.
        return AlroDor(
            CommunityStatsMapper.map(info.c().b()),
            info.c().e(),
            info.c().a(),
            info.c().c() / 100,
            info.c().d(),
            info.c().f(),
            info.b().map { GradeTask(it.c(), it.b(), it.a(), it.d()) },
            info.a().map { GradeInfo(CommunityStatsMapper.map(it.c()), it.b(), it.a()) }
        )
    }
}
