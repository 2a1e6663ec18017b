/*
 * Backs a paged list of posts for one album. Each page is fetched from the posts repository, and
 * the state's paging data is read and replaced through the two paging overrides. Likes are flipped
 * in the local list first and then sent to the server. Images start uploading in the background as
 * soon as they are added, and each upload is kept in a map keyed by uri. Creating a post then
 * reuses those uploads and waits for all of them. Validation and upload outcomes go to collectors
 * as events.
 */
package game.hero.ui.holder.impl.posts.list.album

import com.airbnb.mvrx.ViewModelContext
import app.media.UploadImageInfo
import beldalor.ZallaViaListItem
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BasePagingVM
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.core.Koin
import paging.PagingData
import paging.PagingRequest
import paging.PagingResult
import paging.toParam
import paging.toResult
import app.posts.repository.PostsRepository
import image.upload.api.ImageUploadRepository
import image.upload.sync.ImageSyncUploadInfo
import android.net.Uri as AndroidUri

class ZallaViaListVM(
    private val args: ZallaViaListArgs,
    koin: Koin,
) : BasePagingVM<PostsListState, ZallaViaListItem>(
    PostsListState()
) {
    /**
     * A shared flow with no replay, so an event emitted while nothing is collecting is dropped.
     */
    private val eventFlow by lazy { MutableSharedFlow<ZallaViaListEvent>() }
    val eventAsFlow: Flow<ZallaViaListEvent> get() = eventFlow

    private val postsRepository: PostsRepository by koin.inject()
    private val imageUploader: ImageUploadRepository by koin.inject()

    /** uri -> Deferred<UploadResult> */
    private val uploadJobs by lazy { mutableMapOf<AndroidUri, Deferred<ImageSyncUploadInfo?>>() }

    /**
     * 异步启动上传任务
     */
    private fun uploadImage(scope: CoroutineScope, uri: AndroidUri) {
        if (uploadJobs.needsUpload(uri)) {
            // A thrown upload error is turned into null, so the deferred finishes with null
            // instead of failing, and that null marks it for another try.
            uploadJobs[uri] = scope.async(Dispatchers.IO) { runCatching { imageUploader.syncImage(uri) }.getOrNull() }
        }
    }

    /**
     * 检查是否需要重新上传
     */
    private fun MutableMap<AndroidUri, Deferred<ImageSyncUploadInfo?>>.needsUpload(uri: AndroidUri): Boolean {
        val deferred = get(uri)
        // A job that is still running or finished with a result is reused. A missing, cancelled or
        // null-result job is started again.
        return deferred == null ||
                deferred.isCancelled ||
                (deferred.isCompleted && deferred.getCompleted() == null)
    }

    /**
     * 切换点赞状态
     */
    fun toggleLike(info: ZallaViaListItem) {
        // The list flips first, but the server call gets the passed item's hasLiked, which is the
        // value before the flip.
        toggleLikeLocally(info.id)
        loadData(PostsListState::changeLikeState, { copy(changeLikeState = it) }) {
            postsRepository.setLiked(info.id, info.hasLiked, true)
        }
    }

    /**
     * 创建新动态
     */
    fun createPosts(content: String, imageUriList: List<AndroidUri>) {
        viewModelScope.launch {
            // 1. 校验内容
            if (content.isEmpty()) {
                eventFlow.emit(ZallaViaListEvent.ContentEmpty)
                return@launch
            }

            // Only plain spaces are skipped when counting, so "  " counts 0 and gives
            // ContentBlank, while a tab or newline still counts.
            val contentLength = content.count { it != ' ' }
            if (contentLength < MIN_CONTENT_LENGTH) {
                eventFlow.emit(ZallaViaListEvent.ContentBlank(MIN_CONTENT_LENGTH))
                return@launch
            }

            // 2. 等待图片上传完成
            eventFlow.emit(ZallaViaListEvent.Uploading)

            // Uploads started here run as children of this coroutine. Jobs already started by
            // addImage are reused.
            imageUriList.forEach { uploadImage(this, it) }
            val allJobs = imageUriList.mapNotNull { uploadJobs[it] }
            val results = allJobs.map { it.await() }

            // 3. 校验上传结果
            val successUploadInfo = results.filterNotNull()

            // Any failed upload shrinks the result list. For example, 3 uris with 2 successes
            // gives 2 against 3, so UploadFailed is emitted.
            if (successUploadInfo.size != imageUriList.size) {
                eventFlow.emit(ZallaViaListEvent.UploadFailed)
                return@launch
            }

            // 4. 转换为 AlbumItem 并提交
            val albumItems = successUploadInfo.map {
                UploadImageInfo(it.path, it.width, it.height, it.source)
            }

            loadData(PostsListState::createState, { copy(createState = it) }) {
                postsRepository.createBeldaLor(args.albumId, content, albumItems)
            }
        }
    }

    /**
     * 添加图片
     */
    fun addImage(uri: AndroidUri) {
        viewModelScope.launch {
            uploadImage(this, uri)
        }
    }

    /**
     * 删除图片：取消其上传任务
     */
    fun removeImage(uri: AndroidUri) {
        viewModelScope.launch {
            // The entry stays in the map, and the next upload for this uri sees it is cancelled
            // and starts again.
            uploadJobs[uri]?.cancel()
        }
    }

    /**
     * 本地添加新动态到列表头部
     */
    fun prependPost(item: ZallaViaListItem) {
        setState { copy(paging = paging.withList(listOf(item) + paging.list)) }
    }

    /**
     * 本地切换点赞状态
     */
    fun toggleLikeLocally(postsId: String) {
        setState {
            // Only the item with a matching id changes. For example, hasLiked true with likeCount
            // 5 becomes false with 4.
            val list = paging.list.map { item ->
                item.takeIf { it.id != postsId } ?: item.copy(
                    likeCount = if (item.hasLiked) item.likeCount - 1 else item.likeCount + 1,
                    hasLiked = !item.hasLiked
                )
            }
            copy(paging = paging.withList(list))
        }
    }

    override suspend fun loadPage(
        state: PostsListState,
        param: PagingRequest<ZallaViaListItem>
    ): Flow<PagingResult<ZallaViaListItem>> {
        // Each result is converted using this request's page size.
        return postsRepository.pageZallaVia(args.albumId, param.toParam()).map { it.toResult(param.pageSize) }
    }

    override fun PostsListState.getPagingData(): PagingData<ZallaViaListItem> {
        return paging
    }

    override fun PostsListState.withPagingData(
        pagingData: PagingData<ZallaViaListItem>
    ): PostsListState {
        return copy(paging = pagingData)
    }

    companion object : ViewModelFactory<ZallaViaListVM, PostsListState>() {
        /**
         * 内容最小长度：少于该值时不能发帖
         */
        private const val MIN_CONTENT_LENGTH = 1

        override fun create(context: ViewModelContext, koin: Koin): ZallaViaListVM {
            // The screen arguments come from the view model context and the dependencies come from
            // the given Koin.
            return ZallaViaListVM(context.args(), koin)
        }
    }
}
