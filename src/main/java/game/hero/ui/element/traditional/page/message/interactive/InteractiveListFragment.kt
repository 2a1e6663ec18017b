/*
 * Shows a paged list of interaction notifications, one Epoxy row per entry, on top of the shared
 * paging fragment that supplies the refresh layout and recycler. The view model's state drives the
 * top-bar title, which changes with the current list filter. Tapping the title opens a filter
 * popup that reports the choice back through the view model's setSortMode. Tapping a row, its app
 * area or its avatar opens the matching detail screen.
 */
package game.hero.ui.element.traditional.page.message.interactive

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.mvrx.fragmentViewModel
import interaction.InteractiveInfo
import interaction.InteractiveType
import app.chat.model.ListFilter
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.BasePagingFragment
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragmentInteractiveListBinding
import game.hero.ui.element.traditional.ext.buildNormalPagingStatus
import game.hero.ui.element.traditional.ext.setClickAction
import game.hero.ui.holder.impl.detail.posts.PostsDetailArgs
import interactive.list.InteractiveListUS
import game.hero.ui.holder.impl.interactive.InteractiveListVM
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import app.launch.ApkDetailNavigator
import app.launch.WelteTecNavigator
import app.launch.PostsDetailLauncher
import paging.PagingData

class InteractiveListFragment :
    BasePagingFragment<FragmentInteractiveListBinding, InteractiveListVM, InteractiveListUS, InteractiveInfo>() {

    override val viewModel: InteractiveListVM by fragmentViewModel()

    override val viewBinding: FragmentInteractiveListBinding by FragmentViewBindingDelegate(
        FragmentInteractiveListBinding::class.java,
        this
    )

    /**
     * Lazy, so the popup is only built on the first title tap; it keeps this fragment and calls
     * setSortMode with the chosen option.
     */
    private val filterDialog by lazy {
        InteractiveFilterDialog(this, viewModel::setSortMode)
    }

    override fun refreshLayout(): SwipeRefreshLayout =
        viewBinding.srlInteractiveList

    override fun recyclerView(): EpoxyRecyclerView =
        viewBinding.rvInteractiveList

    override val layoutId: Int get() {
        return R.layout.fragment_interactive_list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast assumes the title sits in a ConstraintLayout and throws otherwise; wrap-content
        // width makes the title, and so the tap target, only as wide as its text.
        topBarViewBinding.tvCommonTopBarTitle.layoutParams =
            (topBarViewBinding.tvCommonTopBarTitle.layoutParams as ConstraintLayout.LayoutParams)
                .apply {
                    width = ConstraintLayout.LayoutParams.WRAP_CONTENT
                }
        // Autosizing is turned off so the title keeps its fixed text size.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(
            topBarViewBinding.tvCommonTopBarTitle,
            TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE
        )
        // distinctUntilChanged resets the title only when the filter changes, not on every state
        // update such as a new page. The collection runs in the view lifecycle scope, so it stops
        // when the view is destroyed and never touches a dead binding.
        viewModel
            .stateFlow
            .map { it.filter }
            .distinctUntilChanged()
            .onEach { filter ->
                topBarViewBinding.tvCommonTopBarTitle
                    .setText(
                        when (filter) {
                            // The when covers the three filters with no else branch, so each one
                            // maps to its own title string.
                            ListFilter.All -> R.string.string_interactive_list_all
                            ListFilter.Reply -> R.string.string_interactive_list_reply
                            ListFilter.Like -> R.string.string_interactive_list_like
                        }
                    )
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        // Clicking the title shows the filter dialog
        topBarViewBinding.tvCommonTopBarTitle.setClickAction {
            // The popup is anchored to the back button beside the title.
            filterDialog.showPopupWindow(topBarViewBinding.btnCommonTopBarBack)
        }
    }

    override fun buildModels(
        resultList: MutableList<EpoxyModel<*>>,
        uiState: InteractiveListUS,
        pagingData: PagingData<InteractiveInfo>
    ) {
        // Each row's Epoxy id is the item's uniqueNo, so two entries sharing one uniqueNo would
        // clash in diffing. A null apkId returns before any navigation. Mention and Comment taps
        // do nothing, while Text, Reply and ReplyToReply open the post given by postIdForJump.
        pagingData.items.forEach { item ->
            resultList.add(
                RvItemInteractiveListModel_()
                    .id(item.uniqueNo)
                    .info(item)
                    .apkClick { model, parentView, view, position ->
                        ApkDetailNavigator.openApkDetail(model.info().apkId ?: return@apkClick)
                    }.click { model, parentView, view, position ->
                        when (val type = model.info().type) {
                            is InteractiveType.Mention, is InteractiveType.Comment -> {}
                            is InteractiveType.Text -> PostsDetailLauncher.open(PostsDetailArgs.Normal(model.info().postIdForJump))
                            is InteractiveType.Reply -> PostsDetailLauncher.open(PostsDetailArgs.Normal(model.info().postIdForJump))
                            is InteractiveType.ReplyToReply -> PostsDetailLauncher.open(PostsDetailArgs.Normal(model.info().postIdForJump))
                        }
                    }.avatarClick { model, parentView, view, position ->
                        val path = model.info().userId
                        // The avatar tap passes the row's userId straight to the navigator.
                        WelteTecNavigator.openWelteTec(path)
                    }
            )
        }
        // The paging status row is added after all item rows, so it always appears at the end of
        // the list.
        resultList.buildNormalPagingStatus(pagingData, viewModel)
    }
}
