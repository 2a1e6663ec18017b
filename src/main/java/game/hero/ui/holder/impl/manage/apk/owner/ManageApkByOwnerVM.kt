/*
 * A view model for editing one APK's listing as its owner: it loads the manage info, lets the user
 * rename the APK, add or remove album images, and save or delete. Local images are copied to a
 * temp file to read their size, added to state, then uploaded in the background. `uploadMap` holds
 * the upload for each Uri and is guarded by `mutex`, because adding, removing and saving all run
 * on IO coroutines. `save` waits for those uploads and sends the update only when every local
 * image uploaded successfully; progress is reported on the events flow.
 */
package game.hero.ui.holder.impl.manage.apk.owner

import android.app.Application
import android.net.Uri
import apkrepo.ApkDloadService
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import game.hero.common.ImageFileHelper
import game.hero.common.UriFileCopier
import game.hero.data.entity.AlbumItem
import game.hero.data.entity.common.ImageWithSize
import game.hero.data.entity.media.OssImageInfo
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel4
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import model.ApkUpdateBody
import model.manage.ApkManageInfo
import org.koin.core.Koin
import upload.UploadResult
import uploader.ApkUploadService

/**
 * 修改apk信息（apk名称、删除/添加图片）
 */
class ManageApkByOwnerVM(private val apkId: String, koin: Koin) :
    BaseViewModel4<ManageApkState>(ManageApkState()) {
    /**
     * Emitted only by `save`: `Started` when saving begins, and `Failed` when a local image has no
     * successful upload.
     */
    sealed class UiEvent {
        object Started : UiEvent()
        object Failed : UiEvent()
    }

    companion object : ViewModelFactory<ManageApkByOwnerVM, ManageApkState>() {
        override fun create(context: ViewModelContext, koin: Koin): ManageApkByOwnerVM? {
            // The view model args must be the APK id as a String; any other type makes this cast
            // throw.
            return ManageApkByOwnerVM(context.args as String, koin)
        }
    }

    private val application by koin.inject<Application>()
    private val api by koin.inject<ApkDloadService>()
    private val uploader by koin.inject<ApkUploadService>()

    /**
     * Keeps one upload per image Uri. A retry replaces the entry, and `minus` cancels an entry but
     * leaves it in the map.
     */
    private val uploadMap by lazy {
        mutableMapOf<Uri, Deferred<UploadResult>>()
    }
    /**
     * No replay or buffer, so an event emitted while nothing collects is dropped.
     */
    private val events by lazy {
        MutableSharedFlow<UiEvent>()
    }

    private val mutex by lazy {
        Mutex()
    }

    fun getEventsFlow(): Flow<UiEvent> = events

    /**
     * On success the image set is rebuilt from the server list, so any local images already in
     * state are replaced; on loading or failure only `fetchState` changes.
     */
    private fun applyLoadResult(state: ManageApkState, async: Async<ApkManageInfo>): ManageApkState {
        return if (async is Success) {
            val info = async()
            val images = info.images
                .map {
                    ImageWithSize.Remote(it)
                }
                .toSet()
            state.copy(
                apkInfo = info,
                images = images,
                fetchState = async
            )
        } else {
            state.copy(fetchState = async)
        }
    }

    fun loadManageInfo() {
        loadData(ManageApkState::fetchState, ::applyLoadResult) { api.getManageInfo(apkId) }
    }

    /**
     * The map is read under the lock, but the lock is not held while an upload is awaited. A
     * missing entry or a finished one starts a fresh upload, and this includes one that finished
     * with success. A running upload is awaited, and a new upload starts only if that result is
     * not `Success`.
     */
    private suspend fun startUpload(uri: Uri) {
        val exist = mutex.withLock {
            uploadMap[uri]
        }
        when {
            exist == null || !exist.isActive -> {
                // Started in `viewModelScope`, so the upload is cancelled when the view model is
                // cleared.
                val uploadAsync = viewModelScope.async(Dispatchers.IO) {
                    uploader.uploadImage(uri)
                }
                mutex.withLock {
                    uploadMap[uri] = uploadAsync
                }
            }

            else -> {
                when (exist.await()) {
                    //success
                    is UploadResult.Success -> {}
                    else -> {
                        val uploadAsync = viewModelScope.async(Dispatchers.IO) {
                            uploader.uploadImage(uri)
                        }
                        mutex.withLock {
                            uploadMap[uri] = uploadAsync
                        }
                    }
                }
            }
        }
    }

    /**
     * If the extension cannot be found, `png` is used. The temp file exists only to measure the
     * image; the upload reads the original Uri.
     */
    fun plusImage(uri: Uri) {
        val ext = ImageFileHelper.getExtension(application, uri)
        val tempFile = ImageFileHelper.createTempFile(ext ?: "png")

        viewModelScope.launch(Dispatchers.IO) {
            UriFileCopier.copyToFile(application, uri, tempFile)
                ?.let {
                    val size = UriFileCopier.getImageSize(tempFile.absolutePath)
                    // `getImageSize` gives the width at index 0 and the height at index 1.
                    ImageWithSize.Local(uri, size[0], size[1])
                        .let { image ->
                            setState {
                                copy(images = images + image)
                            }
                            startUpload(uri)
                        }
                }
        }.invokeOnCompletion {
            // Runs however the job ends (success, failure or cancellation), so the temp file is
            // always removed.
            tempFile.delete()
        }
    }

    fun selectLocalImage(uri: Uri?) {
        if (uri == null) return
        // Selects only a local image that is already in the set; otherwise the state stays as it
        // is.
        setState {
            images.filterIsInstance<ImageWithSize.Local>()
                .firstOrNull {
                    it.uri == uri
                }
                ?.let {
                    copy(selectedImage = it)
                }
                ?: this
        }
    }

    fun minus(uri: Uri?) {
        if (uri == null) return
        viewModelScope.launch(Dispatchers.IO) {
            // The pending upload is cancelled before the image leaves the state, so `save` will
            // not wait for it.
            mutex.withLock {
                uploadMap[uri]?.cancel()
            }
            setState {
                val deleted = images.filterIsInstance<ImageWithSize.Local>()
                    .filter {
                        it.uri == uri
                    }
                    .toSet()

                copy(images = images - deleted)
            }
        }
    }

    fun selectRemoteImage(remote: OssImageInfo?) {
        if (remote == null) return
        setState {
            images.filterIsInstance<ImageWithSize.Remote>()
                .firstOrNull {
                    it.info == remote
                }
                ?.let {
                    copy(selectedImage = it)
                }
                ?: this
        }
    }

    fun minus(remote: OssImageInfo?) {
        if (remote == null) return
        // Remote images have no upload, so only the state changes.
        viewModelScope.launch(Dispatchers.IO) {
            setState {
                val deleted = images.filterIsInstance<ImageWithSize.Remote>()
                    .filter {
                        it.info == remote
                    }
                    .toSet()

                copy(images = images - deleted)
            }
        }
    }

    fun updateApkName(name: String?) {
        // A null name is stored as an empty string; nothing changes while `apkInfo` is still null.
        setState { copy(apkInfo = apkInfo?.copy(name = name ?: "")) }
    }

    fun delete() {
        loadData(ManageApkState::deleteState, { copy(deleteState = it) }) { api.deleteApk(apkId) }
    }

    fun save() {
        viewModelScope.launch(Dispatchers.IO) {
            events.emit(UiEvent.Started)
            // The state is read once here, so images added or removed after this point are not
            // part of this save.
            val uiState = awaitState()

            val localImaList = uiState.images.filterIsInstance<ImageWithSize.Local>()
            // First pass: wait for each local image's upload and collect the failures. Images with
            // no map entry are skipped.
            val failed = localImaList
                .mapNotNull { mutex.withLock { uploadMap[it.uri] } }
                .map { it.await() }
                .filterIsInstance<UploadResult.Failed>()
            // Each failed deferred has finished, so `startUpload` starts a new upload; the second
            // pass then waits for these.
            failed.forEach {
                // retry failed uploads
                startUpload(it.uri)
            }

            val success = localImaList
                .mapNotNull { mutex.withLock { uploadMap[it.uri] } }
                .map { it.await() }
                .filterIsInstance<UploadResult.Success>()

            // True only when each local image has a successful result. For example, with 3 local
            // images where one fails and its retry succeeds, there are 3 successes and the update
            // proceeds. If the retry fails too, 2 < 3 and `Failed` is emitted.
            if (success.size >= localImaList.size) {
                // Keyed by Uri, so each result can be matched back to its local image.
                val uploaded = success.associateBy { it.uri }
                // Keeps the on-screen order and turns both local and remote images into album
                // items; a remote image's type comes from its source value.
                val items = uiState.images
                    .mapNotNull {
                        when (it) {
                            is ImageWithSize.Local -> {
                                uploaded[it.uri]?.let {
                                    AlbumItem(
                                        path = it.path,
                                        width = it.width,
                                        height = it.height,
                                        type = it.type
                                    )
                                }
                            }

                            is ImageWithSize.Remote -> {
                                val info = it.info
                                AlbumItem(
                                    path = info.path,
                                    width = info.width,
                                    height = info.height,
                                    type = info.source.value
                                )
                            }
                        }
                    }

                loadData(
                    ManageApkState::updateState,
                    { copy(updateState = it) }) {
                    // If the snapshot has no APK info, the block returns null and no update
                    // request is made.
                    uiState.apkInfo?.let {
                        api.updateApk(
                            ApkUpdateBody.Update(
                                apkId = apkId,
                                apkName = apkInfo?.name ?: "",
                                images = items
                            )
                        )
                    }
                }
            } else {
                events.emit(UiEvent.Failed)
            }
        }
    }
}
