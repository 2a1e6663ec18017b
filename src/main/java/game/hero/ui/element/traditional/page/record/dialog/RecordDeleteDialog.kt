/*
 * Confirmation popup for deleting a record, with an optional toggle to also delete the file. D0
 * wires the toggle and both buttons; k0 hides the toggle when showDeleteFile is false. The
 * toggle's state lives in the image view's tag, and onConfirm receives it only after the dismissal
 * finishes.
 */
package game.hero.ui.element.traditional.page.record.dialog

import android.view.View
import android.view.animation.Animation
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.y0_2
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.databinding.DialogRecordDeleteBinding
import game.hero.ui.element.traditional.ext.setOnClick
import game.hero.ui.element.traditional.ext.setToggleOnClick
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.a
import razerdp.util.animation.c_2
import razerdp.util.animation.g_2

class RecordDeleteDialog(
    fragment: Fragment,
    private val showDeleteFile: Boolean,
    private val onConfirm: (deleteFile: Boolean) -> Unit
) : game.hero.ui.element.traditional.base.dialog.BaseDialog<DialogRecordDeleteBinding>(
    fragment,
    R.layout.dialog_record_delete
) {

    /**
     * Passes s1 three quarters of y0_2.i(), truncated toward zero: 1080 gives 810, 1081 gives 810.
     */
    init { s1((y0_2.i() * 0.75).toInt()) }

    // Sets up the delete-file toggle and the cancel / confirm buttons.
    override fun D0(contentView: View) {
        super.D0(contentView)
        viewBinding.ivDialogRecordDeleteFile.setToggleOnClick(
            viewBinding.tvDialogRecordDeleteTitle,
            viewBinding.tvDialogRecordDeleteTip
        ) {
            // The setter also swaps the icon, so the first tap turns the default true into false.
            deleteFileSelected = !deleteFileSelected
        }
        viewBinding.btnDialogRecordDeleteCancel.setOnClick { u() }
        viewBinding.btnDialogRecordDeleteConfirm.setOnClick {
            // The confirm callback fires only once the dialog has been dismissed
            y1(object : BasePopupWindow.h_2() {
                // The toggle can be hidden while its tag still reads true, so the AND keeps
                // deleteFile false whenever the option is not offered.
                override fun onDismiss() { onConfirm(showDeleteFile && deleteFileSelected) }
            })
            u()
        }
    }

    // Clears any pending confirm listener and hides the delete-file option when it is not offered.
    override fun k0(): Boolean {
        // Without this, a listener left from an earlier confirm would call onConfirm on a later
        // cancel.
        y1(null)
        if (!showDeleteFile) {
            viewBinding.ivDialogRecordDeleteFile.visibility = View.INVISIBLE
            viewBinding.tvDialogRecordDeleteTip.visibility = View.INVISIBLE
        }
        return super.k0()
    }

    // Dismiss animation.
    override fun m0(): Animation {
        return c_2.a().b(a.r).d(g_2.x).f()
    }

    // Show animation.
    override fun q0(): Animation {
        return c_2.a().b(a.q).d(g_2.x).h()
    }

    override fun createBinding(view: View): DialogRecordDeleteBinding {
        return DialogRecordDeleteBinding.bind(view)
    }

    /**
     * A null tag reads as true, so the option starts selected; the tag is compared through its
     * text, so only "true" in any letter case counts.
     */
    private var deleteFileSelected: Boolean
        get() = (viewBinding.ivDialogRecordDeleteFile.tag ?: true).toString().toBoolean()
        set(value) {
            viewBinding.ivDialogRecordDeleteFile.tag = value
            val resId = if (value) { R.drawable.ic_common_select_true } else { R.drawable.ic_common_select_false }
            viewBinding.ivDialogRecordDeleteFile.setImageResource(resId)
        }
}
