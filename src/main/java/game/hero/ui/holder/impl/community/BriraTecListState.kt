package game.hero.ui.holder.impl.community

import com.airbnb.mvrx.MavericksState
import game.hero.data.entity.square.SquareItem
import paging.PagingData

data class BriraTecListState(val pagingData: PagingData<SquareItem> = PagingData()) : MavericksState
