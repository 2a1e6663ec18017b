/*
 * Holds the phone-binding form in a Mavericks state and drives the send-code button through
 * CodeButtonState. sendSmsCode loads through loadData into sendState. It marks the button Sending
 * while loading and sets it back to Enabled on failure. Each value the repository's flow emits
 * starts a 60-second countdown that ends with the button Enabled again.
 */
package sms

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.ViewModelContext
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel4
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.core.Koin
import repository.UserRepository
import smscode.CodeButtonState

data class HomeEditState(
    val phone: String = "",
    val code: String = "",
    val smsSendStatus: CodeButtonState = CodeButtonState.Enabled,
    val sendState: Async<Unit> = Uninitialized,
) : MavericksState {
    /**
     * Checks only that both fields hold non-blank text; it does not require that a code was sent.
     */
    val isSubmitEnable get() = phone.isNotBlank() && code.isNotBlank()
}

/** The phone and SMS code typed to bind a phone; a sent code locks the button for 60 seconds. */
class SmsViewModel(private val userRepository: UserRepository) : BaseViewModel4<HomeEditState>(HomeEditState()) {

    fun updatePhone(phone: String) = setState { copy(phone = phone) }

    fun updateCode(code: String) = setState { copy(code = code) }

    /**
     * shouldLoad blocks a send while the button is Sending or counting down, or while the phone is
     * blank. On success the button state is left unchanged, so the countdown launched from the
     * flow sets it.
     */
    fun sendSmsCode() = loadData(HomeEditState::sendState, {
        copy(sendState = it, smsSendStatus = if (it is Loading) CodeButtonState.Sending else if (it is Fail) CodeButtonState.Enabled else smsSendStatus)
    }, shouldLoad = { it.smsSendStatus.isEnabled && it.phone.isNotBlank() }) { userRepository.sendSmsCode(it.phone).onEach { countdown() } }

    private fun countdown() = viewModelScope.launch {
        // Counts 60, 59 … 1 at one-second steps, so the button turns Enabled again about 60
        // seconds after the first countdown state is set.
        for (s in 60 downTo 1) {
            setState { copy(smsSendStatus = CodeButtonState.Countdown(s)) }
            delay(1000)
        }
        setState { copy(smsSendStatus = CodeButtonState.Enabled) }
    }

    companion object Factory : ViewModelFactory<SmsViewModel, HomeEditState>() {
        override fun create(context: ViewModelContext, koin: Koin) = SmsViewModel(koin.get())
    }
}
