/*
 * Turns one chat state into Epoxy models. Loaded messages, upload records and upload images are
 * merged into one list and sorted by time, oldest first. Each entry goes to the fragment's bind
 * method for its type, which appends models to the shared output list. When the page reports more
 * history, a load-action model comes first, and binding it asks the view model for older messages.
 */
package game.hero.ui.element.traditional.page.chat.home

import chat.ChatHomeState
import chat.ChatMessage
import com.airbnb.epoxy.EpoxyModel
import game.hero.ui.element.traditional.ext.addToList
import paging.PageData
import rvmodel.RvItemLoadActionModel_
import upload.UploadImage

internal suspend fun loadMoreItemsCoroutine(
    paging: PageData<ChatMessage>,
    state: ChatHomeState,
    models: MutableList<EpoxyModel<*>>,
    fragment: ChatHomeFragment
) {
    // Loaded messages and pending uploads are shown together, ordered by time
    val list = mutableListOf<Any>()
    list.addAll(paging.items)
    list.addAll(state.uploadRecords)
    list.addAll(state.uploadImages)

    // With zero or one entry there is nothing to order. sortWith is stable, so entries with equal
    // times keep their merge order of messages, then records, then images.
    if (list.size > 1) {
        list.sortWith { o1, o2 ->
            val time1 = when (o1) {
                is ChatMessage -> o1.time
                is ChatHomeState.UploadRecord -> o1.info.time
                is UploadImage -> o1.time
                else -> 0L
            }
            val time2 = when (o2) {
                is ChatMessage -> o2.time
                is ChatHomeState.UploadRecord -> o2.info.time
                is UploadImage -> o2.time
                else -> 0L
            }
            // Ascending order, for example times 300, 100 and 200 become 100, 200, 300, so the
            // oldest entry is at index 0 and the newest is last.
            time1.compareTo(time2)
        }
    }

    list.forEachIndexed { index, model ->
        // Binding the item above the first entry requests older messages
        if (index == 0 && paging.hasMore) {
            // Added only before index 0, so at most one loader appears, at the top. With an empty
            // list no loader is added even when hasMore is true.
            RvItemLoadActionModel_()
                .id("load more")
                .onBind { _, _, _ -> fragment.getChatViewModel().loadMore() }
                .addToList(models)
        }
        // An entry that matches none of these branches adds no model.
        when (model) {
            is ChatHomeState.UploadRecord -> fragment.bindUploadRecord(models, state, model)
            is UploadImage -> fragment.bindUploadImage(models, state.uploadStates, model)
            is ChatMessage.RevokeNotice -> fragment.bindRevokeNotice(models, model)
            is ChatMessage.RemoteImage -> fragment.bindRemoteImage(models, model)
            is ChatMessage.LocalApk -> fragment.bindLocalApk(models, model)
            is ChatMessage.RemoteApk -> fragment.bindRemoteApk(models, model)
            is ChatMessage.Text -> fragment.bindTextMessage(models, model)
            is ChatMessage.StockFail -> fragment.bindStockFail(models, model)
            is ChatMessage.ApkShare -> fragment.bindApkShare(models, model)
            is ChatMessage.Unsupported -> fragment.bindUnsupportedMessage(models, model)
            is ChatMessage.PostsShare -> fragment.bindPostsShare(models, model)
            is ChatMessage.AlbumShare -> fragment.bindAlbumShare(models, model)
        }
    }
}
