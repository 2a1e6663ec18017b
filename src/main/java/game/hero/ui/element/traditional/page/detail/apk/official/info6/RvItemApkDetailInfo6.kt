/*
 * Container item that passes a ready list of Epoxy models to the nested list view inflated from
 * its binding, so a parent list can embed another list of items.
 */
package game.hero.ui.element.traditional.page.detail.apk.official.info6

import android.annotation.SuppressLint
import android.content.Context
import com.airbnb.epoxy.EpoxyModel
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemApkDetailInfo6Binding

@SuppressLint("ViewConstructor")
class RvItemApkDetailInfo6(context: Context) : BaseRvItemConstraintLayout<RvItemApkDetailInfo6Binding>(context) {
    override val viewBinding = RvItemApkDetailInfo6Binding.inflate(inflater, this)

    /**
     * The list is handed over unchanged, so building and ordering the models is up to the caller.
     */
    fun setModels(info: List<EpoxyModel<*>>) {
        viewBinding.rvRvItemApkDetailInfo6.setModels(info)
    }
}
