/*
 * Holds the state of a post editor (text, images, videos, topics, an apk and a group) and turns it
 * into a publish request through PostsRepository. Images and videos are handed to the upload
 * repositories as they are added. Three flows started in init watch those repositories by md5 and
 * copy each record's status back into the matching list entry. tryToPost first checks the upload
 * statuses and emits a tip event when one is not done; otherwise it publishes through loadData,
 * which looks up local videos again to build their remote info. Video uploads are removed when the
 * video list is emptied or the presenter is cleared.
 */
package game.hero.ui.holder.impl.create.posts

import android.net.Uri
import app.posts.repository.PostsRepository
import core.input.InputHandler
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel4
import image.upload.api.ImageUploadRepository
import mapper.toOssImageUload
import kotlinx.coroutines.flow.distinctUntilChanged
import org.koin.core.Koin
import upload.video.VideoUploadService
import game.hero.data.entity.apk.simple.SimpleApkInfo10
import game.hero.data.entity.common.CreateImageInfo
import game.hero.data.entity.common.CreateVideoInfo
import game.hero.data.entity.common.KeyValue
import game.hero.data.entity.media.OssImageInfo
import game.hero.data.entity.common.media.OssSource
import game.hero.data.entity.media.OssVideoInfo
import game.hero.data.entity.posts.PostsGroupInfo
import game.hero.data.entity.uload.UloadStatus
import game.hero.data.entity.uload.image.ImageSelectUload
import game.hero.data.entity.uload.image.ImageUloadStatus
import com.airbnb.mvrx.ViewModelContext
import com.airbnb.mvrx.withState
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Also serves as the InputHandler for the text field: the text leaves through inputFlow and edits
 * come back through updateInput.
 */
class CreatePostsPresenter(
    koin: Koin,
    val args: CreatePostsArgs,
    initialState: CreatePostsUiState,
) : BaseViewModel4<CreatePostsUiState>(initialState),
    InputHandler {

    /**
     * The three repositories are resolved from the given Koin instance through inject, so each is
     * looked up on first use.
     */
    private val postRepository: PostsRepository by koin.inject()

    private val imageUloadRepository: ImageUploadRepository by koin.inject()

    private val videoUloadRepository: VideoUploadService by koin.inject()

    /**
     * Emits the input once per state emission, so an unchanged text is emitted again whenever
     * another field changes.
     */
    override val inputFlow: Flow<String> = stateFlow.map { it.input }

    // Image uploads are started one after another.
    private val taskDispatcher = Dispatchers.IO.limitedParallelism(1)

    // Serialises the check-then-add step of plusImage across suspension points.
    private val plusImageMutex = Mutex()

    init {
        // The observers and the argument handling share one coroutine on the IO dispatcher;
        // launchIn starts each observer as a child of it, so all of them stop with viewModelScope.
        viewModelScope.launch(Dispatchers.IO) {
            // Keeps the upload status of local images in sync.
            stateFlow
                .map { state ->
                    state.imageList.filterIsInstance<CreateImageInfo.LocalImg>().map { it.localImage.physicalFilePath }
                }
                .distinctUntilChanged()
                .flatMapLatest { ids -> imageUloadRepository.observeByMd5List(ids) }
                .distinctUntilChanged()
                .onEach { records ->
                    setState {
                        // Mapping to ids and filtering with distinctUntilChanged matters because
                        // this setState makes stateFlow emit again; with the id list unchanged,
                        // flatMapLatest keeps its current subscription instead of restarting it.
                        copy(
                            imageList = imageList.map { info ->
                                if (info !is CreateImageInfo.LocalImg) return@map info
                                // Entries are matched by comparing physicalFilePath with the
                                // record's md5, the same key plusImage stores from the upload
                                // result; an entry with no record is kept as it is.
                                val record = records.firstOrNull { it.md5 == info.localImage.physicalFilePath }
                                    ?: return@map info
                                // Only the upload status changes; the image is copied and wrapped
                                // in a new LocalImg.
                                CreateImageInfo.LocalImg(info.localImage.copy(uloadStatus = record.toOssImageUload()))
                            },
                        )
                    }
                }
                .launchIn(this)

            // Keeps the upload status of video thumbnails in sync.
            stateFlow
                .map { state -> state.videoList.filterIsInstance<CreateVideoInfo.Local>() }
                .map { list -> list.map { it.thumbnail.md5 } }
                .distinctUntilChanged()
                .flatMapLatest { ids -> imageUloadRepository.observeByMd5List(ids) }
                .distinctUntilChanged()
                .onEach { records ->
                    setState {
                        // Thumbnail records come from the image repository, because plusVideo
                        // uploads thumbnails as images.
                        copy(
                            videoList = videoList.map { info ->
                                if (info !is CreateVideoInfo.Local) return@map info
                                val record = records.firstOrNull { it.md5 == info.thumbnail.md5 }
                                    ?: return@map info
                                // Only thumbnailStatus is written here and only videoStatus in the
                                // next observer; both copy the current entry inside setState, so
                                // neither overwrites the other's field.
                                info.copy(thumbnailStatus = record.status)
                            },
                        )
                    }
                }
                .launchIn(this)

            // Keeps the upload status of videos in sync.
            stateFlow
                .map { state -> state.videoList.filterIsInstance<CreateVideoInfo.Local>() }
                .map { list -> list.map { it.video.md5 } }
                .distinctUntilChanged()
                .flatMapLatest { ids -> videoUloadRepository.observeByMd5List(ids) }
                .distinctUntilChanged()
                .onEach { records ->
                    setState {
                        copy(
                            videoList = videoList.map { info ->
                                if (info !is CreateVideoInfo.Local) return@map info
                                val record = records.firstOrNull { it.md5 == info.video.md5 }
                                    ?: return@map info
                                // A Local whose record reports Success gets videoStatus Success,
                                // and tryPublish needs this for both statuses before it publishes.
                                info.copy(videoStatus = record.status)
                            },
                        )
                    }
                }
                .launchIn(this)

            // Only EditPosts seeds state here; the argument's topicList and apkInfo are already in
            // the initial state built by the companion.
            when (args) {
                is CreatePostsArgs.ApkInfo -> {
                }

                is CreatePostsArgs.EditPosts -> {
                    // Media of an existing post become remote entries, so no upload observer
                    // touches them and tryToPublish passes a remote video's ossInfo through
                    // unchanged.
                    val images = args.imageList.map { CreateImageInfo.RemoteImg(it) }
                    val videos = args.videoList.map { CreateVideoInfo.Remote(it) }
                    setState {
                        copy(
                            input = args.content,
                            imageList = images,
                            videoList = videos,
                        )
                    }
                }

                is CreatePostsArgs.None -> {
                }

                is CreatePostsArgs.EditCourse -> {
                }
            }
        }
    }

    /**
     * A MutableSharedFlow with no replay and no buffer: an event emitted while nothing collects is
     * dropped, and emit suspends until the current collectors have received it.
     */
    private val eventMutableFlow: MutableSharedFlow<CreatePostsEvent> by lazy { MutableSharedFlow() }

    val eventFlow: Flow<CreatePostsEvent> by lazy { eventMutableFlow }

    override fun updateInput(input: String) {
        setState { copy(input = input) }
    }

    /**
     * Removes every local image whose source uri equals the given uri; no upload is removed from
     * the repository.
     */
    fun setUri(uri: Uri) {
        setState {
            copy(imageList = imageList.filterNot { it is CreateImageInfo.LocalImg && it.localImage.sourcePath == uri })
        }
    }

    /**
     * Removes every remote image whose info equals the given one.
     */
    fun setImageInfo(info: OssImageInfo) {
        setState {
            copy(imageList = imageList.filterNot { it is CreateImageInfo.RemoteImg && it.ossImageInfo == info })
        }
    }

    /**
     * Removes the given topic from the topic list.
     */
    fun setKeyValue(info: KeyValue) {
        setState { copy(topicList = topicList - info) }
    }

    /**
     * Removes the uploads of each video first and empties the list only after all removals have
     * returned.
     */
    fun minusVideoAction() {
        viewModelScope.launch(Dispatchers.Default) {
            awaitState().videoList.forEach {
                minusVideo(it)
            }
            setState { copy(videoList = emptyList()) }
        }
    }

    /**
     * Remote videos have no upload here and are skipped.
     */
    private suspend fun minusVideo(info: CreateVideoInfo) {
        if (info !is CreateVideoInfo.Local) return
        imageUloadRepository.removeUload(info.thumbnail.md5)
        videoUloadRepository.removeUload(info.video.md5)
    }

    fun plusImage(uri: Uri) {
        // plusImageMutex keeps this check-then-add step from interleaving with another plusImage
        // call. An image whose upload id is already listed is not added twice.
        viewModelScope.launch(taskDispatcher) {
            plusImageMutex.withLock {
                // The upload call sits inside the lock, so a second image waits until the first
                // one's upload call has returned and it has been added.
                val info = imageUloadRepository.uploadImageAsync(uri)
                val exists = awaitState().imageList
                    .filterIsInstance<CreateImageInfo.LocalImg>()
                    .any { it.localImage.physicalFilePath == info.md5 }
                // return@launch leaves withLock, which releases the mutex on the way out.
                if (exists) return@launch
                // The new entry starts as Unknown and keeps the upload md5 in the field the status
                // observer matches on, so a record arriving later updates it.
                val img = CreateImageInfo.LocalImg(ImageSelectUload(uri, info.md5, ImageUloadStatus.Unknown))
                setState { copy(imageList = imageList + img) }
                awaitState()
            }
        }
    }

    /**
     * Calls plusVideo again with the video and thumbnail uris of every local video in the current
     * list; remote videos are skipped by plusLocalVideo.
     */
    fun plusVideo() {
        viewModelScope.launch(Dispatchers.IO) {
            awaitState().videoList.forEach {
                plusLocalVideo(it)
            }
        }
    }

    fun plusVideo(videoUri: Uri, thumbnailUri: Uri) {
        viewModelScope.launch(Dispatchers.IO) {
            val thumbnail = imageUloadRepository.uploadImageAsync(thumbnailUri)
            // The video upload gets the thumbnail's width and height.
            val video = videoUloadRepository.startVideoUpload(videoUri, thumbnail.width, thumbnail.height)
            if (video == null) {
                // Without a video the uploaded thumbnail is not needed any more.
                imageUloadRepository.removeUload(thumbnail.md5)
            } else {
                val local = CreateVideoInfo.Local(thumbnail, UloadStatus.Unknown, video, UloadStatus.Unknown)
                setState {
                    copy(
                        videoList = videoList.filterNot {
                            // An earlier local entry with the same video uri is dropped and the
                            // new one appended, so adding uri X again to [X, Y] gives [Y, X].
                            it is CreateVideoInfo.Local && it.video.uri == local.video.uri
                        } + local,
                    )
                }
            }
        }
    }

    private fun plusLocalVideo(info: CreateVideoInfo) {
        if (info !is CreateVideoInfo.Local) return
        plusVideo(info.video.uri, info.thumbnail.uri)
    }

    /**
     * publish skips the checks in tryPublish and calls tryToPublish directly.
     */
    fun publish() {
        tryToPublish()
    }

    /**
     * Runs the upload checks against the state current when the coroutine runs.
     */
    fun tryToPost() {
        viewModelScope.launch(Dispatchers.IO) {
            tryPublish(awaitState())
        }
    }

    private suspend fun tryPublish(uiState: CreatePostsUiState) {
        // Images are checked before videos, so when both are pending only ImageTip is emitted.
        val imageUploading = uiState.imageList
            .filterIsInstance<CreateImageInfo.LocalImg>()
            .any { !it.localImage.uloadStatus.isSuccess }
        if (imageUploading) {
            eventMutableFlow.emit(CreatePostsEvent.ImageTip)
            return
        }
        // Each local video needs both its thumbnail and its video status to be
        // UloadStatus.Success; the Unknown statuses set by plusVideo block publishing with
        // VideoTip.
        val videoUploading = uiState.videoList
            .filterIsInstance<CreateVideoInfo.Local>()
            .flatMap { listOf(it.thumbnailStatus, it.videoStatus) }
            .any { it !is UloadStatus.Success }
        if (videoUploading) {
            eventMutableFlow.emit(CreatePostsEvent.VideoTip)
            return
        }

        publish()
    }

    private fun tryToPublish() {
        // The first two lambdas read and set postCreateAsync, which holds this request's result;
        // the block receives the state.
        loadData({ postCreateAsync }, { copy(postCreateAsync = it) }) { state ->
            val richText = state.input
            val images = state.imageList
            // A local video whose records are missing or not successful yields null and is left
            // out of the request rather than stopping it.
            val videos = state.videoList.mapNotNull { info ->
                when (info) {
                    is CreateVideoInfo.Local -> checkVideoInfo(info)
                    is CreateVideoInfo.Remote -> info.ossInfo
                }
            }
            // The boolean is true only when the screen was opened with ApkInfo arguments; the apk
            // and group ids are null when none was set.
            postRepository.publishPost(
                args.postId,
                richText,
                state.apkInfo?.apkId,
                state.groupInfo?.id,
                args is CreatePostsArgs.ApkInfo,
                state.topicList,
                images,
                videos,
            )
        }
    }

    // Builds the remote video info once thumbnail and video have both been uploaded.
    private suspend fun checkVideoInfo(info: CreateVideoInfo.Local): OssVideoInfo? {
        // Each record is looked up by its md5 in a one-element list, and the first match is used.
        val imageRecord = imageUloadRepository.findByMd5List(listOf(info.thumbnail.md5)).firstOrNull()
            ?: return null
        if (imageRecord.status !is UloadStatus.Success) return null
        // The thumbnail record's host, path, size and source value become the cover image of the
        // returned video info.
        val imageInfo = OssImageInfo(
            imageRecord.host,
            imageRecord.path,
            imageRecord.width,
            imageRecord.height,
            OssSource.ofValue(imageRecord.source),
        )
        val videoRecord = videoUloadRepository.findByMd5List(listOf(info.video.md5)).firstOrNull()
            ?: return null
        if (videoRecord.status !is UloadStatus.Success) return null
        return OssVideoInfo(videoRecord.host, videoRecord.path, imageInfo, OssSource.ofValue(videoRecord.source))
    }

    fun setApkInfo(info: SimpleApkInfo10) {
        setState { copy(apkInfo = info) }
    }

    fun setPostsGroup(info: PostsGroupInfo) {
        setState { copy(groupInfo = info) }
    }

    /**
     * Clears only apkInfo; all other fields stay.
     */
    fun resetState() {
        setState { copy(apkInfo = null) }
    }

    /**
     * Clears only the selected group.
     */
    fun clearError() {
        setState { copy(groupInfo = null) }
    }

    // The group button opens the group panel (CreatePostsGroupFrag) and closes it again.
    fun toggleStatus() = setState(ToggleStatusState)

    fun dismissDialog() {
        setState { copy(bottomType = CreatePostsUiState.BottomType.HiddenBottom) }
    }

    /**
     * With show true the bottom becomes EndOnlyBottom; with show false, EndOnlyBottom becomes
     * HiddenBottom and any other type is left as it was.
     */
    fun updateSoftShow(show: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            val previous = awaitState().bottomType
            val bottomType = if (show) {
                CreatePostsUiState.BottomType.EndOnlyBottom
            } else if (previous == CreatePostsUiState.BottomType.EndOnlyBottom) {
                CreatePostsUiState.BottomType.HiddenBottom
            } else {
                previous
            }
            setState { copy(bottomType = bottomType) }
        }
    }

    /**
     * Replaces the whole topic list, unlike setKeyValue, which removes one entry.
     */
    fun setKeyValues(list: List<KeyValue>) {
        setState { copy(topicList = list) }
    }

    override fun onCleared() {
        // viewModelScope is cancelled by super.onCleared, so the uploads are removed on the
        // process scope from the videos held now.
        val videoList = withState(this) { it.videoList }
        ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.Default) { videoList.forEach { minusVideo(it) } }
        super.onCleared()
    }

    companion object : ViewModelFactory<CreatePostsPresenter, CreatePostsUiState>() {
        override fun create(
            context: ViewModelContext,
            koin: Koin,
            state: CreatePostsUiState,
        ): CreatePostsPresenter =
            CreatePostsPresenter(koin, context.args<CreatePostsArgs>(), state)

        /**
         * Only topics and apk info come from the arguments here; the other fields keep the
         * defaults of CreatePostsUiState, and EditPosts content is added later by init.
         */
        override fun initialState(viewModelContext: ViewModelContext): CreatePostsUiState =
            (viewModelContext.args<CreatePostsArgs>()).let {
                CreatePostsUiState(
                    topicList = it.topicList,
                    apkInfo = it.apkInfo,
                )
            }
    }
}
