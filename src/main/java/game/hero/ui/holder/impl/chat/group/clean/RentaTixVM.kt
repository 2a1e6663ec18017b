/*
 * Keeps a selected day count in state and submits it through the chat repository's setGroupMute,
 * along with the group id from the args and a boolean flag, tracking the call in postResultAsync.
 * The companion factory builds both the initial state and the view model from the same screen
 * args.
 */
package game.hero.ui.holder.impl.chat.group.clean

import app.chat.data.ImChatRepository
import com.airbnb.mvrx.ViewModelContext
import game.hero.ui.holder.base.vm.BaseViewModel
import game.hero.ui.holder.base.vm.BaseViewModel4
import core.viewmodel.ViewModelFactoryBase
import org.koin.core.Koin

class RentaTixVM(
    koin: Koin,
    private val args: RentaTixArgs,
    initialState: RentaTixUS
) : BaseViewModel4<RentaTixUS>(initialState) {

    private val repository: ImChatRepository by koin.inject()

    // 设置当前天数
    fun setCurDay(day: Int) {
        setState { copy(curDay = day) }
    }

    // 提交变更
    fun postClean(isClean: Boolean) {
        loadData(RentaTixUS::postResultAsync, { copy(postResultAsync = it) }) {
            // The day count comes from curDay in the state given to this block, so a day chosen
            // through setCurDay is what gets submitted.
            repository.setGroupMute(args.groupId, isClean, it.curDay)
        }
    }

    companion object Factory : ViewModelFactoryBase<RentaTixVM, RentaTixUS>() {

        /**
         * curDay starts from the args and dayList keeps its default. Args that are not
         * RentaTixArgs make the cast throw.
         */
        override fun initialState(viewModelContext: ViewModelContext) =
            RentaTixUS((viewModelContext.args as RentaTixArgs).curDay)

        override fun create(context: ViewModelContext, koin: Koin, state: RentaTixUS) =
            RentaTixVM(koin, context.args as RentaTixArgs, state)
    }
}
