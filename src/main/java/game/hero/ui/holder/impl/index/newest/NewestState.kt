package game.hero.ui.holder.impl.index.newest

import com.airbnb.mvrx.MavericksState
import listitem.ApkItem
import paging.PagingData

data class NewestState(val pagingData: PagingData<ApkItem> = PagingData()) : MavericksState
