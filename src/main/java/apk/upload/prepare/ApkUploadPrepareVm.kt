package apk.upload.prepare

import android.net.Uri
import upload.repo.UploadRepository
import flowutil.distinct
import game.hero.data.entity.uload.UloadStatus
import game.hero.data.entity.uload.image.ImageSelectUload
import game.hero.ui.holder.impl.upload.prepare.ApkUloadPrepareArgs
import com.airbnb.mvrx.ViewModelContext
import image.upload.api.ImageUploadRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import mapper.toOssImageUload
import mx.Koin
import textinput.TextInputHost
import viewmodel.BaseViewModelKt
import core.viewmodel.ViewModelFactoryBase

class ApkUploadPrepareVm(
    koin: Koin,
    private val args: ApkUloadPrepareArgs,
) : BaseViewModelKt<ApkUploadState>(ApkUploadState()), TextInputHost {

    private val apkRepository: UploadRepository by koin.inject()
    private val imageRepository: ImageUploadRepository by koin.inject()
    private val inputTextFlow: Flow<String> = stateFlow.map { it.input }

    companion object Factory : ViewModelFactoryBase<ApkUploadPrepareVm, ApkUploadState>() {
        override fun create(context: ViewModelContext, koin: Koin): ApkUploadPrepareVm {
            return ApkUploadPrepareVm(koin, args = context.args())
        }
    }

    init {
        // Keeps the status and info of the selected images in sync with their uploads
        viewModelScope.launch(Dispatchers.Default) {
            // Status updates below rewrite imageList, so only a change in the id list may restart
            // the observation; without this the setState would resubscribe on every update.
            val imageIdFlow = stateFlow.map { it.imageList.map { it.id } }.distinct()
            // A new id list cancels the previous observation, so removed images stop being
            // tracked.
            imageIdFlow.flatMapLatest { imageRepository.observeByMd5List(it) }
                .distinct()
                .onEach { list ->
                    setState { oldState ->
                        val newImageList = oldState.imageList.map { uload ->
                            val item = list.firstOrNull { it.id == uload.id }
                            // Images with no matching entry keep their status but lose their info,
                            // and commit then leaves them out of the report.
                            uload.copy(status = item?.status ?: uload.status, info = item?.toOssImageUload())
                        }
                        oldState.copy(imageList = newImageList)
                    }
                }.launchIn(this)
        }
    }

    override fun inputFlow(): Flow<String> = inputTextFlow

    override fun onInputChanged(input: String) {
        setState { it.copy(input = input) }
    }

    fun commit() {
        setState { it.copy(continueType = ApkUploadState.ContinueType.Finish) }
        loadData(
            prop = ApkUploadState::postAsync,
            setProp = { copy(postAsync = it) },
            onMutate = { copy(continueType = ApkUploadState.ContinueType.Next) }
        ) { state ->
            val images = state.imageList.map { it.info }.mapNotNull { it }

            apkRepository.reportUpload(
                needUpload = args.needUpload,
                apkId = args.apkId,
                pkgName = args.pkgName,
                desc = state.input,
                images = images, apkModType = state.apkType.code,
            )
        }
    }

    fun resetUploads() {
        setState { it.copy(continueType = ApkUploadState.ContinueType.Next) }
    }

    fun removeImage(uri: Uri) {
        setState { oldState ->
            val newImageList = oldState.imageList.filter { it.uri != uri }
            oldState.copy(imageList = newImageList)
        }
    }

    fun plusImage(uri: Uri) {
        viewModelScope.launch(Dispatchers.Default) {
            // A null upload result adds nothing.
            val uploadInfo = imageRepository.uploadImageAsync(uri) ?: return@launch
            val oldState = awaitState()
            // Uploads resolving to an id already in the list are dropped.
            if (oldState.imageList.any { it.id == uploadInfo.id }) {
                return@launch
            }
            val newUload = ImageSelectUload(uri = uri, id = uploadInfo.id, status = UloadStatus.Unknown)
            // State may have changed since awaitState, so the uri check is repeated inside
            // setState; distinctBy keeps the existing entry.
            setState { oldState ->
                val newImageList = (oldState.imageList + newUload).distinctBy { it.uri }
                oldState.copy(imageList = newImageList)
            }
        }
    }
}
