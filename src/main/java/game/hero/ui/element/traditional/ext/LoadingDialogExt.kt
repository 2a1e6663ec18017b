package game.hero.ui.element.traditional.ext

import android.content.Context
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.airbnb.mvrx.Async
import com.blankj.utilcode.util.StringUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import java.util.WeakHashMap

/** A page's loading popup: shows a message while a call runs and closes before its result is handled. */
class LoadingDialog(context: Context) {
    private val popup: LoadingPopupView = XPopup.Builder(context).dismissOnTouchOutside(false).dismissOnBackPressed(false).asLoading()

    fun showLoading(@StringRes message: Int): LoadingDialog = apply { popup.setTitle(StringUtils.getString(message)) }

    fun show() {
        popup.show()
    }

    fun <T> observe(async: Async<T>, block: () -> Unit) {
        popup.dismiss()
        block()
    }
}

private val loadingDialogs = WeakHashMap<LifecycleOwner, LoadingDialog>()

/** The page's one loading popup (a fragment's or an activity's). */
fun LifecycleOwner.loadingDialog(): LoadingDialog =
    loadingDialogs.getOrPut(this) {
        lifecycle.addObserver(LifecycleEventObserver { source, event ->
            if (event == Lifecycle.Event.ON_DESTROY) loadingDialogs.remove(source)
        })
        LoadingDialog(if (this is Fragment) requireContext() else this as Context)
    }
