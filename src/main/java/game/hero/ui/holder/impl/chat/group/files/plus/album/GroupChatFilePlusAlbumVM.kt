/*
 * Adds one album to the group of a chat session and tracks that request in plusAsync. The factory
 * takes the session id from context.c(), cast to String.
 */
package game.hero.ui.holder.impl.chat.group.files.plus.album

import api.AlbumApi
import com.airbnb.mvrx.f1_2
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel4
import game.hero.ui.holder.impl.chat.group.files.plus.ChatFilePlusAsyncState
import org.koin.core.Koin

/**
 * 群聊天文件Plus-相册加入VM
 */
class GroupChatFilePlusAlbumVM(koin: Koin, private val sessionId: String) :
    BaseViewModel4<ChatFilePlusAsyncState<String>>(ChatFilePlusAsyncState()) {

    companion object : ViewModelFactory<GroupChatFilePlusAlbumVM, ChatFilePlusAsyncState<String>>() {

        override fun create(context: f1_2, koin: Koin): GroupChatFilePlusAlbumVM {
            return GroupChatFilePlusAlbumVM(
                koin = koin,
                sessionId = context.c() as String
            )
        }
    }

    private val albumApi: AlbumApi by koin.inject()

    /**
     * 将该相册加入当前会话的群组
     */
    fun plusToGroup(
        albumId: String,
    ) {
        // loadData receives the plusAsync getter and a copy that writes it, so the outcome of
        // plusAlbumToGroup(sessionId, albumId) is stored in that one field.
        loadData(ChatFilePlusAsyncState<String>::plusAsync, { copy(plusAsync = it) }) {
            return@loadData albumApi.plusAlbumToGroup(
                sessionId, albumId
            )
        }
    }
}
