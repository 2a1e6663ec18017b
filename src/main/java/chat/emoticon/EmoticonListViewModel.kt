/*
 * Pages emoticon images from the posts repository and keeps local add and remove edits in the same
 * paged list. An upload first records its URI in imgUploadList and syncs the image through the
 * upload repository. It then asks the posts repository for an emoticon record and merges that
 * record into the list. Every change is a setState copy of ChatHomeEmoticonListUS, and the
 * IO-dispatched upload reads the current state with awaitState.
 */
package chat.emoticon

import android.net.Uri
import com.airbnb.mvrx.ViewModelContext
import core.viewmodel.ViewModelFactoryBase
import paging.PagingData
import game.hero.ui.holder.base.vm.BaseViewModel
import emoticon.Emoticon
import pd.PostsRepository
import paging.PagingRequest
import paging.PagingResult
import paging.toParam
import paging.toResult
import image.upload.api.ImageUploadRepository
import game.hero.data.entity.media.OssImageInfo
import game.hero.data.entity.common.media.OssSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.core.Koin

class EmoticonListViewModel(koin: Koin, initialState: ChatHomeEmoticonListUS) :
    BaseViewModel<ChatHomeEmoticonListUS, Emoticon>(initialState) {

    private val emoticonRepository: PostsRepository by koin.inject()
    private val uploadRepository: ImageUploadRepository by koin.inject()

    companion object :
        ViewModelFactoryBase<EmoticonListViewModel, ChatHomeEmoticonListUS>() {
        override fun create(
            context: ViewModelContext,
            koin: Koin,
            state: ChatHomeEmoticonListUS
        ): EmoticonListViewModel {
            return EmoticonListViewModel(koin, state)
        }

        override fun initialState(viewModelContext: ViewModelContext): ChatHomeEmoticonListUS {
            // This page size of 15 reaches fetchPage as param.pageSize.
            return ChatHomeEmoticonListUS(pagingData = PagingData(pageSize = 15))
        }
    }

    override suspend fun fetchPage(
        state: ChatHomeEmoticonListUS,
        param: PagingRequest<Emoticon>
    ): Flow<PagingResult<Emoticon>> {
        // Each page the repository emits is converted into a PagingResult using the page size that
        // was requested.
        return emoticonRepository.getPagedImageItems(param.toParam()).map { it.toResult(param.pageSize) }
    }

    override fun ChatHomeEmoticonListUS.withPagingData(
        pagingData: PagingData<Emoticon>
    ): ChatHomeEmoticonListUS {
        return copy(pagingData = pagingData)
    }

    override fun ChatHomeEmoticonListUS.getPagingData(): PagingData<Emoticon> {
        return pagingData
    }

    fun removeEmoticon(id:String) {
        setState {
            // Drops every item whose id matches, so an unknown id leaves the list with the same
            // contents.
            copy(pagingData = pagingData.withList(pagingData.list.filter {
                it.id != id
            }))
        }
    }

    fun uploadEmoticon(uri: Uri) {
        viewModelScope.launch(Dispatchers.IO) {
            doPlusEmoticon(uri)
        }
    }

    fun addToEmoticonList(info: Emoticon) {
        setState {
            copy(pagingData = pagingData.withList(mergeEmoticonInfo(info, pagingData.list)))
        }
    }

    private suspend fun doPlusEmoticon(uri: Uri) {
        // 上传select列表中已经存在，直接退出
        if (awaitState().imgUploadList.any { it == uri }) {
            return
        }
        // The URI is recorded before the upload starts, so a repeated call with the same URI
        // returns early at the check above.
        setState { copy(imgUploadList = imgUploadList + uri) }
        // A failed upload leaves the list; a finished one is added as an emoticon.
        val result = runCatching { uploadRepository.syncImage(uri) }.getOrNull()
        // runCatching also turns a thrown exception into null, so any upload error ends here and
        // frees the URI for a later retry.
        if (result == null) {
            setState { copy(imgUploadList = imgUploadList - uri) }
            return
        }
        plusEmoticon(uri, OssImageInfo(result.host, result.path, result.width, result.height, OssSource.ofValue(result.source)))
    }

    /**
     * Deduplicates by id and puts the new item first: for [a, b], adding c gives [c, a, b], while
     * adding a again returns [a, b] unchanged.
     */
    private fun mergeEmoticonInfo(info: Emoticon, list: List<Emoticon>): List<Emoticon> {
        return if (list.any { it.id == info.id }) {
            list
        } else {
            listOf(info) + list
        }
    }

    private fun plusEmoticon(uri: Uri, result: OssImageInfo) {
        // The reducer stores the async progress in plusEmoticonAsync, and onSuccess both merges
        // the returned record and drops this URI from imgUploadList.
        loadData(
            ChatHomeEmoticonListUS::plusEmoticonAsync,
            reducer = { copy(plusEmoticonAsync = it) },
            onSuccess = { copy(
                pagingData = pagingData.withList(mergeEmoticonInfo(it, pagingData.list)),
                imgUploadList = imgUploadList.filter { uload -> uload != uri },
            ) }
        ) {
            emoticonRepository.getImageRecord(result)
        }
    }

}
