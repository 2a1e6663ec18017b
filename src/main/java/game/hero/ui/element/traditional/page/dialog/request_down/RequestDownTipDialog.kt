package game.hero.ui.element.traditional.page.dialog.request_down

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.dialog.BaseDialog
import game.hero.ui.element.traditional.databinding.DialogRequestDownloadTipBinding
import game.hero.ui.element.traditional.ext.setClickAction
import jy.a_2
import jy.c_2

class RequestDownTipDialog(context: Context, private val continueBlock: () -> Unit) :
    BaseDialog<DialogRequestDownloadTipBinding>(context, R.layout.dialog_request_download_tip, Gravity.CENTER) {
    override fun onInitState() {
        super.onInitState()

        // Both flags are set after super.onInitState() so these values replace whatever the base
        // setup assigned.
        isCancelableMyself = false
        isCanceledOnTouchOutsideMyself = false
    }

    override fun createDismissAnimation(): Animation {
        return c_2.a()
            .b(a_2.r)
            .e()
    }

    override fun createShowAnimation(): Animation {
        return c_2.a()
            .b(a_2.q)
            .g()
    }

    override fun onContentViewCreated(contentView: View) {
        super.onContentViewCreated(contentView)

        viewBinding.btnDialogRequestDownloadContinue.setClickAction {
            invokeAfterDismiss(continueBlock)
        }

        // Cancel only dismisses, and continueBlock is never run on this path.
        viewBinding.btnDialogRequestDownloadCancel.setClickAction {
            dismiss()
        }
    }

    override fun createBinding(view: View): DialogRequestDownloadTipBinding {
        return DialogRequestDownloadTipBinding.bind(view)
    }

    /**
     * Picks one of two fixed strings and returns this so it can be chained after construction. It
     * writes through viewBinding, so the binding must already exist when this is called.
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
