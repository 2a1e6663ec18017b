/*
 * Shows a paged, pull-to-refresh list of contribution entries, each rendered as one Epoxy row
 * model. The base paging fragment gets the refresh layout, recycler view and view model through
 * the overrides here. It calls buildModels with the current state and page data. A row click opens
 * a user page for the avatar or an app detail page for the app icon. Both read the entry bound to
 * the clicked model.
 */
package game.hero.ui.element.traditional.page.message.contribute

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.mvrx.fragmentViewModel
import app.chat.model.ContributeInfo
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.BasePagingFragment
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragmentContributeListBinding
import game.hero.ui.element.traditional.ext.buildNormalPagingStatus
import game.hero.ui.holder.impl.contribute.ContributionListState
import game.hero.ui.holder.impl.contribute.ContributionListVM
import app.launch.ApkDetailNavigator
import app.launch.WelteTecNavigator
import paging.PagingData

@StabilityInferred(parameters = 0)
class ContributeListFragment : BasePagingFragment<FragmentContributeListBinding, ContributionListVM, ContributionListState, ContributeInfo>() {

    override val viewModel: ContributionListVM by fragmentViewModel()
    override val viewBinding: FragmentContributeListBinding by FragmentViewBindingDelegate(FragmentContributeListBinding::class.java, this)
    override fun refreshLayout(): SwipeRefreshLayout =
        viewBinding.srlContributeList

    override fun recyclerView(): EpoxyRecyclerView =
        viewBinding.rvContributeList

    override val layoutId: Int get() {
        return R.layout.fragment_contribute_list
    }

    override fun buildModels(
        resultList: MutableList<EpoxyModel<*>>,
        uiState: ContributionListState,
        pagingData: PagingData<ContributeInfo>
    ) {
        for (item in pagingData.list) {
            // Each entry's id keys its model, so two entries with the same id would collide in
            // Epoxy's diffing.
            val model = RvItemContributeListModel_()
                .id(item.id)
                .info(item)
                .avatarClick { clickedModel, itemView, view, pos ->
                    openAvatar(clickedModel, itemView, view, pos)
                }
                .apkClick { clickedModel, itemView, view, pos ->
                    downloadApk(clickedModel, itemView, view, pos)
                }
            resultList.add(model)
        }
        // Called after the entry loop, so any status models it adds come after all entry rows.
        resultList.buildNormalPagingStatus(pagingData, viewModel)
    }

    private fun openAvatar(model: RvItemContributeListModel_, itemView: RvItemContributeList, view: View, pos: Int) {
        // Reads the entry back from the clicked model rather than from the loop variable.
        val info = model.info()
        val userId = info.userId
        WelteTecNavigator.openWelteTec(userId)
    }

    private fun downloadApk(model: RvItemContributeListModel_, itemView: RvItemContributeList, view: View, pos: Int) {
        val info = model.info()
        // Entries with no app id ignore the click instead of navigating.
        val apkId = info.apkId ?: return
        ApkDetailNavigator.openApkDetail(apkId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the base setup, so the shared top bar shows this list's title.
        topBarViewBinding.tvCommonTopBarTitle.setText(R.string.string_contribute_list_title)
    }
}
