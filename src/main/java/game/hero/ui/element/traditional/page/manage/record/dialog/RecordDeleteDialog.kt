/*
 * A confirmation dialog for deleting records, with an optional checkbox for also deleting the
 * file. onViewCreated wires the checkbox toggle and the cancel and confirm buttons. onBeforeShow
 * clears any earlier dismiss listener and hides the file option when showDeleteFile is false. The
 * checkbox state lives in the icon's tag: updateDeleteFileCheckbox writes it and
 * isDeleteFileChecked reads it, and confirm hands that value to onConfirm.
 */
package game.hero.ui.element.traditional.page.manage.record.dialog

import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ScreenUtils
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.dialog.BaseDialog
import game.hero.ui.element.traditional.databinding.DialogManageRecordDeleteBinding
import game.hero.ui.element.traditional.ext.setClickAction
import game.hero.ui.element.traditional.ext.setClickListenersAction
import razerdp.util.animation.AlphaConfig
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

/**
 * showDeleteFile decides whether the file option is shown. onConfirm receives the checkbox state,
 * true meaning the file box is checked.
 */
class RecordDeleteDialog(
    fragment: Fragment,
    private val showDeleteFile: Boolean,
    private val onConfirm: (Boolean) -> Unit
) : BaseDialog<DialogManageRecordDeleteBinding>(fragment, R.layout.dialog_manage_record_delete) {

    init {
        // The width is three quarters of ScreenUtils.getScreenWidth(), truncated; for example,
        // 1080 gives 810.
        setWidth((ScreenUtils.getScreenWidth() * 0.75).toInt())
    }

    override fun bindView(view: View) = DialogManageRecordDeleteBinding.bind(view)

    /**
     * The dialog fades in while scaling from its centre, and onCreateDismissAnimation reverses
     * this on close.
     */
    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withAlpha(AlphaConfig.IN)
            .withScale(ScaleConfig.CENTER)
            .toShow()
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        val ivDialogManageRecordDeleteFile: ImageView =
            viewBinding.ivDialogManageRecordDeleteFile
        val tvDialogManageRecordDeleteTitle: TextView =
            viewBinding.tvDialogManageRecordDeleteTitle
        val tvDialogManageRecordDeleteTip: TextView =
            viewBinding.tvDialogManageRecordDeleteTip
        // The toggle action is registered on the icon together with the title and tip views.
        val views = arrayOf<View>(tvDialogManageRecordDeleteTitle, tvDialogManageRecordDeleteTip )
        ivDialogManageRecordDeleteFile.setClickListenersAction(views) {
            // The new state is the opposite of the current one. On an untagged icon, which reads
            // as checked, the first toggle therefore gives false.
            val isDeleteFileChecked = !isDeleteFileChecked()
            updateDeleteFileCheckbox(isDeleteFileChecked)
        }

        val btnDialogManageRecordDeleteCancel: TextView =
            viewBinding.btnDialogManageRecordDeleteCancel
        btnDialogManageRecordDeleteCancel.setClickAction {
            dismiss()
        }
        val btnDialogManageRecordDeleteConfirm: TextView =
            viewBinding.btnDialogManageRecordDeleteConfirm
        btnDialogManageRecordDeleteConfirm.setClickAction {
            // The choice is reported once the dialog has been dismissed
            setDismissAction { onConfirm(isDeleteFileChecked()) }
        }
    }

    override fun onBeforeShow(): Boolean {
        // Each showing starts with no listener, so an earlier choice is not reported again.
        setOnDismissListener(null)
        // INVISIBLE keeps the hidden views' space in the layout, and the title stays visible.
        // onConfirm still receives isDeleteFileChecked(), which is true while the icon has no tag.
        if (!showDeleteFile) {
            viewBinding.ivDialogManageRecordDeleteFile.visibility = View.INVISIBLE
            viewBinding.tvDialogManageRecordDeleteTip.visibility = View.INVISIBLE
        }
        return super.onBeforeShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withAlpha(AlphaConfig.OUT)
            .withScale(ScaleConfig.CENTER)
            .toDismiss()
    }

    // The checked state is kept in the icon's tag; no tag means checked
    private fun isDeleteFileChecked(): Boolean {
        val tag = viewBinding.ivDialogManageRecordDeleteFile.tag ?: return true
        // String.toBoolean is true only for "true", ignoring case, so any other tag text reads as
        // unchecked.
        return tag.toString().toBoolean()
    }

    private fun updateDeleteFileCheckbox(isChecked: Boolean) {
        // The tag and the icon image are changed together so the shown image always matches what
        // isDeleteFileChecked reports.
        viewBinding.ivDialogManageRecordDeleteFile.tag = isChecked
        viewBinding.ivDialogManageRecordDeleteFile.setImageResource(
            if (isChecked) R.drawable.ic_common_select_true else R.drawable.ic_common_select_false)
    }
}
