/*
 * A card that groups one block of search results. It draws itself as a white card with rounded
 * corners and elevation. It labels the block as official or user results with a matching icon, and
 * it hosts the results in a nested list fed with Epoxy models. A sort button is shown while a
 * click listener is set, and its label follows the current sort type.
 */
package game.hero.ui.element.traditional.page.search

import android.content.Context
import com.airbnb.epoxy.EpoxyModel
import com.blankj.utilcode.util.ColorUtils
import android.view.View
import androidx.core.view.isVisible
import app.install.SortType
import com.blankj.utilcode.util.SizeUtils
import com.noober.background.drawable.DrawableCreator
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemSearchResultContainerBinding

class RvItemSearchResultContainer(context: Context) : BaseRvItemConstraintLayout<RvItemSearchResultContainerBinding>(context) {

    override val viewBinding = RvItemSearchResultContainerBinding.inflate(inflater, this)

    init {
        // Background and elevation are set once at construction. The 8dp corner radius and 5dp
        // elevation are converted to pixels, then multiplied by 1.0f to become floats.
        val background = DrawableCreator.Builder()
            .setSolidColor(ColorUtils.getColor(R.color.colorFFFFFFFF))
            .setCornersRadius(SizeUtils.dp2px(8.0f) * 1.0f)
            .build()
        this.background = background
        elevation = SizeUtils.dp2px(5.0f) * 1.0f
    }

    fun setIsOfficial(isOfficial: Boolean) {
        // Both branches set the title and the icon together, so a reused card never mixes the
        // official text with the user icon.
        if (isOfficial) {
            viewBinding.tvRvItemSearchResultTitle.setText(R.string.string_search_result_official_tip)
            viewBinding.ivRvItemSearchResultIcon.setImageResource(R.drawable.ic_search_result_official)
        } else {
            viewBinding.tvRvItemSearchResultTitle.setText(R.string.string_search_result_user_tip)
            viewBinding.ivRvItemSearchResultIcon.setImageResource(R.drawable.ic_search_result_user)
        }
    }

    fun setModels(info: List<EpoxyModel<*>>) {
        // clear runs before setModels so the nested list is rebuilt from only the given models on
        // each bind.
        viewBinding.rvRvItemSearchResult.clear()
        viewBinding.rvRvItemSearchResult.setModels(info)
    }


    /** The sort button shows while a click is set. */
    fun setSortClick(listener: View.OnClickListener?) {
        viewBinding.tvRvItemSearchResultSort.setOnClickListener(listener)
        viewBinding.tvRvItemSearchResultSort.isVisible = listener != null
    }

    fun setSortType(sortType: SortType?) {
        // Only SortType.Time selects the time label; null and every other value show the hot
        // label.
        viewBinding.tvRvItemSearchResultSort.setText(
            if (sortType == SortType.Time) R.string.string_search_sort_time else R.string.string_search_sort_hot
        )
    }
}
