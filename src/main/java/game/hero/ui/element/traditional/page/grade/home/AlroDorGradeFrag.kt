/*
 * Fills the growth-detail tab. The base class hands it the loaded GradeHome, and it lays out a
 * divider, a title and a divider, then one row plus a divider for each entry in infos.
 */
package game.hero.ui.element.traditional.page.grade.home

import android.os.Bundle
import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.blankj.utilcode.util.SizeUtils
import game.hero.data.entity.grade.GradeHome
import alrodor.AlroDorGrowDividerModel as RvItemGradeHomeGrowDividerModel_
import alrodor.AlroDorGrowModel as RvItemGradeHomeGrowModel_
import alrodor.AlroDorGrowTitleModel as RvItemGradeHomeGrowTitleModel_
import game.hero.ui.element.traditional.ext.addTo as addModels

/**
 * 升级详情分页-成长明细
 *
 * @constructor Create empty Grade home grade frag
 */
class AlroDorGradeFrag : BaseAlroDorFrag() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The same 57dp goes on top and bottom with side padding kept; this runs after the base
        // call that zeroes all padding.
        val verticalPadding = SizeUtils.dp2px(57f)
        viewBinding.rvCommon.setPadding(
            viewBinding.rvCommon.paddingLeft,
            verticalPadding,
            viewBinding.rvCommon.paddingRight,
            SizeUtils.dp2px(57f),

            )
    }

    /**
     * With two infos the list holds seven models: divider -2, title, divider -1, row 0, divider 0,
     * row 1, divider 1.
     */
    override fun MutableList<EpoxyModel<*>>.buildContent(info: GradeHome) {
        // 顶部标题及分隔线
        RvItemGradeHomeGrowDividerModel_()
            .id("-2")
            .addModels(this)
        RvItemGradeHomeGrowTitleModel_()
            .id("title")
            .addModels(this)
        RvItemGradeHomeGrowDividerModel_()
            .id("-1")
            .addModels(this)
        info.infos.forEachIndexed { index, each ->
            RvItemGradeHomeGrowModel_()
                .id(index.toLong())
                .setInfo(each)
                .setIndex(index)
                .addModels(this)
            RvItemGradeHomeGrowDividerModel_()
                .id(index.toString(), "divider")
                .addModels(this)
        }
    }
}
