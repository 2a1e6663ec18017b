/*
 * Implements the income ranking tab using the StoreRankingOtherViewModel scoped to its parent
 * fragment, separate from the download ranking's model.
 */
package game.hero.ui.element.traditional.page.home.store.ranking

import com.airbnb.mvrx.parentFragmentViewModel
import store.viewmodel.StoreRankingOtherViewModel

class StoreIncomeRankingFrag : BaseStoreRankingFrag<StoreRankingOtherViewModel>() {
	override val pageName = "商店-收入榜"

	override val viewModel: StoreRankingOtherViewModel by parentFragmentViewModel()
}
