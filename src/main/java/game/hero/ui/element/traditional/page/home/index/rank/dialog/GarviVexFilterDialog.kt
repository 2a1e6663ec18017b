/*
 * Bottom dialog where the user picks type filters for either the game tab or the app tab. It keeps
 * one selection list per tab, and curList and allFilterList both switch on isGame, so every read
 * and write goes to the tab shown. Each toggle, reset or tab change rebuilds all rows through
 * buildModels. On confirm, the dialog is dismissed and the selection is grouped back into filter
 * items.
 */
package game.hero.ui.element.traditional.page.home.index.rank.dialog

import android.annotation.SuppressLint
import android.view.View
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ScreenUtils
import game.hero.data.entity.common.KeyValue
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.dialog.BaseBottomDialog
import game.hero.ui.element.traditional.databinding.DialogGarviVexFilterBinding
import game.hero.ui.element.traditional.ext.setClickAction
import models.apk.ApkTypeFilterChooseModel
import models.ApkTypeFilterGroupModel
import pc.ApkTypeFilterInfo
import pc.ApkTypeFilterItem

@SuppressLint("ViewConstructor")
class GarviVexFilterDialog(
    fragment: Fragment,
    allFilterList: ApkTypeFilterInfo,
    curIsGame: Boolean,
    curFilterList: List<ApkTypeFilterItem>,
    confirmBlock: (Boolean, List<ApkTypeFilterItem>) -> Unit
) : BaseBottomDialog<DialogGarviVexFilterBinding>(fragment) {

    private val filterLists = allFilterList
    private var isGame = curIsGame
    private val initialFilters = curFilterList
    private val confirmCallback = confirmBlock

    override val layoutRes = R.layout.dialog_index_rank_filter

    private val gameSelected = arrayListOf<KeyValue>()
    private val otherSelected = arrayListOf<KeyValue>()

    private val curList: MutableList<KeyValue>
        get() = if (isGame) gameSelected else otherSelected

    private val allFilterList: List<ApkTypeFilterItem>
        get() = if (isGame) filterLists.gameFilter else filterLists.appFilter

    /**
     * Rebuilds every row from the shown groups; a value's row is marked current when curList holds
     * it.
     */
    private fun buildModels() {
        viewBinding.rvDialogGarviVexFilter.setModels(buildList {
            allFilterList.forEach { item ->
                val models = item.list.map { kv ->
                    ApkTypeFilterChooseModel()
                        .textId(kv.key)
                        .setInfo(kv)
                        .isCurrent(curList.contains(kv))
                        .click { model, _, _, _ -> toggleValue(model.info) }
                }
                add(
                    ApkTypeFilterGroupModel()
                        .setTitle(item.key)
                        .setItem(item)
                        .setModels(models)
                )
            }
        })
    }

    private fun toggleValue(value: KeyValue) {
        // Finds the first group containing the value, compared by equality; if no group has it,
        // nothing changes and no rebuild runs.
        val ownerItem = allFilterList.firstOrNull { it.list.any { kv -> kv == value } } ?: return
        if (value !in curList) {
            // In a single-choice group, picking B while A is chosen leaves only B; tapping a
            // chosen value removes it, so a group may end up empty.
            if (!ownerItem.isMultiple) {
                curList.removeAll(ownerItem.list.toSet())
            }
            curList.add(value)
        } else {
            curList.remove(value)
        }
        buildModels()
    }

    private fun confirmSelection() {
        // Keeps group order, drops groups with nothing chosen and trims each remaining group's
        // list to the chosen values.
        val result = allFilterList.mapNotNull { item ->
            val selected = item.list.filter { it in curList }
            if (selected.isEmpty()) null else item.copy(list = selected)
        }
        confirmCallback(isGame, result)
    }

    /**
     * Clears only the shown tab's list; the other tab keeps its picks.
     */
    private fun resetSelection() {
        curList.clear()
        buildModels()
    }

    /**
     * This is 90% of ScreenUtils.getScreenHeight(), e.g. 2000 gives 1800.
     */
    override fun getMaxHeight(): Int =
        (ScreenUtils.getScreenHeight() * 0.9f).toInt()

    override fun bindView(view: View) = DialogGarviVexFilterBinding.bind(view)

    /**
     * The initial values all go into the list of the tab named by curIsGame, since isGame has not
     * changed yet.
     */
    override fun initListeners() {
        // 初始化 curList
        curList.addAll(initialFilters.flatMap { it.list })

        viewBinding.btnDialogGarviVexFilterClose.setClickAction { dismiss() }
        viewBinding.btnDialogGarviVexFilterConfirm.setClickAction { dismissWith { confirmSelection() } }
        viewBinding.btnDialogGarviVexFilterReset.setClickAction { resetSelection() }
        // Position 0 means game and any other position means app; switching swaps lists without
        // clearing either.
        viewBinding.tlDialogGarviVexFilter.observeIndexChange { _, position, _, _ ->
            isGame = position == 0
            buildModels()
        }
        // For the app case, moves the tabs to position 1; buildModels then runs regardless.
        if (!isGame) viewBinding.tlDialogGarviVexFilter.setCurrentItem(1 , true , false)
        buildModels()
    }
}
