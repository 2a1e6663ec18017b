/*
 * Uploads images picked for a web page and reports their start, success and failure as events on
 * images. Callers must call setCallbacks first; until then plusImage returns without uploading.
 * plusImage uploads through UploadRepository, emits a start event and stores an ImageItem in
 * state. The init block watches the labels held in state, observes those uploads, and for each
 * finished one emits a success or fail event and drops its item from state.
 */
package game.hero.ui.holder.impl.web

import android.net.Uri
import com.airbnb.mvrx.ViewModelContext
import game.hero.common.ext.filterList
import game.hero.data.entity.uload.image.ImageUloadStatus
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel4
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.core.Koin
import repository.UploadRepository

class WebImageVM(koin: Koin) : BaseViewModel4<ImageState>(ImageState()) {
    /**
     * Created with no replay, so an event emitted while nothing collects images is lost.
     */
    private val mutableImages = MutableSharedFlow<ImageEvent>()
    private val uploadRepository by koin.inject<UploadRepository>()
    /**
     * These four are set together by setCallbacks, and plusImage needs every one of them to be
     * non-null.
     */
    private var pendingKey: String? = null
    private var pendingStartCallback: String? = null
    private var pendingSuccessCallback: String? = null
    private var pendingFailCallback: String? = null

    val images: Flow<ImageEvent> = mutableImages

    fun setCallbacks(key: String, startCallback: String, successCallback: String, failCallback: String) {
        pendingKey = key
        pendingStartCallback = startCallback
        pendingSuccessCallback = successCallback
        pendingFailCallback = failCallback
    }

    init {
        // Each state change yields the current label list, and flatMapLatest cancels observation
        // of the previous list before observing the new one.
        stateFlow.map { state ->
            state.images.map { it.label }
        }.flatMapLatest { labels ->
            uploadRepository.observeUploads(labels)
        }.filterList {
            it.status.isFinished()
        }.onEach {
            // Finished uploads are matched back to items by label, so two items sharing a label
            // each get their own event.
            val state = awaitState()
            val events = it.flatMap {
                when (val status = it.status) {
                    is ImageUloadStatus.Success -> {
                        state.images.filter { image -> image.label == it.label }.map {
                            ImageEvent.SuccessImage(
                                it.id, it.url, status.width, status.height,
                                status.url, status.thumbUrl, status.fileSize
                            )
                        }
                    }

                    is ImageUloadStatus.Fail -> {
                        state.images.filter { image -> image.label == it.label }.map {
                            ImageEvent.FailedImage(it.id, it.uri)
                        }
                    }

                    else -> emptyList()
                }
            }
            for (event in events) {
                mutableImages.emit(event)
            }

            // Keep only the images whose upload has not finished yet
            val remaining = state.images.filter { image ->
                it.none { it.label == image.label && it.status.isFinished() }
            }
            // Removing finished items changes the label list, which restarts the observation above
            // without them.
            setState {
                copy(
                    images = remaining
                )
            }

        }.launchIn(viewModelScope)
    }

    fun plusImage(uri: Uri) {
        // With no callbacks set, this returns silently and nothing is uploaded.
        val key = pendingKey ?: return
        val startCallback = pendingStartCallback ?: return
        val successCallback = pendingSuccessCallback ?: return
        val failCallback = pendingFailCallback ?: return
        viewModelScope.launch(Dispatchers.IO) {
            // A null upload result emits only a FailedImage event and leaves state unchanged.
            uploadRepository.uploadImage(uri)?.let {
                mutableImages.emit(ImageEvent.StartedImage(key, startCallback, it.path, it.name))
                setState {
                    // The new item's label is what the init observation keys on; distinctBy keeps
                    // the first item per id, so a repeated id leaves the earlier item in place.
                    copy(
                        images = (images + ImageItem(
                            it.label,
                            key,
                            startCallback,
                            successCallback,
                            failCallback
                        )).distinctBy { it.id }
                    )
                }
            } ?: mutableImages.emit(ImageEvent.FailedImage(key, failCallback))
        }
    }

    /**
     * Companion serves as the factory that builds the view model from the Koin instance.
     */
    companion object : ViewModelFactory<WebImageVM, ImageState>() {
        override fun create(context: ViewModelContext, koin: Koin): WebImageVM {
            return WebImageVM(koin)
        }
    }


}
