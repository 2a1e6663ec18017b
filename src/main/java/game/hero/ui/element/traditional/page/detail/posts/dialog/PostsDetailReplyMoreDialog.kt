/*
 * Shows a bottom sheet of actions for one reply, built as a list of item models in initListeners.
 * Which rows appear depends on the constructor arguments: a pin row only when topBlock is given, a
 * delete row only when permission.canDelete is true, a reply row always, and a moderation row when
 * any of the pass, refuse or great permissions is set. Every row closes the sheet through
 * dismissWith and hands it the matching callback. The callers supply the behaviour, and the sheet
 * only routes taps to it.
 */
package game.hero.ui.element.traditional.page.detail.posts.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.dialog.BaseBottomDialog
import game.hero.ui.element.traditional.databinding.DialogPostsDetailMoreBinding
import game.hero.ui.element.traditional.ext.setClickAction
import game.hero.ui.element.traditional.page.detail.posts.item.PostMoreModel
import game.hero.ui.element.traditional.page.detail.posts.item.ReplyMoreBtnModel
import gc.ReplyPermission
import replyaction.ReplyActionListener

/**
 * 评论操作
 */
@SuppressLint("ViewConstructor")
class PostsDetailReplyMoreDialog(
    context: Context,
    private val replyId: String,
    private val isTop: Boolean,
    private val topBlock: (() -> Unit)?,
    private val permission: ReplyPermission,
    private val deleteBlock: (replyId: String) -> Unit,
    private val postReplyVerifyVM: ReplyActionListener,
    private val replyBlock: () -> Unit
) : BaseBottomDialog<DialogPostsDetailMoreBinding>(context) {

    /**
     * Gets the context from the fragment with requireContext, which throws if the fragment is not
     * attached, so build the sheet only while it is.
     */
    constructor(
        fragment: Fragment,
        replyId: String,
        isTop: Boolean,
        topBlock: (() -> Unit)?,
        permission: ReplyPermission,
        deleteBlock: (replyId: String) -> Unit,
        postReplyVerifyVM: ReplyActionListener,
        replyBlock: () -> Unit
    ) : this(
        fragment.requireContext(),
        replyId,
        isTop,
        topBlock,
        permission,
        deleteBlock,
        postReplyVerifyVM,
        replyBlock
    )

    /**
     * The activity is upcast so that the call resolves to the primary constructor and not back to
     * this one.
     */
    constructor(
        activity: Activity,
        replyId: String,
        isTop: Boolean,
        topBlock: (() -> Unit)?,
        permission: ReplyPermission,
        deleteBlock: (replyId: String) -> Unit,
        postReplyVerifyVM: ReplyActionListener,
        replyBlock: () -> Unit
    ) : this(
        activity as Context,
        replyId,
        isTop,
        topBlock,
        permission,
        deleteBlock,
        postReplyVerifyVM,
        replyBlock
    )

    override val layoutRes: Int = R.layout.dialog_posts_detail_more

    override fun bindView(view: View): DialogPostsDetailMoreBinding {
        return DialogPostsDetailMoreBinding.bind(view)
    }

    override fun initListeners() {
        // Cancel closes the sheet without running any of the callbacks.
        viewBinding.btnDialogPostsDetailMoreCancel.setClickAction {
            dismiss()
        }
        viewBinding.rvDialogPostsDetailMore.setLayoutManager(LinearLayoutManager(context))
        viewBinding.rvDialogPostsDetailMore.withModels {
            topBlock?.let {
                // isTop only chooses the label: an already pinned reply shows the cancel text,
                // otherwise the pin text, and the same topBlock runs in both cases.
                val textRes = if (isTop) {
                    R.string.string_posts_detail_more_top_cancel
                } else {
                    R.string.string_posts_detail_more_top
                }

                PostMoreModel().setStableId("report").setIcon(R.drawable.ic_posts_detail_more_top)
                    .setIconTint(R.color.colorFF333333).setTextRes(textRes).setTextColor(R.color.colorFF333333)
                    .setClickListener { dismissWith(topBlock) }.addTo(this)
            }

            // The delete row passes the stored replyId to deleteBlock, so the caller does not have
            // to capture the id again.
            if (permission.canDelete) {
                PostMoreModel().setStableId("delete").setIcon(R.drawable.ic_posts_detail_more_delete)
                    .setIconTint(R.color.colorFF333333).setTextRes(R.string.string_posts_detail_more_delete_reply)
                    .setTextColor(R.color.colorFF333333)
                    .setClickListener { dismissWith { deleteBlock.invoke(replyId) } }.addTo(this)
            }

            PostMoreModel().setStableId("reply").setIcon(R.drawable.ic_posts_detail_more_edit)
                .setIconTint(R.color.colorFF333333).setTextRes(R.string.string_posts_detail_more_reply)
                .setTextColor(R.color.colorFF333333)
                .setClickListener { dismissWith { replyBlock() } }.addTo(this)

            // The whole moderation row is skipped when all three flags are false. Otherwise
            // canPass, canRefuse and canGreat are passed as the followed, liked and top states.
            // The like, share and reply taps map to approveReply, rejectReply and pendingReply on
            // postReplyVerifyVM for this replyId.
            if (permission.canPass || permission.canRefuse || permission.canGreat) {
                ReplyMoreBtnModel().setIdText("verify").setIsFollowed(permission.canPass)
                    .setIsLiked(permission.canRefuse).setIsTop(permission.canGreat)
                    .setOnLikeClick { dismissWith { postReplyVerifyVM.approveReply(replyId) } }
                    .setOnShareClick { dismissWith { postReplyVerifyVM.rejectReply(replyId) } }
                    .setOnReplyClick { dismissWith { postReplyVerifyVM.pendingReply(replyId) } }
                    .addTo(this)
            }
        }
    }
}
