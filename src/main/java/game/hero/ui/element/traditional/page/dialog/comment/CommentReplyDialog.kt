/*
 * Shows a bottom reply dialog whose input is capped at 500 characters, with a counter and send
 * button that follow the text length. onCreate sets the starting counter, then a text watcher
 * calls updateCounter after every edit. The reply button only dismisses the dialog, and
 * onDismissed runs a stored action once.
 */
package game.hero.ui.element.traditional.page.dialog.comment

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.dialog.BaseBottomDialog
import game.hero.ui.element.traditional.databinding.DialogCommentReplyBinding
import game.hero.ui.element.traditional.ext.setClickAction
import game.hero.ui.element.traditional.ext.setMaxLength
import inputfilter.InputFilters

@SuppressLint("ViewConstructor")
class CommentReplyDialog protected constructor() : BaseBottomDialog<DialogCommentReplyBinding>(null)
{
    private var layoutResId: Int = R.layout.dialog_comment_reply

    override val layoutRes: Int
        get() = layoutResId

    private var pendingAction: (() -> Unit)? = null

    override fun createViewBinding(view: View): DialogCommentReplyBinding = DialogCommentReplyBinding.bind(view)

    override fun onCreate()
    {
        super.onCreate()
        // Sets the state before any text arrives: the counter reads 0/500 and the button starts
        // disabled.
        updateCounter(0)
        val edInput = viewBinding.etDialogCommentReplyInput
        edInput.setMaxLength(500)
        edInput.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int)
            {

            }

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int)
            {

            }

            override fun afterTextChanged(editable: Editable?)
            {
                val length = editable?.length ?: 0
                updateCounter(length)
            }
        })
        // Appending with + keeps the filters already on the field, including the length limit set
        // just above, instead of replacing them.
        edInput.filters = edInput.filters + InputFilters.createFilter()

        viewBinding.btnDialogCommentReply.setClickAction {
            dismissWith { }
        }
    }

    private fun updateCounter(curFontCount: Int)
    {
        viewBinding.tvDialogCommentReplyCount.text = "%d/%d".format(curFontCount, 500)
        // Empty input disables sending; for example, two typed characters show 2/500 and enable
        // the button.
        viewBinding.btnDialogCommentReply.isEnabled = curFontCount > 0
    }

    override fun onDismissed()
    {
        // Cleared after running so the same stored action cannot fire again on a later dismissal.
        pendingAction?.invoke()
        pendingAction = null
    }
}
