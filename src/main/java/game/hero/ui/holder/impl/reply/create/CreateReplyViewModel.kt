/*
 * Manages image uploads and reply submission for a reply form. addImage starts one background
 * upload per Uri and keeps its Deferred in uploadJobs, and createTopReply later awaits that job so
 * the upload result goes out with the top-level reply. createSecondaryReply checks the content
 * first and reports problems through the events flow. Only a request that passes these checks runs
 * through execute, which writes its progress into the matching Async field of CreateReplyState.
 */
package game.hero.ui.holder.impl.reply.create

import android.net.Uri
import com.airbnb.mvrx.ViewModelContext
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel4
import result.UploadResult
import repository.ReplyDeleteApi
import text.TextChecker
import service.ApkUploadService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.koin.core.Koin

class CreateReplyViewModel(koin: Koin) : BaseViewModel4<CreateReplyState>(
    CreateReplyState()
) {

    /*
    事件流
     */
    private val events: MutableSharedFlow<CreateReplyEvent> =
        MutableSharedFlow<CreateReplyEvent>()
    /**
     * Because the shared flow keeps its default of no replay, any event emitted while nothing is
     * collecting is lost.
     */
    val chatMessages: kotlinx.coroutines.flow.Flow<CreateReplyEvent>

        get() =  events


    private val imageRepository: ApkUploadService by koin.inject()
    private val replyRepository: ReplyDeleteApi by koin.inject()
    /**
     * Entries are never removed, so a Uri keeps its last job, which may be cancelled or failed,
     * until needsUpload allows a new one to replace it.
     */
    private val uploadJobs: MutableMap<Uri, Deferred<UploadResult>> by lazy { mutableMapOf() }
    private val imageMutex: Mutex by lazy { Mutex() }

    fun addImage(uri: Uri) {
        viewModelScope().launch {
            // The lock covers only the check in needsUpload and the start of the job, not the
            // upload itself, so two quick calls for one Uri cannot both start an upload.
            imageMutex.withLock { uploadImage(uri) }
        }
    }

    fun removeImage(uri: Uri) {
        viewModelScope().launch {
            // Cancelling the job leaves it in the map, and needsUpload later treats a cancelled
            // job as one to upload again.
            uploadJobs[uri]?.cancel()
        }
    }

    fun createTopReply(postsId: String , content: String , replyImages: String?, selectedImage: Uri?)  {
        viewModelScope().launch {
            // uploadedImage is null when no image is selected or no job exists for it, and
            // awaiting a cancelled job throws CancellationException, which ends this coroutine
            // before submitting.
            val uploadedImage = selectedImage?.let { uploadJobs[it]?.await() }
            execute(
                stateExtractor = CreateReplyState::createTopReplyAsync,
                reducerFactory = { copy(createTopReplyAsync = it) }
            ) {
                replyRepository.submitTop(postsId, content, replyImages, uploadedImage)
            }
        }
    }

    fun createSecondaryReply(postsId: String, topReplyId: String, content: String, identity: String?, attachments: String?)  {
        viewModelScope().launch {
            // Only plain spaces are ignored when counting the content length
            if (content.filter { it != ' ' }.length < MIN_TEXT_LENGTH) {
                this@CreateReplyViewModel.events.emit(CreateReplyEvent.EmptyContentError(MIN_TEXT_LENGTH, false))
                return@launch
            }

            if (TextChecker.check(content)) {
                this@CreateReplyViewModel.events.emit(CreateReplyEvent.SensitiveContentWarning(false))
                return@launch
            }

            // ReplySubmitted is sent before the request starts, while InputCleared is sent only if
            // the request succeeds.
            this@CreateReplyViewModel.events.emit(CreateReplyEvent.ReplySubmitted)

            execute(
                stateExtractor = CreateReplyState::createSecondaryReplyAsync,
                reducerFactory = { copy(createSecondaryReplyAsync = it) },
                onSuccess = { this@CreateReplyViewModel.events.emit(CreateReplyEvent.InputCleared) }
            ) {
                replyRepository.submitSecondary(
                    postsId = postsId,
                    content = content,
                    replyId = topReplyId,
                    identity = identity,
                    params = attachments
                )
            }
        }
    }

    private fun needsUpload(uri: Uri): Boolean {
        val existing = uploadJobs[uri]
        // getCompleted is only called after isCompleted, and a job that is still running counts as
        // not needing a new upload.
        return existing == null || existing.isCancelled || (existing.isCompleted && existing.getCompleted() is UploadResult.Failure)
    }

    private fun CoroutineScope.uploadImage(uri: Uri) {
        if (needsUpload(uri)) {
            // Here async runs in the scope of the caller's launch, so that coroutine waits for the
            // upload before it completes.
            uploadJobs[uri] = async(Dispatchers.IO) { imageRepository.upload(uri) }
        }
    }

    companion object : ViewModelFactory<CreateReplyViewModel, CreateReplyState>() {
        private const val MIN_TEXT_LENGTH = 1

        override fun create(context: ViewModelContext, koin: Koin): CreateReplyViewModel? {
            return CreateReplyViewModel(koin)
        }
    }
}
