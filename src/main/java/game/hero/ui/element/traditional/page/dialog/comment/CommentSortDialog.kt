package game.hero.ui.element.traditional.page.dialog.comment

import android.view.View
import android.view.animation.Animation
import game.hero.ui.element.traditional.base.dialog.BaseDialog
import game.hero.ui.element.traditional.databinding.DialogCommentSortBinding
import game.hero.ui.element.traditional.ext.onClick
import hw.AnimationBuilder
import hw.AnimationType
import razerdp.basepopup.BasePopupWindow
import xc.CommentSortType

class CommentSortDialog protected constructor() :
    BaseDialog<DialogCommentSortBinding>(null, 0, 0) {

    /**
     * When null, a chosen sort is dropped without any report.
     */
    private var onSortSelected: ((CommentSortType) -> Unit)? = null

    override fun inflateBinding(view: View): DialogCommentSortBinding {
        return DialogCommentSortBinding.bind(view)
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationBuilder.asAnimation().type(AnimationType.SHOW).toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationBuilder.asAnimation().type(AnimationType.DISMISS).toDismiss()
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)

        viewBinding.btnDialogCommentSortTime.onClick {
            dismissWithSort(CommentSortType.Time)
        }
        viewBinding.btnDialogCommentSortHot.onClick {
            dismissWithSort(CommentSortType.Hot)
        }
    }

    // Closing with back must not report a sort selection.
    override fun onBackPressed(): Boolean {
        // Clears a listener left by an earlier button tap, since that listener is what carries the
        // selection.
        setOnDismissListener(null)
        return super.onBackPressed()
    }

    // The selection is reported only once the dialog has finished dismissing.
    private fun dismissWithSort(sort: CommentSortType) {
        // The listener is set before dismiss() so it is in place when dismissal finishes; each tap
        // replaces it, so only the latest sort is reported.
        setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                onSortSelected?.invoke(sort)
            }
        })
        dismiss()
    }
}
