/*
 * Lists paged users in an Epoxy RecyclerView and marks a user as selected when the parent
 * fragment's view model holds it in its selection list or when the user is already joined. Tapping
 * a row toggles that user in the parent view model, so the selection lives outside this page.
 * Search words come from the parent state and are passed on to this fragment's own view model. The
 * invalidate method then rebuilds the rows from both states.
 */
package game.hero.ui.element.traditional.page.chat.group.plus

import android.os.Bundle
import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.parentFragmentViewModel
import com.airbnb.mvrx.withState
import app.chat.model.GroupPlusUser
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.BasePagingFragment
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragmentCommonRefreshRvBinding
import game.hero.ui.element.traditional.ext.addPagingStatusModels
import groupplus.GroupPlusUserSelectModel
import app.dranetor.DraneTorListState
import app.dranetor.DraneTorListViewModel
import app.dranetor.DraneTorState
import app.dranetor.DraneTorVm
import paging.PagingData

class GroupPlusListFrag :
    BasePagingFragment<FragmentCommonRefreshRvBinding, DraneTorListViewModel, DraneTorListState, GroupPlusUser>() {

    override val viewModel: DraneTorListViewModel by fragmentViewModel()

    /**
     * Obtained from the parent fragment, so all pages that share that parent read and change the
     * same selection.
     */
    private val parentVM: DraneTorVm by parentFragmentViewModel()

    override val viewBinding: FragmentCommonRefreshRvBinding by FragmentViewBindingDelegate(
        FragmentCommonRefreshRvBinding::class.java, this
    )

    fun onPreInit() {
    }

    override val layoutRes: Int get() = R.layout.fragment_common_refresh_rv
    override fun invalidate() {
        withState(viewModel, parentVM) { state, groupState ->
            rvViewBinding.rvCommon.withModels {
                state.pagingData.list.forEach {
                    GroupPlusUserSelectModel()
                        .title(it.uniqueId)
                        .info(it)
                        .select(groupState.selectList.contains(it) || it.isJoined)
                        .click { model, parentView, clickView, position ->
                            val value = model.getInfo()
                            // Joined users cannot be toggled, so the tap is ignored before it
                            // reaches the parent view model.
                            if (value.isJoined) return@click
                            parentVM.toggleUser(value)
                        }
                        .apply {
                            add(this)
                        }
                }
                // Added after the user rows, so the paging status rows come last in the list.
                addPagingStatusModels(state.pagingData, viewModel)
            }
        }
    }

    /**
     * Rows are built in invalidate instead, so this override adds nothing.
     */
    override fun buildModels(
        resultList: MutableList<EpoxyModel<*>>,
        uiState: DraneTorListState,
        pagingData: PagingData<GroupPlusUser>
    ) {
    }


    override val emptyView: View? get() = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // uniqueOnly() stops the last value from being sent again when the fragment's lifecycle
        // restarts, so the same words are not searched twice for that reason.
        parentVM.onEach(DraneTorState::searchWords, uniqueOnly()) {
            viewModel.search(it)
        }
    }
}
