/*
 * Recycler item card holding a nested list of Epoxy models, drawn on a white background with 8dp
 * rounded corners and 5dp elevation; the caller fills the list through setModels.
 */
package game.hero.ui.element.traditional.page.search

import android.content.Context
import com.airbnb.epoxy.EpoxyModel
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SizeUtils
import com.noober.background.drawable.DrawableCreator
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemSearchResultStoreBinding

class RvItemSearchResultStore @JvmOverloads constructor(
    context: Context
) : BaseRvItemConstraintLayout<RvItemSearchResultStoreBinding>(context) {

    override val viewBinding = RvItemSearchResultStoreBinding.inflate(inflater,this)

    init {
        background =
            DrawableCreator.Builder().setSolidColor(ColorUtils.getColor(R.color.colorFFFFFFFF))
                .setCornersRadius(SizeUtils.dp2px(8f) * 1f)
                .build()

        elevation = SizeUtils.dp2px(5f) * 1f
    }


    fun setModels(info: List<EpoxyModel<*>>) {
        viewBinding.rvRvItemSearchStore.setModels(info)
    }
}
