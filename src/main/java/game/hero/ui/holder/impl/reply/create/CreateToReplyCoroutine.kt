/*
 * Checks the reply text, waits for any attached image upload, then submits the reply through the
 * view model's execute. Empty text, blocked text and a non-Uploaded result each emit an event and
 * return before submission.
 */
package game.hero.ui.holder.impl.reply.create

import android.net.Uri
import game.hero.data.entity.AlbumItem
import kotlinx.coroutines.CoroutineScope
import text.TextChecker
import upload.UploadResult

/**
 * 發佈留言：檢查內容，等待圖片上傳結果後送出留言。
 */
internal suspend inline fun CoroutineScope.createToReply(
    viewModel: CreateReplyViewModel,
    contentValue: String,
    imageUri: Uri?,
    codeTypingValue: String,
    colorTypingValue: String
) {
    // Counts every character except plain spaces, so "   " gives 0 and is rejected, while tabs or
    // newlines still count.
    val byteCount = contentValue.count { char -> char != ' ' }
    if (byteCount < 1) {
        viewModel.eventsOf.emit(CreateReplyEvent.ShowErrorContent(1, true))
        return
    }
    if (TextChecker.checkBlock(contentValue)) {
        viewModel.eventsOf.emit(CreateReplyEvent.ShowWarning(true))
        return
    }
    // Emitted only after both text checks pass, so rejected input never shows the loading view.
    viewModel.eventsOf.emit(CreateReplyEvent.ShowReplyFlowLoadingView)

    var newAlbumItem: AlbumItem?

    // 確保圖片上傳已啟動，並等待其結果
    if (imageUri != null) {
        viewModel.uploadImageFor(this, imageUri)
        val previousUpload = viewModel.pendingUploadsOf[imageUri]
        // If the map has no entry for this Uri, the result is null and takes the else branch, just
        // like a failed upload.
        when (val result = previousUpload?.await()) {
            is UploadResult.Uploaded -> {
                newAlbumItem = AlbumItem(
                    result.imgUrl,
                    result.thumbnail,
                    result.width,
                    result.height
                )
            }
            else -> {
                viewModel.eventsOf.emit(CreateReplyEvent.ShowUploadFailed)
                return
            }
        }
    } else {
        newAlbumItem = null
    }

    // 成功後清空輸入
    viewModel.execute(
        createTopReplyAsyncProp,
        TopReplyReducer,
        onSuccess = { _ -> viewModel.eventsOf.emit(CreateReplyEvent.ClearAllInputs) }
    ) {
        viewModel.replyRepositoryOf.createReply(
            codeTypingValue,
            contentValue,
            colorTypingValue,
            newAlbumItem
        )
    }
}
