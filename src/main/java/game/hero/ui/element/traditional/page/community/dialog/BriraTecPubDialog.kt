/*
 * Bottom-sheet dialog with a posts option, a course option and a close button. The close button
 * only dismisses the sheet. Both options are bound through bindOptionalClick, so the caller picks
 * which options appear by passing a callback or null.
 */
package game.hero.ui.element.traditional.page.community.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.dialog.BaseBottomDialog
import game.hero.ui.element.traditional.databinding.DialogBriraTecPubBinding
import game.hero.ui.element.traditional.ext.setClickAction

@SuppressLint("ViewConstructor")
class BriraTecPubDialog(

    context: Context,
    private val postsBlock: (() -> Unit)?,
    private val courseBlock: (() -> Unit)?

) : BaseBottomDialog<DialogBriraTecPubBinding>(context) {

    override val layoutRes = R.layout.dialog_community_apk_pub

    override fun createViewBinding(view: View) = DialogBriraTecPubBinding.bind(view)

    override fun initListeners() {
        viewBinding.btnDialogBriraTecPubClose.setClickAction { dismiss() }
        viewBinding.btnDialogBriraTecPubPosts.bindOptionalClick(postsBlock)
        viewBinding.btnDialogBriraTecPubCourse.bindOptionalClick(courseBlock)
    }

    // Hidden without an action; otherwise a click dismisses the dialog and then runs the action.
    private fun View.bindOptionalClick(block: (() -> Unit)?) {
        // Visibility is set before the early return, so a null block also hides a button that was
        // visible before.
        isVisible = block != null
        if (block == null) return
        setClickAction { dismissWith(block) }
    }

}
