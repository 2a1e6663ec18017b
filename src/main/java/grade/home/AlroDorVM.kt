/*
 * View model that fills AlroDorUS.loadAsync from UserService.getBlockList when loadData is called.
 * The companion factory builds each instance with a Koin container that supplies the injected
 * service.
 */
package grade.home

import com.airbnb.mvrx.ViewModelContext
import core.viewmodel.ViewModelFactoryBase
import org.koin.core.Koin
import app.user.UserService
import game.hero.ui.holder.base.vm.BaseViewModel
import game.hero.ui.holder.base.vm.BaseViewModel4

class AlroDorVM(koin: Koin) : BaseViewModel4<AlroDorUS>(
    AlroDorUS()

) {
    private val service: UserService by koin.inject()

    fun loadData() {

        // The reducer copies each state of the load into loadAsync.
        execute(AlroDorUS::loadAsync, { copy(loadAsync = it) }) { service.getBlockList() }
    }

    companion object : ViewModelFactoryBase<AlroDorVM, AlroDorUS>() {
        override fun create(context: ViewModelContext, koin: Koin): AlroDorVM =
            AlroDorVM(koin)
    }
}
