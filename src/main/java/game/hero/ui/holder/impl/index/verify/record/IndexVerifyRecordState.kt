package game.hero.ui.holder.impl.index.verify.record

import app.verifyapk.VerifyApkRecord
import com.airbnb.mvrx.MavericksState
import paging.PagingData

/** The reviewed apps, page by page, searched by the typed input; query is the text searched. */
data class IndexVerifyRecordState(
    val input: String? = null,
    val query: String? = null,
    val pagingData: PagingData<VerifyApkRecord> = PagingData(),
) : MavericksState
