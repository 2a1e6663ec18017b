/*
 * Shows a centered tip with continue and cancel buttons; the constructor locks the dialog open,
 * onViewCreated wires the buttons, and setStockerTip picks one of two messages.
 */
package game.hero.ui.element.traditional.page.dialog.request_down

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.dialog.BaseDialog
import game.hero.ui.element.traditional.databinding.DialogRequestDownloadTipBinding
import game.hero.ui.element.traditional.ext.setClickAction
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

class RequestDownTipDialog(context: Context, private val continueBlock: () -> Unit) :
    BaseDialog<DialogRequestDownloadTipBinding>(context, R.layout.dialog_request_download_tip, Gravity.CENTER) {
    init {

        // With both disabled, back presses and outside taps leave the dialog open, so the user has
        // to use one of its buttons.
        setBackPressEnable(false)
        setOutSideDismiss(false)
    }

    override fun onCreateDismissAnimation(): Animation {
        // Both animations scale about the center, so the dialog shrinks away the same way it grew
        // in.
        return AnimationHelper.asAnimation()
            .withScale(ScaleConfig.CENTER)
            .toDismiss()
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withScale(ScaleConfig.CENTER)
            .toShow()
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)

        viewBinding.btnDialogRequestDownloadContinue.setClickAction {
            // Continue hands continueBlock to setDismissAction rather than calling it here.
            setDismissAction(continueBlock)
        }

        viewBinding.btnDialogRequestDownloadCancel.setClickAction {
            dismiss()
        }
    }

    override fun bindView(view: View): DialogRequestDownloadTipBinding {
        return DialogRequestDownloadTipBinding.bind(view)
    }

    /**
     * true picks the has-stocker string and false the no-stocker one; the dialog itself is
     * returned so calls can be chained.
     */
    fun setStockerTip(hasStocker: Boolean): RequestDownTipDialog {
        val resId = if (hasStocker) {
            R.string.string_request_download_has_stocker_tip
        } else {
            R.string.string_request_download_no_stocker_tip
        }

        viewBinding.tvDialogRequestDownloadTip.setText(resId)
        return this
    }
}
