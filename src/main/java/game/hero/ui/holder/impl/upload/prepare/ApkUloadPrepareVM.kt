/*
 * Holds the editing state for posting an apk: the text, the type, a step, and the selected images,
 * each with an upload status. Added images are resolved through UploadRepository. A collector
 * started in init follows the current image keys and copies each reported status onto the matching
 * image. commit sets the step to Posting, sends only successfully uploaded images through
 * ApkUploadService, and goes back to Editing on failure.
 */
package game.hero.ui.holder.impl.upload.prepare

import android.net.Uri
import apk.ApkUploadService
import com.airbnb.mvrx.ViewModelContext
import game.hero.common.ext.distinctList
import game.hero.data.entity.uload.image.ImageSelectUload
import game.hero.data.entity.uload.image.ImageUloadStatus
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel4
import game.hero.ui.holder.impl.common.ApkIdSource
import image.UploadRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.j1_2
import kotlinx.coroutines.launch
import org.koin.core.Koin

class ApkUloadPrepareVM(koin: Koin, private val args: ApkUloadPrepareArgs) : BaseViewModel4<ApkUloadPrepareState>(ApkUloadPrepareState()), ApkIdSource {
    private val uploadRepository by koin.inject<UploadRepository>()
    private val imageRepository by koin.inject<ApkUploadService>()
    /**
     * Emits the text on every state emission, including repeats of the same text.
     */
    private val textFlow = stateFlow.map { it.text }

    companion object : ViewModelFactory<ApkUloadPrepareVM, ApkUloadPrepareState>() {
        const val MAX_IMAGES = 4

        override fun create(context: ViewModelContext, koin: Koin): ApkUloadPrepareVM {
            // Args of any other type throw ClassCastException here.
            return ApkUloadPrepareVM(koin, context.args as ApkUloadPrepareArgs)
        }
    }

    init {
        viewModelScope.launch(j1_2.c()) {
            // keep the status of every selected image in sync with its upload
            stateFlow.map { state -> state.uploads.map { item -> item.key } }.distinctList()
                .flatMapLatest { keys -> uploadRepository.uloadStatusFlow(keys) }.distinctList()
                .onEach { results ->
                    setState {
                        copy(uploads = uploads.map { upload ->
                            val status = results.firstOrNull { it.key == upload.key }?.status ?: upload.status
                            upload.copy(status = status)
                        })
                    }
                }
                .launchIn(this)
        }
    }

    override fun observeText(): Flow<String?> = textFlow

    fun commit() {
        setState { copy(step = ApkUloadPrepareState.Step.Posting) }
        loadData(
            ApkUloadPrepareState::postAsync,
            { copy(postAsync = it) },
            onFail = { copy(step = ApkUloadPrepareState.Step.Editing) }
        ) {
            // only images that finished uploading are sent
            val successStatus = uploads.map { it.status }.filterIsInstance<ImageUloadStatus.Success>()
            imageRepository.postApk(args.isUpdate, args.appId, args.apkPath, text.orEmpty(), successStatus, type.flag())
        }
    }

    fun setType(type: ApkUloadPrepareState.Type) = setState { copy(type = type) }

    /**
     * Only the step goes back to Editing; the chosen type is kept.
     */
    fun resetType() = setState { copy(step = ApkUloadPrepareState.Step.Editing) }

    override fun setText(value: String?) = setState { copy(text = value) }

    fun removeImage(uri: Uri) {
        setState {
            // Every entry with this uri is removed.
            copy(uploads = uploads.filter { it.uri != uri })
        }
    }

    fun addImage(uri: Uri) {
        viewModelScope.launch(j1_2.c()) {
            val uloadInfo = uploadRepository.getUloadInfo(uri) ?: return@launch
            // if it is selected already, skip it
            if (awaitState().uploads.any { it.key == uloadInfo.key }) return@launch
            val uload = ImageSelectUload(uri, uloadInfo.key, ImageUloadStatus.Await)
            setState {
                // distinctBy keeps the earlier entry for a uri, so an existing selection is not
                // replaced.
                copy(uploads = (uploads + uload).distinctBy { it.uri })
            }
        }
    }
}
