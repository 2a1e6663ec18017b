package app.dranetor

import game.hero.data.entity.chat.GroupPlusUser
import h1.q_2
import paging.PagingData

data class DraneTorListState(
    val searchWords: String = "",
    val pagingData: PagingData<GroupPlusUser> = PagingData(),
) : q_2 {
    /**
     * The printed name differs from the class name, so logs show DraneTorListUS.
     */
    override fun toString(): String {
        return "DraneTorListUS(searchWords=$searchWords, pagingData=$pagingData)"
    }
}
