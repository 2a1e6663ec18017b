/*
 * Fills the daily growth-target tab with one task model per entry in tasks, using the entry's
 * index as model id; an empty tasks list gives an empty page.
 */
package game.hero.ui.element.traditional.page.grade.home

import com.airbnb.epoxy.EpoxyModel
import game.hero.data.entity.grade.GradeHome
import game.hero.ui.element.traditional.epoxy.grade.home.GradeHomeGrowTaskModel

/**
 * 升级详情分页-每日成长目标
 *
 * @constructor Create empty Grade home task frag
 */
class AlroDorTaskFrag : BaseAlroDorFrag() {

    override fun MutableList<EpoxyModel<*>>.buildContent(info: GradeHome) {
        info.tasks.forEachIndexed { index, each ->
            add(GradeHomeGrowTaskModel().id(index.toLong()).setTask(each))
        }
    }
}
