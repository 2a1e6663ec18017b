/*
 * Keeps one group's selected auto-join level in Mavericks state and saves it through the chat
 * repository. The factory seeds curLevel from the navigation args. setCurLevel then replaces it,
 * and postSave sends the current value while postResultAsync tracks the request.
 */
package app.chat.groupjoin

import app.chat.data.ImChatRepository
import com.airbnb.mvrx.ViewModelContext
import core.viewmodel.ViewModelFactoryBase
import game.hero.ui.holder.base.vm.BaseViewModel4
import game.hero.ui.holder.impl.chat.group.join.GroupAutoJoinArgs
import org.koin.core.Koin

class GroupAutoJoinViewModel constructor(
    koin: Koin,
    private val args: GroupAutoJoinArgs,
    initialState: GroupAutoJoinUS,
) : BaseViewModel4<GroupAutoJoinUS>(initialState) {

    private val repository: ImChatRepository by koin.inject()

    fun setCurLevel(curLevel: Int) = setState { copy(curLevel = curLevel) }

    fun postSave() {
        loadData(GroupAutoJoinUS::postResultAsync, { copy(postResultAsync = it) }) {
            // curLevel here is read from the current state, so the value saved is the one most
            // recently given to setCurLevel.
            repository.saveGroupAutoJoin(args.groupId, curLevel)
        }
    }

    companion object Factory : ViewModelFactoryBase<GroupAutoJoinViewModel, GroupAutoJoinUS>() {
        override fun initialState(viewModelContext: ViewModelContext): GroupAutoJoinUS {
            val args: GroupAutoJoinArgs = viewModelContext.args()
            // Only curLevel comes from args, so levelList and postResultAsync keep their defaults.
            return GroupAutoJoinUS(curLevel = args.curLevel)
        }

        override fun create(
            context: ViewModelContext,
            koin: Koin,
            state: GroupAutoJoinUS,
        ): GroupAutoJoinViewModel {
            return GroupAutoJoinViewModel(
                koin = koin,
                args = context.args(),
                initialState = state,
            )
        }
    }
}
