/*
 * A top-anchored confirmation that a share went to a chat session. It slides in from the top and
 * shows a tip naming the target. addSessionTip only queues the tip text, and onShowing applies the
 * queue and starts a three-second timer that dismisses the dialog. A tap on the root view runs the
 * caller's toChatHomeBlock. The pending list is the state shared between queuing and showing.
 */
package game.hero.ui.element.traditional.page.dialog.share.send_im

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.StringUtils
import com.ixmerex.csdk.internal.v2.domain.model.entity.Session
import com.ixmerex.csdk.internal.v2.domain.model.entity.SessionCustomChannel
import com.ixmerex.csdk.internal.v2.domain.model.entity.SessionGroup
import com.ixmerex.csdk.internal.v2.domain.model.entity.SessionPrivate
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.dialog.BaseDialog
import game.hero.ui.element.traditional.databinding.DialogSendShareToImSuccessBinding
import game.hero.ui.element.traditional.ext.setClickAction
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SendShareToImSuccessDialog(context: Context, gravity: Int, private val toChatHomeBlock: () -> Unit) :
        BaseDialog<DialogSendShareToImSuccessBinding>(context, R.layout.dialog_send_share_to_im_success, gravity) {
        // Tip updates queued by addSessionTip, run once when the dialog shows
        private val pendingActions = mutableListOf<() -> Unit>()

        /**
         * Pins gravity to TOP and takes the context from the fragment; requireContext throws if
         * the fragment is not attached to a context.
         */
        constructor(fragment: Fragment, toChatHomeBlock: () -> Unit) : this(
                fragment.requireContext(), Gravity.TOP,
                toChatHomeBlock,
        )

    override fun bindView(view: View): DialogSendShareToImSuccessBinding {
        return DialogSendShareToImSuccessBinding.bind(view)
    }

    /**
     * The tip text is not set here; it changes when the dialog shows. Session types other than
     * private, group or custom channel fill the format with an empty name. Returns this for
     * chaining.
     */
    fun addSessionTip(session: Session): SendShareToImSuccessDialog {
        // The session is captured and its name is read only when the closure runs. If
        // addSessionTip is called twice, both writes run in order and the second session's name is
        // the one left on screen.
        pendingActions.add {
            val userName = when (session) {
                is SessionPrivate -> session.user.roleName
                is SessionGroup -> session.group.title
                is SessionCustomChannel -> session.channel.title
                else -> ""
            }
            viewBinding.tvDialogSendShareToImSuccessTip.setText(
                    StringUtils.getString(R.string.string_send_share_to_im_tip_format, userName)
            )

        }
        return this
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_TOP)
                .toShow()
    }

     override fun onShowing() {
        super.onShowing()
        // The queue is run and then cleared, so a later onShowing does not rewrite the tip with
        // stale sessions. Tips queued after this point wait for the next show or a back press.
        pendingActions.forEach { it.invoke() }
        pendingActions.clear()
        // The timer is tied to lifecycleScope, so it is cancelled with that lifecycle. Otherwise
        // the dialog dismisses itself 3000 ms after showing, whether or not it was tapped.
        lifecycleScope.launch {
            delay(3000)
            dismiss()
        }
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        // The tap only calls toChatHomeBlock; nothing here dismisses the dialog.
        viewBinding.root.setClickAction { toChatHomeBlock() }
    }

    override fun onBackPressed(): Boolean {
        // Flushes still-queued tip writes in the same run-then-clear order as onShowing before the
        // base class handles the press.
        pendingActions.forEach { it.invoke() }
        pendingActions.clear()
        return super.onBackPressed()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_TOP)
                .toDismiss()
    }

    /**
     * Applied at construction. Outside taps and the back press are set not to dismiss the dialog,
     * and the outside is set touchable, so the timer, or whatever toChatHomeBlock does, is left to
     * end it.
     */
    init {
        setOffsetY(0)
        setOutSideDismiss(false)
        setBackPressEnable(false)
        setOutSideTouchable(true)
    }
}
