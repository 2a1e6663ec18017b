/*
 * Specializes the generic store ranking fragment to the download ranking view model.
 */
package game.hero.ui.element.traditional.page.home.store.ranking

import com.airbnb.mvrx.parentFragmentViewModel
import game.hero.ui.holder.impl.store.StoreDownloadRankingViewModel

class StoreDownloadRankingFragment : BaseStoreRankingFragment<StoreDownloadRankingViewModel>() {
    /**
     * Taken from the parent fragment's scope, so the parent and this fragment share one state.
     */
    override val viewModel: StoreDownloadRankingViewModel by parentFragmentViewModel()
}
