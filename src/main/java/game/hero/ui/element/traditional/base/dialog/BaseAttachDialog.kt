/*
 * Base for XPopup attach popups built from a Fragment's context: a subclass supplies layoutRes and
 * a bind function, then reads the binding.
 */
package game.hero.ui.element.traditional.base.dialog

import android.annotation.SuppressLint
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.lxj.xpopup.core.AttachPopupView

@SuppressLint("ViewConstructor")
abstract class BaseAttachDialog<VB : ViewBinding>(
    fragment: Fragment
) : AttachPopupView(fragment.requireContext()) {

    protected abstract val layoutRes: Int

    protected abstract fun bindView(view: View): VB

    /**
     * Bound from popupImplView on first read, then reused.
     */
    protected val viewBinding by lazy {
        bindView(popupImplView)
    }

    final override fun getImplLayoutId(): Int = layoutRes

}
