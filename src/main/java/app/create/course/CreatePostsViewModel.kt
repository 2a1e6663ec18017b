/*
 * Holds the course editor's state: a title, topics and an ordered list of pieces (text, cards,
 * images, videos). Pieces are added through plusItem, which appends a blank text piece after each
 * one. addImage starts an upload at once and later swaps the local piece for its result, matched
 * by reference. selectMedia checks the media limits before picking, and submit validates the
 * state, then publishes through PostsRepository, with progress kept in postCreateAsync.
 */
package app.create.course

import android.net.Uri
import app.media2.MediaSelectInfo
import app.media2.MediaType
import app.posts.repository.PostsRepository
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import course.CreatePostsState
import course.CreatePostsState.MediaSelectState
import game.hero.data.entity.common.KeyValue
import game.hero.data.entity.common.media.OssSource
import game.hero.data.entity.create.course.CreateCourseItem
import game.hero.data.entity.media.OssImageInfo
import game.hero.data.entity.uload.image.ImageSelectUload
import game.hero.data.entity.uload.image.ImageUloadStatus
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel4
import game.hero.ui.holder.impl.create.posts.CreatePostsArgs
import image.upload.api.ImageUploadRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import org.koin.core.Koin

/** The course editor: pieces added from pickers and the media picker, images uploaded as added, then published. */
class CreatePostsViewModel(
    koin: Koin,
    private val args: CreatePostsArgs,
    initialState: CreatePostsState,
) : BaseViewModel4<CreatePostsState>(initialState) {

    /**
     * Injected lazily through Koin, so it is resolved on first use.
     */
    private val postsRepository: PostsRepository by koin.inject()

    private val imageUploadRepository: ImageUploadRepository by koin.inject()

    /**
     * Thrown inside submit's flow, so postCreateAsync becomes a Fail carrying the check that
     * stopped the submit.
     */
    sealed class CreateValidationError : Exception() {
        object TitleHint : CreateValidationError()
        object ImageTip : CreateValidationError()
        object VideoTip : CreateValidationError()
    }

    /**
     * Placed in selectMediaAsync as a Fail when a limit is reached; maxCount is the limit that was
     * hit.
     */
    sealed class MediaLimitError(val maxCount: Int) : Exception() {
        class Image(maxCount: Int) : MediaLimitError(maxCount)
        class Video(maxCount: Int) : MediaLimitError(maxCount)
    }

    fun setTitle(title: String) = setState { copy(title = title) }

    /**
     * Replaces the piece at index with a new text piece, whatever it was before; an index out of
     * range throws from the list set.
     */
    fun updateText(index: Int, text: String) = setState {
        copy(itemList = itemList.toMutableList().also { it[index] = CreateCourseItem.RichText(text, emptyList()) })
    }

    /** A card or media goes after the pieces so far, followed by a text piece to write on. */
    fun plusItem(item: CreateCourseItem) = setState {
        // For example, [Text("a")] plus an image gives [Text("a"), image, Text("")].
        copy(itemList = itemList + item + CreateCourseItem.RichText("", emptyList()))
    }

    /**
     * Removes by position, so every later piece moves down one index.
     */
    fun minusItem(index: Int) = setState { copy(itemList = itemList.filterIndexed { i, _ -> i != index }) }

    fun updateTopic(list: List<KeyValue>) = setState { copy(topicList = list) }

    fun minusTopic(topic: KeyValue) = setState { copy(topicList = topicList - topic) }

    fun updateMediaSelectState(state: MediaSelectState, force: Boolean) = setState {
        // Without force, an equal state returns this unchanged, so no new state is emitted.
        if (force || mediaSelectState != state) copy(mediaSelectState = state) else this
    }

    /** Fails with [MediaLimitError] once the course holds the most images (or videos) allowed. */
    fun selectMedia(type: MediaType) = setState {
        // Only the chosen type is counted: photos against 20, any other type against 5.
        val max = if (type == MediaType.Photo) MAX_IMAGE else MAX_VIDEO
        // Local and remote pieces both count, so images still uploading are included.
        val count = itemList.count {
            if (type == MediaType.Photo) it is CreateCourseItem.LocalImg || it is CreateCourseItem.RemoteImg
            else it is CreateCourseItem.LocalVideo || it is CreateCourseItem.RemoteVideo
        }
        // For example, 18 images gives Success with 2 left; 20 gives Fail(Image(20)).
        copy(selectMediaAsync = if (count >= max) {
            Fail(if (type == MediaType.Photo) MediaLimitError.Image(max) else MediaLimitError.Video(max))
        } else Success(MediaSelectInfo(type, max - count)))
    }

    /** The image shows as local until its upload is done, then as the stored image; a failed upload marks it failed. */
    fun addImage(uri: Uri) {
        // The piece starts with an empty second field and Unknown status, so it shows before any
        // upload result.
        val local = CreateCourseItem.LocalImg(ImageSelectUload(uri, "", ImageUloadStatus.Unknown))
        plusItem(local)
        // The upload runs on IO after the piece is already in the list.
        viewModelScope.launch(Dispatchers.IO) {
            val info = try {
                imageUploadRepository.syncImage(uri)
            } catch (e: CancellationException) {
                // Cancellation is rethrown so a cancelled scope stops the job instead of marking
                // the image failed.
                throw e
            } catch (e: Exception) {
                val failed = CreateCourseItem.LocalImg(local.image.copy(uloadStatus = ImageUloadStatus.Fail(0, 0)))
                // The match is by reference (===); if the piece was removed meanwhile, nothing
                // matches and the list is left as it is.
                setState { copy(itemList = itemList.map { if (it === local) failed else it }) }
                return@launch
            }
            val remote = CreateCourseItem.RemoteImg(null,
                OssImageInfo(info.host, info.path, info.width, info.height, OssSource.ofValue(info.source)))
            // This uses the same reference match; the stored image has a null first field and
            // takes host, path, size and source from the upload.
            setState { copy(itemList = itemList.map { if (it === local) remote else it }) }
        }
    }

    /**
     * The video is added as a local piece holding its uri as a string, and submit counts it as not
     * yet uploaded.
     */
    fun addVideo(videoUri: Uri, thumbnailUri: Uri) = plusItem(CreateCourseItem.LocalVideo(videoUri.toString()))

    /** Without [force], a missing title or images and videos not yet uploaded (left out when sent) fail first. */
    fun submit(force: Boolean) {
        // The block gets the current state and returns the flow whose result lands in
        // postCreateAsync; blank text pieces, including those plusItem adds, are filtered out
        // first.
        loadData({ postCreateAsync }, { copy(postCreateAsync = it) }) { state ->
            val items = state.itemList.filter { it !is CreateCourseItem.RichText || it.text.isNotBlank() }
            when {
                // The title is checked even when force is true.
                state.title.isBlank() -> flow { throw CreateValidationError.TitleHint }
                // Images are checked before videos, so a course holding both fails with ImageTip.
                !force && items.any { it is CreateCourseItem.LocalImg } -> flow { throw CreateValidationError.ImageTip }
                !force && items.any { it is CreateCourseItem.LocalVideo } -> flow { throw CreateValidationError.VideoTip }
                else -> postsRepository.publishCourseReview(args.postId, false, state.title, state.apk?.apkId, state.topicList, items)
            }
        }
    }

    /**
     * Builds the view model from the screen's CreatePostsArgs, whose postId goes to
     * publishCourseReview.
     */
    companion object : ViewModelFactory<CreatePostsViewModel, CreatePostsState>() {
        /**
         * These are per-course limits, used only by selectMedia.
         */
        private const val MAX_IMAGE = 20
        private const val MAX_VIDEO = 5

        override fun create(context: ViewModelContext, koin: Koin, state: CreatePostsState) =
            CreatePostsViewModel(koin, context.args(), state)
    }
}
