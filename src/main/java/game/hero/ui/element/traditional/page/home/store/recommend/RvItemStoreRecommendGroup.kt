/*
 * Shows a titled group of recommendations as a row that hosts a nested list of prebuilt item
 * models. A null list clears the nested list so a recycled row shows no old items. The "all"
 * button is visible only while a click listener is set, so passing null both hides it and removes
 * its action. categoryId is lateinit and identifies the group to its click handler.
 */
package game.hero.ui.element.traditional.page.home.store.recommend

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyModel
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemStoreRecommendGroupBinding
import game.hero.ui.element.traditional.ext.setClickListener

class RvItemStoreRecommendGroup(context: Context) :
    game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout<RvItemStoreRecommendGroupBinding>(
        context
    ) {

    private val binding = RvItemStoreRecommendGroupBinding.inflate(inflater, this)

    lateinit var categoryId: String

    override val viewBinding: RvItemStoreRecommendGroupBinding
        get() = binding

    fun setModels(list: List<EpoxyModel<*>>?) {
        viewBinding.rvRvItemStoreRecommend.run {
            if (list == null) {
                clear()
            } else {
                setModels(list)
            }
        }
    }

    fun setMoreClick(listener: View.OnClickListener?) {
        viewBinding.btnRvItemStoreRecommendAll.isVisible = listener != null
        viewBinding.btnRvItemStoreRecommendAll.setClickListener(listener)
    }

    fun setTitle(info: String) {
        viewBinding.tvRvItemStoreRecommendTitle.text = info
    }
}
