/*
 * Home store screen state: selected tab index and area, starting at tab 0 and TaiWan.
 */
package store.viewmodel

import com.airbnb.mvrx.MavericksState
import game.hero.data.repository.store.StoreAreaParam

data class HomeStoreUS(
    val curTab: Int = 0,
    val curArea: StoreAreaParam = StoreAreaParam.TaiWan
) : MavericksState
