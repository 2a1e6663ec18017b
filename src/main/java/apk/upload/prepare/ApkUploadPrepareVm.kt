/*
 * Runs a screen that gathers a text reason and a list of picked images, uploads each image and
 * then submits the report through the upload repository. All data sits in one ApkUploadState.
 * plusImage starts an image upload and adds the image under its md5. The init block watches the
 * repository for those md5s and copies each image's upload status back into state. commit sets
 * continueType to Finish, sends reportUpload with the images' ossImageInfo, and sets it back to
 * Next if the request fails.
 */
package apk.upload.prepare

import android.net.Uri
import upload.repo.UploadRepository
import game.hero.data.entity.uload.image.ImageUloadStatus
import game.hero.data.entity.uload.image.ImageSelectUload
import game.hero.ui.holder.impl.upload.prepare.ApkUloadPrepareArgs
import com.airbnb.mvrx.ViewModelContext
import image.upload.api.ImageUploadRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import mapper.toOssImageUload
import org.koin.core.Koin
import core.input.InputHandler
import game.hero.ui.holder.base.vm.BaseViewModel4
import core.viewmodel.ViewModelFactoryBase

class ApkUploadPrepareVm(
    koin: Koin,
    private val args: ApkUloadPrepareArgs,
) : BaseViewModel4<ApkUploadState>(ApkUploadState()), InputHandler {

    private val apkRepository: UploadRepository by koin.inject()
    private val imageRepository: ImageUploadRepository by koin.inject()
    /**
     * The input text is read from state, so this stream follows every updateInput call.
     */
    override val inputFlow: Flow<String> = stateFlow.map { it.input }

    companion object Factory : ViewModelFactoryBase<ApkUploadPrepareVm, ApkUploadState>() {
        override fun create(context: ViewModelContext, koin: Koin): ApkUploadPrepareVm {
            // The cast throws ClassCastException if the screen was opened with arguments of
            // another type.
            return ApkUploadPrepareVm(koin, args = context.args as ApkUloadPrepareArgs)
        }
    }

    init {
        // Keeps the status and info of the selected images in sync with their uploads
        viewModelScope.launch(Dispatchers.Default) {
            // physicalFilePath holds the md5 set in plusImage. Because of distinctUntilChanged,
            // flatMapLatest subscribes again only when the set of images changes, not on text
            // edits.
            val imageIdFlow = stateFlow.map { it.imageList.map { it.physicalFilePath } }.distinctUntilChanged()
            imageIdFlow.flatMapLatest { imageRepository.observeByMd5List(it) }
                .distinctUntilChanged()
                .onEach { list ->
                    setState {
                        val oldState = this
                        val newImageList = oldState.imageList.map { uload ->
                            val item = list.firstOrNull { it.md5 == uload.physicalFilePath }
                            // An image with no matching repository entry keeps the status it
                            // already had.
                            uload.copy(uloadStatus = item?.toOssImageUload() ?: uload.uloadStatus)
                        }
                        oldState.copy(imageList = newImageList)
                    }
                }.launchIn(this)
        }
    }

    override fun updateInput(input: String) {
        setState { copy(input = input) }
    }

    fun commit() {
        // Finish is set before the request starts, and onFail puts Next back.
        setState { copy(continueType = ApkUploadState.ContinueType.Finish) }
        loadData(
            prop = ApkUploadState::postAsync,
            reducer = { copy(postAsync = it) },
            onFail = { copy(continueType = ApkUploadState.ContinueType.Next) }
        ) { state ->
            val images = state.imageList.mapNotNull { it.ossImageInfo }

            apkRepository.reportUpload(
                needUpload = args.needUpload,
                apkId = args.apkId,
                pkgName = args.pkgName,
                reason = state.input,
                imageStatusList = images, apkType = state.apkType.value,
            )
        }
    }

    fun resetUploads() {
        setState { copy(continueType = ApkUploadState.ContinueType.Next) }
    }

    fun removeImage(uri: Uri) {
        setState {
            val oldState = this
            // Removing an image changes the md5 list, so the status observer subscribes again
            // without it.
            val newImageList = oldState.imageList.filter { it.sourcePath != uri }
            oldState.copy(imageList = newImageList)
        }
    }

    fun plusImage(uri: Uri) {
        viewModelScope.launch(Dispatchers.Default) {
            // If no upload info comes back, the image is not added.
            val uploadInfo = imageRepository.uploadImageAsync(uri) ?: return@launch
            val oldState = awaitState()
            // An image with the same md5 is already listed, so the same content picked through
            // another Uri is not added twice.
            if (oldState.imageList.any { it.physicalFilePath == uploadInfo.md5 }) {
                return@launch
            }
            val newUload = ImageSelectUload(uri, uploadInfo.md5, ImageUloadStatus.Await)
            setState {
                val oldState = this
                // distinctBy keeps the first entry for a Uri, in case the same Uri was added
                // between awaitState and this update.
                val newImageList = (oldState.imageList + newUload).distinctBy { it.sourcePath }
                oldState.copy(imageList = newImageList)
            }
        }
    }
}
