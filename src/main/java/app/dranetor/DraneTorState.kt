package app.dranetor

import com.ixmerex.csdk.internal.v2.domain.model.entity.Session
import game.hero.data.entity.chat.GroupPlusUser
import h1.b_2
import h1.p0_2
import h1.q_2

/**
 * The defaults give the first tab, no input, no selection, and confirmAsync at p0_2.e.
 */
data class DraneTorState(
    val curTab: Int = 0,

    val input: String = "",
    val searchWords: String = "",

    val selectList: List<GroupPlusUser> = emptyList(),
    val confirmAsync: b_2<Session> = p0_2.e,
) : q_2 {
    override fun toString(): String {
        return "DraneTorUS(curTab=$curTab, input=$input, searchWords=$searchWords, selectList=$selectList, confirmAsync=$confirmAsync)"
    }
}
