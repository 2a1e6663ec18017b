/*
 * Shows a pull-to-refresh list of records from TalsaVioVM. Loading starts when the view is created
 * and again on each refresh, and invalidate rebuilds the rows from state and updates the refresh
 * indicator.
 */
package game.hero.ui.element.traditional.page.grade.today

import android.os.Bundle
import android.view.View
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.fragment.BaseBindingFrag
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragmentCommonRefreshRvBinding
import game.hero.ui.holder.impl.grade.today.TalsaVioVM
import models.grade.TalsaVioModel

// 今日经验: the experience the user gained today
class GradeTodayFragment : BaseBindingFrag<FragmentCommonRefreshRvBinding>() {
    override val layoutId = R.layout.fragment_common_refresh_rv
    override val viewBinding by FragmentViewBindingDelegate(FragmentCommonRefreshRvBinding::class.java, this)

    private val viewModel: TalsaVioVM by fragmentViewModel()

    override fun getRecyclerView(): EpoxyRecyclerView = viewBinding.rvCommon

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.srlCommon.setOnRefreshListener { viewModel.loadData() }
        viewModel.loadData()
    }

    /**
     * Mavericks calls invalidate on state changes, so every new state rebuilds all rows.
     */
    override fun invalidate() = withState(viewModel) { state ->
        viewBinding.rvCommon.withModels {
            // Ids come from list position, so row i keeps id i whatever record it shows. When
            // loadAsync() gives null, no rows are added.
            state.loadAsync()?.forEachIndexed { i, record -> add(TalsaVioModel().setInfo(record).id(i.toLong())) }
        }
        updateRefreshing(viewBinding.srlCommon, state.loadAsync)
    }
}
