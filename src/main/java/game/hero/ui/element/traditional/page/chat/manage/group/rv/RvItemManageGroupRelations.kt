/*
 * Frames the related groups section: a nested list filled from Epoxy models, a background view
 * that runs a click action, and a "more" icon and tip that are shown when hasMore is true.
 */
package game.hero.ui.element.traditional.page.chat.manage.group.rv

import android.content.Context
import android.view.View
import com.airbnb.epoxy.EpoxyModel
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemManageGroupRelationsBinding
import game.hero.ui.element.traditional.ext.setClickAction

class RvItemManageGroupRelations(context: Context) : BaseRvItemConstraintLayout<RvItemManageGroupRelationsBinding>(context) {
    override val viewBinding: RvItemManageGroupRelationsBinding
    init {
        viewBinding = RvItemManageGroupRelationsBinding.inflate(inflater, this)
    }

    fun setClick(action: (() -> Unit)?) {
        viewBinding.bgRvItemManageGroupRelations.setClickAction(action)
    }

    /**
     * INVISIBLE rather than GONE keeps the space of both views reserved, so the section's layout
     * does not shift when hasMore changes.
     */
    fun setHasMore(hasMore: Boolean) {
        viewBinding.ivRvItemManageGroupRelationsMore.visibility = if(hasMore) View.VISIBLE else View.INVISIBLE
        viewBinding.tvRvItemManageGroupRelationsMoreTip.visibility = if(hasMore) View.VISIBLE else View.INVISIBLE
    }

    fun setModels(info: List<EpoxyModel<*>>) {
        viewBinding.rvRvItemManageGroupRelations.setModels(info)
    }
}
