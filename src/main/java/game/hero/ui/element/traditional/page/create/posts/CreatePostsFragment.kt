/*
 * This fragment runs a screen for writing a post: it keeps a CreatePostsPresenter's state in step
 * with a text box, a motion layout and an Epoxy list of attachment cards. onCreate subscribes, for
 * the fragment's whole life, to the post-creation async, the upload-limit async and one-off
 * events. onViewCreated wires clicks, input and keyboard tracking, and flow-driven layout changes
 * tied to the view's lifecycle. invalidate rebuilds the attachment list from each state. Pickers
 * for media, topics and apks report back to the presenter, and the resulting state change comes
 * back through invalidate.
 */
package game.hero.ui.element.traditional.page.create.posts

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import android.graphics.Rect
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.XPopup
import game.hero.data.entity.apk.simple.SimpleApkInfo10
import game.hero.data.entity.common.CreateImageInfo
import game.hero.data.entity.common.CreateVideoInfo
import game.hero.data.entity.common.KeyValue
import game.hero.data.entity.select.apk.SelectApkArgs
import game.hero.data.entity.select.apk.SelectApkInfo
import game.hero.ui.element.compose.page.select.apk.SelectApkContract
import game.hero.data.entity.uload.UloadStatus
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.fragment.BaseBindingFrag
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragCreatePostsBinding
import game.hero.ui.element.traditional.ext.addTo
import game.hero.ui.element.traditional.ext.collectIn
import game.hero.ui.element.traditional.ext.setClickAction
import game.hero.ui.element.traditional.ext.updateState
import app.posts.models.PostsGroupModel
import app.posts.models.PostsImgModel
import models.PostsApkModel
import models.PostsVideoModel
import game.hero.data.entity.uload.image.ImageUloadStatus
import game.hero.ui.holder.impl.create.posts.CreatePostsArgs
import game.hero.ui.holder.impl.create.posts.CreatePostsEvent
import game.hero.ui.holder.impl.create.posts.CreatePostsUiState
import game.hero.ui.holder.impl.create.posts.CreatePostsPresenter
import game.hero.ui.holder.impl.detail.posts.PostsDetailArgs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import personal.ErrorLogger
import personal.LimitPickerLauncher
import game.hero.ui.holder.impl.upload.limit.UloadLimitVM
import limit.UloadLimitType
import app.launch.PostsDetailLauncher
import apk.btnclick.PostsTopicSelectUseCase
import game.hero.ui.holder.impl.topic.posts.PostsTopicSelectVM

class CreatePostsFragment : BaseBindingFrag<FragCreatePostsBinding>() {

    override val layoutId: Int = R.layout.frag_create_posts

    override val viewBinding: FragCreatePostsBinding by FragmentViewBindingDelegate(
        FragCreatePostsBinding::class.java, this
    )

    /**
     * The presenter whose state feeds invalidate and the stateFlow collectors below; peekViewModel
     * hands the same instance to callers that hold this fragment.
     */
    private val viewModel: CreatePostsPresenter by fragmentViewModel()

    fun peekViewModel(): CreatePostsPresenter = viewModel

    private val limitModel: UloadLimitVM by fragmentViewModel()

    private val args: CreatePostsArgs by args()

    private val postsTopicSelectVM: PostsTopicSelectVM by fragmentViewModel()

    /**
     * Right offset given to every item of the attachment list, converted from 8dp once on first
     * use; on a screen with density 3 it is 24px.
     */
    private val regularDividerSize by lazy { SizeUtils.dp2px(8f) }

    private val sectionDividerSize by lazy { SizeUtils.dp2px(8f) }

    /**
     * A modal loading popup that neither outside touches nor back can close; it is shown while the
     * post request is Loading and dismissed on success or failure.
     */
    private val loadingPopup by lazy {
        XPopup.Builder(requireContext())
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asLoading()
    }

    /**
     * Created lazily and bound in onCreate; each selection it returns is passed to
     * viewModel.setKeyValues.
     */
    private val topicSelector by lazy {
        PostsTopicSelectUseCase(this, postsTopicSelectVM) {
            viewModel.setKeyValues(it)
        }
    }

    /**
     * Registered as a field initializer because Android requires activity-result launchers to be
     * registered before the fragment reaches the started state.
     */
    private val apkSelectLauncher = registerForActivityResult(
        SelectApkContract, ::onApkSelected
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binding here, in onCreate, puts the selector in place before the topic button wired in
        // onViewCreated can call showTopicSelectDialog.
        topicSelector.bind()
        // uniqueOnly makes the block react only when postCreateAsync changes value, and since it
        // is registered in onCreate it lasts across view re-creation.
        viewModel.onEach(CreatePostsUiState::postCreateAsync, uniqueOnly()) {
            when (it) {
                Uninitialized -> XPopup.Builder(context)
                is Loading -> loadingPopup.show()
                is Success -> onPostCreated(it.invoke())
                is Fail -> {
                    // The failure shows the error, with a fallback string, and then closes the
                    // popup so the user can edit and try again.
                    ErrorLogger.showError(it.error, this, R.string.string_create_posts_fail)
                    loadingPopup.dismiss()
                }
            }
        }

        // Only failures of the POSTS upload-limit request are surfaced here; selectMedia later
        // passes limitModel itself to the picker.
        limitModel.onAsync(
            limitModel.limitAsyncProp(UloadLimitType.POSTS),
            uniqueOnly(),
            onFail = { ErrorLogger.showError(it, this@CreatePostsFragment) }
        )

        // Only the image and video tip events open a dialog here; every other event is ignored by
        // this fragment.
        viewModel.eventFlow.onEach {
            when (it) {
                CreatePostsEvent.ImageTip -> showLimitTip(R.string.string_create_course_image_tip)
                CreatePostsEvent.VideoTip -> showLimitTip(R.string.string_create_course_video_tip)
                else -> Unit
            }
        }.collectIn(this)
    }

    /**
     * Steps run in order: close the popup, store the post id as the activity result, open the
     * detail page only for a new post, then finish the activity.
     */
    private fun onPostCreated(postId: String) {
        loadingPopup.dismiss()
        with(CreatePostsContract) { activity.setPostsResult(postId) }
        if (args.isCreate) {
            PostsDetailLauncher.open(PostsDetailArgs.Normal(postId))
        }
        activity?.finish()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With an apk argument the apk and group pickers are hidden in both the start and end
        // constraint sets, so no state of the motion layout shows them.
        if (viewModel.args is CreatePostsArgs.ApkInfo) {
            viewBinding.mlCreatePosts.updateState(R.id.start, R.id.end) {
                applyFlowVisibility(viewBinding.flowCreatePostsApk, View.GONE)
                applyFlowVisibility(viewBinding.flowCreatePostsGroup, View.GONE)
            }
        }

        // The post attempt is made first, then the keyboard is hidden.
        viewBinding.btnCreatePostsContinue.setClickAction {
            viewModel.tryToPost()
            KeyboardUtils.hideSoftInput(viewBinding.etCreatePosts)
        }

        viewBinding.rvCreatePostsSelect.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                outRect.right = regularDividerSize
            }
        })

        // an edited post's text stands in the box
        (args as? CreatePostsArgs.EditPosts)?.let { viewBinding.etCreatePosts.setText(it.content) }
        // Every edit sends the whole text to the presenter; a null Editable becomes an empty
        // string.
        viewBinding.etCreatePosts.doAfterTextChanged { viewModel.updateInput(it?.toString().orEmpty()) }

        bindImageClick()
        viewBinding.vpCreatePosts.adapter = CreatePostsPagerAdapter(this)

        //bind actions
        viewBinding.flowCreatePostsGroup.setClickAction {
            viewModel.toggleStatus()
            KeyboardUtils.hideSoftInput(viewBinding.etCreatePosts)
        }

        viewBinding.flowCreatePostsApk.setClickAction {
            KeyboardUtils.hideSoftInput(viewBinding.etCreatePosts)
            apkSelectLauncher.launch(SelectApkArgs.CreatePosts)
        }

        // The apk picker in the end set is shown only while no apk is attached;
        // distinctUntilChanged stops the constraint set from being rewritten on unrelated state
        // changes.
        viewModel.stateFlow.map { it.apkInfo == null }.distinctUntilChanged().onEach { isShow ->
            viewBinding.mlCreatePosts.updateState(R.id.end) {
                applyFlowVisibility(
                    viewBinding.flowCreatePostsApk,
                    if (isShow) View.VISIBLE else View.GONE
                )
            }
        }.collectIn(viewLifecycleOwner)

        // bottomType.isEndState picks the motion layout's end or start state, and only a change in
        // that flag starts a transition.
        viewModel.stateFlow.map { it.bottomType.isEndState }.distinctUntilChanged().onEach {
            if (it) viewBinding.mlCreatePosts.transitionToEnd()
            else viewBinding.mlCreatePosts.transitionToStart()
        }.collectIn(viewLifecycleOwner)

        //handle ime show
        KeyboardUtils.registerSoftInputChangedListener(
            requireActivity(), ::onKeyboardHeightChanged
        )

        // The topic list is rebuilt only when topicList changes, not on every state update.
        viewModel.stateFlow.map { it.topicList }.distinctUntilChanged().onEach { items ->
            viewBinding.rvCreatePostsTopic.withModels {
                addTopicModels(items)
            }
        }.collectIn(viewLifecycleOwner)

        viewBinding.btnCreatePostsTopic.run {
            setClickAction {
                showTopicSelectDialog()
            }
        }

        // The keyboard opens 500ms after the view is created; the job runs in the view's lifecycle
        // scope, so it is cancelled if the view goes away first.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(500)
            KeyboardUtils.showSoftInput(viewBinding.etCreatePosts)
        }
    }

    override fun onDestroyView() {
        // Removes the soft-input listener registered in onViewCreated, before super, while the
        // activity window is still at hand.
        KeyboardUtils.unregisterSoftInputChangedListener(requireActivity().window)
        super.onDestroyView()
    }

    /**
     * Delegates to TopicModelsBuilder, invoked with this controller to add one model set per topic
     * list.
     */
    private fun EpoxyController.addTopicModels(list: List<KeyValue>) {
        TopicModelsBuilder(list, this@CreatePostsFragment)(this)
    }

    /**
     * A positive height sets the pager's height in the end set to the keyboard's, e.g. 800px gives
     * an 800px pager; when the keyboard closes (height 0) the last height stays and only the
     * presenter is told.
     */
    private fun onKeyboardHeightChanged(height: Int) {
        if (height > 0) {
            viewBinding.mlCreatePosts.updateState(R.id.end) {
                constrainHeight(viewBinding.vpCreatePosts.id, height)
            }
        }
        viewModel.updateSoftShow(height > 0)
    }

    /**
     * The keyboard is hidden first; the current counts are then read from the awaited state, e.g.
     * 3 images and 0 videos, and passed with limitModel to the picker.
     */
    internal fun selectMedia() {
        KeyboardUtils.hideSoftInput(viewBinding.etCreatePosts)

        lifecycleScope.launch(Dispatchers.Main) {
            val state = viewModel.awaitState()
            LimitPickerLauncher.showLimitPicker(
                this@CreatePostsFragment,
                limitModel,
                UloadLimitType.POSTS,
                state.imageList.size,
                state.videoList.size,
                PickerConfigurer(this@CreatePostsFragment)
            )
        }
    }

    /**
     * Confirm dialog with cancel and continue buttons; only continue calls viewModel.publish, and
     * the popup is destroyed when dismissed.
     */
    private fun showLimitTip(res: Int) {
        XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .asConfirm(
                getString(R.string.string_common_warm_tip),
                getString(res),
                getString(R.string.string_common_cancel),
                getString(R.string.string_common_continue),
                { viewModel.publish() }, null, false
            ).show()
    }

    private fun onApkSelected(info: SelectApkInfo?) {
        // only apks picked from the remote list are attached
        when (info) {
            is SelectApkInfo.LocalApk -> {
            }

            is SelectApkInfo.RemoteApk -> {
                // A remote apk is mapped onto SimpleApkInfo10 with its id, label, icon, player
                // count and reserve count before being attached.
                val apkInfo = info.run {
                    SimpleApkInfo10(apkId, label, iconUrl, playerCount = playerCount, reserveCount = reserveCount)
                }
                viewModel.setApkInfo(apkInfo)
            }

            null -> {
            }
        }
    }

    private fun bindImageClick() {
        viewBinding.ivCreatePostsImg.setClickAction {
            selectMedia()
        }
    }

    internal fun showTopicSelectDialog() {
        lifecycleScope.launch {
            val list = viewModel.awaitState().topicList
            // The apk id (the topics of that app's posts) is passed only when the page was opened
            // with an apk argument; otherwise it is null.
            topicSelector.startSelect(
                list, (args as? CreatePostsArgs.ApkInfo)?.info?.apkId, false
            )
        }
    }

    /**
     * A ConstraintSet keeps visibility per view id, so each view the Flow references and the Flow
     * helper are all set one by one.
     */
    private fun ConstraintSet.applyFlowVisibility(flow: Flow, visibility: Int) {
        for (id in flow.referencedIds) {
            setVisibility(id, visibility)
        }
        setVisibility(flow.id, visibility)
    }

    /**
     * Runs on each state change and rebuilds the card list in a fixed order: images, videos, the
     * apk card, then the group card.
     */
    override fun invalidate() {
        withState(viewModel) { uiState ->
            viewBinding.btnCreatePostsContinue.isEnabled = uiState.inputValid
            viewBinding.tvCreatePostsInputCount.text = uiState.inputLength.toString()

            val list = ArrayList<EpoxyModel<*>>()
            for (it in uiState.imageList) {
                val target = when (it) {
                    is CreateImageInfo.LocalImg -> {
                        // The file path is the model id. Upload status maps as success to
                        // Success(1024), failure to Fail(0, 0), else Working(progress*100, 100),
                        // truncated: progress 0.376 gives Working(37, 100).
                        PostsImgModel()
                            .setId(it.localImage.physicalFilePath)
                            .setImageUri(it.localImage.sourcePath)
                            .setUloadStatus(it.localImage.uloadStatus.let { s -> if (s.isSuccess) UloadStatus.Success(1024) else if (s is ImageUloadStatus.Fail) UloadStatus.Fail(0, 0) else UloadStatus.Working((s.progress * 100).toLong(), 100) })
                            .setRetryClick { model, _, _, _ ->
                                onImageRetry(model)
                            }.setDelClick { model, _, _, _ ->
                                onImageDelete(model)
                            }
                    }

                    is CreateImageInfo.RemoteImg -> {
                        // Remote images are already uploaded, so they always show Success and have
                        // a delete action but no retry.
                        PostsImgModel()
                            .setId(it.ossImageInfo.path)
                            .setOssImage(it.ossImageInfo)
                            .setUloadStatus(UloadStatus.Success(1024))
                            .setDelClick { model, _, _, _ ->
                                onRemoteImageDelete(model)
                            }
                    }
                }
                list.add(target)
            }

            for (it in uiState.videoList) {
                val target = when (it) {
                    is CreateVideoInfo.Local -> {
                        // The card shows the first of thumbnail then video status that is not
                        // Success, e.g. thumbnail Working and video Success shows Working; when
                        // both succeeded, it shows the video status.
                        PostsVideoModel()
                            .setId(it.video.md5)
                            .setLocalCover(it.thumbnail.uri)
                            .setUloadStatus(listOf(it.thumbnailStatus, it.videoStatus).firstOrNull { s -> s !is UloadStatus.Success } ?: it.videoStatus)
                            .setRetryClick { _, _, _, _ ->
                                onVideoRetry()
                            }.setDelClick { _, _, _, _ ->
                                onVideoDelete()
                            }
                    }

                    is CreateVideoInfo.Remote -> {
                        // A remote video is shown as fully uploaded and can only be deleted.
                        PostsVideoModel()
                            .setId(it.ossInfo.path)
                            .setRemoteCover(it.ossInfo.cover)
                            .setUloadStatus(UloadStatus.Success(1024))
                            .setDelClick { _, _, _, _ ->
                                onVideoDelete()
                            }
                    }
                }
                list.add(target)
            }

            uiState.apkInfo?.run {
                // A fixed id keeps one apk card in the list; it is deletable only when the page
                // was opened with CreatePostsArgs.None.
                PostsApkModel()
                    .setId("apk info")
                    .setApkInfo(this)
                    .setDeletable(viewModel.args is CreatePostsArgs.None)
                    .setDelClick {
                        viewModel.resetState()
                    }.addTo(list)
            }

            uiState.groupInfo?.run {
                // A fixed id keeps one group card in the list.
                PostsGroupModel()
                    .setId("group info")
                    .setInfo(this)
                    .setDelClick { viewModel.clearError() }
                    .addTo(list)
            }

            // setModels replaces the whole list, so cards missing from this state are removed.
            viewBinding.rvCreatePostsSelect.setModels(list)
            viewBinding.flowCreatePostsApk.isVisible = uiState.apkInfo == null
        }
    }

    private fun onImageRetry(model: PostsImgModel) {
        // Retry passes the card's image uri to viewModel.plusImage.
        viewModel.plusImage(model.imageUri)
    }

    private fun onImageDelete(model: PostsImgModel) {
        // Deleting a local image passes its uri to viewModel.setUri.
        viewModel.setUri(model.imageUri)
    }

    private fun onRemoteImageDelete(model: PostsImgModel) {
        // Deleting a remote image passes the card's ossImage to viewModel.setImageInfo.
        viewModel.setImageInfo(model.ossImage)
    }

    private fun onVideoRetry() {
        // Video retry and delete carry no card data; the presenter is called without naming a
        // video.
        viewModel.plusVideo()
    }

    private fun onVideoDelete() {
        viewModel.minusVideoAction()
    }
}
