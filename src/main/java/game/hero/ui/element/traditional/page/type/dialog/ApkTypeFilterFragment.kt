/*
 * Renders type filters for either games or apps in a four-column grid, driven by an
 * ApkTypeSelectVM shared with the parent fragment. On each invalidate, requestStatus decides the
 * list: empty when uninitialized, a loading item, an error item that retries through loadData, or
 * the filter items on success. Each group becomes an optional title followed by its key values.
 * The selected flag is recomputed from selectedList every pass, and clicks go to selectFilter.
 */
package game.hero.ui.element.traditional.page.type.dialog

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.args
import com.airbnb.mvrx.parentFragmentViewModel
import com.airbnb.mvrx.withState
import com.blankj.utilcode.util.b
import divider.newDivider
import game.hero.ui.element.traditional.base.BaseCommonRvFragment
import game.hero.ui.element.traditional.ext.addTitleItem
import game.hero.ui.element.traditional.ext.errorItems
import game.hero.ui.element.traditional.ext.loadingItems
import game.hero.ui.element.traditional.ext.submitItems
import game.hero.ui.holder.impl.type.ApkTypeSelectState
import game.hero.ui.holder.impl.type.ApkTypeSelectVM

class ApkTypeFilterFragment : BaseCommonRvFragment() {

  // 2、关联 ViewModel
  private val apkTypeFilterVM: ApkTypeSelectVM by parentFragmentViewModel()

  /**
   * Read from the Mavericks argument; the pager adapter sets it to true only for its first page.
   */
  private val isGame: Boolean by args()

  private val spacing: Int by lazy { b.i(16f) }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    val lRv = viewBinding.rvCommon
    lRv.setPadding(0, spacing, 0, spacing)

    // Four spans per row, so each filter value takes one cell.
    val gridLayoutManager = GridLayoutManager(lRv.context, 4)
    lRv.layoutManager = gridLayoutManager
    lRv.context?.newDivider()?.asSpace()?.size(30, 3)?.build()?.b(lRv)
  }

  // 3、页面状态更新
  override fun invalidate() = withState(apkTypeFilterVM) { uiState: ApkTypeSelectState ->
    val itemList = when (val requestStatus = uiState.requestStatus) {

      Uninitialized -> emptyList()

      is Loading -> listOf(loadingItems())

      is Success -> {

        val filterData = requestStatus()

        // isGame picks which of the two filter lists is shown.
        val list = if (isGame) filterData.gameTypes else filterData.appTypes

        list.flatMap {

          val result = arrayListOf<EpoxyModel<*>>()

          // add title
          it.takeIf { filter -> filter.title.isNotBlank() }?.run {
            RvItemApkTypeFilterTitleModel_().apply {
              // Prefixing "title" keeps title ids apart from value ids, which use value.key alone.
              id("title", it.typeId)
              info(it)
            }.let { model ->
              model.addTitleItem(result)
            }
          }

          // add data

          it.keyValues
            .mapTo(result) { value ->
              RvItemApkTypeFilterModel_().apply {
                id(value.key)

                info(value)

                // Selection uses contains, so it depends on how the value type defines equality.
                selected(uiState.selectedList.contains(value))

                clickListener { model, _, _, _ ->
                  apkTypeFilterVM.selectFilter(model.info())
                }

              }

            }
        }
      }

      is Fail -> {
        // Passing loadData as the retry action lets the error item request the data again.
        listOf(
          errorItems(
            requestStatus.error,
            apkTypeFilterVM::loadData
          )
        )
      }
    }

    // The whole list is submitted again on every state change.
    viewBinding.rvCommon.submitItems(itemList)
  }
}
