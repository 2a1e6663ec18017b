/*
 * Adds one apk to a group's files and keeps that call's progress in the plusAsync field of its
 * state. The group id is fixed at construction and read from the factory context's c() value.
 */
package game.hero.ui.holder.impl.chat.group.files.plus.like

import com.airbnb.mvrx.f1_2
import game.hero.common.entity.value.apk.ApkId
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel4
import game.hero.ui.holder.impl.chat.group.files.plus.ChatFilePlusAsyncState
import org.koin.core.Koin
import service.FileService

class GroupChatFilePlusLikeVM(koin: Koin, private val groupId: String) :
    BaseViewModel4<ChatFilePlusAsyncState<ApkId>>(
        ChatFilePlusAsyncState()
    ) {
    private val fileService: FileService by koin.inject()

    fun plusToGroup(apkId: String) {
        // The plusAsync reference and the withPlusAsync lambda tell loadData which state field
        // this call's result belongs to and how to write it back.
        loadData(ChatFilePlusAsyncState<ApkId>::plusAsync, { withPlusAsync(it) }) {
            fileService.plusApkToGroup(groupId, apkId)
        }
    }

    companion object : ViewModelFactory<GroupChatFilePlusLikeVM, ChatFilePlusAsyncState<ApkId>>() {
        override fun create(context: f1_2, koin: Koin): GroupChatFilePlusLikeVM? {
            // As in the list view model, c() must be a String group id or the cast throws.
            return GroupChatFilePlusLikeVM(koin, context.c() as String)
        }
    }
}
