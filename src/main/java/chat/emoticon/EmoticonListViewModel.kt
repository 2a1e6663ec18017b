package chat.emoticon

import android.net.Uri
import com.airbnb.mvrx.ViewModelContext
import core.viewmodel.ViewModelFactoryBase
import core.flow.distinctUpdates
import paging.PagingData
import game.hero.ui.holder.base.vm.BaseViewModel
import core.viewmodel.loadData
import data.emoticon.Emoticon
import apk.paging.PagingRequestParam
import apk.paging.PagingResponse
import pd.PostsRepository
import image.upload.api.ImageUploadRepository
import game.hero.data.entity.media.OssImageInfo
import game.hero.data.entity.common.media.OssSource
import game.hero.data.entity.uload.UloadStatus
import game.hero.data.entity.uload.image.ImageSelectUload
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.core.Koin

class EmoticonListViewModel(koin: Koin, initialState: ChatHomeEmoticonListUs) :
    BaseViewModel<ChatHomeEmoticonListUs, Emoticon>(initialState) {

    private val emoticonRepository: PostsRepository by koin.inject()
    private val uploadRepository: ImageUploadRepository by koin.inject()

    init {
        //监听图片上传进度
        viewModelScope.launch(Dispatchers.IO) {
            val md5List = stateFlow.map { state -> state.imgUploadList.map { it.md5 } }
                .distinctUpdates()

            // Observation restarts whenever the set of pending md5s changes, so removed entries
            // stop being watched.
            md5List.flatMapLatest {
                uploadRepository.observeByMd5List(it)
            }.distinctUpdates().onEach { results ->
                // 成功的自动添加到列表
                results.filter { it.status is UloadStatus.Success }.forEach { result ->
                    // 上传成功，自动添加到表情列表
                    plusEmoticon(
                        result.md5, OssImageInfo(
                            result.url,
                            result.path,
                            result.size,
                            result.name,
                            OssSource.fromValue(result.source)
                        )
                    )
                }

                // 保留进度更新（不移除已成功的）
                setState {
                    copy(
                        imgUploadList = imgUploadList.map { item ->
                            val result = results.find { it.md5 == item.md5 }
                            // An md5 with no result yet keeps its last status.
                            val newStatus = result?.status ?: item.status
                            item.copy(status = newStatus)
                        }
                    )
                }
            }.launchIn(this)
        }
    }


    companion object :
        ViewModelFactoryBase<EmoticonListViewModel, ChatHomeEmoticonListUs>() {
        override fun create(
            context: ViewModelContext,
            koin: Koin,
            state: ChatHomeEmoticonListUs
        ): EmoticonListViewModel {
            return EmoticonListViewModel(koin, state)
        }

        override fun initialState(viewModelContext: ViewModelContext): ChatHomeEmoticonListUs {
            return ChatHomeEmoticonListUs(pagingData = PagingData(pageSize = 15))
        }
    }

    override suspend fun loadPagingData(
        state: ChatHomeEmoticonListUs,
        param: PagingRequestParam<Emoticon>
    ): Flow<PagingResponse<Emoticon>> {
        return emoticonRepository.getPagedImageItems(param)
    }

    override fun ChatHomeEmoticonListUs.updatePagingData(
        pagingData: PagingData<Emoticon>
    ): ChatHomeEmoticonListUs {
        return copy(pagingData = pagingData)
    }

    override fun ChatHomeEmoticonListUs.getPagingData(): PagingData<Emoticon> {
        return pagingData
    }

    fun removeEmoticon(id:String) {
        setState {
            // Only the loaded list changes here; the repository is not called.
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
        if (awaitState().imgUploadList.any { it.uri == uri }) {
            return
        }
        val uploadResult = uploadRepository.uploadImageAsync(uri)
        // With no upload result, nothing is added to the upload list.
        if (uploadResult == null) {
            return
        }
        val uploadList = ImageSelectUload(
            uri,
            uploadResult.md5,
            UloadStatus.Working(0, 100),
            null
        )

        setState {
            // Skip when this md5 is already pending or an emoticon with that id is listed;
            // rechecked here because two calls can both pass the uri check before either is added.
            if (imgUploadList.any { it.md5 == uploadList.md5 } || pagingData.list.any { it.id == uploadList.md5 }) {
                this
            } else {
                copy(
                    imgUploadList = imgUploadList + uploadList
                )
            }
        }
    }

    private fun mergeEmoticonInfo(info: Emoticon, list: List<Emoticon>): List<Emoticon> {
        // An id already listed leaves the list unchanged; a new one goes to the front.
        return if (list.any { it.id == info.id }) {
            list
        } else {
            listOf(info) + list
        }
    }

    private fun plusEmoticon(md5: String, result: OssImageInfo) {
        loadData(
            ChatHomeEmoticonListUs::plusEmoticonAsync,
            reducer = { copy(plusEmoticonAsync = it) },
            success = { copy(
                pagingData = pagingData.withList(mergeEmoticonInfo(it, pagingData.list)),
                imgUploadList = imgUploadList.filter { uload -> uload.md5 != md5 },
            ) }
        ) {
            emoticonRepository.getImageRecord(result)
        }
    }

}
