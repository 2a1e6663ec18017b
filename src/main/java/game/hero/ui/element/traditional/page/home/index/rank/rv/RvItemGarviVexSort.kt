/*
 * Recycler row that shows one rank sort option as a text label. setInfo turns the sort into a
 * string resource through sortLabels. setIsCurrent marks the chosen option as selected and makes
 * it unclickable, so tapping it again does nothing.
 */
package game.hero.ui.element.traditional.page.home.index.rank.rv

import android.content.Context
import android.view.View
import game.hero.data.entity.index.IndexRankSort
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemGarviVexSortBinding
import game.hero.ui.element.traditional.ext.setClickListener

class RvItemGarviVexSort(context: Context) : BaseRvItemConstraintLayout<RvItemGarviVexSortBinding>(context) {

    override val viewBinding: RvItemGarviVexSortBinding = RvItemGarviVexSortBinding.inflate(inflater , this)

    fun setClick(listener: View.OnClickListener) {
        viewBinding.tvGarviVexSort.setClickListener(listener)
    }

    fun setInfo(info : IndexRankSort) {
        // A sort value missing from sortLabels shows the blank string resource instead of failing.
        viewBinding.tvGarviVexSort.setText(sortLabels[info] ?: R.string.string_common_blank)
    }

    fun setIsCurrent(isCurrent : Boolean) {
        viewBinding.tvGarviVexSort.isSelected = isCurrent
        viewBinding.tvGarviVexSort.isClickable = !isCurrent
    }

    companion object {
        /**
         * Shared by all rows and built once on first access; it maps seven sort values, and any
         * value not listed falls back to blank in setInfo.
         */
        val sortLabels: Map<IndexRankSort, Int> by lazy {
            mapOf(
                IndexRankSort.Week to R.string.string_index_rank_sort_dload_recent,
                IndexRankSort.Hot to R.string.string_index_rank_sort_hot,
                IndexRankSort.Total to R.string.string_index_rank_sort_dload_total,
                IndexRankSort.DloadTime to R.string.string_index_rank_sort_dload_time,
                IndexRankSort.StockTime to R.string.string_index_rank_sort_stock_time,
                IndexRankSort.PubTime to R.string.string_index_rank_sort_pub_time,
                IndexRankSort.UpdateTime to R.string.string_index_rank_sort_update_time,
            )
        }
    }

}
