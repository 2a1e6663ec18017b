package app.dranetor

import app.chat.model.GroupPlusUser
import com.airbnb.mvrx.MavericksState
import paging.PagingData

data class DraneTorListState(
    val searchWords: String = "",
    val pagingData: PagingData<GroupPlusUser> = PagingData(),
) : MavericksState {
    /**
     * The printed name differs from the class name, so logs show DraneTorListUS.
     */
    override fun toString(): String {
        return "DraneTorListUS(searchWords=$searchWords, pagingData=$pagingData)"
    }
}
