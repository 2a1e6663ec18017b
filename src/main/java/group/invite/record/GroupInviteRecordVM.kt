/*
 * Loads group invite records into GroupInviteRecordUS through a repository obtained from Koin, and
 * the companion lets the Mavericks factory build the view model with that Koin instance.
 */
package group.invite.record

import app.chat.data.ImChatRepository
import game.hero.ui.holder.base.vm.BaseViewModel4
import com.airbnb.mvrx.ViewModelContext
import core.viewmodel.ViewModelFactoryBase
import org.koin.core.Koin

class GroupInviteRecordVM(koin: Koin) : BaseViewModel4<GroupInviteRecordUS>(GroupInviteRecordUS()) {

    // Resolved lazily from the root scope on first use.
    private val repositoryLazy = koin.inject<ImChatRepository>()

    private fun getRepository() = repositoryLazy.value

    /**
     * Fetches the records from the repository, and the reducer copies the resulting Async into
     * fetchAsync.
     */
    fun loadInviteRecord() {
        loadData(
            prop = { fetchAsync },
            reducer = { copy(fetchAsync = it) },
        ) { getRepository().loadGroupInviteRecord() }
    }

    companion object : ViewModelFactoryBase<GroupInviteRecordVM, GroupInviteRecordUS>() {
        override fun create(context: ViewModelContext, koin: Koin) = GroupInviteRecordVM(koin)
    }
}
