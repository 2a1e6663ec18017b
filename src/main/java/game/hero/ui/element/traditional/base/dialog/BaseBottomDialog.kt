package game.hero.ui.element.traditional.base.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.lxj.xpopup.core.BottomPopupView

@SuppressLint("ViewConstructor")
abstract class BaseBottomDialog<VB : ViewBinding> : BottomPopupView {

    protected abstract val layoutRes: Int
    /** Override this or [createViewBinding]. */
    protected open fun bindView(view: View): VB = createViewBinding(view)
    protected open fun createViewBinding(view: View): VB = error("${javaClass.name} binds no view")
    protected open fun initView() {}
    protected open fun initListeners() {}
    // Blocks queued before the view exists; null once onCreate has run them.
    private var readyBlocks: MutableList<() -> Unit>? = mutableListOf()

    constructor(context: Context) : super(context)
    /**
     * requireContext throws if the fragment is not yet attached to a context.
     */
    constructor(fragment: Fragment) : super(fragment.requireContext())

    /**
     * Bound once, on first access, from popupImplView.
     */
    protected val viewBinding by lazy {
        bindView(popupImplView)
    }

    /**
     * Final, so subclasses pick the layout only through layoutRes.
     */
    final override fun getImplLayoutId(): Int = layoutRes

    override fun onCreate() {
        super.onCreate()
        initView()
        initListeners()
        readyBlocks?.forEach { it() }
        readyBlocks = null
    }

    /** Runs [block] now if the view exists, else once it is created. */
    protected fun runWhenReady(block: () -> Unit) {
        readyBlocks?.add(block) ?: block()
    }

}
