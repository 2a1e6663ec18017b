/*
 * Creates IM groups by type and loads the group-creation rules through an ImChatRepository
 * injected from Koin. Each request goes through loadData, which writes its async result into its
 * own GroupCreateTypeState field through a copy reducer.
 */
package game.hero.ui.holder.impl.chat.group.create

import com.airbnb.mvrx.ViewModelContext
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel4
import org.koin.core.Koin
import app.chat.data.ImChatRepository

class GroupCreateTypeVM(koin: Koin) : BaseViewModel4<GroupCreateTypeState>(GroupCreateTypeState()) {

    companion object Factory :
        ViewModelFactory<GroupCreateTypeVM, GroupCreateTypeState>() {

        override fun create(context: ViewModelContext, koin: Koin): GroupCreateTypeVM? {
            return GroupCreateTypeVM(koin)
        }
    }

    /**
     * Resolved lazily by Koin's inject delegate, on first access.
     */
    private val chatRepository by koin.inject<ImChatRepository>()

    /**
     * 通过类型创建IM群
     */
    fun createImGroup(type: Int) {

        // The group-creation result goes into createGroupAsync, separate from the rule loading.
        loadData(GroupCreateTypeState::createGroupAsync, { copy(createGroupAsync = it) }) {
            chatRepository.createImGroup(type)
        }

    }

    /**
     * 加载数据
     */
    fun loadData() {

        // The rule result is kept in createRuleAsync.
        loadData(GroupCreateTypeState::createRuleAsync, { copy(createRuleAsync = it) }) {
            // The type list is fetched only when createRuleAsync.shouldLoad is true. Otherwise the block
            // yields null and the repository is not called.
            if (it.createRuleAsync.shouldLoad) {
                chatRepository.loadGroupCreateRule()
            } else {
                null
            }
        }

    }

}
