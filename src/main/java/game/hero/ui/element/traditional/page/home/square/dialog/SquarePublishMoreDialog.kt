/*
 * Bottom sheet that offers up to four publish choices plus a close button. initListeners wires
 * every button from the constructor's callbacks. A choice appears only when its callback is
 * non-null. Close only dismisses, while a choice dismisses the dialog and then runs its callback.
 */
package game.hero.ui.element.traditional.page.home.square.dialog

import android.annotation.SuppressLint
import android.view.View

import androidx.fragment.app.Fragment

import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.dialog.BaseBottomDialog
import game.hero.ui.element.traditional.databinding.DialogSquarePublishMoreBinding
import game.hero.ui.element.traditional.ext.setClickAction

@SuppressLint("ViewConstructor")
class SquarePublishMoreDialog(
    fragment: Fragment,
    private val shortBlock: (() -> Unit)?,
    private val longBlock: (() -> Unit)?,
    private val uploadBlock: (() -> Unit)?,
    private val patchBlock: (() -> Unit)?,
) : BaseBottomDialog<DialogSquarePublishMoreBinding>(fragment) {
    override val layoutRes: Int = R.layout.dialog_square_publish_more

    override fun createViewBinding(view: View): DialogSquarePublishMoreBinding =
        DialogSquarePublishMoreBinding.bind(view)

    // Hides the option when no action is given; otherwise runs the action after the dialog is dismissed.
    private fun View.bindOptionVisibility(block: (() -> Unit)?) {
        // GONE removes a missing option from the layout entirely instead of leaving a blank gap.
        visibility = if (block != null) View.VISIBLE else View.GONE
        // Returning early means a hidden option never gets a click action.
        if (block == null) {
            return
        }
        setClickAction {
            // The qualified this refers to the dialog, because inside this extension a plain this
            // is the option view.
            this@SquarePublishMoreDialog.dismissWith(block::invoke)
        }
    }

    override fun initListeners() {
        viewBinding.btnDialogSquarePubMoreClose.setClickAction {
            dismiss()
        }
        viewBinding.btnDialogSquarePubMoreShort.bindOptionVisibility(shortBlock)
        viewBinding.btnDialogSquarePubMoreLong.bindOptionVisibility(longBlock)
        viewBinding.btnDialogSquarePubMoreUload.bindOptionVisibility(uploadBlock)
        viewBinding.btnDialogSquarePubMorePatch.bindOptionVisibility(patchBlock)
    }
}
