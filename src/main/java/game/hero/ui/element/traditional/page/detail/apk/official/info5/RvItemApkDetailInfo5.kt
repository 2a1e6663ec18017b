/*
 * Hosts a grid of recommended tags with a create control. The init block gives the list a
 * four-column grid and a divider, setTagModels fills it from Epoxy models, and setCreateClick
 * wires the create control.
 */
package game.hero.ui.element.traditional.page.detail.apk.official.info5

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.epoxy.EpoxyModel
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemApkDetailInfo5Binding
import android.util.TypedValue
import com.fondesa.recyclerviewdivider.dividerBuilder
import game.hero.ui.element.traditional.ext.setClickAction

class RvItemApkDetailInfo5(context: Context) : BaseRvItemConstraintLayout<RvItemApkDetailInfo5Binding>(context) {

    override val viewBinding = RvItemApkDetailInfo5Binding.inflate(inflater, this)

    init {
        viewBinding.rvRvItemApkDetailInfo5.setLayoutManager(GridLayoutManager(context, 4))

        // Adds 22 points of spacing between the grid's tags.
        context.dividerBuilder()
            .size(22, TypedValue.COMPLEX_UNIT_PT)
            .build()
            .addTo(viewBinding.rvRvItemApkDetailInfo5)

    }

    /**
     * The same action goes on both the text and the icon, so tapping either one runs it.
     */
    fun setCreateClick(action: () -> Unit) {
        viewBinding.tvRvItemApkDetailInfo5Create.setClickAction(action)
        viewBinding.ivRvItemApkDetailInfo5Create.setClickAction(action)
    }

    /**
     * There is no empty check here, unlike the info4 sections: an empty list just leaves the grid
     * empty, and nothing in this class hides it.
     */
    fun setTagModels(info: List<EpoxyModel<*>>) {
        viewBinding.rvRvItemApkDetailInfo5.setModels(info)
    }

}
