/*
 * Tracks the selection of members to add to the group named by args.groupId, and submits it.
 * toggleMember builds up the list in state, and confirm sends those members' user ids to
 * ChatRepository, recording the outcome in confirmAsync. The name setters back the
 * ApkButtonActionListener interface through the same state.
 */
package game.hero.ui.holder.impl.chat.group.plus

import com.airbnb.mvrx.ViewModelContext
import game.hero.lib.im.ImClient
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel4
import game.hero.ui.holder.impl.common.ApkButtonActionListener
import kotlinx.coroutines.flow.map
import member.MemberInfo
import org.koin.core.Koin
import repository.ChatRepository

class GroupPlusVM(koin: Koin, private val args: GroupPlusArgs) :
    BaseViewModel4<GroupPlusState>(
        GroupPlusState()
    ),
    ApkButtonActionListener {

    private val imService: ImClient by koin.inject()

    private val groupService: ChatRepository by koin.inject()

    fun confirm() {
        // The block reads the selected members from the state it receives, and the call's result
        // is written back through the copy reducer into confirmAsync.
        loadData(GroupPlusState::confirmAsync, { copy(confirmAsync = it) }) {
            groupService.addGroupMembers(args.groupId, it.members.map { it.user.id })
        }
    }

    suspend fun fetchSession() = imService.getSession(args.groupId)

    fun toggleMember(info: MemberInfo) = setState {
        // Membership uses equality: toggling a when members is [a] gives [], while toggling b
        // gives [a, b].
        val isSelected = members.contains(info)
        val list = if (isSelected) members - info else members + info
        copy(members = list)
    }

    private val nameFlow = stateFlow.map { it.name }

    override fun setName(name: String?) = setState { copy(name = name) }

    /**
     * Keeps the cleared name as originalName before nulling name.
     */
    override fun clearName() = setState { copy(originalName = name, name = null) }

    override fun nameFlow() = nameFlow

    fun setIndex(index: Int) {
        setState {
            copy(index = index)
        }
    }

    companion object : ViewModelFactory<GroupPlusVM, GroupPlusState>() {
        override fun create(context: ViewModelContext, koin: Koin): GroupPlusVM? {
            // Assumes the context args are a GroupPlusArgs, since the cast fails otherwise.
            return GroupPlusVM(
                koin,
                context.args as GroupPlusArgs
            )
        }
    }
}
