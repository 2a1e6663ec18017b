/*
 * Shows one record of today's gains in an inflated layout: its title, and its experience with a
 * plus sign, so an experience of 15 shows as "+15".
 */
package game.hero.ui.element.traditional.page.grade.today

import android.content.Context
import app.grade.model.TalsaVioRecord
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemGradeTodayBinding

class RvItemGradeToday(context: Context) : BaseRvItemConstraintLayout<RvItemGradeTodayBinding>(context) {
    override val viewBinding = RvItemGradeTodayBinding.inflate(inflater, this)

    fun setInfo(info: TalsaVioRecord) {
        viewBinding.tvRvItemGradeTodayTitle.text = info.title
        viewBinding.tvRvItemGradeTodayExp.text = "+${info.experience}"
    }
}
