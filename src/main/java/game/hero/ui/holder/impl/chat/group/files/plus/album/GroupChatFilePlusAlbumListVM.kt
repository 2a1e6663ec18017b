/*
 * Lists albums for one group page by page through AlbumApi, filtered by the keyword committed in
 * reset. The factory takes the group id from context.c(), and removeAlbum marks an item as Added
 * instead of dropping it from the list.
 */
package game.hero.ui.holder.impl.chat.group.files.plus.album

import api.AlbumApi
import albummodel.AlbumItem
import paging.PagingRequest
import paging.PagingResult
import com.airbnb.mvrx.f1_2
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.impl.chat.group.files.plus.BaseGroupChatFilePlusVM
import game.hero.ui.holder.impl.chat.group.files.plus.ChatFilePlusState
import kotlinx.coroutines.flow.Flow
import org.koin.core.Koin
import state.plus.PlusStatus

/**
 * 群聊天文件Plus-相册列表页面VM
 */
class GroupChatFilePlusAlbumListVM(koin: Koin, private val groupId: String) :
    BaseGroupChatFilePlusVM<AlbumItem>() {

    companion object : ViewModelFactory<GroupChatFilePlusAlbumListVM, ChatFilePlusState<AlbumItem>>() {

        /**
         * The cast throws ClassCastException if context.c() is not a String.
         */
        override fun create(context: f1_2, koin: Koin): GroupChatFilePlusAlbumListVM {
            return GroupChatFilePlusAlbumListVM(
                koin = koin,
                groupId = context.c() as String
            )
        }
    }

    private val albumApi: AlbumApi by koin.inject()

    /**
     * 更新指定相册在列表中的状态
     */
    fun removeAlbum(albumId: String) {
        setState {
            copy(
                paging = paging.withItems(paging.items.map {
                    // Every item whose id matches is marked Added and the rest are kept as they
                    // are, so with ids a and b, removeAlbum("b") still leaves two items.
                    if (it.info.id == albumId) {
                        it.copy(
                            status = PlusStatus.Added
                        )
                    } else {
                        it
                    }
                })
            )
        }
    }

    /**
     * Filters by state.keyword, not by the live input.
     */
    override suspend fun fetchPage(
        state: ChatFilePlusState<AlbumItem>,
        param: PagingRequest<AlbumItem>
    ): Flow<PagingResult<AlbumItem>> = albumApi.loadPlusAlbumList(
        param,
        groupId,
        state.keyword
    )
}
