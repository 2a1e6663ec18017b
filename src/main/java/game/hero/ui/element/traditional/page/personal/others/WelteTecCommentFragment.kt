/*
 * Shows another user's comment posts as a two-column staggered list that can be filtered by
 * keyword. The list comes from a paging view model. The base paging fragment is handed this
 * screen's refresh layout, recycler view and view model, and this class adds analytics page
 * tracking, filter input wiring and the model-building step. Typing only updates the keyword, and
 * the search action is what reloads the list.
 */
package game.hero.ui.element.traditional.page.personal.others

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.widget.addTextChangedListener
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.t_2
import com.airbnb.mvrx.fragmentViewModel
import com.blankj.utilcode.util.KeyboardUtils
import com.fondesa.recyclerviewdivider.BaseDividerItemDecoration
import com.fondesa.recyclerviewdivider.v_2
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.umeng.analytics.MobclickAgent
import paging.PagingData
import game.hero.data.entity.square.SquareNormalPostsItem
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.BasePagingFragment
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragmentPersonalOtherListBinding
import game.hero.ui.element.traditional.ext.addLoadStateModels
import game.hero.ui.element.traditional.page.common.comment.RvItemUserCommentModel
import game.hero.ui.element.traditional.page.openPostsDetail
import game.hero.ui.holder.impl.personal.comment.other.PersonalOthersCommentState
import game.hero.ui.holder.impl.personal.comment.other.PersonalOthersCommentVM

class WelteTecCommentFragment : BasePagingFragment<FragmentPersonalOtherListBinding, PersonalOthersCommentVM, PersonalOthersCommentState, SquareNormalPostsItem>(R.layout.fragment_personal_other_list) {
    override val viewBinding: FragmentPersonalOtherListBinding by FragmentViewBindingDelegate(FragmentPersonalOtherListBinding::class.java, this)
    override val viewModel: PersonalOthersCommentVM by fragmentViewModel()
    /**
     * Returning null means the base class gets no overlay view for this page.
     */
    override fun refreshLayout(): SmartRefreshLayout = viewBinding.srlPersonalOther
    override fun overlayView(): View? = null
    override fun recyclerView(): EpoxyRecyclerView = viewBinding.rvPersonalOther

    /**
     * The decoration is created lazily because requireContext() throws if the fragment is not
     * attached, so it must not be touched before onViewCreated.
     */
    private val divider: BaseDividerItemDecoration by lazy {
        v_2.b(requireContext()).a().h(45, 3).f().b()
    }


    override fun onPause() {
        super.onPause()
        // Uses the same class-name key as onPageStart, so analytics can pair the start and end of
        // each visible session.
        MobclickAgent.onPageEnd(WelteTecCommentFragment::class.java.simpleName)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart(WelteTecCommentFragment::class.java.simpleName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.rvPersonalOther.run {
            divider.b(this)
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        }
        viewBinding.etPersonalOther.run {
            // Every edit passes the current text to the view model, or null if there is no text,
            // without triggering a reload.
            addTextChangedListener { filterTxt ->
                viewModel.updateKeyword(filterTxt?.toString())
            }
            // The search action hides the keyboard and reloads the list
            setOnEditorActionListener { _, actionId, _ ->
                val actionInvoked = actionId == EditorInfo.IME_ACTION_SEARCH
                if (actionInvoked) {
                    KeyboardUtils.k(viewBinding.etPersonalOther)
                    viewModel.refresh()
                }
                // Returning true consumes the search action, while any other action returns false
                // so the default editor handling still runs.
                return@setOnEditorActionListener actionInvoked
            }
        }
    }

    override fun t_2.buildModels(
        uiState: PersonalOthersCommentState,
        pagingData: PagingData<SquareNormalPostsItem>
    ) {
        for (item in pagingData.items()) {
            RvItemUserCommentModel().also { carrier ->
                carrier.id(item.detailId)
                carrier.info(item)
                carrier.onItemClick { model, parentView, clickedView, position ->
                    val itemData = model.info()
                    openPostsDetail(this@WelteTecCommentFragment, itemData.detailId)
                }
                add(carrier)
            }
        }
        // Added after the items so the load-state rows come last, and reaching them requests the
        // next page.
        addLoadStateModels(pagingData, viewModel, loadMoreWhenVisibleItem = true)
    }
}
