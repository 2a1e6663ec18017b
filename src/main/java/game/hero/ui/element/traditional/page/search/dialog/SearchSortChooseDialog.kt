/*
 * Shows a popup attached to the given fragment that offers two sort orders for search results, hot
 * and time. Tapping either option first dismisses the popup, and only then passes the matching
 * SortType to successBlock. The binding and layout come from bindView and layoutRes. The click
 * handlers are set in onCreate after the base setup has run.
 */
package game.hero.ui.element.traditional.page.search.dialog

import android.annotation.SuppressLint
import android.view.View
import androidx.fragment.app.Fragment
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.dialog.BaseAttachDialog
import game.hero.ui.element.traditional.databinding.DialogSearchTypeChooseBinding
import game.hero.ui.element.traditional.ext.setClickAction
import app.install.SortType

/**
 * 搜索结果的排序方式选择弹出窗口
 */
@SuppressLint("ViewConstructor")
class SearchSortChooseDialog(
    fragment: Fragment,
    private val successBlock: (SortType) -> Unit
) : BaseAttachDialog<DialogSearchTypeChooseBinding>(fragment) {
    override fun bindView(view: View) = DialogSearchTypeChooseBinding.bind(view)

    override val layoutRes = R.layout.dialog_search_type_choose

    override fun onCreate() {
        super.onCreate()
        viewBinding.tvDialogSearchTypeChooseHot.setClickAction {
            //关闭弹窗后回调选择结果
            dismissWith { successBlock.invoke(SortType.Hot) }
        }
        // The time option follows the same dismiss-then-callback order as the hot option.
        viewBinding.tvDialogSearchTypeChooseTime.setClickAction {
            dismissWith { successBlock.invoke(SortType.Time) }
        }
    }
}
