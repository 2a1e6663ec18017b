package game.hero.ui.element.traditional.page.home.store.ranking

import com.airbnb.mvrx.parentFragmentViewModel
import storeviewmodel.StoreDloadRankingVM

/**
 * Download ranking tab. Its view model comes from the parent fragment, so it is shared with it.
 */
class StoreDownloadRankingFrag : BaseStoreRankingFrag<StoreDloadRankingVM>() {
	override val title = "商店-下载榜"

	override val viewModel: StoreDloadRankingVM by parentFragmentViewModel()
}
