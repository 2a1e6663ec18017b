/*
 * Builds the detail page of one comment: the author, an optional package entry, the text and
 * images, a divider, then the paged replies, each with its child replies nested inside it.
 * BasePagingFragment calls buildModels with CommentDetailViewModel's state
 * (CommentDetailViewModel2) and the loaded paging data. Every reply entry point points one shared
 * CommentReplyDialog at a target and opens it; the dialog sends replies through
 * CreateReplyViewModel, and a successful reply is handed to viewModel.addReply. Deletion runs from
 * a confirm popup, and LoadingDialogUseCase follows its progress, closing the page on success.
 * onCreate registers the result observers, and onViewCreated wires the views and flows to the view
 * lifecycle.
 */
package game.hero.ui.element.traditional.page.detail.comment

import android.os.Bundle
import android.view.View
import androidx.core.view.doOnNextLayout
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.ModelCollector
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.XPopup
import game.hero.common.PageName
import game.hero.data.repository.reply.ReplyInfo
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.BasePagingFragment
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragmentCommentDetailBinding
import game.hero.ui.element.traditional.ext.loadMoreModel
import game.hero.ui.element.traditional.ext.onFastClick
import game.hero.ui.element.traditional.ext.tips
import game.hero.ui.element.traditional.page.common.container.FragmentKey
import game.hero.ui.element.traditional.page.dialog.comment.CommentReplyDialog
import game.hero.ui.element.traditional.page.launchApkDetail
import game.hero.ui.element.traditional.page.launchReplyDetail
import game.hero.ui.element.traditional.page.launchUserDetail
import game.hero.ui.element.traditional.usecase.LoadingDialogUseCase
import game.hero.ui.element.traditional.util.CommentImageLoader
import game.hero.ui.holder.impl.detail.comment.CommentDetailArgs
import game.hero.ui.holder.impl.detail.comment.CommentDetailViewModel
import game.hero.ui.holder.impl.detail.comment.CommentDetailViewModel2
import game.hero.ui.holder.impl.reply.CreateReplyState
import game.hero.ui.holder.impl.reply.CreateReplyViewModel
import kotlinx.coroutines.flow.g0
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.s0
import kotlinx.coroutines.launch
import paging.PagingData
import reply.ReplyRequest

class CommentDetailFragment :
    BasePagingFragment<FragmentCommentDetailBinding, CommentDetailViewModel, CommentDetailViewModel2, ReplyInfo>(R.layout.fragment_comment_detail) {

    override val definePageName: PageName
        get() = PageName.CommentDetail

    /**
     * Read lazily from the fragment arguments; only the title is used here, for the top bar.
     */
    private val args: CommentDetailArgs by args()

    override val viewBinding: FragmentCommentDetailBinding by FragmentViewBindingDelegate(
        FragmentCommentDetailBinding::class.java,
        this
    )

    override val viewModel: CommentDetailViewModel by fragmentViewModel(CommentDetailViewModel::class)

    private val createReplyViewModel: CreateReplyViewModel by fragmentViewModel(
        CreateReplyViewModel::class
    )

    private val loadingDialogUseCase: LoadingDialogUseCase by lazy {
        LoadingDialogUseCase(this)
    }

    /**
     * Created once on first use and shared by every reply entry point, each of which calls
     * setReplyTarget before showing it. The Fail branch in onCreate reopens it without setting a
     * target, so the last target set is kept.
     */
    private val replyDialog: CommentReplyDialog by lazy {
        CommentReplyDialog(this, createReplyViewModel::createReply)
    }

    private fun deleteJustThisReply() {
        viewModel.deleteComment(false)
    }

    private fun deleteAllReplies() {
        viewModel.deleteComment(true)
    }

    /**
     * In XPopup's asConfirm the first listener runs on the confirm button and the second on the
     * cancel button. So the button labelled "delete all" (the fourth string) calls
     * deleteComment(true), and the one labelled "delete just this" (the third string) calls
     * deleteComment(false). The final false keeps the cancel button visible, so both choices are
     * offered.
     */
    private fun showCommentManageDialog() {
        XPopup
            .Builder(context)
            .asConfirm(
                StringUtils.getString(R.string.string_comment_manage_title),
                StringUtils.getString(R.string.string_comment_manage_message),
                StringUtils.getString(R.string.string_comment_manage_delete_just_this),
                StringUtils.getString(R.string.string_comment_manage_delete_all),
                { deleteAllReplies() },
                { deleteJustThisReply() },
                false
            )
            .show()
    }

    private fun showReplyDialog() {
        XPopup
            .Builder(requireContext())
            .asCustom(replyDialog)
            .show()
    }

    /**
     * The ViewModel state is awaited in a coroutine. If the comment has not loaded yet, the tap
     * does nothing. The request has empty content and two null reply ids, unlike the reply-level
     * requests in buildModels, and it targets the comment author's userId.
     */
    private fun showCommentReplyDialog() {
        lifecycleScope.launch {
            val commentInfo = viewModel.awaitState().comment() ?: return@launch
            val createParams = ReplyRequest(
                commentInfo.commentId,
                "",
                null,
                null,
                commentInfo.userId
            )
            replyDialog.setReplyTarget(commentInfo.nick, createParams)
            showReplyDialog()
        }
    }

    /**
     * Gives BasePagingFragment the pull-to-refresh view.
     */
    override fun refreshLayout(): SwipeRefreshLayout {
        return viewBinding.srlCommentDetail
    }

    /**
     * Gives BasePagingFragment the list that shows the built models.
     */
    override fun recyclerView(): EpoxyRecyclerView {
        return viewBinding.rvCommentDetail
    }

    /**
     * Until the comment is loaded nothing is built, not even the load-more model. After that the
     * model order is fixed: user, optional package, content, one model per image, divider,
     * replies, then the load-more model.
     */
    override fun ModelCollector.buildModels(
        uiState: CommentDetailViewModel2,
        pagingData: PagingData<ReplyInfo>
    ) {
        val comment = uiState.comment()
        if (comment != null) {
            // 评论用户信息
            add(
                CommentDetailUserModel_()
                    .id("comment user")
                    .avatar(comment.avatar)
                    .nick(comment.nick)
                    .userId(comment.userId)
                    .clickListener { model, _, _, _ ->
                        launchUserDetail(this@CommentDetailFragment, model.userId(), model.nick(), model.avatar())
                    }
            )

            // 评论安装包信息
            comment.apkInfo?.run {
                // Added only when the comment carries apkInfo; the run block reads apkId, label,
                // icon and packageName from it.
                add(
                    CommentDetailApkModel_()
                        .id("comment apk")
                        .apkId(apkId)
                        .label(label)
                        .icon(icon)
                        .packageName(packageName)
                        .clickListener { model, _, _, _ ->
                            launchApkDetail(this@CommentDetailFragment, model.apkId(), model.label())
                        }
                )
            }

            // 评论内容
            add(
                CommentDetailContentModel_()
                    .id("comment content")
                    .content(comment.content)
            )

            // 评论图片
            comment.images.forEachIndexed { index, image ->
                add(
                    CommentDetailImageModel_()
                        .id("comment content", index.toString())
                        .image(image)
                        .clickListener { model, view, _, position ->
                            CommentImageLoader.showImageViewer(
                                view.imageView,
                                model.image(),
                                comment.images
                            ) { previewImage, updateBlock ->
                                // 将预览中的图片换算为列表位置并滚动过去
                                val scrollPosition = comment.images.indexOf(previewImage) + position - index
                                // position is the clicked image's list position and index is its
                                // index in images, so position minus index is the first image's
                                // position. Example: images at positions 3 to 5, tapping index 1
                                // at position 4, then previewing image 2 gives 2 + 4 - 1 = 5.
                                viewBinding.rvCommentDetail.scrollToPosition(scrollPosition)
                                // The target item may not exist until the scroll has been laid
                                // out, so the view is looked up only after the next layout pass.
                                viewBinding.rvCommentDetail.doOnNextLayout {
                                    val itemView = viewBinding.rvCommentDetail.layoutManager
                                        ?.findViewByPosition(scrollPosition)
                                    // updateBlock gets the new image view only when the item at
                                    // that position is an image item; otherwise the viewer is not
                                    // updated.
                                    if (itemView is RvItemCommentDetailImage) {
                                        updateBlock(itemView.imageView)
                                    }
                                }
                            }
                        }
                )
            }

            // 分隔符
            add(
                CommentDetailDividerModel_()
                    .id("comment divider")
            )

            // Each loaded reply becomes one reply model, and its child reply models and optional
            // "more" entry are collected in the more list, which is passed in through childModels.
            pagingData.items.forEach { replyInfo ->
                val more = mutableListOf<EpoxyModel<*>>()
                if (replyInfo.childReplies.isEmpty().not()) {
                    // A child reply's request puts its parent's replyId in the third position, and
                    // the tapped reply's id and userId (from info) in the fourth and fifth, so the
                    // new reply is grouped under the parent.
                    replyInfo.childReplies.forEach { childReplyInfo ->
                        more.add(
                            CommentDetailChildReplyModel_()
                                .id(childReplyInfo.replyId)
                                .onReplyClick { info, replyId ->
                                    replyDialog.setReplyTarget(
                                        info.nick,
                                        ReplyRequest(
                                            comment.commentId,
                                            "",
                                            replyId,
                                            info.replyId,
                                            info.userId
                                        )
                                    )
                                    showReplyDialog()
                                }
                                .onUserClick { userId, nick ->
                                    launchUserDetail(this@CommentDetailFragment, userId, nick, null)
                                }
                                .replyInfo(childReplyInfo)
                                .commentId(comment.commentId)
                                .parentReplyId(replyInfo.replyId)
                        )
                    }
                }
                // The "more" entry appears only when replyCount is above 5, for example at 6 but
                // not at 5. It opens the reply detail page for this reply.
                if (replyInfo.replyCount > 5) {
                    more.add(
                        CommentDetailChildReplyMoreModel_()
                            .id("reply more", replyInfo.replyId)
                            .replyCount(replyInfo.replyCount)
                            .replyInfo(replyInfo)
                            .clickListener { model, _, _, _ ->
                                launchReplyDetail(
                                    this@CommentDetailFragment,
                                    comment.commentId,
                                    model.replyInfo().replyId,
                                    model.replyInfo()
                                )
                            }
                    )
                }
                // Tapping reply on a top-level reply passes its own replyId in both the third and
                // fourth positions, because it is both the parent and the target.
                add(
                    CommentDetailReplyModel_()
                        .id(replyInfo.replyId)
                        .replyId(replyInfo.replyId)
                        .userId(replyInfo.userId)
                        .avatar(replyInfo.avatar)
                        .nick(replyInfo.nick)
                        .content(replyInfo.content)
                        .createTime(replyInfo.createTime)
                        .replyClickListener { model, _, _, _ ->
                            replyDialog.setReplyTarget(
                                model.nick(),
                                ReplyRequest(
                                    comment.commentId,
                                    "",
                                    model.replyId(),
                                    model.replyId(),
                                    model.userId()
                                )
                            )
                            showReplyDialog()
                        }
                        .userClickListener { model, _, _, _ ->
                            launchUserDetail(this@CommentDetailFragment, model.userId(), model.nick(), model.avatar())
                        }
                        .replyCount(replyInfo.replyCount)
                        .childModels(more)
                )
            }
            // Added after all replies and bound to pagingAsync so BasePagingFragment's loading can
            // request the next page.
            loadMoreModel(pagingData, viewModel, CommentDetailViewModel2::pagingAsync)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate rather than onViewCreated, so it is tied to the fragment's
        // lifecycle instead of its view. With uniqueOnly each replyResult value is delivered once,
        // so a finished reply is not added again when the fragment restarts.
        createReplyViewModel.onEach(
            CreateReplyState::replyResult,
            uniqueOnly()
        ) { async ->
            when (async) {
                is Loading -> {
                    this@CommentDetailFragment.tips().message(R.string.string_common_reply_busy)
                        .show()
                }

                is Success -> {
                    this@CommentDetailFragment.tips().showResult(async) {
                        // The created reply is passed to the ViewModel so it can update the list
                        // without a refresh.
                        viewModel.addReply(async())
                    }
                }

                is Fail -> {
                    this@CommentDetailFragment.tips().showResult(async) {
                        // On failure the dialog is reopened so the user can try again.
                        showReplyDialog()
                    }
                }
            }
        }
        // Follows deleteAsync under the key "delete". On success it shows a toast and closes the
        // page. On failure it shows the exception's message.
        loadingDialogUseCase.observeAsync(
            "delete",
            viewModel,
            CommentDetailViewModel2::deleteAsync,
            successAction = {
                ToastUtils.T(R.string.string_comment_manage_delete_success)
                this@CommentDetailFragment.finishPage()
            },
            failSelector = { it.message },
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The title comes from the navigation arguments, not from the loaded comment.
        viewCommonTopBar.tvCommonTopBarTitle.text = args.title
        viewBinding.btnCommentDetailDelete.onFastClick {
            showCommentManageDialog()
        }
        // Collected in the view lifecycle scope, so collection stops when the view is destroyed
        // and starts again for a new view; the delete button is shown only while the flow emits
        // true.
        viewModel.deleteVisibleFlow().onEach {
            val v = if (it) View.VISIBLE else View.GONE
            viewBinding.btnCommentDetailDelete.visibility = v
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // A new click handler is set on every emission, so the handler always follows the latest
        // reply permission.
        viewModel.replyEnableFlow().onEach {
            if (it) {
                viewBinding.bgCommentDetailReply.onFastClick {
                    showCommentReplyDialog()
                }
            } else {
                // 不允许回复时点击无反应
                viewBinding.bgCommentDetailReply.onFastClick {

                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // The hint is formatted with the commenter's nick, which is null until the comment is
        // loaded.
        viewModel.stateFlow.map { it.comment()?.nick }.s0().g0().onEach {
            viewBinding.tvCommentDetailReply.text =
                StringUtils.getString(R.string.string_comment_reply_hint_format, it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Supplies FragmentKey's key, which always returns the TAG string below.
     */
    companion object : FragmentKey {

        override val key: String
            get() = TAG

        private val TAG = "CommentDetailFragment"
    }
}
