/*
 * Drives the screen for creating or editing posts. It keeps the draft text, key values, images,
 * selected apk and posts group in CreatePostsState and publishes them through ApiRepository. At
 * start, init follows the keys of local images and copies their upload status from
 * UploadRepository into state, then fills state from EditPosts args. plusImage prepares an image
 * and appends it unless its upload key is already present. tryPub lets doPub call createPosts only
 * once every local image reports Success, and otherwise emits ImageUploading on uiEvents.
 */
package game.hero.ui.holder.impl.create.posts

import android.net.Uri

import com.airbnb.mvrx.ViewModelContext

import api.ApiRepository

import game.hero.common.ext.mapSelf
import game.hero.common.ext.safeFlow
import game.hero.data.entity.apk.simple.SimpleApkInfo6
import game.hero.data.entity.common.CreateImageInfo
import game.hero.data.entity.common.KeyValue
import game.hero.data.entity.posts.PostsGroupInfo
import game.hero.data.entity.uload.image.ImageSelectUload
import game.hero.data.entity.uload.image.ImageUloadStatus
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel4
import game.hero.ui.holder.impl.common.ApkIdSource

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import org.koin.core.Koin

import upload.UploadRepository

@OptIn(ExperimentalCoroutinesApi::class)
class CreatePostsVM(koin: Koin, val args: CreatePostsArgs, initialState: CreatePostsState) :
    BaseViewModel4<CreatePostsState>(initialState), ApkIdSource {

    /**
     * Both repositories are resolved from the Koin container on first use, not at construction.
     */
    private val apiRepository: ApiRepository by koin.inject()
    private val uploadRepository: UploadRepository by koin.inject()

    /**
     * Derived from stateFlow, so it emits on every state update and not only when content changes.
     */
    override val contentFlow: Flow<String?> = stateFlow.map { it.content }

    /**
     * Runs plusImage calls one at a time; plusImageMutex keeps each duplicate-key check from
     * interleaving with another call at its suspension points.
     */
    private val serialDispatcher = Dispatchers.IO.limitedParallelism(1)
    private val plusImageMutex = Mutex()

    init {
        viewModelScope.launch(Dispatchers.IO) {
            // Keeps the upload status of local images in sync with the upload repository
            stateFlow
                .map { state ->
                    state.images.filterIsInstance<CreateImageInfo.LocalImg>().mapSelf { uload.key }
                }
                .safeFlow()
                .flatMapLatest { keys ->
                    uploadRepository.observeStatus(keys)
                }
                .safeFlow()
                .onEach { list ->
                    setState {
                        copy(images = images.mapSelf {
                            when (this) {
                                is CreateImageInfo.LocalImg -> {
                                    val uload = this.uload
                                    // A local image whose key is missing from the latest status
                                    // list keeps its current status instead of being reset.
                                    val status = list.firstOrNull { it.key == this.uload.key }?.status
                                        ?: this.uload.status
                                    this.copy(uload = uload.copy(status = status))
                                }

                                is CreateImageInfo.RemoteImg -> this
                            }
                        })
                    }
                }
                .launchIn(this)

            // launchIn does not suspend, so the collector is already running when the args are
            // applied, and its status mapping covers the seeded images too.
            when (args) {
                is CreatePostsArgs.EditPosts -> {
                    // Images of an edited posts become RemoteImg entries, which the status sync
                    // skips and tryPub does not wait for.
                    val images = args.images.mapSelf { CreateImageInfo.RemoteImg(this) }
                    setState {
                        copy(
                            content = args.content,
                            keyValues = args.keyValues,
                            images = images,
                            apkInfo = args.apkInfo,
                            postsGroup = args.postsGroup
                        )
                    }
                }

                is CreatePostsArgs.ApkInfo -> Unit

                is CreatePostsArgs.None -> {
                    awaitDone()
                }

                is CreatePostsArgs.EditCourse -> Unit
            }
        }
    }

    /**
     * A MutableSharedFlow with no replay: an ImageUploading event emitted while nobody collects
     * uiEvents is lost.
     */
    private val postCreateAsync by lazy { MutableSharedFlow<CreatePostsEvent>() }

    val uiEvents: Flow<CreatePostsEvent> by lazy { postCreateAsync }

    // Nothing has to be loaded for a new posts
    private suspend fun awaitDone() {
    }

    fun publish() {
        doPub()
    }

    private fun doPub() {
        loadData(CreatePostsState::postCreateAsync, { copy(postCreateAsync = it) }) { state ->
            val content = state.content ?: ""
            val images = state.images
            // postsId is non-null only for EditPosts args, and the boolean is true only when the
            // screen opened with ApkInfo args. A null draft is sent as empty text.
            apiRepository.createPosts(
                (args as? CreatePostsArgs.EditPosts)?.postsId,
                content,
                state.apkInfo?.id,
                state.postsGroup?.id,
                args is CreatePostsArgs.ApkInfo,
                state.keyValues,
                images
            )
        }
    }

    override fun onContentChanged(content: String?) {
        setState {
            copy(content = content)
        }
    }

    fun removeLocalImage(uri: Uri) {
        setState {
            // Drops every local image with that uri, not just the first match.
            copy(images = images.filterNot { it is CreateImageInfo.LocalImg && it.uload.uri == uri })
        }
    }

    fun removeRemoteImage(url: String) {
        setState {
            copy(images = images.filterNot { it is CreateImageInfo.RemoteImg && it.info.url == url })
        }
    }

    fun addKeyValue(info: KeyValue) {
        setState {
            // Appends without a duplicate check, whereas setKeyValues replaces the whole list.
            copy(keyValues = keyValues + info)
        }
    }

    fun plusImage(uri: Uri) {
        viewModelScope.launch(serialDispatcher) {
            plusImageMutex.withLock {
                // When prepareImage returns null, nothing is added and no event is emitted.
                val uloadInfo = uploadRepository.prepareImage(uri) ?: return@launch
                val currentState = awaitState()
                // Duplicates are found by upload key, not by uri, so two uris that map to the same
                // key add only one image.
                val isHas = currentState.images.filterIsInstance<CreateImageInfo.LocalImg>()
                    .any { it.uload.key == uloadInfo.key }
                if (isHas) {
                    return@launch
                }
                val img = CreateImageInfo.LocalImg(
                    ImageSelectUload(uri, uloadInfo.key, ImageUloadStatus.Await)
                )
                setState {
                    copy(images = images + img)
                }
                awaitState()
            }
        }
    }

    // Selecting an apk clears the posts group
    fun setApkInfo(info: SimpleApkInfo6) {
        setState {
            copy(apkInfo = info, postsGroup = null)
        }
    }

    // Selecting a posts group clears the apk
    fun setPostsGroup(info: PostsGroupInfo) {
        setState {
            copy(apkInfo = null, postsGroup = info)
        }
    }

    /**
     * Anything other than Panel, including Soft, switches to Panel; only Panel switches back to
     * None.
     */
    fun toggleStatus() {
        setState {
            if (inputStatus == CreatePostsState.InputStatus.Panel)
                copy(inputStatus = CreatePostsState.InputStatus.None)
            else
                copy(inputStatus = CreatePostsState.InputStatus.Panel)
        }
    }

    fun tryPub() {
        viewModelScope.launch(Dispatchers.IO) {
            val currentState = awaitState()
            // Any local image whose status is not Success blocks publishing; remote images never
            // do.
            val isHas = currentState.images.filterIsInstance<CreateImageInfo.LocalImg>()
                .any { it.uload.status !is ImageUloadStatus.Success }
            if (isHas) {
                postCreateAsync.emit(CreatePostsEvent.ImageUploading)
            } else {
                doPub()
            }
        }
    }

    // Clears the selected apk
    fun clearState() {
        setState { copy(apkInfo = null) }
    }

    // Clears the selected posts group
    fun clearAll() {
        setState { copy(postsGroup = null) }
    }

    fun updateSoftShow(value: Boolean) {
        viewModelScope.launch {
            val current = awaitState().inputStatus
            // true always sets Soft. false only turns Soft into None, so an open Panel survives
            // the soft keyboard hiding.
            val newStatus = if (value) {
                CreatePostsState.InputStatus.Soft
            } else if (current == CreatePostsState.InputStatus.Soft) {
                CreatePostsState.InputStatus.None
            } else {
                current
            }
            setState {
                copy(inputStatus = newStatus)
            }
        }
    }

    fun setKeyValues(list: List<KeyValue>) {
        setState {
            copy(keyValues = list)
        }
    }

    companion object : ViewModelFactory<CreatePostsVM, CreatePostsState>() {
        override fun initialState(viewModelContext: ViewModelContext): CreatePostsState {
            val args = viewModelContext.args

            // Only ApkInfo args preselect an apk here; EditPosts values are applied later, inside
            // init.
            return CreatePostsState(
                apkInfo = (args as? CreatePostsArgs.ApkInfo)?.apkInfo,
            )
        }

        override fun create(
            context: ViewModelContext,
            koin: Koin,
            state: CreatePostsState
        ): CreatePostsVM {

            // The view model args must be a CreatePostsArgs, or this cast throws before the view
            // model exists.
            return CreatePostsVM(
                koin,
                args = context.args as CreatePostsArgs,
                initialState = state
            )
        }
    }
}
