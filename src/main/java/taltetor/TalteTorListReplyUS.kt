/*
 * Holds typed input, a search string and paging data of personal reply items.
 */
package taltetor

import com.airbnb.mvrx.MavericksState
import paging.PagingData
import reply.PersonalReplyInfo

data class TalteTorListReplyUS(
    val input: String = "",
    val searchWords: String = "",

    val pagingData: PagingData<PersonalReplyInfo> = PagingData(),
) : MavericksState
