package game.hero.ui.element.traditional.base.fragment

import android.os.Bundle
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.EpoxyVisibilityTracker
import game.hero.ui.element.traditional.databinding.IncludeCommonTopBarBinding
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading

abstract class BaseBindingFrag<VB : ViewBinding> : BaseFragment() {

    /** The page's own binding (the pages declare it by FragmentViewBindingDelegate). */
    protected abstract val viewBinding: VB

    // The pages name their layout as layoutId or layoutRes; one of the two is enough.
    protected open val layoutId: Int get() = layoutRes
    protected open val layoutRes: Int get() = error("${javaClass.name} names no layout")
    override val layoutResId: Int get() = layoutId

    /** The page's name, which the page tracker records. */
    protected open val title: String? get() = null
    override val pageName: String? get() = title

    // 公共顶部栏的视图绑定
    private val topBarBindingDelegate = FragmentViewBindingDelegate(
        IncludeCommonTopBarBinding::class.java, this)

    protected val topBarViewBinding by topBarBindingDelegate

    /**
     * A failure to read the top-bar binding yields null, so a layout without that bar gets no back
     * handler.
     */
    override val backView: View?
        get() = runCatching { topBarViewBinding.btnCommonTopBarBack }.getOrNull()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // detach in onDestroyView calls getRecyclerView again, so it must return this same view.
        getRecyclerView()?.let {
            visibilityTracker.attach(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        getRecyclerView()?.let {
            visibilityTracker.detach(it)
        }
    }

    protected open fun getRecyclerView(): EpoxyRecyclerView? = null

    private val visibilityTracker: EpoxyVisibilityTracker by lazy {
        EpoxyVisibilityTracker()
    }

    protected open fun updateRefreshing(
        refreshView: SwipeRefreshLayout,
        async: Async<*>
    ) {
        // Posted to the view's queue, so it runs after the current work. The spinner keeps running
        // while Loading and stops for anything else.
        refreshView.post {
            if (async is Loading) return@post
            refreshView.setRefreshing(false)
        }
    }

}
