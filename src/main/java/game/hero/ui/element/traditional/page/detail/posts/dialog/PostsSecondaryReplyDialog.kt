/*
 * Bottom input dialog for replying under a post reply. The caller sets the target with
 * prepareReply, the hint and saved text are applied when the dialog next shows, and Continue
 * passes the typed text, the stored ids and the param to the callback. Unsent text is kept per
 * target in drafts, keyed by the sub-reply id if there is one and by the top reply id otherwise,
 * so going back to a target restores what was typed there.
 */
package game.hero.ui.element.traditional.page.detail.posts.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.StringUtils
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.dialog.BaseBottomDialog
import game.hero.ui.element.traditional.databinding.DialogPostsSecondaryReplyBinding
import game.hero.ui.element.traditional.ext.setClickAction

/**
 * 帖子二级回复的底部输入弹窗
 * 按回复目标缓存尚未发送的输入内容
 */
@SuppressLint("ViewConstructor")
class PostsSecondaryReplyDialog(
    context: Context,
    continueBlock: (topReplyId: String, content: String, subReplyId: String?, param: String?) -> Unit,
) : BaseBottomDialog<DialogPostsSecondaryReplyBinding>(context) {

    override val layoutRes = R.layout.dialog_posts_secondary_reply

    /**
     * 获取当前 ID
     * 有二级评论 ID 使用二级评论 ID
     * 没有二级评论 ID 使用主评论 ID
     */
    private val currentId get() = subReplyId ?: topReplyId

    // 主评论 ID
    private var topReplyId: String? = null

    // 二级评论 ID
    private var subReplyId: String? = null

    // 附加参数，原样传给回调
    private var extraParam: String? = null

    // 点击继续时的回调
    private val continueCallback: (topReplyId: String, content: String, subReplyId: String?, param: String?) -> Unit = continueBlock

    // 按回复目标缓存输入中的内容
    private val drafts = mutableMapOf<String, String>()

    // 下次显示时执行的界面更新
    private var pendingAction: (() -> Unit)? = null

    /**
     * Secondary constructors only resolve a Context; requireContext throws when the fragment is
     * not attached.
     */
    constructor(fragment: Fragment, continueBlock: (topReplyId: String, content: String, subReplyId: String?, param: String?) -> Unit) : this(fragment.requireContext(), continueBlock)

    constructor(activity: Activity, continueBlock: (topReplyId: String, content: String, subReplyId: String?, param: String?) -> Unit) : this(activity as Context, continueBlock)

    override fun initListeners() {
        super.initListeners()

        viewBinding.btnDialogPostsSecondaryReplyContinue.setClickAction {
            // Text is read at click time, before runWhenReady; sendReply pairs it with the ids
            // that are current when it runs.
            val content = viewBinding.etDialogPostsSecondaryReply.text?.toString() ?: ""
            runWhenReady { sendReply(content) }
        }

        viewBinding.etDialogPostsSecondaryReply.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Also fires for this class's own setText and clear calls, so restoring a draft
                // rewrites the same entry; with no target set, nothing is stored.
                currentId?.let { drafts[it] = s?.toString() ?: "" }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    override fun createViewBinding(view: View): DialogPostsSecondaryReplyBinding = DialogPostsSecondaryReplyBinding.bind(view)

    private fun sendReply(text: String) {
        // If prepareReply was never called there is no top id, and the click sends nothing.
        val topId = topReplyId ?: return
        continueCallback(topId, text, subReplyId, extraParam)
    }

    /**
     * 清除当前输入和草稿
     */
    fun clearInput() {
        viewBinding.etDialogPostsSecondaryReply.text?.clear()
        // Removal comes after clear because clearing fires the watcher, which would otherwise
        // leave an empty-string entry for this id.
        currentId?.let { drafts.remove(it) }
    }

    /**
     * 设置参数并准备显示
     */
    fun prepareReply(topReplyId: String, nick: String, subReplyId: String?, extraParam: String?) {
        this.topReplyId = topReplyId
        this.subReplyId = subReplyId
        this.extraParam = extraParam

        // Deferred to onShow. The ids above are already set, so currentId resolves to the new
        // target: top A with sub B restores drafts[B], and a key with no draft gives null, which
        // shows empty text.
        this.pendingAction = {
            viewBinding.etDialogPostsSecondaryReply.hint = StringUtils.getString(R.string.string_posts_reply_hint_format, nick)
            viewBinding.etDialogPostsSecondaryReply.setText(currentId?.let { drafts[it] })
            viewBinding.etDialogPostsSecondaryReply.setSelection(viewBinding.etDialogPostsSecondaryReply.text?.length ?: 0)
        }
    }

    override fun onShow() {
        super.onShow()
        // Applies the latest prepareReply only once; clearing it stops a later show without a new
        // prepareReply from resetting the hint and text.
        pendingAction?.invoke()
        pendingAction = null
    }
}
