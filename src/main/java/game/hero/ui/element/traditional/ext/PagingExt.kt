package game.hero.ui.element.traditional.ext

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.airbnb.mvrx.Loading
import paging.PagingData

/** Stops the refresh spinner once the page load in pagingData is no longer running. */
fun finishPaging(pagingData: PagingData<*>, refreshLayout: SwipeRefreshLayout) {
    if (pagingData.asyncState !is Loading) refreshLayout.isRefreshing = false
}
