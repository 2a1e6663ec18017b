/*
 * A bottom dialog that offers sharing into IM. Its setup runs in initListeners, which wires the
 * close button, gives both lists the same spacing and fills the conversation list from the view
 * model. Tapping a conversation dismisses the dialog and then passes its session and shareInfo to
 * startShare. Tapping More dismisses the dialog and then opens ShareToImLauncher with shareInfo.
 * Subclasses supply shareInfo and may fill or hide the bottom list.
 */
package game.hero.ui.element.traditional.page.dialog.share.base

import android.content.Context
import android.view.View
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import com.ixmerex.csdk.internal.v2.domain.model.entity.Session
import app.chat.conversation.ConversationItem
import com.fondesa.recyclerviewdivider.dividerBuilder
import game.hero.lib.im.entity.ImShare
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.dialog.BaseBottomDialog
import game.hero.ui.element.traditional.databinding.DialogCommonShareBinding
import game.hero.ui.element.traditional.ext.setClickAction
import game.hero.ui.element.traditional.page.dialog.share.RvItemShareDialogImBtn
import app.launch.ShareToImLauncher
import app.models.share.ShareDialogImBtnModel
import app.models.share.ShareDialogImMoreModel
import ui.share.im.Share2ImViewModel

abstract class BaseShare2ImDialog(
    context: Context,
    private val share2ImVm: Share2ImViewModel,
) : BaseBottomDialog<DialogCommonShareBinding>(context) {

    /**
     * requireContext throws if the fragment is not attached, so build the dialog only while the
     * fragment is attached.
     */
    constructor(
        fragment: Fragment,
        share2ImVm: Share2ImViewModel,
    ) : this(fragment.requireContext(), share2ImVm)

    override val layoutRes: Int = R.layout.dialog_common_share

    /**
     * This is read only when a target is tapped, so a subclass may compute it in a getter at that
     * moment.
     */
    protected abstract val shareInfo: ImShare

    @CallSuper
    override fun initListeners() {
        super.initListeners()
        // 1. 关闭按钮
        viewBinding.btnDialogCommonShareClose.setClickAction(::smartDismiss)

        // 2. 分割线
        val itemDecoration = context.dividerBuilder()
            .asSpace()
            .size(48, 3)
            .build()
        // The same space decoration goes on both lists, so the conversation row and the action row
        // keep matching gaps.
        itemDecoration.addTo(viewBinding.rvDialogCommonShareIm)
        itemDecoration.addTo(viewBinding.rvDialogCommonShareBtn)

        // 3. IM 会话列表（最多显示4个 + 更多按钮）
        buildImButtons()
    }

    /**
     * 构建IM会话按钮列表
     */
    private fun buildImButtons() {
        // Only user and group conversations count; negating lastTime sorts newest first. The
        // take(5) keeps at most five, and the fifth becomes More. For example, seven eligible
        // conversations give four buttons plus More, while four give four buttons and no More.
        val models = share2ImVm.getConversations()
            .filter { it is ConversationItem.User2 || it is ConversationItem.Group2 }
            .sortedBy { -it.info.lastTime }
            .take(5)
            .mapIndexed { index, conversation ->
                if (index < 4) {
                    // The session id serves as the model id, so each conversation keeps its own
                    // list item.
                    ShareDialogImBtnModel()
                        .setId(conversation.info.sessionId)
                        .setConversation(conversation)
                        .setClick(::onImButtonClick)
                } else {
                    // The fixed key keeps one stable identity for the single More item.
                    ShareDialogImMoreModel().setKey("more")
                        .setShowBtn(true)
                        .setClick(MoreButtonAction(this))
                }
            }
        viewBinding.rvDialogCommonShareIm.setModels(models)
    }

    /**
     * IM按钮点击处理
     */
    private fun onImButtonClick(
        model: ShareDialogImBtnModel,
        btn: RvItemShareDialogImBtn,
        itemView: View,
        position: Int,
    ) {
        // If the conversation, its info or its session is null, the tap does nothing and the
        // dialog stays open.
        model.conversation?.info?.session?.let { session ->
            shareWithSession(session)
        }
    }

    /**
     * 关闭弹窗后发送分享到指定session
     */
    private fun shareWithSession(session: Session) {
        // The share is started inside the callback given to dismissWith, so it is tied to closing
        // the dialog rather than running while it is still shown.
        dismissWith {
            share2ImVm.startShare(session, shareInfo)
        }
    }

    // region 更多按钮

    /**
     * 更多按钮点击动作处理
     */
    private class MoreButtonAction(
        private val dialog: BaseShare2ImDialog,
    ) : () -> Unit {
        /**
         * As a function object it keeps a reference to the dialog, so it can dismiss it and read
         * its shareInfo.
         */
        override fun invoke() {
            dialog.dismissWith {
                shareMoreInfo()
            }
        }

        private fun shareMoreInfo() {
            ShareToImLauncher.open(dialog.shareInfo)
        }
    }

    // endregion

    final override fun createViewBinding(view: View): DialogCommonShareBinding {
        // This is final, so every subclass binds the same dialog_common_share layout.
        return DialogCommonShareBinding.bind(view)
    }

}
