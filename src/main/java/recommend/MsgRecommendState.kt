/*
 * Holds the group search screen's state: the raw typed input, the committed search words, and the
 * paged recommendation results.
 */
package recommend

import group.GroupRecommendInfo
import paging.PagingData
import core.viewmodel.UiState

data class MsgRecommendState(
    override val input: String = "",

    override val searchWords: String = "",

    val pagingData: PagingData<GroupRecommendInfo> = PagingData(),

    ): UiState {

    override fun toString(): String =
        "HomeMsgRecommendUS(input=$input, searchWords=$searchWords, pagingData=$pagingData)"
}
