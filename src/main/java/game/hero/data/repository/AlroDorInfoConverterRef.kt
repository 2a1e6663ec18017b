/*
 * Adapts GradeHomeInfoMapper into a (RespGradeHomeInfo) -> GradeHomeInfo function; each call hands
 * the item straight to the mapper's convert and adds nothing.
 */
package game.hero.data.repository

import game.hero.data.network.entity.grade.RespGradeHomeInfo
import game.hero.data.repository.mapper.grade.GradeHomeInfoMapper
import grade.GradeHomeInfo

internal class AlroDorInfoConverterRef(
    private val mapper: GradeHomeInfoMapper
) : (RespGradeHomeInfo) -> GradeHomeInfo {
    override operator fun invoke(item: RespGradeHomeInfo): GradeHomeInfo {
        return mapper.convert(item)
    }
}
