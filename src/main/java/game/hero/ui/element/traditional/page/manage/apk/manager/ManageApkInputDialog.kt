/*
 * Bottom dialog that lets the user edit one text value and hands the result, tagged with an
 * InputType, to confirmBlock. Callers chain showInput before showing the dialog: it records the
 * type and the starting text and queues the field update, which beforeShow runs. On confirm, the
 * edited text is compared against the starting text.
 */
package game.hero.ui.element.traditional.page.manage.apk.manager

import android.annotation.SuppressLint
import android.view.View
import androidx.fragment.app.Fragment
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.dialog.BaseBottomDialog
import game.hero.ui.element.traditional.databinding.DialogManageApkInputBinding
import game.hero.ui.element.traditional.ext.setClickAction

@SuppressLint("ViewConstructor")
class ManageApkInputDialog(
    fragment: Fragment,
    private val confirmBlock: (InputType, String) -> Unit,
) : BaseBottomDialog<DialogManageApkInputBinding>(fragment) {

    /**
     * Stays null until showInput is called; confirming without it reports nothing.
     */
    private var inputType: InputType? = null

    // Applied to the input field once the dialog calls beforeShow
    private var pendingAction: (() -> Unit)? = null

    private var currentInput: String? = null

    override val layoutRes: Int = R.layout.dialog_manage_apk_input

    override fun initListeners() {
        super.initListeners()
        viewBinding.btnDialogManageApkCancel.setClickAction {
            dismiss()
        }
        viewBinding.btnDialogManageApkConfirm.setClickAction {
            dismissWith {
                val input = viewBinding.etDialogManageApkUrl.text?.toString() ?: ""
                // Unchanged text is not reported: starting with "a" and confirming "a" calls
                // nothing. An empty field reports an empty string.
                if (input != currentInput) {
                    inputType?.let {
                        confirmBlock(it, input)
                    }
                }
            }
        }
    }

    override fun createViewBinding(view: View): DialogManageApkInputBinding {
        return DialogManageApkInputBinding.bind(view)
    }

    fun showInput(type: InputType, input: String): ManageApkInputDialog {
        inputType = type
        currentInput = input
        pendingAction = {
            viewBinding.etDialogManageApkUrl.setText(input)
        }
        return this
    }

    override fun beforeShow() {
        super.beforeShow()
        pendingAction?.invoke()
        // Cleared so that a later show keeps the user's text unless showInput is called again.
        pendingAction = null
    }

    sealed class InputType {

        object UrlType : InputType()

        object PathType : InputType()

        object NameType : InputType()

        object CodeType : InputType()

        object TokenType : InputType()
    }
}
