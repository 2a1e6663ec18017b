package game.hero.ui.element.traditional.base.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.viewbinding.ViewBinding
import java.util.concurrent.atomic.AtomicBoolean
import razerdp.basepopup.BasePopupWindow

/**
 * Popup with its own lifecycle: CREATE once and START in onBeforeShow, RESUME in onShowing, PAUSE
 * in onBeforeDismiss, STOP on
 * dismiss, DESTROY in onDestroy.
 */
abstract class BaseDialog<VB : ViewBinding> : BasePopupWindow, LifecycleOwner {

    constructor(fragment: Fragment, @LayoutRes contentResId: Int, gravity: Int = Gravity.CENTER) : super(fragment) {

        setContentView(createPopupById(contentResId))
        setPopupGravity(gravity)
        // 关联 fragment
        bindLifecycleOwner(fragment)
    }

    /**
     * Unlike the Fragment constructor, this one ties the dialog to no fragment.
     */
    constructor(context: Context, @LayoutRes contentResId: Int, gravity: Int = Gravity.CENTER) : super(context) {
        setContentView(createPopupById(contentResId))
        setPopupGravity(gravity)
    }

    protected abstract fun bindView(view: View): VB

    private val lifecycleRegistry: LifecycleRegistry = LifecycleRegistry(this)
    private val lifecycleRef: Lifecycle = lifecycleRegistry
    /**
     * Keeps ON_CREATE to one send even though onBeforeShow runs on every showing.
     */
    private val firstStart: AtomicBoolean = AtomicBoolean(true)
    /**
     * Assigned only in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: VB

    @CallSuper
    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        viewBinding = bindView(contentView)
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRef

    @CallSuper
    override fun onShowing() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    @CallSuper
    override fun onBeforeShow(): Boolean {
        // getAndSet lets only the first call run onCreateLifecycle; later showings go straight to
        // ON_START.
        if(firstStart.getAndSet(false)) {
            onCreateLifecycle()
        }
        // Clears a listener left by setDismissAction, so an old action cannot fire when this
        // showing is dismissed.
        setOnDismissListener(null)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        return super.onBeforeShow()
    }

    /**
     * The action runs once, after the dismissal it starts, and the next onBeforeShow clears it.
     */
    protected fun setDismissAction(action: () -> Unit) {
        setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                action()
            }
        })
        dismiss()
    }

    @CallSuper
    protected open fun onCreateLifecycle() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    final override fun createPopupById(layoutId: Int): View {
        return super.createPopupById(layoutId)
    }

    @CallSuper
    override fun onDestroy() {
        super.onDestroy()
        // Still INITIALIZED means ON_CREATE was never sent, so ON_DESTROY is not sent either.
        if (lifecycleRegistry.currentState == Lifecycle.State.INITIALIZED) {
            return
        }
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    }

    @CallSuper
    override fun onDismiss() {
        super.onDismiss()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }

    @CallSuper
    override fun onBeforeDismiss(): Boolean {
        // ON_PAUSE is sent before super.onBeforeDismiss runs.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        return super.onBeforeDismiss()
    }
}
