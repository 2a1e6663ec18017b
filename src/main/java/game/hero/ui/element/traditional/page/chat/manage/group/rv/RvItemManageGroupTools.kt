/*
 * Hosts the tool entries in a nested list whose content comes entirely from the Epoxy models
 * passed in.
 */
package game.hero.ui.element.traditional.page.chat.manage.group.rv

import android.content.Context
import com.airbnb.epoxy.EpoxyModel
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemManageGroupToolsBinding

class RvItemManageGroupTools(context: Context) : BaseRvItemConstraintLayout<RvItemManageGroupToolsBinding>(context) {
    override val viewBinding: RvItemManageGroupToolsBinding
    init {
        viewBinding = RvItemManageGroupToolsBinding.inflate(inflater, this)
    }

    /**
     * Each call hands the full model list to the nested list, which then shows that list in place
     * of the previous one.
     */
    fun setModels(info: List<EpoxyModel<*>>) {
        viewBinding.rvRvItemManageGroupTools.setModels(info)
    }
}
