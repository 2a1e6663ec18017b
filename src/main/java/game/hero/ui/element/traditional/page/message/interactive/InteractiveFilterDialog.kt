/*
 * Shows a popup that slides down from the top and offers three interaction filters. Tapping a
 * button first moves the check indicator next to that button. It then registers a dismiss listener
 * and closes the popup, so the caller's callback receives the chosen code only after the dismissal
 * finishes. Pressing back removes that listener, so closing this way reports nothing.
 */
package game.hero.ui.element.traditional.page.message.interactive

import android.view.View
import android.view.animation.Animation
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.dialog.BaseDialog
import game.hero.ui.element.traditional.databinding.DialogInteractiveFilterBinding
import game.hero.ui.element.traditional.ext.setClickAction
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig
import razerdp.basepopup.BasePopupWindow

/**
 * successBlock receives exactly one filter code for each button choice; the caller decides what to
 * do with it.
 */
class InteractiveFilterDialog(
    fragment: Fragment,
    private val successBlock: (Int) -> Unit
) : BaseDialog<DialogInteractiveFilterBinding>(fragment, R.layout.dialog_interactive_filter, 0) {

    init {
        // A tap outside also closes the popup, but only selectOption installs the listener that
        // calls successBlock.
        setOutSideDismiss(true)
    }

    // Filter codes: 0 = all, 1 = reply, 2 = like; delivered once the dialog has closed
    private fun selectOption(option: Int) {
        // The listener has to be set before dismiss() below; if it were set later, the dismissal
        // could finish without reporting the option.
        setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                successBlock.invoke(option)
            }
        })
        dismiss()
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.FROM_TOP)
            .toShow()
    }

    /**
     * This re-anchors the indicator's top and bottom to the tapped button, which centres it
     * vertically on that row. Assigning layoutParams again makes the new constraints take effect.
     */
    private fun selectOptionIndicator(avatar: View) {
        viewBinding.ivDialogInteractiveFilterSelected.run {
            val lp = (layoutParams as ConstraintLayout.LayoutParams)
            lp.topToTop = avatar.id
            lp.bottomToBottom = avatar.id
            layoutParams = lp
        }
    }

    override fun bindView(view: View): DialogInteractiveFilterBinding {
        return DialogInteractiveFilterBinding.bind(view)
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.TO_TOP)
            .toDismiss()
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)

        // The indicator moves before selectOption so it is already in place while the popup
        // animates away.
        viewBinding.btnDialogInteractiveFilterAll.run {
            setClickAction {
                selectOptionIndicator(this@run)
                selectOption(0)
            }
        }

        viewBinding.btnDialogInteractiveFilterLike.run {
            setClickAction {
                selectOptionIndicator(this@run)
                selectOption(2)
            }
        }

        viewBinding.btnDialogInteractiveFilterReply.run {
            setClickAction {
                selectOptionIndicator(this@run)
                selectOption(1)
            }
        }
    }

    override fun onBackPressed(): Boolean {
        // With the listener cleared, back-press dismissal never invokes successBlock.
        setOnDismissListener(null)
        return super.onBackPressed()
    }

}
