/*
 * A drop-down dialog for choosing an IndexRankSort. Six text views map to six sort values, and
 * bindContent hides the view for curSort while giving every view a click action. A click dismisses
 * the dialog and, inside the block passed to dismissWith, hands the clicked view's sort to
 * confirmCallback. The view list and the map are both built lazily from viewBinding, so they are
 * first read in bindContent, after the base class's setup.
 */
package game.hero.ui.element.traditional.page.home.index.rank

import android.annotation.SuppressLint
import android.view.View
import androidx.fragment.app.Fragment
import com.noober.background.view.BLTextView
import game.hero.data.entity.index.IndexRankSort
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.dialog.BasePartShadowDialog
import game.hero.ui.element.traditional.databinding.DialogGarviVexSortBinding
import game.hero.ui.element.traditional.ext.setOnClickAction

@SuppressLint("ViewConstructor")
class GarviVexSortDialog(
    fragment: Fragment,
    private val curSort: IndexRankSort,
    private val confirmCallback: (IndexRankSort) -> Unit
) : BasePartShadowDialog<DialogGarviVexSortBinding>(fragment) {
    override val layoutRes: Int = R.layout.dialog_index_rank_sort

    /**
     * Covers the same six views as sortMap, so every listed view has a sort.
     */
    private val sortViewList by lazy(SortViewsProvider())
    /**
     * Keyed by the view instances themselves; a view not in the map gives null.
     */
    private val sortMap by lazy(SortMapProvider())

    private inner class SortViewsProvider : () -> List<BLTextView> {
        override fun invoke(): List<BLTextView> {
            return listOf(
                viewBinding.tvGarviVexSortDloadRecent,
                viewBinding.tvGarviVexSortDloadTotal,

                viewBinding.tvGarviVexSortHot,
                viewBinding.tvGarviVexSortPubTime,

                viewBinding.tvGarviVexSortDloadTime,
                viewBinding.tvGarviVexSortUpdateTime
            )
        }
    }

    private inner class SortMapProvider : () -> Map<View, IndexRankSort> {
        override fun invoke(): Map<View, IndexRankSort> {
            return mapOf(
                viewBinding.tvGarviVexSortDloadRecent to IndexRankSort.Week,
                viewBinding.tvGarviVexSortDloadTotal to IndexRankSort.Total,

                viewBinding.tvGarviVexSortHot to IndexRankSort.Hot,
                viewBinding.tvGarviVexSortPubTime to IndexRankSort.PubTime,

                viewBinding.tvGarviVexSortDloadTime to IndexRankSort.DloadTime,
                viewBinding.tvGarviVexSortUpdateTime to IndexRankSort.UpdateTime,
            )
        }
    }

    /**
     * If the clicked view had no map entry, the dialog still dismisses but confirmCallback is not
     * called.
     */
    private inner class SortClickAction(private val clickedView: View) : () -> Unit {
        override fun invoke() {
            dismissWith {
                sortMap[clickedView]?.let { sort ->
                    confirmCallback(sort)
                }
            }
        }
    }

    override fun bindContent() {
        super.bindContent()

        // Each view gets a click action, even the hidden one, which cannot be clicked while GONE.
        sortViewList.forEach { v ->
            // The currently selected sort is hidden from the choices
            v.visibility = if (sortMap[v] == curSort) {
                View.GONE
            } else {
                View.VISIBLE
            }

            setClick(v)
        }
    }

    /**
     * Wraps the view in its own SortClickAction so the click resolves the sort for that exact
     * view.
     */
    private fun setClick(v: View) {
        v.setOnClickAction(SortClickAction(v))
    }

    /**
     * Binds to the already inflated dialog view rather than inflating a new one.
     */
    override fun createBinding(view: View): DialogGarviVexSortBinding {
        return DialogGarviVexSortBinding.bind(view)
    }
}
