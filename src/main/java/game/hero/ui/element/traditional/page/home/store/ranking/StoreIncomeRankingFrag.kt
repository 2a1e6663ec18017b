package game.hero.ui.element.traditional.page.home.store.ranking

import com.airbnb.mvrx.parentFragmentViewModel
import storeviewmodel.StoreIncomeRankingVM

/**
 * Income ranking tab. Its view model comes from the parent fragment, so it is shared with it.
 */
class StoreIncomeRankingFrag : BaseStoreRankingFrag<StoreIncomeRankingVM>() {
	override val title = "商店-收入榜"

	override val viewModel: StoreIncomeRankingVM by parentFragmentViewModel()
}
