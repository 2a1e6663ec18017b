package app.grade.mapper

import me.CommunityStatsMapper
import app.core.BaseMapper
import game.hero.data.entity.grade.GradeHome as AlroDor
import game.hero.data.entity.grade.GradeHome.GradeInfo
import game.hero.data.entity.grade.GradeHome.GradeTask
import game.hero.data.network.entity.grade.RespGradeHomeInfo

object AlroDorMapper : BaseMapper<RespGradeHomeInfo, AlroDor>() {
    override fun convert(info: RespGradeHomeInfo): AlroDor {
        // Arguments are positional, so their order must match AlroDor's constructor. The fourth
        // value is divided by 100 before it is stored.
        return AlroDor(
            CommunityStatsMapper.map(info.level.icon),
            info.level.startExp,
            info.level.endExp,
            info.level.progress / 100,
            info.level.max,
            info.level.todayExp,
            info.tasks.map { GradeTask(it.title, it.experience, it.count, it.total) },
            info.levels.map { GradeInfo(CommunityStatsMapper.map(it.icon), it.name, it.experience) }
        )
    }
}
