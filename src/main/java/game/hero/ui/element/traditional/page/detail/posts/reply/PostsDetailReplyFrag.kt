package game.hero.ui.element.traditional.page.detail.posts.reply

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.parentFragmentViewModel
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.BasePagingFragment
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragPostsDetailReplyBinding
import game.hero.ui.element.traditional.ext.addTo
import game.hero.ui.element.traditional.ext.buildNormalPagingStatus
import game.hero.ui.element.traditional.page.detail.posts.PostsDetailFragment
import game.hero.ui.element.traditional.page.detail.posts.dialog.PostsDetailReplyMoreDialog
import game.hero.ui.element.traditional.page.detail.posts.dialog.PostsSecondaryReplyDialog
import game.hero.ui.element.traditional.page.detail.posts.dialog.PostsSecondaryReplyListDialog
import game.hero.ui.element.traditional.page.detail.posts.item.PostsDetailReplyModel
import game.hero.ui.element.traditional.page.detail.posts.item.PostsDetailReplyTopModel
import gc.PostsReplyItem
import gc.ReplyPermission
import i8.Popup
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.launch.ApkDetailNavigator
import app.launch.WelteTecNavigator
import app.posts.detail.PostsDetailVM
import mn.PostsDetailReplyState
import mn.PostsDetailReplyVM
import mp.CreateReplyEvent
import mp.CreateReplyState
import mp.CreateReplyViewModel
import np.SecondaryReplyListState
import np.SecondaryReplyListVM
import apk.btnclick.UrlClickUseCase
import personal.ErrorLogger
import personal.ImageBinder
import vq.ReplyActionListener
import xm.UrlClickVM
import paging.PagingData

class PostsDetailReplyFrag : BasePagingFragment<FragPostsDetailReplyBinding, PostsDetailReplyVM, PostsDetailReplyState, PostsReplyItem>() {

    private val postsId: String by args()

    override val viewModel: PostsDetailReplyVM by fragmentViewModel()

    override val layoutId: Int = R.layout.frag_posts_detail_reply

    override val headerView: View? get() = null

    private val postsViewModel: PostsDetailVM by parentFragmentViewModel()

    private val createReplyViewModel: CreateReplyViewModel by parentFragmentViewModel()

    private val replyListVM: SecondaryReplyListVM by parentFragmentViewModel()

    private val urlClickVM: UrlClickVM by fragmentViewModel()

    private val recyclerController: UrlClickUseCase by lazy { UrlClickUseCase(this, this, urlClickVM) }

    private val viewBinding by FragmentViewBindingDelegate(FragPostsDetailReplyBinding::class.java, this)

    /**
     * Created once and reused for every thread; reply and more actions inside it go back through
     * this fragment's dialogs.
     */
    private val secondaryReplyListDialog: PostsSecondaryReplyListDialog by lazy {
        PostsSecondaryReplyListDialog(
            this,
            recyclerController,
            replyListVM,
            ::showReplyDialog,
            ::showMoreDialogAsync
        )
    }

    private val secondaryReplyDialog: PostsSecondaryReplyDialog by lazy {
        PostsSecondaryReplyDialog(this) { replyInfo ->
            createReplyViewModel.sendSecondaryReply(postsId, replyInfo)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // uniqueOnly() keeps a reply that was already delivered from being added again when the
        // subscription restarts.
        createReplyViewModel.onEach(CreateReplyState::createdReply, uniqueOnly()) { item ->
            viewModel.addReply(item)
        }

        // A successful secondary reply updates both the open list dialog and this page's list,
        // then clears the input. On failure the input is kept, so the text can be resent.
        createReplyViewModel.onAsync(
            CreateReplyState::createSecondaryReplyAsync,
            uniqueOnly(),
            onFail = {
                ErrorLogger.showError(it, this, R.string.string_common_reply_failed)
            },
            onSuccess = { reply ->
                replyListVM.addSecondaryReply(reply)
                viewModel.addSecondaryReply(reply)
                secondaryReplyDialog.clearInput()
            }
        )

        // Only failures are reported here; the view model applies successful results to the list
        // itself.
        viewModel.onAsync(PostsDetailReplyState::topReplyAsync, uniqueOnly(), onFail = {
            ErrorLogger.showError(it, this)
        }) {
        }

        viewModel.onAsync(PostsDetailReplyState::deleteReplyAsync, uniqueOnly(), onFail = {
            ErrorLogger.showError(it, this)
        }) {
        }

        replyListVM.onAsync(SecondaryReplyListState::deleteReplyAsync, uniqueOnly(), onFail = {
            ErrorLogger.showError(it, this)
        }) {
        }

        viewModel.onAsync(PostsDetailReplyState::likeReplyAsync, uniqueOnly(), onFail = {
            ErrorLogger.showError(it, this)
        }) {
        }

        replyListVM.onAsync(SecondaryReplyListState::likeReplyAsync, uniqueOnly(), onFail = {
            ErrorLogger.showError(it, this)
        }) {
        }

        createReplyViewModel.eventFlow.onEach { event ->
            when (event) {
                is CreateReplyEvent.ReplyResult -> {
                    delayShowDialog(event.shouldClose)
                }

                is CreateReplyEvent.SecondaryReplyResult -> {
                    delayShowDialog(event.shouldClose)
                }

                is CreateReplyEvent.ScrollToTop -> {
                    // Position 0 is the sort header when it is shown.
                    recyclerView().scrollToPosition(0)
                }

                else -> {}
            }
        }.launchIn(lifecycleScope)
    }

    // Reopens the reply input dialog after a short delay unless it should stay closed.
    private fun delayShowDialog(isClose: Boolean) {
        // shouldClose true means the reply dialog stays closed after a result.
        if (isClose) return
        // Runs in lifecycleScope, so a pending reopen is cancelled if the fragment is destroyed
        // during the delay.
        lifecycleScope.launch {
            // Waits 1000 ms before reopening the reply dialog.
            delay(1000)
            showSecondaryReplyDialog()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rvViewBinding.rvCommon.setPadding(0, 0, 0, 0)
    }

    override fun buildModels(
        resultList: MutableList<EpoxyModel<*>>,
        uiState: PostsDetailReplyState,
        pagingData: PagingData<PostsReplyItem>
    ) {
        // The sort header appears once there are items or a refresh has succeeded. An empty but
        // loaded list still shows it; it stays hidden during the first load or after a failed one
        // with no items.
        if (pagingData.items.isNotEmpty() || uiState.pagingState.refreshAsync is Success) {
            val topModel = PostsDetailReplyTopModel()
                .id("replyTop")
                .sortType(viewModel.sortType)
                .onHeaderClick {
                    onReplyHeaderClick()
                }
            topModel.addTo(resultList)
        }
        // Each model's id is its replyId, so reply ids must be unique within the loaded pages.
        pagingData.items.forEach { item ->
            val itemModel = PostsDetailReplyModel()
                .id(item.replyId)
                .info(item)
                .content(recyclerController.formatContent(item.content))
                .onAvatarClick { model, _, _, _ ->
                    WelteTecNavigator.launch(model.info().user.userId)
                }
                .onReplyClick { model, _, _, _ ->
                    val info = model.info()
                    // Replying to a top-level reply, so both secondary target fields are null.
                    showReplyDialog(info.replyId, info.user.nickname, null, null)
                }
                .onApkClick { model, _, _, _ ->
                    val apk = model.info().apk ?: return@onApkClick
                    ApkDetailNavigator.openApkDetail(apk.apkId)
                }
                .onReplyListClick { model, _, _, _ ->
                    val info = model.info()
                    showReplyListDialog(info.replyId, info.content, info.user.nickname, info.user.avatar, info.time)
                }
                .onImageClick { model, _, view, _ ->
                    val image = model.info().image ?: return@onImageClick
                    // Previewing needs the clicked ImageView as its source view.
                    if (view !is ImageView) return@onImageClick
                    ImageBinder.preview(view, image)
                }
                .onMoreClick { model, _, _, _ ->
                    val info = model.info()
                    showMoreDialogAsync(
                        info.replyId,
                        info.user.nickname,
                        info.isTop,
                        info.permission,
                        viewModel::setReplyTop,
                        viewModel::deleteReply,
                        viewModel
                    )
                }
            resultList.add(itemModel)
        }
        // Paging status models (loading, error, end) are appended after the items.
        resultList.buildNormalPagingStatus(pagingData, viewModel)
    }

    private fun showReplyListDialog(replyId: String, content: String, nickname: String, avatar: String?, time: Long) {
        // The root reply and the list to load are set before the popup opens, so it never shows a
        // previous reply's thread.
        secondaryReplyListDialog.setRootReply(replyId, content, nickname, avatar, time)
        replyListVM.setReply(postsId, replyId)
        Popup.Builder(context)
            .isDestroyOnDismiss(true)
            .dismissOnBackPressed(true)
            .autoOpenSoftInput(false)
            .asCustom(secondaryReplyListDialog)
            .show()
    }

    private fun showReplyDialog(replyId: String, nickname: String, secondaryId: String?, secondaryNickname: String?) {
        // The target must be set before showing, or the dialog would address the previous target.
        secondaryReplyDialog.setReplyTarget(replyId, nickname, secondaryId, secondaryNickname)
        showSecondaryReplyDialog()
    }

    /**
     * Does nothing when the parent is not a PostsDetailFragment.
     */
    private fun onReplyHeaderClick() {
        (parentFragment as? PostsDetailFragment)?.showSortMenu()
    }

    /**
     * Unlike the list popup, this one opens the keyboard and moves up with it.
     */
    private fun showSecondaryReplyDialog() {
        Popup.Builder(context)
            .isDestroyOnDismiss(true)
            .dismissOnBackPressed(true)
            .moveUpToKeyboard(true)
            .autoOpenSoftInput(true)
            .asCustom(secondaryReplyDialog)
            .show()
    }

    private fun showMoreDialogAsync(
        replyId: String,
        nickname: String,
        isTop: Boolean,
        permission: ReplyPermission,
        onTopChange: ((String, Boolean) -> Unit)?,
        onDelete: (String) -> Unit,
        actionListener: ReplyActionListener,
    ) {
        lifecycleScope.launch {
            // Waits for the post detail state. If the detail or its permission has not loaded, the
            // coroutine returns and no menu is shown at all.
            val postsDetail = postsViewModel.awaitState().postsDetail() ?: return@launch
            val postsPermission = postsDetail.permission ?: return@launch
            // The pin action is offered only when the post grants top permission and a callback
            // was supplied. Passing null for onTopChange hides it.
            val onTopClick: (() -> Unit)? = if (postsPermission.canTopReply && onTopChange != null) {
                { onTopChange(replyId, isTop) }
            } else {
                null
            }
            // Delete is allowed if either the post-level permission or the reply's own permission
            // grants it. The copy overrides only canDelete and keeps the reply's other flags.
            val canDelete = postsPermission.canDeleteReply || permission.canDelete
            val dialog = PostsDetailReplyMoreDialog(
                this@PostsDetailReplyFrag,
                replyId,
                isTop,
                onTopClick,
                permission.copy(canDelete = canDelete),
                onDelete,
                actionListener
            ) {
                showReplyDialog(replyId, nickname, null, null)
            }
            Popup.Builder(this@PostsDetailReplyFrag.context)
                .enableDrag(true)
                .asCustom(dialog)
                .show()
        }
    }
}
