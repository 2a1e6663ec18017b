/*
 * Shows the user's own comments as a two-column staggered list with pull-to-refresh and paging,
 * backed by PersonalCommentVM. The overrides give BasePagingFragment its binding, refresh layout
 * and list, and renderPaging builds one row per post item and then appends the paging models. A
 * search box pushes its text into the view model on every edit, while a reload is requested only
 * from the keyboard search action. Analytics page start and end events follow resume and pause.
 */
package game.hero.ui.element.traditional.page.home.personal.comment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.t_2
import com.airbnb.mvrx.fragmentViewModel
import com.blankj.utilcode.util.KeyboardUtils
import com.fondesa.recyclerviewdivider.BaseDividerItemDecoration
import com.fondesa.recyclerviewdivider.v_2
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.umeng.analytics.MobclickAgent
import game.hero.data.entity.square.SquareNormalPostsItem
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.BasePagingFragment
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragmentHomePersonalCommentBinding
import game.hero.ui.element.traditional.ext.addPagingModels
import game.hero.ui.element.traditional.page.openPostsDetail
import game.hero.ui.element.traditional.page.common.comment.RvItemUserCommentModel_
import game.hero.ui.holder.impl.personal.comment.mine.PersonalCommentState
import game.hero.ui.holder.impl.personal.comment.mine.PersonalCommentVM
import paging.PagingData

class HomePersonalCommentFragment :
        BasePagingFragment<FragmentHomePersonalCommentBinding, PersonalCommentVM, PersonalCommentState,
                SquareNormalPostsItem>(R.layout.fragment_home_personal_comment) {

    override val viewBinding: FragmentHomePersonalCommentBinding by FragmentViewBindingDelegate(
            FragmentHomePersonalCommentBinding::class.java,
            this
    )

    override val viewModel: PersonalCommentVM by fragmentViewModel()

    /**
     * Lazy, so requireContext runs only once the fragment is attached; the decoration is built
     * once and reused.
     */
    private val divider: BaseDividerItemDecoration by lazy {
        v_2.b(requireContext())
                .a()
                .h(45, 3)
                .f()
                .b()
    }

    /**
     * No placeholder view is supplied for an empty list.
     */
    override fun emptyView(): View? = null

    override fun refreshLayout(): SmartRefreshLayout? = viewBinding.srlHomePersonalComment

    override fun recyclerView(): EpoxyRecyclerView = viewBinding.rvHomePersonalComment

    override fun t_2.renderPaging(
            uiState: PersonalCommentState,
            pagingData: PagingData<SquareNormalPostsItem>
    ) {
        for (item in pagingData.pages) {
            add(RvItemUserCommentModel_().apply {
                // Rows are keyed by post key, so Epoxy needs each item to have a distinct key.
                id(item.getPostKey())
                info(item)
                // The key is read from the bound model at click time rather than from the loop
                // variable.
                onItemClick { model, parentView, clickedView, position ->
                    openPostsDetail(this@HomePersonalCommentFragment, model.info().getPostKey())
                }
            })
        }
        // Appended after the item rows, with the staggered flag matching the two-column layout
        // manager set in onViewCreated.
        addPagingModels(pagingData, viewModel, isStaggered = true)
    }

    override fun onPause() {
        super.onPause()
        // Uses the same name as onResume so each page start has a matching end.
        MobclickAgent.onPageEnd(HomePersonalCommentFragment::class.java.simpleName)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart(HomePersonalCommentFragment::class.java.simpleName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.rvHomePersonalComment.apply {
            // Two vertical columns, which is why the paging models are added with isStaggered =
            // true.
            layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
            divider.b(this)
        }

        viewBinding.etHomePersonalComment.apply {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // A null Editable is forwarded as null, not as an empty string.
                    viewModel.updateContent(s?.toString())
                }

                override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                ) {
                }

                override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                ) {
                }
            })
            // The search action reloads the list and closes the keyboard
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The content is already current here because afterTextChanged stores it on
                    // every edit.
                    viewModel.refresh()
                    KeyboardUtils.k(this)
                    // Returning true consumes the search action, while false leaves other IME
                    // actions to the default handling.
                    true
                } else {
                    false
                }
            }
        }
    }
}
