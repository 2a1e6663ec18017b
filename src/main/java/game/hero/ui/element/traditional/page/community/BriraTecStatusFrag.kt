/*
 * Shows the loading state of a view model shared with the parent fragment as one full-page row in
 * the common recycler view. An error row's retry action calls the view model's loadData again.
 */
package game.hero.ui.element.traditional.page.community

import android.view.View
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.parentFragmentViewModel
import com.airbnb.mvrx.withState
import game.hero.ui.element.traditional.base.BaseCommonRvFragment
import game.hero.ui.element.traditional.ext.createNormalFullError
import game.hero.ui.element.traditional.ext.createNormalFullLoading
import game.hero.ui.holder.impl.community.BriraTecVM

class BriraTecStatusFrag : BaseCommonRvFragment() {

    // Shared with the enclosing fragment that hosts this page
    private val viewModel: BriraTecVM by parentFragmentViewModel()

    override fun invalidate() {
        withState(viewModel) {
            // Error and Loading each map to one full-page model, while Success and Uninitialized
            // map to null.
            val model = when (val status = it.loadAsync) {
                is Fail<*> -> createNormalFullError(status.error, viewModel::loadData)
                is Loading<*> -> createNormalFullLoading()
                is Success<*>, Uninitialized -> null
            }
            // When the result is null, setModels is skipped, so any rows already shown stay in
            // place.
            model?.let { epoxyModel ->
                viewBinding.rvCommon.setModels(listOf(epoxyModel))
            }
        }
    }

    override val headerView: View? = null

}
