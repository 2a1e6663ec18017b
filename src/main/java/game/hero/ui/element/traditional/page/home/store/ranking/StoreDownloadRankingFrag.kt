/*
 * Implements the download ranking tab using the StoreRankingViewModel scoped to its parent
 * fragment, so the parent shares that state.
 */
package game.hero.ui.element.traditional.page.home.store.ranking

import com.airbnb.mvrx.parentFragmentViewModel
import store.viewmodel.StoreRankingViewModel

class StoreDownloadRankingFrag : BaseStoreRankingFrag<StoreRankingViewModel>() {
	override val pageName = "商店-下载榜"

	override val viewModel: StoreRankingViewModel by parentFragmentViewModel()
}
