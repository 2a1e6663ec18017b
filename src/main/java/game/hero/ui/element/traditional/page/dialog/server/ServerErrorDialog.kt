/*
 * Builds a centered error dialog showing a message, an optional close button and one or two action
 * buttons described by BtnInfo. onCreate sets the message, then configures the close, left and
 * right buttons in that order. leftBtn is non-null and so always shown, while a null rightBtn
 * hides that button. The close button, and any button with clickDismiss, runs its callback only
 * after the dialog has dismissed.
 */
package game.hero.ui.element.traditional.page.dialog.server

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ScreenUtils
import com.lxj.xpopup.core.BasePopupView
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.dialog.BaseCenterDialog
import game.hero.ui.element.traditional.databinding.DialogServerErrorBinding
import game.hero.ui.element.traditional.ext.setClickAction

/**
 * Lint's check for the standard view constructors is silenced because this view is only built with
 * its message and button settings.
 */
@SuppressLint("ViewConstructor")
class ServerErrorDialog(
    context: Context,
    private val msg: String,
    private val showCancel: Boolean,
    private val cancelBlock: () -> Unit,
    private val leftBtn: BtnInfo,
    private val rightBtn: BtnInfo?
) : BaseCenterDialog<DialogServerErrorBinding>(context) {
    constructor(
        fragment: Fragment,
        msg: String,
        showCancel: Boolean,
        cancelBlock: () -> Unit,
        leftBtn: BtnInfo,
        rightBtn: BtnInfo?
    ) : this(
        fragment.requireContext(),
        msg,
        showCancel,
        cancelBlock,
        leftBtn,
        rightBtn
    )

    private fun setupButton(view: TextView, btn: BtnInfo?) {
        // A null btn hides the view and returns before any text, colour or click action is set.
        view.visibility = if (btn == null) {
            View.GONE
        } else {
            View.VISIBLE
        }

        if (btn == null) {
            return
        }

        view.setText(btn.textRes)
        // textColor is a colour resource id, turned into a colour value by ColorUtils.getColor.
        view.setTextColor(ColorUtils.getColor(btn.textColor))
        view.setClickAction {
            if (btn.clickDismiss) {
                // With clickDismiss the block runs through dismissWith after the dialog closes;
                // otherwise it runs at once and the dialog stays open unless the block itself
                // dismisses it. Either way the block gets this dialog as its receiver.
                dismissWith {
                    btn.block(this)
                }
            } else {
                btn.block(this)
            }
        }
    }

    private fun setupCloseButton() {
        viewBinding.btnDialogServerErrorClose.visibility = if (showCancel) {
            View.VISIBLE
        } else {
            View.GONE
        }

        if (!showCancel) {
            return
        }

        viewBinding.btnDialogServerErrorClose.setClickAction {
            // Closing always dismisses first and only then calls cancelBlock.
            dismissWith {
                cancelBlock()
            }
        }
    }

    override fun onCreate() {
        super.onCreate()

        viewBinding.tvDialogServerErrorMsg.setText(msg)
        setupCloseButton()
        setupButton(viewBinding.btnDialogServerErrorLeft, leftBtn)
        setupButton(viewBinding.btnDialogServerErrorRight, rightBtn)
    }

    /**
     * Three quarters of ScreenUtils.getScreenWidth(), truncated toward zero: 1080 gives 810.
     */
    override fun getMaxWidth(): Int = (ScreenUtils.getScreenWidth() * 0.75f).toInt()

    override val contentResId: Int = R.layout.dialog_server_error

    override fun bindView(view: View): DialogServerErrorBinding {
        return DialogServerErrorBinding.bind(view)
    }

    data class BtnInfo(
        @StringRes val textRes: Int,
        @ColorRes val textColor: Int,
        val clickDismiss: Boolean,
        val block: BasePopupView.() -> Unit
    )
}
