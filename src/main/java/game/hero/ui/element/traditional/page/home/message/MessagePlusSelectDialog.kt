/*
 * Popup attached to a view that offers two choices, starting a chat with a user or starting a
 * group. Each button closes the popup through dismissWith and passes the matching SelectOption to
 * continueBlock, so the caller decides what the choice opens.
 */
package game.hero.ui.element.traditional.page.home.message

import android.annotation.SuppressLint
import android.view.View
import androidx.fragment.app.Fragment
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.dialog.BaseAttachDialog
import game.hero.ui.element.traditional.databinding.DialogMessagePlusSelectBinding
import game.hero.ui.element.traditional.ext.setClickAction

@SuppressLint("ViewConstructor")
class MessagePlusSelectDialog(fragment: Fragment, private val continueBlock: (SelectOption) -> Unit):
    BaseAttachDialog<DialogMessagePlusSelectBinding>(fragment) {

    /**
     * Sealed with exactly two object cases, so a caller can compare with == and handle every case.
     */
    sealed class SelectOption {
        object GroupOption: SelectOption()
        object UserOption: SelectOption()
    }

    override val layoutRes: Int = R.layout.dialog_message_plus_select

    override fun onCreate() {
        super.onCreate()
        viewBinding.btnMessagePlusSelectUser.setClickAction {
            // The callback is passed to dismissWith rather than called at once, so it is bound to
            // the popup's dismissal.
            dismissWith {
                continueBlock(SelectOption.UserOption)
            }
        }

        viewBinding.btnMessagePlusSelectGroup.setClickAction {
            dismissWith {
                continueBlock(SelectOption.GroupOption)
            }
        }
    }

    /**
     * Binds the generated binding to the already inflated layoutRes view.
     */
    override fun bindView(view: View): DialogMessagePlusSelectBinding = DialogMessagePlusSelectBinding.bind(view)
}
