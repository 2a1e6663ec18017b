package game.hero.ui.element.traditional.base.dialog

import android.annotation.SuppressLint
import androidx.viewbinding.ViewBinding
import com.lxj.xpopup.impl.PartShadowPopupView

@SuppressLint("ViewConstructor")
abstract class BasePartShadowDialog<VB : ViewBinding> : PartShadowPopupView {

    /**
     * No-arg constructor; the superclass gets null as its context.
     */
    protected constructor() : super(null)

    protected abstract val layoutRes: Int

    private var viewBindingLazy: kotlin.Lazy<VB>? = null
    protected val viewBinding: VB
        get() = viewBindingLazy!!.value

    /**
     * Final, so the layout comes only from layoutRes.
     */
    final override fun getImplLayoutId(): Int = layoutRes

}
