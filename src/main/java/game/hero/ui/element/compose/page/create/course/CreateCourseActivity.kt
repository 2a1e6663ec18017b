/*
 * Drives the course-creation screen: it renders CreateCourseScreen over CreatePostsViewModel and
 * turns each Intent the screen sends back into media selection, topic selection or a launch of one
 * of five picker activities. Every picker result that is not empty is mapped into a
 * CreateCourseItem and appended through plusItem. onCreate validates the args, binds the topic use
 * case and subscribes to two async results in the view model. The postCreateAsync result ends in a
 * toast, a confirm dialog, an error report or a finish. The selectMediaAsync result opens the
 * gallery, shows a limit toast or reports an error.
 */
package game.hero.ui.element.compose.page.create.course

import android.net.Uri
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.viewModel
import com.blankj.utilcode.util.ToastUtils
import com.ixmerex.apksure.ui.view.pictureselector.GlideEngine
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.lxj.xpopup.XPopup
import course.CreatePostsState
import course.CreatePostsState.MediaSelectState
import app.create.course.CreatePostsViewModel
import app.create.course.CreatePostsViewModel.CreateValidationError
import app.create.course.CreatePostsViewModel.MediaLimitError
import game.hero.data.entity.common.KeyValue
import game.hero.data.entity.create.course.CreateCourseItem
import game.hero.ui.element.compose.base.activity.BaseParcelableActivity
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.ext.launchWithLifecycle
import game.hero.ui.element.traditional.ext.handleMediaSelection
import game.hero.ui.element.traditional.page.create.posts.CreatePostsContract.setPostsResult
import game.hero.ui.element.traditional.picker.pick
import game.hero.ui.holder.impl.create.posts.CreatePostsArgs
import game.hero.ui.holder.impl.detail.posts.PostsDetailArgs
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.media2.MediaSelectInfo
import app.media2.MediaType
import app.launch.PostsDetailLauncher
import screen.CreateCourseScreen
import apk.btnclick.PostsTopicSelectUseCase
import game.hero.ui.holder.impl.topic.posts.PostsTopicSelectVM
import personal.ErrorLogger
import com.blankj.utilcode.util.StringUtils
import game.hero.data.entity.select.apk.SelectApkArgs
import game.hero.data.entity.select.apk.SelectApkInfo
import game.hero.ui.element.compose.page.select.album.SelectAlbumContract
import game.hero.ui.element.compose.page.select.apk.SelectApkContract
import game.hero.ui.element.compose.page.select.group.SelectGroupContract
import game.hero.ui.element.compose.page.select.posts.SelectPostsContract
import game.hero.ui.element.compose.page.select.user.SelectUserContract
import game.hero.ui.holder.impl.select.album.SelectAlbumArgs
import game.hero.ui.holder.impl.select.group.SelectGroupArgs
import game.hero.ui.holder.impl.select.posts.SelectPostsArgs
import game.hero.ui.holder.impl.select.user.SelectUserArgs

/**
 * Args arrive as CreatePostsArgs and are read through args; Intent is the action type the compose
 * screen emits.
 */
class CreateCourseActivity : BaseParcelableActivity<CreatePostsArgs, CreateCourseActivity.Intent>() {

    override val argsClass = CreatePostsArgs::class.java

    private val viewModel: CreatePostsViewModel by viewModel()

    private val editorViewModel: PostsTopicSelectVM by viewModel()

    /**
     * Built on first access, which is the bind() call in onCreate; topics chosen there flow back
     * into the create state through the view model's updateTopic.
     */
    private val pickerViewModel by lazy {
        PostsTopicSelectUseCase(this,
            getEditorOf(),
            getViewModelOf()::updateTopic)
    }

    /**
     * A null result means the picker closed without a choice, so nothing is added; grandMaster is
     * true whenever the user has a medal image.
     */
    private val userPicker = registerForActivityResult(SelectUserContract) {
        if (it != null) {
            CreateCourseItem.User(id = it.userId,
                title = it.nickname,
                iconUrl = it.avatar,
                grandMaster = it.medalImage != null).apply(getViewModelOf()::plusItem)
        }
    }

    private val apkPicker = registerForActivityResult(SelectApkContract) {
        // Only a remote APK becomes an item; a local APK and a cancelled pick both give null and
        // add nothing.
        val apk = when (it) {
            is SelectApkInfo.LocalApk -> null
            is SelectApkInfo.RemoteApk ->
                CreateCourseItem.Apk(
                    id = it.apkId,
                    title = it.label,
                    iconUrl = it.iconUrl,
                    typeTitle = "",
                    sizeInfo = "")

            null -> null
        }
        if (apk != null) {
            getViewModelOf().plusItem(apk)
        }
    }

    private val albumPicker = registerForActivityResult(SelectAlbumContract) {
        if (it != null) {
            // The album's apkCount fills picCount and memberCount is fixed at 0.
            CreateCourseItem.Album(id = it.id,
                name = it.title,
                picCount = it.apkCount,
                memberCount = 0,
                description = it.description).apply(getViewModelOf()::plusItem)
        }
    }

    private val postsPicker = registerForActivityResult(SelectPostsContract) {
        if (it != null) {
            val item = CreateCourseItem.Posts(id = it.id,
                title = it.title,
                totalUp = it.totalUp,
                imageUrl = it.imageUrl,
                gameName = it.gameName)
            getViewModelOf().plusItem(item)
        }
    }

    private val groupPicker = registerForActivityResult(SelectGroupContract) {
        if (it != null) {
            // The member count is formatted into display text before the item is built, e.g. a
            // count of 12 fills the format string's placeholder.
            val desc = StringUtils.getString(R.string.string_common_group_member_count_format, it.memberCount)
            CreateCourseItem.Group(id = it.id,
                title = it.title,
                iconUrl = it.avatarUrl,
                memberCountText = desc).apply(getViewModelOf()::plusItem)
        }
    }

    /**
     * Actions from the compose screen; every one is handled in onAction.
     */
    sealed class Intent {
        object AddImage : Intent()
        object AddVideo : Intent()
        data class MinusTopic(val topic: KeyValue) : Intent()
        object SelectTopic : Intent()
        object AddUser : Intent()
        object AddApk : Intent()
        object AddAlbum : Intent()
        object AddPosts : Intent()
        object AddGroup : Intent()
    }

    /**
     * Routes each Intent to exactly one handler. Media intents go to the view model, topic intents
     * go to the use case or view model, and Add* intents launch a picker whose result callback is
     * registered above.
     */
    protected fun onAction(intent: Intent) {
        when (intent) {
            is Intent.AddImage -> onAddImage()
            is Intent.AddVideo -> onAddVideo()
            is Intent.MinusTopic -> onMinusTopic(intent.topic)
            is Intent.SelectTopic -> selectTopic()
            is Intent.AddUser -> launchUserPicker()
            is Intent.AddApk -> launchApkPicker()
            is Intent.AddAlbum -> launchAlbumPicker()
            is Intent.AddPosts -> launchPostsPicker()
            is Intent.AddGroup -> launchGroupPicker()
        }
    }

    /**
     * Reads the current state first so the topic selector opens with the topics already chosen and
     * the selected APK's id, which is null when no APK is set.
     */
    private fun selectTopic() {
        lifecycleScope.launch {
            val value = getViewModelOf().awaitState()
            val selectedTopic = value.topicList
            val selectedCircle = value.apk?.apkId
            getPickerOf().startSelect(selectedTopic, selectedCircle, false)
        }
    }

    private fun getPickerOf() = pickerViewModel

    private fun getEditorOf() = editorViewModel

    private fun getViewModelOf() = viewModel

    private fun launchPostsPicker() {
        // Passes the post id, which may be null when creating, so the posts picker knows which
        // post the course belongs to.
        SelectPostsArgs.CreateCourse(args.postId).apply(postsPicker::launch)
    }

    private fun launchUserPicker() {
        SelectUserArgs.CreateCourse.apply(userPicker::launch)
    }

    private fun launchApkPicker() {
        SelectApkArgs.CreateCourse.apply(apkPicker::launch)
    }

    private fun launchAlbumPicker() {
        SelectAlbumArgs.CreateCourse.apply(albumPicker::launch)
    }

    private fun launchGroupPicker() {
        SelectGroupArgs.CreateCourse.apply(groupPicker::launch)
    }

    private fun onAddImage() {
        // Does not open the gallery itself: the view model answers through selectMediaAsync, whose
        // success calls pickMedia and whose MediaLimitError shows a toast.
        getViewModelOf().selectMedia(MediaType.Photo)
    }

    private fun onAddVideo() {
        getViewModelOf().selectMedia(MediaType.Video)
    }

    private fun onMinusTopic(value: KeyValue) {
        getViewModelOf().minusTopic(value)
    }

    @Composable
    override fun ContentCompose() {
        // The close callback finishes the activity with its exit transition.
        CreateCourseScreen(getViewModelOf(),
            { finishAfterTransition() },
            ::onAction)
    }

    private fun checkArgs(arg: CreatePostsArgs) {
        // Editing needs a post id; when the args are neither a create nor carry an id, the
        // activity finishes at once.
        if (!arg.isCreate && arg.postId == null) {
            finishAfterTransition()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        checkArgs(args)
        // Binding here forces creation of the lazy use case before any topic selection can start.
        getPickerOf().bind()
        // uniqueOnly keeps a result that was already handled from being delivered again to a new
        // subscription.
        getViewModelOf().onAsync(CreatePostsState::postCreateAsync,
            uniqueOnly(),
            onFail = {
                if (it is CreateValidationError) {
                    // Validation failures are shown as user prompts; every other failure goes to
                    // ErrorLogger.
                    handleCreateError(it)
                } else {
                    ErrorLogger.showError(it, this@CreateCourseActivity)
                }
            },
            onSuccess = ::onCreateSuccess)

        getViewModelOf().onAsync(CreatePostsState::selectMediaAsync,
            uniqueOnly(),
            onFail = {
                if (it is MediaLimitError) {
                    // Hitting the media cap shows a toast rather than an error report.
                    showMediaLimitTip(it)
                } else {
                    ErrorLogger.showError(it, this@CreateCourseActivity)
                }
            },
            onSuccess = ::pickMedia)

        // Forward the base activity's flag to the view model as a media select state
        keyboardVisibleFlow()
            .map {
                if (it) {
                    MediaSelectState.Enabled
                } else {
                    MediaSelectState.Disabled
                }
            }
            .onEach {
                getViewModelOf().updateMediaSelectState(it, true)
            }
            .launchWithLifecycle(this)
    }

    private fun handleCreateError(error: CreateValidationError) {
        // A missing title only shows a toast. Image and video tips ask for confirmation, and
        // choosing continue resubmits.
        when (error) {
            CreateValidationError.TitleHint ->
                ToastUtils.showShort(R.string.string_create_course_title_hint)

            CreateValidationError.ImageTip ->
                showWarningDialog(R.string.string_create_course_image_tip)

            CreateValidationError.VideoTip ->
                showWarningDialog(R.string.string_create_course_video_tip)
        }
    }

    private fun showMediaLimitTip(error: MediaLimitError) {
        val tipRes = when (error) {
            is MediaLimitError.Image -> R.string.string_create_course_image_enough_tip
            is MediaLimitError.Video -> R.string.string_create_course_video_enough_tip
        }
        // The limit is passed as the format argument, so a maxCount of 9 appears in the toast
        // text.
        ToastUtils.showShort(tipRes, error.maxCount)
    }

    private fun showWarningDialog(messageRes: Int) {
        // The popup is destroyed on dismiss; cancel has no callback and continue calls
        // confirmDiscard.
        XPopup.Builder(this)
            .isDestroyOnDismiss(true)
            .asConfirm(getString(R.string.string_common_warm_tip),
                getString(messageRes),
                getString(R.string.string_common_cancel),
                getString(R.string.string_common_continue),
                { confirmDiscard() }, null, false)
            .show()
    }

    private fun confirmDiscard() {
        // Submits again with true after the user chose to continue past a warning; the outcome
        // arrives again through postCreateAsync.
        getViewModelOf().submit(true)
    }

    private fun pickMedia(info: MediaSelectInfo) {
        // The gallery is filtered to images or videos to match the requested media type.
        val mimeType = when (info.mediaType) {
            MediaType.Photo -> PictureMimeType.ofImage()
            MediaType.Video -> PictureMimeType.ofVideo()
        }
        PictureSelector.create(this).openGallery(mimeType).imageEngine(GlideEngine.createGlideEngine())
            .maxSelectNum(info.maxSize)
            .pick {
                // Each picked image is added by its uri; each picked video is added with its
                // thumbnail uri.
                it.handleMediaSelection({ _: LocalMedia, uri: Uri ->
                    getViewModelOf().addImage(uri)
                }) { _: LocalMedia, videoUri: Uri, thumbnailUri: Uri ->
                    getViewModelOf().addVideo(videoUri, thumbnailUri)
                }
            }
    }

    private fun onCreateSuccess(id: String) {
        // The result id is set before finishing so the calling screen receives it.
        setPostsResult(id)
        ToastUtils.showShort(R.string.string_create_posts_success)
        // Only a newly created post opens its detail page; an edit just returns to the caller.
        if (args.isCreate) {
            PostsDetailLauncher.open(PostsDetailArgs.Normal(id))
        }
        finish()
    }
}
