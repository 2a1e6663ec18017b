package game.hero.ui.element.traditional.page.search

import android.content.Context
import com.airbnb.epoxy.EpoxyModel
import com.blankj.utilcode.util.b
import com.blankj.utilcode.util.m_2
import com.noober.background.drawable.DrawableCreator
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemSearchResultStoreBinding

class RvItemSearchResultStore @JvmOverloads constructor(
    context: Context
) : BaseRvItemConstraintLayout<RvItemSearchResultStoreBinding>(context) {

    override val viewBinding = RvItemSearchResultStoreBinding.inflate(inflater,this)

    init {
        // The white rounded background and the elevation are set in code, once per instance.
        background =
            DrawableCreator.Builder().setSolidColor(m_2.a(R.color.colorFFFFFFFF))
                .setCornersRadius(b.j(8f) * 1f)
                .build()

        elevation = b.j(5f) * 1f
    }


    /**
     * Hands the models straight to the nested list, replacing what it showed; an empty list leaves
     * it with no rows.
     */
    fun setModels(info: List<EpoxyModel<*>>) {
        viewBinding.rvRvItemSearchStore.setModels(info)
    }
}
