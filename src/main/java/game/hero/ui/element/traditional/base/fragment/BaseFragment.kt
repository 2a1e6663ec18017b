/*
 * Base Mavericks page: onCreateView inflates layoutResId and, when shouldSetBackground is true,
 * colors a root that has no background; onViewCreated wires backView to onBackClicked. By default
 * a back press hides an open soft keyboard, and only when none is showing does it forward to the
 * activity's back dispatcher. A page tracker is built from pageName on first read in onCreate.
 */
package game.hero.ui.element.traditional.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.airbnb.mvrx.MavericksView
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ColorUtils
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.usecase.PageTrackerUseCase

abstract class BaseFragment : Fragment(), MavericksView {

    protected abstract val layoutResId: Int
    protected abstract val backView: View?

    protected open val pageName: String? = null
    protected open val shouldSetBackground: Boolean = false

    protected open fun onBackClicked() {
        goBack()
    }

    protected open fun applyDefaultBackground(rootView: View) {
        // A background set by the layout is kept; only a null one gets the shared color.
        if (rootView.background != null) return
        rootView.setBackgroundColor(resolvedBackgroundColor())
    }

    protected open fun goBack() {
        // 回去时如果弹出键盘，按回退只隐藏键盘
        if (activity?.let(KeyboardUtils::isSoftInputVisible) == true) {
            KeyboardUtils.hideSoftInput(activity)
            return
        }
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    /**
     * Unlike goBack, skips the keyboard check.
     */
    protected open fun dispatchBack() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    /** Closes the page's activity. */
    protected fun finishPage() {
        activity?.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageTracker?.startTracking()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(layoutResId, container, false)
        if (shouldSetBackground) {
            applyDefaultBackground(view)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        backView?.setOnClickListener {
            onBackClicked()
        }
    }

    /**
     * Built once, on first read in onCreate; if pageName is null then, the tracker stays null and
     * nothing is tracked.
     */
    protected val pageTracker: PageTrackerUseCase? by lazy {
        pageName?.let {
            PageTrackerUseCase(it, context, this)
        }
    }

    private companion object {
        @Deprecated("")
        private val backgroundColor = lazy {
            ColorUtils.getColor(R.color.colorWindowsBack)
        }

        fun resolvedBackgroundColor(): Int = backgroundColor.value
    }
}
