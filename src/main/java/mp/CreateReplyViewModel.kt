package mp

import android.net.Uri
import app.media.UploadImageInfo
import app.reply.repository.ReplyRepository
import image.upload.api.ImageUploadRepository
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import com.airbnb.mvrx.ViewModelContext
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel4
import org.koin.core.Koin

/** Sends a post's top replies (comments) and replies under them through [ReplyRepository]. */
class CreateReplyViewModel(koin: Koin) : BaseViewModel4<CreateReplyState>(CreateReplyState()) {

    private val replyRepo by koin.inject<ReplyRepository>()
    private val imageRepo by koin.inject<ImageUploadRepository>()

    /** A top reply, with an app and an image (uploaded first) when given. */
    fun createTopReply(postsId: String, content: String, apkId: String?, image: Uri? = null) = loadData(
        { createTopReplyAsync },
        { copy(createTopReplyAsync = it) },
        onSuccess = { copy(createdReply = it) },
    ) {
        flow { emit(image?.let { imageRepo.syncImage(it) }) }
            .flatMapConcat { replyRepo.addComment(postsId, content, apkId, it?.run { UploadImageInfo(path, width, height, source) }) }
    }

    /** A reply under the top reply [topReplyId], to its sub-reply [toReplyId] when given. */
    fun sendSecondaryReply(postsId: String, topReplyId: String, content: String, toReplyId: String?, toUserId: String?) = loadData(
        { createSecondaryReplyAsync },
        { copy(createSecondaryReplyAsync = it) },
        onSuccess = { copy(createdSubReply = topReplyId to it) },
    ) { replyRepo.addSubReply(postsId, content, topReplyId, toReplyId, toUserId) }

    companion object : ViewModelFactory<CreateReplyViewModel, CreateReplyState>() {
        override fun create(context: ViewModelContext, koin: Koin) = CreateReplyViewModel(koin)
    }
}
