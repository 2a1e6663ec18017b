/*
 * Shows a popup list of message actions, copy and revoke, each present only when its callback was
 * supplied. setupRecyclerView fills the list, and a click on a row hands a wrapper around the
 * matching callback to v.
 */
package game.hero.ui.element.traditional.page.chat.home.dialog

import android.annotation.SuppressLint
import android.view.View
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.b
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.dialog.BaseAttachDialog
import game.hero.ui.element.traditional.databinding.DialogChatHomeMsgToolBinding
import game.hero.ui.element.traditional.page.chat.home.rv.ChatHomeMsgToolItemModel_
import j3.g_2

/**
 * 消息的长按弹窗
 */
@SuppressLint("ViewConstructor")
class ChatHomeMsgToolDialog(
    fragment: Fragment,
    private val revokeBlock: (() -> Unit)?,//撤回消息的回调
    private val copyBlock: (() -> Unit)?//复制消息的回调
) : BaseAttachDialog<DialogChatHomeMsgToolBinding>(fragment) {

    override val layoutRes: Int = R.layout.dialog_chat_home_msg_tool

    override fun createViewBinding(view: View): DialogChatHomeMsgToolBinding {
        return DialogChatHomeMsgToolBinding.bind(view)
    }

    /**
     * Applies a g_2 builder set up with b.i(2.0f) and colorFFDEDEDE to the list before its models
     * are built.
     */
    override fun setupRecyclerView() {
        g_2.a(context).i(
            b.i(2.0f)
        ).d(R.color.colorFFDEDEDE)
            .b().b(viewBinding.rvDialogChatHomeMsgTool)
        // Copy is added before revoke, so when both callbacks exist copy is the first row; the ids
        // copy and revoke keep each row's identity stable.
        viewBinding.rvDialogChatHomeMsgTool.withModels {
            //复制
            if (copyBlock != null) {
                ChatHomeMsgToolItemModel_().id("copy")
                    .titleRes(R.string.string_chat_home_copy).enable(true)
                    .onItemClick { _, _, _, _ ->
                        onCopyClicked()
                    }.addTo(this)
            }
            //撤回
            if (revokeBlock != null) {
                ChatHomeMsgToolItemModel_().id("revoke")
                    .titleRes(R.string.string_chat_home_revoke_enable).enable(true)
                    .onItemClick { _, _, _, _ ->
                        onRevokeClicked()
                    }.addTo(this)
            }
        }
    }

    /**
     * Hands v a labelled lambda that calls revokeBlock, or null when revokeBlock is null; the
     * revoke row exists only for a non-null block, so its clicks always pass a lambda.
     */
    private fun onRevokeClicked() {
        v(revokeBlock?.run {
            runRevoke@{
                this()
            }
        })
    }

    /**
     * Mirrors onRevokeClicked for copyBlock.
     */
    private fun onCopyClicked() {
        v(copyBlock?.run {
            runCopy@{
                this()
            }
        })
    }
}
