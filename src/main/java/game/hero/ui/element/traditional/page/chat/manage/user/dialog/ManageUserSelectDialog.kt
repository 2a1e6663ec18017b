/*
 * Base bottom dialog that lists string choices through Epoxy and passes the picks to a subclass's
 * confirm. Each tap toggles a position and rebuilds the list, so the check marks follow selected.
 */
package game.hero.ui.element.traditional.page.chat.manage.user.dialog

import android.view.View
import androidx.fragment.app.Fragment
import com.airbnb.epoxy.EpoxyController
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.dialog.BaseBottomDialog
import game.hero.ui.element.traditional.databinding.DialogManageUserSelectBinding
import game.hero.ui.element.traditional.ext.setClickAction

/** The manage-user choice dialogs: a title, choices numbered from 1, and confirm (only once one is chosen). */
abstract class ManageUserSelectDialog(
    fragment: Fragment,
    private val titleRes: Int,
    private val items: List<Int>,
    private val multi: Boolean,
) : BaseBottomDialog<DialogManageUserSelectBinding>(fragment) {
    override val layoutRes = R.layout.dialog_manage_user_select
    /**
     * An insertion-ordered set of 1-based positions; row index 0 is stored as 1.
     */
    protected val selected = linkedSetOf<Int>()

    override fun bindView(view: View) = DialogManageUserSelectBinding.bind(view)

    protected abstract fun confirm()

    override fun initView() {
        viewBinding.tvDialogManageUserSelectTitle.setText(titleRes)
        viewBinding.rvDialogManageUserSelect.withModels { buildModels() }
        viewBinding.btnDialogManageUserSelectConfirm.setClickAction {
            if (selected.isNotEmpty()) {
                confirm()
                dismiss()
            }
        }
    }

    private fun EpoxyController.buildModels() = items.forEachIndexed { i, res ->
        DialogManageUserSelectModel().setIds(i).setInfo(res).setChecked(i + 1 in selected).setClick { _, _, _, _ ->
            if (!selected.remove(i + 1)) {
                if (!multi) selected.clear()
                selected += i + 1
            }
            viewBinding.rvDialogManageUserSelect.requestModelBuild()
        }.addTo(this)
    }
}
