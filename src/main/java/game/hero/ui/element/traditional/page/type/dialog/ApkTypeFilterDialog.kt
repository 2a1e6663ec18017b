/*
 * Lets the user pick values from filter groups in a bottom dialog and returns the picks through
 * confirmBlock. Picks live in selectedValues, seeded from curFilterList; each click or reset edits
 * that list, then rv() rebuilds all group and choice models from allFilterList.
 */
package game.hero.ui.element.traditional.page.type.dialog

import android.annotation.SuppressLint
import android.view.View
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.i0_2
import pc.ApkTypeFilterItem
import game.hero.data.entity.common.KeyValue
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.dialog.BaseBottomDialog
import game.hero.ui.element.traditional.databinding.DialogApkTypeFilterBinding
import game.hero.ui.element.traditional.ext.setClickAction
import game.hero.ui.element.traditional.page.type.rv.RvItemApkTypeFilterChoose
import models.apk.ApkTypeFilterChooseModel
import models.ApkTypeFilterGroupModel

@SuppressLint("ViewConstructor")
class ApkTypeFilterDialog(
    fragment: Fragment,
    private val allFilterList: List<ApkTypeFilterItem>,
    private val curFilterList: List<ApkTypeFilterItem>,
    private val confirmBlock: (List<ApkTypeFilterItem>) -> Unit,
) : BaseBottomDialog<DialogApkTypeFilterBinding>(fragment) {

    override val layoutRes = R.layout.dialog_apk_type_filter

    /**
     * Caps the dialog height at 90% of i0_2.a(), truncated to an Int.
     */
    override fun getMaxHeight(): Int =
        (i0_2.a() * 0.9f).toInt()

    /**
     * A choice is marked current when selectedValues contains its KeyValue, so matching relies on
     * KeyValue equality.
     */
    private fun rv() {
        val list = allFilterList.map { info ->
            ApkTypeFilterGroupModel()
                .id(info.key)
                .info(info)
                .modelList(
                    info.list.map {
                        ApkTypeFilterChooseModel()
                            .id(it.key)
                            .info(it)
                            .isCurrent(selectedValues.contains(it))
                            .click { model, view, v, position -> onChoiceClick(model, view, v, position) }
                    }
                )
        }
        viewBinding.rvDialogAppTypeFilter.setModels(list)
    }

    private val selectedValues = mutableListOf<KeyValue>()

    override fun initListeners() {
        // Runs before rv() so that the first render already highlights the values from
        // curFilterList.
        selectedValues.addAll(curFilterList.flatMap { it.list })

        viewBinding.btnDialogAppTypeFilterClose.setClickAction { dismiss() }
        viewBinding.btnDialogAppTypeFilterConfirm.setClickAction { postExec(::onConfirmClick) }
        viewBinding.btnDialogAppTypeFilterReset.setClickAction(::onResetClick)

        rv()
    }

    private fun onChoiceClick(model: ApkTypeFilterChooseModel, view: RvItemApkTypeFilterChoose, v: View, position: Int) {
        onChoiceClick(model.info())
    }

    private fun onResetClick() {
        selectedValues.clear()
        rv()
    }

    /**
     * Keeps the order of allFilterList and drops unpicked values and empty groups; e.g. G1[A,B]
     * and G2[C] with only B picked give [G1[B]].
     */
    private fun onConfirmClick() {
        val ret = allFilterList.map { info ->
            info.copy(list = info.list.filter { selectedValues.contains(it) })
        }.filter { it.list.isNotEmpty() }
        confirmBlock(ret)
    }

    // In a single-choice group, selecting a value drops the group's other selected values.
    private fun onChoiceClick(info: KeyValue) {
        // Uses the first group that holds the value; a value found in no group is ignored and
        // nothing is redrawn.
        val filter = allFilterList.firstOrNull { it.list.contains(info) } ?: return
        if (!selectedValues.contains(info)) {
            if (!filter.multiple) {
                // Example: in a single-choice group [A,B] with A picked, clicking B removes A and
                // then adds B.
                selectedValues.removeAll(filter.list)
            }
            selectedValues.add(info)
        } else {
            // A picked value is always unpicked on click, even in a single-choice group, which can
            // leave that group empty.
            selectedValues.remove(info)
        }
        rv()
    }

    override fun createViewBinding(v: View) = DialogApkTypeFilterBinding.bind(v)
}
