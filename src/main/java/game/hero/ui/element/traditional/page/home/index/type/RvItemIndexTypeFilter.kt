/*
 * Epoxy row view that shows a text summary of the selected filters and the current sort, each with
 * its own button. The generated model passes data to setFilter and setSort and click handlers to
 * setFilterClick and setSortClick. The view keeps no state beyond its binding.
 */
package game.hero.ui.element.traditional.page.home.index.type

import android.content.Context
import android.view.View
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import filter.FilterGroup
import game.hero.data.entity.common.KeyValue
import game.hero.ui.element.traditional.base.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemIndexTypeFilterBinding
import game.hero.ui.element.traditional.ext.setClickListener

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class RvItemIndexTypeFilter(context: Context) : BaseRvItemConstraintLayout<RvItemIndexTypeFilterBinding>(context) {

    override val viewBinding: RvItemIndexTypeFilterBinding = RvItemIndexTypeFilterBinding.inflate(inflater, this)

    @ModelProp
    fun setFilter(info: List<FilterGroup>) {
        viewBinding.tvRvItemIndexTypeFilter.apply {
            // Flattens all groups' items in order, so item values A,B in one group and C in
            // another give "A,B,C". An empty list leaves the text empty.
            val filterInfo = ArrayList<KeyValue>().apply { info.forEach { addAll(it.items) } }
            text = filterInfo.joinToString(",") { it.value }
        }
    }

    @CallbackProp
    fun setFilterClick(listener: View.OnClickListener?) {
        viewBinding.btnRvItemIndexTypeFilter.setClickListener(listener)
    }

    @ModelProp
    fun setSort(info: KeyValue) {
        viewBinding.tvRvItemIndexTypeSort.text = info.value
    }

    @CallbackProp
    fun setSortClick(listener: View.OnClickListener?) {
        viewBinding.btnRvItemIndexTypeSort.setClickListener(listener)
    }
}
