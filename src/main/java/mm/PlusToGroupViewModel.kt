/*
 * Sends a request to add an apk to a group and tracks its progress in plusAsync. plusToGroup
 * passes the repository call to loadData together with the plusAsync getter and a copy that stores
 * each new Async value. The factory supplies the group id from the view model arguments.
 */
package mm

import game.hero.common.entity.value.apk.ApkId
import com.airbnb.mvrx.ViewModelContext
import ui.chat.search.GroupChatFilePlusState
import org.koin.core.Koin
import pd.PostsRepository
import core.viewmodel.ViewModelFactoryBase
import game.hero.ui.holder.base.vm.BaseViewModel
import game.hero.ui.holder.base.vm.BaseViewModel4

class PlusToGroupViewModel(
    koin: Koin,
    private val groupId: String
) : BaseViewModel4<GroupChatFilePlusState<ApkId>>(GroupChatFilePlusState()) {

    private val repository: PostsRepository by koin.inject()

    fun plusToGroup(apkId: ApkId) {
        loadData(GroupChatFilePlusState<ApkId>::plusAsync, { copy(plusAsync = it) }) {
            repository.getApkId(groupId = groupId, apkId = apkId.value)
        }
    }

    companion object :
        ViewModelFactoryBase<PlusToGroupViewModel, GroupChatFilePlusState<ApkId>>() {

        override fun create(context: ViewModelContext, koin: Koin): PlusToGroupViewModel {
            // Throws ClassCastException unless the arguments are the group id as a String.
            return PlusToGroupViewModel(koin, context.args as String)
        }
    }
}
