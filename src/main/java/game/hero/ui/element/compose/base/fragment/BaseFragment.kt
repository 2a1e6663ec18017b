/*
 * Hosts a subclass's Compose screen inside a Fragment, wrapped in the app theme with a full-size
 * background box under the page content. onCreateView returns that themed view directly, while
 * createStatusLayout lets a subclass stack a coloured StatusHolderView above a fresh copy of it.
 * An optional page tracker is built from pageName and started in onCreate. Mavericks invalidation
 * does nothing here.
 */
package game.hero.ui.element.compose.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import com.airbnb.mvrx.MavericksView
import game.hero.ui.element.traditional.usecase.PageTrackerUseCase
import game.hero.ui.element.traditional.weight.StatusHolderView
import theme.AppColorsHolder
import theme.ComposeTheme

abstract class BaseFragment<Intent : Any> : Fragment(), MavericksView {

    // Null when the page has no tracking name
    protected val pageTracker by lazy {
        pageName?.let {
            PageTrackerUseCase(it, context, this)
        }
    }

    /**
     * Subclasses override this to turn on tracking; leaving it null skips tracker creation
     * entirely.
     */
    protected open val pageName: String? = null

    private fun createComposeView(): ComposeView {
        // Throws if the fragment is not attached, so call only from onCreateView or later.
        val context = requireContext()
        return ComposeView(context).apply {
            setContent {
                ComposeTheme {
                    // The background colour comes from the theme's colour holder, so this box must
                    // sit inside ComposeTheme.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(AppColorsHolder.local.current.background)
                    )
                    ComposeContent()
                }
            }
        }
    }

    @Composable
    protected abstract fun ComposeContent()

    /**
     * The status view takes its natural height at the top and the Compose view fills the remaining
     * space below it.
     */
    protected fun createStatusLayout(inflater: LayoutInflater, @ColorInt statusColor: Int): LinearLayout {
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(
                StatusHolderView(inflater.context).apply {
                    setBackgroundColor(statusColor)
                }
            )
            addView(
                createComposeView(),
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
        }
    }

    /**
     * Does nothing on Mavericks state changes.
     */
    override fun invalidate() = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        pageTracker?.startTracking()
    }

    /**
     * Each call builds a new ComposeView, so a recreated view starts its composition afresh.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createComposeView()

}
