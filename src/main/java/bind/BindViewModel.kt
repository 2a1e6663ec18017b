/*
 * Holds the phone-binding screen's state: bindPhone sends the phone, code and optional uid to the
 * user repository, and loadData records the call's progress and outcome in result.
 */
package bind

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.ViewModelContext
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel4
import org.koin.core.Koin
import repository.UserRepository
import user.UserInfo

/** [result]: the accounts that hold the phone to pick one from, empty once the phone is bound. */
data class BindState(val result: Async<List<UserInfo>> = Uninitialized) : MavericksState

class BindViewModel(private val userRepository: UserRepository) : BaseViewModel4<BindState>(BindState()) {

    /**
     * A null uid is passed through to the repository unchanged.
     */
    fun bindPhone(phone: String, code: String, uid: String?) =
        loadData(BindState::result, { copy(result = it) }) { userRepository.bindPhone(phone, code, uid) }

    /**
     * Lets Mavericks build the view model with its repository taken from Koin.
     */
    companion object Factory : ViewModelFactory<BindViewModel, BindState>() {
        override fun create(context: ViewModelContext, koin: Koin) = BindViewModel(koin.get())
    }
}
