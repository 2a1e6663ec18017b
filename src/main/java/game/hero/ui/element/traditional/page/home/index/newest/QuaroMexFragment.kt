/*
 * Plugs an activity-scoped QuaroMexViewModel into BaseIndexFragment and sets isReserve to false.
 */
package game.hero.ui.element.traditional.page.home.index.newest

import com.airbnb.mvrx.activityViewModel
import game.hero.ui.element.traditional.page.home.index.base.BaseIndexFragment
import game.hero.ui.holder.impl.index.newest.QuaroMexViewModel

class QuaroMexFragment : BaseIndexFragment<QuaroMexViewModel>() {

    /**
     * Mavericks activityViewModel shares one instance with other fragments in the same activity.
     */
    override val viewModel: QuaroMexViewModel by activityViewModel()

    override val isReserve: Boolean = false

    override fun onApkAction(apkId: String) {
    }
}
