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
    protected abstract fun bindView(view: View): VB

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

}
