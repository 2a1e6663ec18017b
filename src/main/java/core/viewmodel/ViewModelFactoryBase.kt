/*
 * Base for Mavericks view model factories that gives each subclass the Koin container of the
 * hosting fragment or activity. Subclasses override one of the two protected create hooks and
 * leave the final create alone.
 */
package core.viewmodel

import android.content.ComponentCallbacks
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import org.koin.android.ext.android.getKoin
import org.koin.core.Koin

/**
 * app ViewModel 工厂基类
 */
abstract class ViewModelFactoryBase<VM : MavericksViewModel<S>, S : MavericksState> :
    MavericksViewModelFactory<VM, S> {
    /**
     * The default null makes the final create fall back to the hook that takes the state. If both
     * hooks stay null, the factory returns null.
     */
    protected open fun create(context: ViewModelContext, koin: Koin): VM? = null


    protected open fun create(
        context: ViewModelContext,
        koin: Koin,
        state: S,
    ): VM? = null

    override fun initialState(viewModelContext: ViewModelContext): S? {
        return super.initialState(viewModelContext)
    }


    final override fun create(viewModelContext: ViewModelContext, state: S): VM? {
        // A fragment context takes Koin from the fragment, and any other context takes it from the
        // activity. Both are ComponentCallbacks, which getKoin extends.
        val application: ComponentCallbacks = if (viewModelContext is FragmentViewModelContext) {
            viewModelContext.fragment
        } else {
            viewModelContext.activity
        }
        val koin = application.getKoin()
        val vm = create(viewModelContext, koin)
        // 不帶狀態的 create 未提供時,回退到帶狀態的版本
        return vm ?: create(viewModelContext, koin, state)
    }
}
