/*
 * Shows a popup of sort options built as Epoxy models, and hands the tapped option to onConfirm
 * only when the popup's dismiss listener fires. A tap arms a one-shot dismiss listener carrying
 * that item's KeyValue. k0 clears any listener first, so that path confirms nothing. showSortItems
 * fills the list and rebuilds the models from whatever list it is given.
 */
package game.hero.ui.element.traditional.page.home.index.type

import android.view.View
import android.view.animation.Animation
import androidx.fragment.app.Fragment
import game.hero.data.entity.common.KeyValue
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.dialog.BaseDialog
import game.hero.ui.element.traditional.databinding.DialogIndexTypeSortBinding
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper

class IndexTypeSortDialog(fragment: Fragment, private val onConfirm: (info: KeyValue) -> Unit) : BaseDialog<DialogIndexTypeSortBinding>(fragment, R.layout.dialog_index_type_sort, 0) {

    init {
        I0(true)
    }

    override fun k0(): Boolean {
        // A back-press dismissal must not confirm a sort
        setOnDismissListener(null)
        return super.k0()
    }

    override fun m0(): Animation {
        return AnimationHelper.asAnimation().e(razerdp.util.animation.h_2.B).toDismiss()
    }

    override fun q0(): Animation {
        return AnimationHelper.asAnimation().e(razerdp.util.animation.h_2.x).toShow()
    }

    override fun bindView(view: View): DialogIndexTypeSortBinding {
        return DialogIndexTypeSortBinding.bind(view)
    }

    /**
     * Each model id combines "sort" with the entry's key, so two entries with the same key would
     * share an id.
     */
    fun showSortItems(list: List<KeyValue>) = binding.rvDialogIndexTypeSort.withModels {
        list.forEach { sort ->
            add(
                RvItemIndexTypeSortModel_().id("sort", sort.key)
                    .info(sort)
                    .onClick { model, parentView, clickedView, position -> onSortItemClicked(model, parentView, clickedView, position) }
            )
        }
    }

    private fun onSortItemClicked(model: RvItemIndexTypeSortModel_, parentView: RvItemIndexTypeSort, clickedView: View, position: Int) {
        // The chosen sort is delivered once the dialog has been dismissed
        setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                // The KeyValue comes from the tapped model, so onConfirm receives exactly the item
                // the user chose.
                val info = model.info()
                // Clearing the listener before confirming makes delivery one-shot, so a later
                // dismissal does not resend this choice.
                this@IndexTypeSortDialog.setOnDismissListener(null)
                onConfirm(info)
            }
        })
        u()
    }
}
