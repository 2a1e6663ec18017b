/*
 * Hosts the home index screen, with the Compose page sending user intents back through onAction. A
 * filter request opens a popup built from the activity-scoped filter view model's current state,
 * and the popup reports choices to updateFilter. Lifecycle callbacks forward resume, pause and
 * view destruction to PageStateManager, and resume also notifies the view model.
 */
package game.hero.ui.element.compose.page.home.index

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import com.lxj.xpopup.XPopup
import game.hero.ui.element.compose.base.fragment.BaseFragment
import game.hero.ui.element.traditional.page.home.index.rank.dialog.GarviVexFilterDialog
import game.hero.ui.holder.impl.index.rank.GarviVexFilterVM
import app.home.compose.HomeIndexPage
import manager.PageStateManager
import fullscreen.FullScreenPage

class HomeIndexFragment : BaseFragment<HomeIndexFragment.Intent>() {

    sealed class Intent {
        object ShowFilter : Intent()
    }

    fun onAction(intent: Intent) {
        when (intent) {
            is Intent.ShowFilter -> {
                showFilterDialog()
            }
        }
    }

    private fun showFilterDialog() {
        // The dialog gets its values from this one-time snapshot of the state.
        val state = withState(filterViewModel) { it }
        // Without filter info, the request does nothing and no dialog opens.
        val filter = state.filterInfo() ?: return
        // Because of isDestroyOnDismiss, each request builds a new dialog rather than reusing a
        // dismissed one.
        XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .asCustom(
                GarviVexFilterDialog(
                    this,
                    filter,
                    state.filterEnabled,
                    state.selectedTypes,
                    filterViewModel::updateFilter
                )
            ).show()
    }

    /**
     * Scoped to the activity, so fragments of that activity share this filter state.
     */
    private val filterViewModel: GarviVexFilterVM by activityViewModel()

    @Composable
    override fun ComposeContent() {
        FullScreenPage {
            HomeIndexPage(::onAction)
        }
    }

    override fun onCreateView(inflater: LayoutInflater,  container: ViewGroup?, savedInstanceState: Bundle?): View {
        return createStatusLayout(inflater, statusColor = Color.White.toArgb())
    }

    override fun onResume() {
        super.onResume()
        filterViewModel.onPageResume()
        PageStateManager.onPageResume()
    }

    override fun onPause() {
        super.onPause()
        PageStateManager.onPagePause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        PageStateManager.onPageDestroy()
    }
}
