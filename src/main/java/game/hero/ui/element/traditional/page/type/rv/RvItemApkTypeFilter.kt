/*
 * Draws one filter group row: an icon picked by the group key, the title, the number of values the
 * group offers, and a nested RecyclerView of that group's choice models.
 */
package game.hero.ui.element.traditional.page.type.rv

import android.content.Context
import com.airbnb.epoxy.EpoxyModel
import pc.ApkTypeFilterItem
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemApkTypeFilterBinding
import com.fondesa.recyclerviewdivider.dividerBuilder

class RvItemApkTypeFilter(context: Context) : BaseRvItemConstraintLayout<RvItemApkTypeFilterBinding>(context) {
    override val viewBinding = RvItemApkTypeFilterBinding.inflate(inflater, this)

    init {
        // Adds the empty-space divider once at construction, so rebinding the row does not stack
        // dividers.
        context.dividerBuilder().size(30, 3).asSpace().build()
            .addTo(viewBinding.rvRvItemApkTypeFilter)
    }

    fun setInfo(info: ApkTypeFilterItem) {
        // Keys other than time, area and second_tag, including unknown ones, fall back to the
        // first icon.
        val iconRes = when (info.key) {
            "time" -> R.drawable.ic_apk_type_filter4
            "area" -> R.drawable.ic_apk_type_filter3
            "second_tag" -> R.drawable.ic_apk_type_filter2
            else -> R.drawable.ic_apk_type_filter1
        }
        viewBinding.ivRvItemApkTypeFilter.setImageResource(iconRes)
        viewBinding.tvRvItemApkTypeFilterTitle.text = info.title
        viewBinding.tvRvItemApkTypeFilterCount.text = info.list.size.toString()
    }

    fun setModelList(info: List<EpoxyModel<*>>){
        viewBinding.rvRvItemApkTypeFilter.setModels(info)
    }
}
