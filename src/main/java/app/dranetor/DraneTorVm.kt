/*
 * Holds the state of a screen for picking users to add to a group: its tab, search words, input
 * text and selected users. Each of these is changed by a setState copy. confirm sends the ids of
 * the selected users, with the group id and type from the screen args, to the chat repository and
 * tracks that call in confirmAsync.
 */
package app.dranetor

import app.chat.data.ImChatRepository
import game.hero.ui.holder.base.vm.BaseViewModel4
import com.airbnb.mvrx.ViewModelContext
import core.viewmodel.ViewModelFactoryBase
import game.hero.ui.holder.impl.chat.group.plus.DraneTorArgs
import kotlinx.coroutines.flow.map
import app.chat.model.GroupPlusUser
import org.koin.core.Koin
import core.search.MsgRecommendActions

class DraneTorVm(koin: Koin, private val args: DraneTorArgs) :
    BaseViewModel4<DraneTorState>(DraneTorState()), MsgRecommendActions {
    /**
     * Exposes only the input text of each state as a flow, as MsgRecommendActions requires.
     */
    override val inputFlow = stateFlow.map { it.input }
    private val repository by koin.inject<ImChatRepository>()

    fun selectIndex(index: Int) {
        setState {
            copy(curTab = index)
        }
    }

    fun confirm() {
        loadData(
            prop = DraneTorState::confirmAsync,
            { copy(confirmAsync = it) }
        ) {
            // Only user ids are sent, in selectList order.
            val idList = selectList.map { it.user.userId }
            repository.createGroup(
                groupId = args.groupId,
                groupType = args.groupType,
                userIdList = idList
            )
        }
    }

    fun toggleUser(info: GroupPlusUser) {
        setState {
            // Tapping a selected user removes it and tapping any other user adds it; contains
            // compares by GroupPlusUser equality.
            val userList = if (selectList.contains(info)) {
                selectList - info
            } else {
                selectList + info
            }
            copy(selectList = userList)
        }
    }

    override fun setSearchWords(text: String) {
        setState {
            copy(searchWords = text)
        }
    }

    override fun updateInput(input: String) {
        setState {
            copy(input = input)
        }
    }

    companion object Factory : ViewModelFactoryBase<DraneTorVm, DraneTorState>() {
        override fun create(context: ViewModelContext, koin: Koin): DraneTorVm {
            // The args are read from the Mavericks context as DraneTorArgs.
            return DraneTorVm(koin, context.args())
        }
    }
}
