/*
 * Shows a small popup for sorting comments by newest or hot, fading in and out with alpha
 * animations. Each button installs a dismiss listener that passes its PostsDetailReplyType to the
 * optional callback and then dismisses, so the choice arrives only after the popup closes; a back
 * press clears that listener first.
 */
package game.hero.ui.element.traditional.page.dialog.comment

import android.view.View
import android.view.animation.Animation
import androidx.fragment.app.Fragment
import game.hero.data.entity.posts.reply.PostsDetailReplyType
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.dialog.BaseDialog
import game.hero.ui.element.traditional.databinding.DialogCommentSortBinding
import game.hero.ui.element.traditional.ext.onClick
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AlphaConfig
import razerdp.util.animation.AnimationHelper

/**
 * With a null onSortSelected, the buttons still close the dialog but report nothing.
 */
class CommentSortDialog(
    fragment: Fragment,
    private val onSortSelected: ((PostsDetailReplyType) -> Unit)?,
) : BaseDialog<DialogCommentSortBinding>(fragment, R.layout.dialog_comment_sort) {

    override fun bindView(view: View): DialogCommentSortBinding {
        return DialogCommentSortBinding.bind(view)
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withAlpha(AlphaConfig.IN).toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withAlpha(AlphaConfig.OUT).toDismiss()
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)

        // The time button maps to NewType and the hot button to HotType.
        viewBinding.btnDialogCommentSortTime.onClick {
            dismissWithSort(PostsDetailReplyType.NewType)
        }
        viewBinding.btnDialogCommentSortHot.onClick {
            dismissWithSort(PostsDetailReplyType.HotType)
        }
    }

    // Closing with back must not report a sort selection.
    override fun onBackPressed(): Boolean {
        setOnDismissListener(null)
        return super.onBackPressed()
    }

    // The selection is reported only once the dialog has finished dismissing.
    private fun dismissWithSort(sort: PostsDetailReplyType) {
        // The listener is set before dismiss() so it is in place when dismissal completes, and a
        // later call replaces any earlier listener.
        setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                onSortSelected?.invoke(sort)
            }
        })
        dismiss()
    }
}
