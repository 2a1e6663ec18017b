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
import game.hero.ui.element.traditional.page.detail.posts.item.postReplyMoreModel
import game.hero.ui.element.traditional.page.detail.posts.item.replyMoreBtn
import permission.ReplyPermission
import reply.ReplyActionListener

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
     * Calls requireContext(), so it throws if the fragment is not attached when the dialog is
     * built.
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
     * The cast to Context is what sends this call to the primary constructor; without it the
     * Activity overload would be picked again and the delegation would be cyclic.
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

    override fun onCreate() {
        viewBinding.btnDialogPostsDetailMoreCancel.setClickAction {
            dismiss()
        }
        viewBinding.rvDialogPostsDetailMore.setLayoutManager(LinearLayoutManager(context))
        viewBinding.rvDialogPostsDetailMore.withModels {
            // The pin row appears only when a topBlock is supplied. isTop only picks the label
            // (pin or unpin); the same block runs either way.
            topBlock?.let {
                val textRes = if (isTop) {
                    R.string.string_posts_detail_more_top_cancel
                } else {
                    R.string.string_posts_detail_more_top
                }

                postReplyMoreModel {
                    // Each row needs its own id string so the list can tell the rows apart between
                    // builds. Reusing one id would merge two rows.
                    id("report")
                    icon(R.drawable.ic_posts_detail_more_top)
                    iconTint(R.color.colorFF333333)
                    textRes(textRes)
                    textColor(R.color.colorFF333333)
                    clickListener {
                        dismissWith(topBlock)
                    }
                }
            }

            // The delete row is offered only when the permission allows it. deleteBlock receives
            // the replyId fixed at construction.
            if (permission.canDelete()) {
                postReplyMoreModel {
                    id("delete")
                    icon(R.drawable.ic_posts_detail_more_delete)
                    iconTint(R.color.colorFF333333)
                    textRes(R.string.string_posts_detail_more_delete_reply)
                    textColor(R.color.colorFF333333)
                    clickListener {
                        dismissWith {
                            deleteBlock.invoke(replyId)
                        }
                    }
                }
            }

            // The reply row has no condition, so the list always has at least one option.
            postReplyMoreModel {
                id("reply")
                icon(R.drawable.ic_posts_detail_more_edit)
                iconTint(R.color.colorFF333333)
                textRes(R.string.string_posts_detail_more_reply)
                textColor(R.color.colorFF333333)
                clickListener {
                    dismissWith {
                        replyBlock()
                    }
                }
            }

            // The button row is built only when at least one flag is set. It still receives all
            // three flags, so it can show each state separately.
            if (permission.isFollowed() || permission.isLiked() || permission.isTop()) {
                replyMoreBtn {
                    id("verify")
                    isFollowed(permission.isFollowed())
                    isLiked(permission.isLiked())
                    isTop(permission.isTop())
                    onLikeClick {
                        dismissWith {
                            postReplyVerifyVM.like(replyId)
                        }
                    }
                    onShareClick {
                        dismissWith {
                            postReplyVerifyVM.share(replyId)
                        }
                    }
                    onReplyClick {
                        dismissWith {
                            postReplyVerifyVM.reply(replyId)
                        }
                    }
                }
            }
        }
    }
}
