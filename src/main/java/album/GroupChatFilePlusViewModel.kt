/*
 * Runs one repository call, getAlbumName with the session id from the view-model args and the
 * given album id, and keeps its progress and result in plusAsync through loadData and the reducer.
 * Koin supplies the repository lazily, on first use.
 */
package album

import game.hero.ui.holder.base.vm.BaseViewModel
import game.hero.ui.holder.base.vm.BaseViewModel4
import com.airbnb.mvrx.ViewModelContext
import core.viewmodel.ViewModelFactoryBase
import org.koin.core.Koin
import pd.PostsRepository
import ui.chat.search.GroupChatFilePlusState

class GroupChatFilePlusViewModel(koin: Koin, private val sessionId: String) :
    BaseViewModel4<GroupChatFilePlusState<String>>(GroupChatFilePlusState()) {
    companion object GroupChatFilePlusFactory :
        ViewModelFactoryBase<GroupChatFilePlusViewModel, GroupChatFilePlusState<String>>() {
        override fun create(context: ViewModelContext, koin: Koin): GroupChatFilePlusViewModel {
            // The Mavericks args are cast straight to String, so callers must pass the session id
            // as a String, or creation throws ClassCastException.
            return GroupChatFilePlusViewModel(koin, context.args as String)
        }
    }

    private val repository: PostsRepository by koin.inject()

    fun plusToGroup(albumId: String) {
        loadData(
            prop = GroupChatFilePlusState<String>::plusAsync,
            reducer = { copy(plusAsync = it) }) {
            repository.getAlbumName(sessionId, albumId)
        }
    }
}
