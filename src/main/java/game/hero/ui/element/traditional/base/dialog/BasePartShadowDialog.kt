/*
 * Base for XPopup part-shadow popups where a subclass gives only layoutRes and its binding type;
 * the binding is found by reflection instead of a bind function.
 */
package game.hero.ui.element.traditional.base.dialog

import android.annotation.SuppressLint
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType
import com.lxj.xpopup.impl.PartShadowPopupView

@SuppressLint("ViewConstructor")
abstract class BasePartShadowDialog<VB : ViewBinding> : PartShadowPopupView {

    protected constructor(fragment: Fragment) : super(fragment.requireContext())

    protected abstract val layoutRes: Int

    /**
     * Bound once, on first access, from popupImplView through the static bind of the VB class that
     * the subclass names.
     */
    @Suppress("UNCHECKED_CAST")
    private var viewBindingLazy: kotlin.Lazy<VB>? = lazy {
        // Takes the first type argument of the direct superclass, so a subclass must extend this
        // class directly with a concrete binding type, or the cast fails.
        val bindingClass = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VB>
        bindingClass.getMethod("bind", View::class.java).invoke(null, popupImplView) as VB
    }
    protected val viewBinding: VB
        get() = viewBindingLazy!!.value

    final override fun getImplLayoutId(): Int = layoutRes

}
