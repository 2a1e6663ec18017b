package game.hero.ui.holder.impl.index.verify.wait

import app.verifyapk.VerifyApkWait
import com.airbnb.mvrx.MavericksState
import paging.PagingData

/** The apps waiting for review, page by page. */
data class IndexVerifyWaitState(
    val pagingData: PagingData<VerifyApkWait> = PagingData(),
) : MavericksState
