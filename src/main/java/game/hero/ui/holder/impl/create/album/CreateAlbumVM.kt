/*
 * Backs a screen that creates or edits an app album, holding title, description, cover image and
 * an ordered AlbumRef list in CreateAlbumState and changing them only through setState. Apps
 * picked from remote, local or search sources all go through toggleItem, which appends an item
 * keyed by PkgWithArea; local picks are also kept so postSave can build full entries from them. A
 * cover image is first staged by onPlusImage, and then the init pipeline sees its Await status,
 * runs the upload and writes each status back. onSave checks title, item count and upload state in
 * order and emits one effect for the first problem; otherwise it posts the album through request.
 */
package game.hero.ui.holder.impl.create.album

import album.AlbumItem
import album.AlbumService
import android.net.Uri
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import detail.RequestResult
import game.hero.data.entity.AlbumImage
import game.hero.data.entity.ApkEntity
import game.hero.data.entity.ApkIconInfo
import game.hero.data.entity.apk.ApkUniqueId
import game.hero.data.entity.apk.SearchApkInfo
import game.hero.data.entity.common.CreateImageInfo
import game.hero.data.entity.uload.image.ImageSelectUload
import game.hero.data.entity.uload.image.ImageUloadStatus
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel4
import item.AlbumRef
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.core.Koin
import remote.SelectedRemoteInfo
import upload.UploadRepository
import java.util.Collections

class CreateAlbumVM(
    private val albumId: String?,
    initialState: CreateAlbumState,
    koin: Koin
) :
    BaseViewModel4<CreateAlbumState>(initialState = initialState) {

    init {
        // Uploads a newly picked cover image and writes every new upload state back
        viewModelScope.launch(Dispatchers.IO) {
            // The map yields an upload only while the image is local and still Await, so once the
            // status moves on, null is filtered out and nothing starts again; distinctUntilChanged
            // stops the same pending upload from starting twice.
            stateFlow.map {
                (it.image as? CreateImageInfo.LocalImg)?.uload
                    ?.takeIf { uload -> uload.uloadStatus is ImageUloadStatus.Await }
            }.filterNotNull()
                .distinctUntilChanged()
                .flatMapLatest {
                    uploadRepository.upload(it)
                }.mapNotNull {
                    // Null emissions from the upload are dropped, which leaves the current image
                    // as it is.
                    it?.let { uload -> CreateImageInfo.LocalImg(uload) }
                }.distinctUntilChanged()
                .onEach { setState { copy(image = it) } }.launchIn(this)
        }
    }

    private val albumService: AlbumService by koin.inject()
    private val uploadRepository: UploadRepository by koin.inject()

    /**
     * Runs one task at a time, so onPlusImage and onRetryImage run in call order and never
     * interleave their writes to image.
     */
    private val limitedDispatcher = Dispatchers.IO.limitedParallelism(1)

    companion object : ViewModelFactory<CreateAlbumVM, CreateAlbumState>() {
        // Minimum number of items an album needs before it can be saved
        const val MAX_ITEMS = 5

        override fun create(
            context: ViewModelContext,
            koin: Koin,
            state: CreateAlbumState
        ): CreateAlbumVM {
            // A null albumId from the navigation args means create mode, and loadAlbum then
            // returns at once.
            val args = context.args<CreateAlbumArgs>()
            return CreateAlbumVM(
                albumId = args.albumId,
                initialState = state,
                koin = koin
            )
        }

        override fun initialState(viewModelContext: ViewModelContext): CreateAlbumState {
            return CreateAlbumState()
        }
    }

    /**
     * With no replay, one buffered slot and DROP_OLDEST, emit never suspends; a collector that
     * subscribes late misses earlier effects, and of two effects emitted in quick succession only
     * the newer is kept if neither has been collected yet.
     */
    private val effects by lazy {
        MutableSharedFlow<CreateAlbumEffect>(
            replay = 0,
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
    }

    /**
     * postSave matches PkgWithArea items against these entries by package name.
     */
    private val selectedApks by lazy { mutableListOf<ApkEntity>() }
    private val selectedKeys by lazy { mutableListOf<String>() }

    /**
     * Only a Success replaces title, desc, image and items with the loaded album; Loading or Fail
     * records albumAsync alone, so the user's edits stay. A null cover clears the image.
     */
    private fun mapBy(state: CreateAlbumState, async: Async<RequestResult>): CreateAlbumState {
        return if (async is Success) {
            val res = async.invoke()
            val newDataSet = res.apkList.map {
                // Loaded apps carry server ids, so postSave sends them as ExistingApkIcon.
                AlbumRef(
                    id = ApkUniqueId.Id(it.id),
                    title = it.title,
                    icon = ApkIconInfo.Remote(it.icon),
                    size = it.size,
                    isUpdate = it.isUpdate
                )
            }
            val cover = res.cover
            state.copy(
                title = res.title,
                desc = res.desc,
                image = if (cover != null) {
                    CreateImageInfo.RemoteImg(cover)
                } else {
                    null
                },
                items = newDataSet,
                albumAsync = async
            )
        } else {
            state.copy(
                albumAsync = async,
            )
        }
    }

    fun onRemoteAppPicked(info: SelectedRemoteInfo) {
        // apply makes key and packageName resolve on apkInfo.
        info.apkInfo.apply {
            toggleItem(
                payLoad = key,
                title = packageName,
                mapper = { id -> toAlbumRef(id) },
                selectedProvider = { selectedKeys.add(key) })
        }

    }

    fun onLocalAppPicked(localApp: ApkEntity) {
        toggleItem(
            payLoad = localApp.key,
            title = localApp.packageName,
            mapper = { id -> localApp.toAlbumRef(id) },
            selectedProvider = { selectedApks.add(localApp) })
    }

    fun onSearchAppPicked(searchInfo: SearchApkInfo) {
        toggleItem(
            payLoad = searchInfo.key,
            title = searchInfo.packageName,
            mapper = { id -> searchInfo.toAlbumRef(id) },
            selectedProvider = { selectedKeys.add(searchInfo.key) })
    }

    /**
     * List minus removes only the first element equal to info, so a duplicate entry stays.
     */
    fun onAlbumItemRemoved(info: AlbumRef) {
        setState { ->
            copy(
                items = items - info
            )
        }
    }

    fun onResetPicker() {
        setState { copy(image = null) }
    }

    fun onPlusImage(uri: Uri) {
        viewModelScope.launch(limitedDispatcher) {
            // A null result from uploadImage ends the coroutine without touching the current
            // image.
            val res = uploadRepository.uploadImage(uri) ?: return@launch
            val img = CreateImageInfo.LocalImg(
                ImageSelectUload(
                    sourcePath = uri,
                    physicalFilePath = res.filePath,
                    uloadStatus = ImageUloadStatus.Await
                )
            )
            // Setting a LocalImg in Await status is what starts the upload in the init pipeline.
            setState { ->
                copy(
                    image = img
                )
            }
        }
    }

    fun onRetryImage() {
        viewModelScope.launch(limitedDispatcher) {
            // Only a LocalImg with a source Uri is retried; it is staged again through
            // onPlusImage, which launches its own coroutine.
            val stat = awaitState()
            val img = stat.image as? CreateImageInfo.LocalImg
            val source = img?.uload?.sourcePath
            if (source != null) {
                onPlusImage(source)
            }
        }
    }

    fun onSave() {
        viewModelScope.launch {
            val state = awaitState()
            val img = state.image
            // The checks run in this order, so a blank title hides every other problem; for
            // example, 4 items with a failed image report only MinItemsRequired.
            if (state.title.isBlank()) {
                effects.emit(CreateAlbumEffect.TitleRequired)
            } else if (state.items.size < MAX_ITEMS) {
                effects.emit(CreateAlbumEffect.MinItemsRequired)
            } else if ((img as? CreateImageInfo.LocalImg)?.uload?.uloadStatus is ImageUloadStatus.Fail) {
                effects.emit(CreateAlbumEffect.ImageUploadFailed)
            } else if ((img as? CreateImageInfo.LocalImg)?.uload?.uloadStatus?.isUploading() == true) {
                effects.emit(CreateAlbumEffect.ImageUploading)
            } else {
                // A remote cover or no cover at all passes straight through to postSave.
                postSave()
            }
        }
    }
    /**
     * State is read again here, so the values posted are the ones current at this point.
     */
    private suspend fun postSave() {
        val state =
            awaitState()
        val title = state.title
        val desc = state.desc
        // mapNotNull leaves out any PkgWithArea item whose package has no match in selectedApks;
        // remote and search picks are stored only in selectedKeys, so they are left out unless the
        // same package was also picked locally.
        val items = state.items.mapNotNull {
            when (val dealId = it.id) {
                is ApkUniqueId.Id -> {
                    AlbumItem.ExistingApkIcon(dealId.id)
                }

                is ApkUniqueId.PkgWithArea -> {
                    selectedApks.firstOrNull { apk ->
                        apk.packageName == it.packageName
                    }?.let { apk ->
                        AlbumItem.AlbumItemEntry(
                            appName = apk.appName,
                            authorName = apk.authorName,
                            packageName = apk.packageName,

                            iconFilePath = apk.iconFilePath,
                            source = if (apk.isInstalled) {
                                // Installed apps are sent with source 1 and all others with 2.
                                1
                            } else {
                                2
                            },
                            sha1 = apk.sha1,
                            md5 = apk.md5
                        )
                    }
                }
            }

        }

        val image =
            when (val img = state.image) {
                null -> {
                    null
                }

                is CreateImageInfo.LocalImg -> {
                    // A local image that has not reached Success is posted as no image; onSave has
                    // already blocked the Fail and uploading cases.
                    val status = img.uload.uloadStatus
                    if (status is ImageUloadStatus.Success) {
                        AlbumImage(
                            filePath = status.filePath,
                            width = status.width,
                            height = status.height,
                            sha1 = status.sha1
                        )
                    } else {
                        null
                    }
                }

                is CreateImageInfo.RemoteImg -> {
                    AlbumImage(
                        filePath = img.image.filePath,
                        width = img.image.width,
                        height = img.image.height,
                        sha1 = img.image.sha1.value
                    )
                }
            }
        // request tracks the post in saveAsync and in the isSaving flag.
        request(
            prop = CreateAlbumState::saveAsync,
            prop2 = CreateAlbumState::isSaving,
            action = {
                albumService.post(title, desc, image, items)
            })
    }

    fun loadAlbum() {
        albumId ?: return
        viewModelScope.launch {
            suspend {
                albumService.getAlbum(albumId)
            }.execute { mapBy(this, it) }
        }

    }

    fun onSwapItems(from: Int, to: Int) {
        // The swap works on a copy, so the previous state's list is not changed; an index outside
        // items makes Collections.swap throw IndexOutOfBoundsException.
        setState { copy(items = items.toMutableList().apply { Collections.swap(this, from, to) }) }
    }

    fun onSearchKeywordChanged(text: String?) {
        // Writes the description field, and a null text becomes an empty string.
        setState { copy(desc = text ?: "") }
    }

    fun onAlbumTitleChanged(text: String?) {
        setState { copy(title = text ?: "") }
    }

    /**
     * For example, [A, B, C] with C gives [C, A, B]; the first occurrence of info is removed
     * before info is put at the front.
     */
    fun onItemMovedToFront(info: AlbumRef) {
        setState { ->
            copy(
                items = listOf(info) + (items - info)
            )
        }
    }


    /**
     * Runs selectedProvider before appending and only ever adds, so picking the same key twice
     * yields two items.
     */
    private fun toggleItem(
        payLoad: String, title: String, mapper: (ApkUniqueId) -> AlbumRef, selectedProvider: () -> Unit
    ) {
        viewModelScope.launch {
            selectedProvider.invoke()
            val mapped = mapper(ApkUniqueId.PkgWithArea(payLoad, title))
            setState { copy(items = items + mapped) }
        }
    }

    /**
     * Collectors share the one flow, so each effect goes to whoever is collecting when it is
     * emitted.
     */
    fun effectFlow(): Flow<CreateAlbumEffect> = effects
}
