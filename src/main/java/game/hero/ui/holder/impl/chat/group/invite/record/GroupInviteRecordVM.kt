/*
 * Loads group invite records from the chat repository into the fetchAsync field of
 * GroupInviteRecordUiState through the base class loadData helper, and builds the view model from
 * the Koin container.
 */
package game.hero.ui.holder.impl.chat.group.invite.record

import com.airbnb.mvrx.f1_2
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel4
import org.koin.core.Koin
import repository.ChatRepository

/**
 * @description 邀请记录VM
 */
class GroupInviteRecordVM(koin: Koin) :
    BaseViewModel4<GroupInviteRecordUiState>(GroupInviteRecordUiState()) {

    private val repository: ChatRepository by koin.inject()

    fun loadInviteRecord() {
        // The state is updated through a copy lambda, so fetchAsync is replaced on a new state
        // object rather than changed in place.
        loadData(
            GroupInviteRecordUiState::fetchAsync,
            { copy(fetchAsync = it) },
            doWork = { repository.loadGroupInviteRecords() })
    }

    companion object Factory : ViewModelFactory<GroupInviteRecordVM, GroupInviteRecordUiState>() {
        /**
         * The context argument is not used here; only Koin is needed.
         */
        override fun create(context: f1_2, koin: Koin)
                : GroupInviteRecordVM? = GroupInviteRecordVM(koin)
    }

}
