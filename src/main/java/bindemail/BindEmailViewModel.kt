package bindemail

import app.account.AccountRepository
import app.account.ResultCode2
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.ViewModelContext
import game.hero.data.entity.user.simple.SimpleUserInfo
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel4
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.core.Koin
import repository.UserRepository

/** [userInfo]: the account that already holds the e-mail, null once it is bound to the signed-in one. */
data class BindEmailState(
    val email: String = "",
    val code: String = "",
    val countdown: Int = 0,
    val sendState: Async<Unit> = Uninitialized,
    val userInfo: Async<SimpleUserInfo?> = Uninitialized,
    val confirmResult: Async<Unit> = Uninitialized,
) : MavericksState

/** The e-mail and code that a bind sent. */
data class EmailInfo(val email: String = "", val code: String = "")

class BindEmailViewModel(
    private val userRepository: UserRepository,
    private val accountRepository: AccountRepository,
) : BaseViewModel4<BindEmailState>(BindEmailState()) {

    private var emailInfo = EmailInfo()
    private var countdownJob: Job? = null

    // a new showing starts without the last one's results
    fun load() = setState { copy(userInfo = Uninitialized, confirmResult = Uninitialized) }

    fun updateEmail(email: String) = setState { copy(email = email) }

    fun updateCode(code: String) = setState { copy(code = code) }

    fun sendCode() = loadData(BindEmailState::sendState, { copy(sendState = it) }, shouldLoad = { it.countdown <= 0 }) {
        accountRepository.sendInvite(ResultCode2.Idle, it.email).onEach { startCountdown(60) }
    }

    fun startCountdown(seconds: Int) {
        countdownJob?.cancel()
        countdownJob = viewModelScope.launch {
            for (s in seconds downTo 1) {
                setState { copy(countdown = s) }
                delay(1000)
            }
            setState { copy(countdown = 0) }
        }
    }

    fun commit() = loadData(BindEmailState::userInfo, { copy(userInfo = it) }) { userRepository.bindEmail(it.email, it.code) }

    /** Keeps the e-mail and code of the bind that found another account, for confirmBind. */
    fun loadInfo() = withState { emailInfo = EmailInfo(it.email, it.code) }

    fun currentEmailInfo() = emailInfo

    /** Joins the signed-in device to the account [userId] that holds the e-mail. */
    fun confirmBind(userId: String) = loadData(BindEmailState::confirmResult, { copy(confirmResult = it) }) {
        userRepository.confirmEmail(emailInfo.email, emailInfo.code, userId)
    }

    companion object Factory : ViewModelFactory<BindEmailViewModel, BindEmailState>() {
        override fun create(context: ViewModelContext, koin: Koin) = BindEmailViewModel(koin.get(), koin.get())
    }
}
