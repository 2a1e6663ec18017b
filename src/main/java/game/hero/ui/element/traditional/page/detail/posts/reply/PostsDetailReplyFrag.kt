/*
 * Shows the paged list of top-level replies under a post and wires up the dialogs for answering,
 * browsing sub-replies and acting on a reply. buildModels turns each PagingData snapshot into
 * Epoxy models, and item clicks open one of three dialogs; the two reply dialogs are built once
 * and reused. The reply, post, create-reply and sub-reply view models are scoped to the parent
 * fragment, so this fragment shares their state with it. Results from CreateReplyViewModel come
 * back through the observers registered in onCreate, which merge new replies into both the main
 * list and the sub-reply list. The action dialog first waits for the post detail, because
 * post-level permissions decide which actions it offers.
 */
package game.hero.ui.element.traditional.page.detail.posts.reply

import replyaction.ReplyActionListener
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.parentFragmentViewModel
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.BasePagingFragment
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragmentCommonRefreshRvBinding
import game.hero.ui.element.traditional.ext.addTo
import game.hero.ui.element.traditional.ext.buildNormalPagingStatus
import game.hero.ui.element.traditional.page.detail.posts.PostsDetailFragment
import game.hero.ui.element.traditional.page.detail.posts.dialog.PostsDetailReplyMoreDialog
import game.hero.ui.element.traditional.page.detail.posts.dialog.PostsSecondaryReplyDialog
import game.hero.ui.element.traditional.page.detail.posts.dialog.PostsSecondaryReplyListDialog
import game.hero.ui.element.traditional.page.detail.posts.item.PostsDetailReplyModel
import game.hero.ui.element.traditional.page.detail.posts.item.PostsDetailReplyTopModel
import app.message.repository.AppState
import gc.PostsReplyItem
import gc.ReplyPermission
import game.hero.ui.holder.impl.detail.posts.PostsDetailVM
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.launch.WelteTecNavigator
import app.launch.ApkDetailNavigator
import app.launch.ImageWatcherLauncher
import game.hero.data.entity.media.ImageLoadLevel
import mn.PostsDetailReplyState
import mn.PostsDetailReplyVM
import mp.CreateReplyState
import mp.CreateReplyViewModel
import game.hero.ui.holder.impl.reply.secondary.SecondaryReplyListState
import game.hero.ui.holder.impl.reply.secondary.SecondaryReplyListVM
import personal.ErrorLogger
import apk.btnclick.UrlClickUseCase
import game.hero.ui.holder.impl.common.UrlClickVM
import paging.PagingData

class PostsDetailReplyFrag : BasePagingFragment<FragmentCommonRefreshRvBinding, PostsDetailReplyVM, PostsDetailReplyState, PostsReplyItem>() {

    /**
     * Read from the fragment arguments; it is used to load sub-replies and to send secondary
     * replies.
     */
    private val postsId: String by args()

    /**
     * Taken from the parent fragment, so this fragment and the parent read and change the same
     * reply state.
     */
    override val viewModel: PostsDetailReplyVM by parentFragmentViewModel()

    override val layoutId: Int = R.layout.fragment_common_refresh_rv

    override val headerView: View? get() = null

    private val postsViewModel: PostsDetailVM by parentFragmentViewModel()

    private val createReplyViewModel: CreateReplyViewModel by parentFragmentViewModel()

    private val replyListVM: SecondaryReplyListVM by parentFragmentViewModel()

    private val urlClickVM: UrlClickVM by fragmentViewModel()

    /**
     * Created on first use in buildModels; it is used only to linkify reply text.
     */
    private val recyclerController: UrlClickUseCase by lazy { UrlClickUseCase(this, this, urlClickVM) }

    override val viewBinding by FragmentViewBindingDelegate(FragmentCommonRefreshRvBinding::class.java, this)

    /**
     * Built once and reused for every reply thread. Its action callback passes isTop false and no
     * toggle callback, so the action dialog never offers pinning for a sub-reply, and deletes go
     * through replyListVM.
     */
    private val secondaryReplyListDialog: PostsSecondaryReplyListDialog by lazy {
        PostsSecondaryReplyListDialog(this, replyListVM, ::showReplyDialog) { info ->
            showMoreDialogAsync(info.commentId, info.userInfo.nickname, false, info.permission, null, replyListVM::deleteReply, replyListVM)
        }
    }

    /**
     * Sending only starts the request; the result comes back through the createdSubReply observer
     * in onCreate.
     */
    private val secondaryReplyDialog: PostsSecondaryReplyDialog by lazy {
        PostsSecondaryReplyDialog(this) { topReplyId, content, subReplyId, toUserId ->
            createReplyViewModel.sendSecondaryReply(postsId, topReplyId, content, subReplyId, toUserId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // uniqueOnly keeps an unchanged value from appending the same reply twice, and a null
        // value means there is nothing new to add.
        createReplyViewModel.onEach(CreateReplyState::createdReply, uniqueOnly()) { item ->
            viewModel.appendReply(item ?: return@onEach)
            // Position 0 is the sort header when it is shown; the new reply stands under it.
            recyclerView().scrollToPosition(0)
        }

        // Only failure is handled here; a successful send arrives as createdSubReply below.
        createReplyViewModel.onAsync(
            CreateReplyState::createSecondaryReplyAsync,
            uniqueOnly(),
            onFail = {
                ErrorLogger.showError(it, this, R.string.string_common_reply_failed)
            },
        )
        // A null pair carries no new sub-reply.
        createReplyViewModel.onEach(CreateReplyState::createdSubReply, uniqueOnly()) { sub ->
            val (topId, reply) = sub ?: return@onEach
            replyListVM.addReply(topId, reply)
            // The sub-reply is added to both states, so the open thread dialog and the main list
            // stay in step.
            viewModel.addReply(topId, reply)
            // The input is cleared before dismissing, so the reused dialog opens empty for the
            // next reply.
            secondaryReplyDialog.clearInput()
            secondaryReplyDialog.dismiss()
        }

        // Success needs no extra work here, because the list is rebuilt from state; only errors
        // are shown.
        viewModel.onAsync(PostsDetailReplyState::toggleTopAsync, uniqueOnly(), onFail = {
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

    }

    // Reopens the reply input dialog after a short delay unless it should stay closed.
    private fun delayShowDialog(isClose: Boolean) {
        if (isClose) return
        // The coroutine runs in lifecycleScope, so a reopen that is still waiting is cancelled
        // along with that scope.
        lifecycleScope.launch {
            delay(1000)
            showSecondaryReplyDialog()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clears the padding the shared refresh layout puts on its list.
        rvViewBinding.rvCommon.setPadding(0, 0, 0, 0)
    }

    override fun buildModels(
        resultList: MutableList<EpoxyModel<*>>,
        uiState: PostsDetailReplyState,
        pagingData: PagingData<PostsReplyItem>
    ) {
        // The header appears once items exist or a load has succeeded. On the first load there is
        // no header; after a load that succeeds with zero replies, the header and its sort button
        // still show.
        if (pagingData.items.isNotEmpty() || pagingData.asyncState is Success) {
            val topModel = PostsDetailReplyTopModel()
                .setIdentifier("replyTop")
                .setAvatarUrl(AppState.userInfo.value?.avatarUrl.orEmpty())
                .setSortType(uiState.sortType)
                .setBtnClick {
                    onReplyHeaderClick()
                }
            topModel.addTo(resultList)
        }
        pagingData.items.forEach { item ->
            val itemModel = PostsDetailReplyModel()
                .setIdentifier(item.id)
                .setInfo(item)
                .setContent(recyclerController.linkify(item.content))
                .setUserClick { model, _, _, _ ->
                    WelteTecNavigator.openWelteTec(model.info.userInfo.userId)
                }
                .setContentClick { model, _, _, _ ->
                    val info = model.info
                    // Answers the top-level reply itself; the null ids mark that no sub-reply is
                    // being answered.
                    showReplyDialog(info.id, info.userInfo.nickname, null, null)
                }
                .setApkClick { model, _, _, _ ->
                    val apk = model.info.apkInfo ?: return@setApkClick
                    ApkDetailNavigator.openApkDetail(apk.apkId)
                }
                .setImageClick { model, _, _, _ ->
                    val image = model.info.image ?: return@setImageClick
                    // The single attached image is opened at index 0.
                    ImageWatcherLauncher.open(0, listOf(image), ImageLoadLevel.Level4)
                }
                .setReplyMoreClick { model, _, _, _ ->
                    val info = model.info
                    // Opens the thread of sub-replies under this reply.
                    showReplyListDialog(info.id, info.content, info.userInfo.nickname, info.userInfo.avatar, info.time)
                }
                .setMoreClick { model, _, _, _ ->
                    val info = model.info
                    // Top-level replies pass toggleTop, so pinning can be offered for them when
                    // the post permission allows it.
                    showMoreDialogAsync(info.id, info.userInfo.nickname, info.isTop, info.permission, viewModel::toggleTop, viewModel::deleteReply, viewModel)
                }
            resultList.add(itemModel)
        }
        // The paging status entry is appended after all items.
        resultList.buildNormalPagingStatus(pagingData, viewModel)
    }

    private fun showReplyListDialog(replyId: String, content: String, nickname: String, avatar: String?, time: Long) {
        // The root reply is set and loading is started before the dialog shows, so it opens on the
        // right thread.
        secondaryReplyListDialog.setRootReply(replyId, content, nickname)
        replyListVM.loadReplies(postsId, replyId)
        // The keyboard stays closed because this dialog is a list, not an input.
        XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .dismissOnBackPressed(true)
            .autoOpenSoftInput(false)
            .asCustom(secondaryReplyListDialog)
            .show()
    }

    private fun showReplyDialog(replyId: String, nickname: String, secondaryId: String?, secondaryNickname: String?) {
        secondaryReplyDialog.prepareReply(replyId, nickname, secondaryId, secondaryNickname)
        showSecondaryReplyDialog()
    }

    private fun onReplyHeaderClick() {
        (parentFragment as? PostsDetailFragment)?.showSortMenu()
    }

    private fun showSecondaryReplyDialog() {
        // This dialog holds the reply input, so it opens the keyboard and moves up above it.
        XPopup.Builder(context)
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
            // Waits for the current post state; if the detail has not loaded, no dialog is shown.
            val postsDetail = postsViewModel.awaitState().loadDetailAsync() ?: return@launch
            val postsPermission = postsDetail.permission
            // Pinning is offered only when the post permission allows it and a toggle callback was
            // given. Sub-replies pass null, so even with canTop true they get no pin action.
            val onTopClick: (() -> Unit)? = if (postsPermission.canTop && onTopChange != null) {
                { onTopChange(replyId, isTop) }
            } else {
                null
            }
            // Either permission is enough. For example, post canDelete true and reply canDelete
            // false give true; the copy keeps the reply's other permission fields as they are.
            val canDelete = postsPermission.canDelete || permission.canDelete
            val dialog = PostsDetailReplyMoreDialog(
                this@PostsDetailReplyFrag,
                replyId,
                isTop,
                onTopClick,
                permission.copy(canDelete = canDelete),
                onDelete,
                actionListener,
            ) {
                // The dialog's reply action answers this reply directly, as a tap on its content
                // does.
                showReplyDialog(replyId, nickname, null, null)
            }
            XPopup.Builder(this@PostsDetailReplyFrag.context)
                .enableDrag(true)
                .asCustom(dialog)
                .show()
        }
    }
}
