/*
 * Shows one top reply and its secondary replies in a bottom dialog. setRootReply stores the top
 * reply's id and nickname and fills the header. initListeners wires the header tap and collects
 * replyListVM's state, replacing all rows on each emission. Each tap, on the header or on a row,
 * reaches onReply with the top reply's id.
 */
package game.hero.ui.element.traditional.page.detail.posts.dialog

import android.annotation.SuppressLint
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.dialog.BaseBottomDialog
import game.hero.ui.element.traditional.databinding.DialogPostsSecondaryReplyListBinding
import game.hero.ui.element.traditional.page.detail.posts.item.SecondaryReplyModel
import game.hero.ui.holder.impl.reply.secondary.SecondaryReplyListVM
import kotlinx.coroutines.launch
import gc.PostsReplyInfo

/** A top reply and the replies under it ([SecondaryReplyListVM]); a tap on either answers it through [onReply]. */
@SuppressLint("ViewConstructor")
class PostsSecondaryReplyListDialog(
    private val fragment: Fragment,
    private val replyListVM: SecondaryReplyListVM,
    private val onReply: (replyId: String, nickname: String, secondaryId: String?, toUserId: String?) -> Unit,
    private val onMore: (PostsReplyInfo) -> Unit,
) : BaseBottomDialog<DialogPostsSecondaryReplyListBinding>(fragment) {

    override val layoutRes = R.layout.dialog_posts_secondary_reply_list

    /**
     * Set by setRootReply and read by the click handlers when a tap happens, so a tap answers the
     * latest top reply.
     */
    private var rootId = ""
    private var rootNick = ""

    override fun createViewBinding(view: View) = DialogPostsSecondaryReplyListBinding.bind(view)

    override fun initListeners() {
        // A null secondary id and a null target user mark an answer to the top reply itself.
        viewBinding.tvDialogPostsSecondaryReplyListContent.setOnClickListener { onReply(rootId, rootNick, null, null) }
        fragment.lifecycleScope.launch {
            // Rows are keyed by comment id. A row tap answers that reply's author under the top
            // reply, and the long press returns true to consume the event.
            replyListVM.stateFlow.collect { state ->
                viewBinding.rvDialogPostsSecondaryReplyList.setModels(state.pagingData.items.map { info ->
                    SecondaryReplyModel().setKey(info.commentId).setInfo(info).setContent(info.content)
                        .setContentClick { _, _, _, _ -> onReply(rootId, info.userInfo.nickname, info.commentId, info.userInfo.userId) }
                        .setLongClick { m, _, _, _ -> onMore(m.info); true }
                })
            }
        }
    }

    fun setRootReply(replyId: String, content: String, nickname: String) {
        rootId = replyId
        rootNick = nickname
        runWhenReady {
            viewBinding.tvDialogPostsSecondaryReplyListNick.text = nickname
            viewBinding.tvDialogPostsSecondaryReplyListContent.text = content
        }
    }
}
