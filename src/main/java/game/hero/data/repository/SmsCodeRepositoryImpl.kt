/*
 * Tracks a status flow per SMS code type, moving from idle to sending, through a 60-second
 * countdown, then back to idle. sendSmsCode returns a cold flow: collecting it sets Sending and
 * calls the API. On success it starts the countdown; on failure it resets to Idle and rethrows.
 * observeStatus exposes the same per-type flow, created as Idle on first use.
 */
package game.hero.data.repository

import game.hero.data.network.api.SmsCodeApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import org.koin.core.Koin
import smscode.SmsCodeRepository
import smscode.SmsCodeStatus
import smscode.SmsCodeType
import kotlin.coroutines.CoroutineContext

internal class SmsCodeRepositoryImpl constructor(
    koin: Koin,
) : BaseRepository(koin), SmsCodeRepository, CoroutineScope {

    private companion object {
        const val TOTAL_SECOND = 60
    }

    private val smsCodeApi: SmsCodeApi by koin.inject()

    /**
     * SupervisorJob keeps one failed countdown from cancelling other countdowns launched in this
     * scope.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Default + SupervisorJob()

    private val _smsCodeStatusFlowMap by lazy {
        mutableMapOf<SmsCodeType, MutableStateFlow<SmsCodeStatus>>()
    }

    /**
     * sendSmsCode and observeStatus both go through here, so they share one flow per type.
     */
    private fun statusFlowFor(type: SmsCodeType): MutableStateFlow<SmsCodeStatus> =
        _smsCodeStatusFlowMap.getOrPut(type) { MutableStateFlow(SmsCodeStatus.Idle) }

    // Counts down once per second, then returns the status to idle.
    private fun startTiming(type: SmsCodeType) {
        val flow = statusFlowFor(type)
        // Launched in the repository's scope, so the countdown outlives the collector of the send
        // flow.
        launch {
            for (i in 0 until TOTAL_SECOND) {
                // i=0 shows 60 and i=59 shows 1.
                flow.value = SmsCodeStatus.Countdown(TOTAL_SECOND - i)
                delay(1000)
            }
            flow.value = SmsCodeStatus.Idle
        }
    }

    /**
     * Nothing is sent until the returned flow is collected, and each collection sends again.
     */
    override fun sendSmsCode(type: SmsCodeType, phone: String): Flow<Unit> {
        val flow = flow {
            smsCodeApi.getSmsCode(phone)
            emit(Unit)
        }

        return flow
            .onEach {
                startTiming(type)
            }
            .onStart {
                statusFlowFor(type).value = SmsCodeStatus.Sending
            }
            .catch {
                statusFlowFor(type).value = SmsCodeStatus.Idle
                throw it
            }
    }

    override fun observeStatus(type: SmsCodeType): Flow<SmsCodeStatus> = statusFlowFor(type)
}
