/*
 * Shows a bottom dialog with three groups of five toggle buttons (square, chat and upload), each
 * group laid out by its own Flow. Each tap updates the buttons' selected states and replaces the
 * immutable DaySelection with a copy that sets or clears that group's field. The commit button
 * dismisses the dialog via dismissWith and hands the current selection to onConfirm inside that
 * callback. The close button only dismisses, so onConfirm is not called from it.
 */
package game.hero.ui.element.traditional.page.dialog.user_manager

import android.view.Gravity
import android.view.View
import android.view.animation.Animation

import androidx.constraintlayout.helper.widget.Flow
import androidx.fragment.app.Fragment

import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.dialog.BaseDialog
import game.hero.ui.element.traditional.databinding.DialogUserManageBinding
import game.hero.ui.element.traditional.ext.onClick

import model.DaySelection

import razerdp.util.animation.c_2
import razerdp.util.animation.h_2

class UserManagerDialog(fragment: Fragment, private val onConfirm: (day: DaySelection) -> Unit) : BaseDialog<DialogUserManageBinding>(fragment, R.layout.dialog_user_manage, Gravity.BOTTOM) {

    /**
     * Starts from DaySelection's defaults and is never mutated in place; every change assigns a
     * new copy.
     */
    private var selection = DaySelection()

    override fun createBinding(contentView: View): DialogUserManageBinding {
        return DialogUserManageBinding.bind(contentView)
    }

    override fun setupContent(contentView: View) {
        super.setupContent(contentView)

        viewBinding.btnDialogUserManageClose.onClick {
            dismiss()
        }

        // The Flow passed here decides both which sibling buttons get deselected and which
        // DaySelection field the tap writes.
        viewBinding.btnDialogUserManageSquareDay1.bindDayButton(viewBinding.flowDialogUserManageSquare)
        viewBinding.btnDialogUserManageSquareDay2.bindDayButton(viewBinding.flowDialogUserManageSquare)
        viewBinding.btnDialogUserManageSquareDay3.bindDayButton(viewBinding.flowDialogUserManageSquare)
        viewBinding.btnDialogUserManageSquareDay4.bindDayButton(viewBinding.flowDialogUserManageSquare)
        viewBinding.btnDialogUserManageSquareDay5.bindDayButton(viewBinding.flowDialogUserManageSquare)

        viewBinding.btnDialogUserManageChatDay1.bindDayButton(viewBinding.flowDialogUserManageChat)
        viewBinding.btnDialogUserManageChatDay2.bindDayButton(viewBinding.flowDialogUserManageChat)
        viewBinding.btnDialogUserManageChatDay3.bindDayButton(viewBinding.flowDialogUserManageChat)
        viewBinding.btnDialogUserManageChatDay4.bindDayButton(viewBinding.flowDialogUserManageChat)
        viewBinding.btnDialogUserManageChatDay5.bindDayButton(viewBinding.flowDialogUserManageChat)

        viewBinding.btnDialogUserManageUploadDay1.bindDayButton(viewBinding.flowDialogUserManageUpload)
        viewBinding.btnDialogUserManageUploadDay2.bindDayButton(viewBinding.flowDialogUserManageUpload)
        viewBinding.btnDialogUserManageUploadDay3.bindDayButton(viewBinding.flowDialogUserManageUpload)
        viewBinding.btnDialogUserManageUploadDay4.bindDayButton(viewBinding.flowDialogUserManageUpload)
        viewBinding.btnDialogUserManageUploadDay5.bindDayButton(viewBinding.flowDialogUserManageUpload)

        // The selection is read inside the dismissWith callback, so it holds whatever was chosen
        // when that callback runs.
        viewBinding.btnDialogUserManageCommit.setOnClickListener {
            this@UserManagerDialog.dismissWith {
                onConfirm.invoke(this@UserManagerDialog.selection)
            }
        }
    }

    override fun createShowAnimation(): Animation {
        return c_2.a()
            .e(h_2.z)
            .h()
    }

    override fun createDismissAnimation(): Animation {
        return c_2.a()
            .e(h_2.D)
            .f()
    }

    /**
     * Makes each group act as a single-choice toggle: tapping an unselected button selects only
     * it, and tapping the selected one leaves the whole group unselected.
     */
    private fun View.bindDayButton(flow: Flow) {
        setOnClickListener {
            // Captured before the loop because the loop rewrites this button's own isSelected.
            val isSelected = it.isSelected
            // Each referenced id is looked up from the root view, and every sibling is cleared
            // except the tapped button when it was previously unselected.
            flow.referencedIds.map { id -> viewBinding.root.findViewById<View>(id) }.forEach { child ->
                child.isSelected = child == it && !isSelected
            }
            if (isSelected) {
                // Matches on the flow instance; a flow other than the three bound here leaves the
                // selection unchanged.
                when (flow) {
                    viewBinding.flowDialogUserManageSquare -> selection = selection.copy(square = null)
                    viewBinding.flowDialogUserManageChat -> selection = selection.copy(chat = null)
                    viewBinding.flowDialogUserManageUpload -> selection = selection.copy(upload = null)
                }
            } else {
                // The button's position inside the flow selects the number of days
                val day = when (flow.referencedIds.indexOf(it.id)) {
                    // For example, tapping the third chat button (index 2) sets chat to 15, while
                    // index 0, or an id not found in the flow (index -1), falls to the default of
                    // 2.
                    1 -> 7
                    2 -> 15
                    3 -> 100
                    4 -> -1
                    else -> 2
                }
                when (flow) {
                    viewBinding.flowDialogUserManageSquare -> selection = selection.copy(square = day)
                    viewBinding.flowDialogUserManageChat -> selection = selection.copy(chat = day)
                    viewBinding.flowDialogUserManageUpload -> selection = selection.copy(upload = day)
                }
            }
        }
    }
}
