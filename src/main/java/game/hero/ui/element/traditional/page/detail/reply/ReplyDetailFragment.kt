/*
 * Shows one reply thread: a header item for the reply passed in the fragment arguments, followed
 * by the paged child replies loaded by ReplyDetailViewModel. Tapping reply on the header or on any
 * child goes through startReply, which checks whether replying is allowed, points the shared
 * lazily built CommentReplyDialog at that reply and pops it up with XPopup. The dialog submits
 * through CreateReplyViewModel.createReply. onCreate watches that request's async state to show a
 * loading dialog while it runs, then dismisses it before reporting success or failure back to the
 * same view model.
 */
package game.hero.ui.element.traditional.page.detail.reply

import android.os.Bundle
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.t
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.XPopup
import game.hero.common.PageName
import game.hero.data.repository.reply.ReplyInfo
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.BaseSimplePagingFragment
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragmentReplyDetailBinding
import game.hero.ui.element.traditional.ext.dealRecycler
import game.hero.ui.element.traditional.page.common.container.FragmentKey
import game.hero.ui.element.traditional.page.dialog.comment.CommentReplyDialog
import game.hero.ui.element.traditional.page.dialog.loading.LoadingDialog
import game.hero.ui.holder.impl.detail.reply.ReplyDetailArgs
import game.hero.ui.holder.impl.detail.reply.ReplyDetailViewModel
import game.hero.ui.holder.impl.reply.CreateReplyState
import game.hero.ui.holder.impl.reply.CreateReplyViewModel
import paging.PagingData
import reply.ReplyRequest

/**
 * Title: ReplyDetailFragment
 *
 * @see [ReplyDetailViewModel]
 */
class ReplyDetailFragment :
    BaseSimplePagingFragment<FragmentReplyDetailBinding, ReplyDetailViewModel, ReplyInfo>(
        R.layout.fragment_reply_detail
    ) {

    /**
     * The companion implements FragmentKey, so this fragment's key string is reachable from the
     * class itself.
     */
    companion object : FragmentKey {
        override val key: String = "ReplyDetailFragment"
    }

    override val definePageName: PageName = PageName.ReplyDetail

    /**
     * Supplies the header reply plus the postId and rootId that every new reply request reuses.
     */
    private val args by args<ReplyDetailArgs>()

    /**
     * Holds only the create-reply request state, kept separate from the paging viewModel below.
     */
    private val createReplyViewModel: CreateReplyViewModel by fragmentViewModel()

    override val viewBinding by FragmentViewBindingDelegate(FragmentReplyDetailBinding::class.java, this)

    override val viewModel: ReplyDetailViewModel by fragmentViewModel()

    override fun recyclerView(): EpoxyRecyclerView = viewBinding.rvReplyDetail

    override fun swipeRefreshLayout(): SwipeRefreshLayout = viewBinding.srlReplyDetail

    private val loadingDialog by lazy {
        LoadingDialog(this)
    }

    private val replyDialog by lazy {
        // One dialog instance serves every reply target; startReply retargets it before each show,
        // and submissions go straight to createReplyViewModel.createReply.
        CommentReplyDialog(this, createReplyViewModel::createReply)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Success and Fail dismiss the loading dialog first and pass the result on only inside the
        // dismiss callback; any other async state is ignored.
        createReplyViewModel.onEach(CreateReplyState::replyAsync) {
            when (it) {
                is Loading -> {
                    loadingDialog.withMessage(R.string.string_common_reply_busy).showDialog()
                }
                is Success -> {
                    loadingDialog.dismissWith(it) {
                        createReplyViewModel.onReplySuccess(it)
                    }
                }
                is Fail -> {
                    loadingDialog.dismissWith(it) {
                        createReplyViewModel.onReplyFail()
                    }
                }
                else -> Unit
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.tvCommonTopBarTitle.setText(R.string.string_reply_detail_title)
    }

    /**
     * The header model is added before the paged items on every rebuild, so it stays at the top
     * even when no child replies have loaded.
     */
    override fun t.buildPagedModels(
        pagingData: PagingData<ReplyInfo>
    ) {

        add(ReplyDetailItemModel()
            .apply {
                id(args.replyInfo.id)
                replyInfo(args.replyInfo)
                onReplyClick { model, _, _, _ ->
                    startReply(model.replyInfo())
                }
            })

        // The block receives each paged ReplyInfo as it and turns it into one ReplyInfoItemModel.
        dealRecycler(pagingData, viewModel) {
            add(ReplyInfoItemModel()
                .apply {
                    id(it.id)
                    replyInfo(it)
                    // Only touches the lazy reply dialog so that it gets created.
                    onReplyInfoClick {
                        replyDialog
                    }
                    onReplyClick { model, _, _, _ ->
                        startReply(model.replyInfo())
                    }
                    onReplyInfoClick {
                        startReply(replyInfo())
                    }
                })
        }
    }

    private fun startReply(reply: ReplyInfo) {
        // When replying is not allowed, no dialog opens and ToastUtils.T is called with the ban
        // string instead.
        if (viewModel.canReply()) {
            // The post and root thread always come from args, and only the reply id and user id
            // change with the tapped item, so replying to a nested reply stays in the same thread.
            replyDialog.setReplyTarget(
                reply.userName,
                ReplyRequest(
                    args.postId,
                    "",
                    args.rootId,
                    reply.id,
                    reply.userId
                )
            )
            showReplyDialog()
        } else {
            ToastUtils.T(R.string.string_common_ban_square)
        }
    }

    /**
     * A new XPopup builder is made on each call but wraps the same replyDialog, so the target set
     * just before is what gets shown.
     */
    private fun showReplyDialog() {
        XPopup
            .Builder(requireContext())
            .asCustom(replyDialog)
            .show()
    }
}
