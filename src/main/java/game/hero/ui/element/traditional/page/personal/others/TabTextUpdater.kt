/*
 * Writes a count into the title of one child of the fragment's tlPersonal view group.
 */
package game.hero.ui.element.traditional.page.personal.others

import android.widget.TextView
import androidx.core.view.get
import com.blankj.utilcode.util.StringUtils
import kotlinx.coroutines.flow.FlowCollector

class TabTextUpdater(
    private val fragment: WelteTecFragment,
    private val tabIndex: Int,
    private val labelRes: Int,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        val tlPersonal = fragment.viewBinding.tlPersonal
        // get(index) throws when tabIndex is out of range; a child that is not a TextView is
        // skipped.
        val tab = tlPersonal[tabIndex] as? TextView ?: return
        // labelRes is a format string that receives value as its argument.
        tab.text = StringUtils.getString(labelRes, value)
    }
}
