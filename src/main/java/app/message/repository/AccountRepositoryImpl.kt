/*
 * Implements AccountRepository over CommonApi; each call is wrapped by BaseRepository's flowOf or
 * flowOfResponse into a Flow that maps the response.
 */
package app.message.repository

import app.account.AccountRepository
import app.account.ResultCode2
import app.network.api.CommonApi
import game.hero.data.network.entity.common.ReqSendEmailCodeParam
import kotlinx.coroutines.flow.Flow
import org.koin.core.Koin
import record.RecordInfo
import record.RecordType
import share.ShareInfoConfig
import share.ShareInfoParam

class AccountRepositoryImpl(koin: Koin) : BaseRepository(koin), AccountRepository {

    /**
     * Injected lazily through Koin, so it is resolved on first use.
     */
    private val apiService: CommonApi by koin.inject()

    // The server's start configuration; needToken false: the splash calls it before the login.
    override fun loadQuota(): Flow<Unit> = flowOf({ }, needToken = false) { apiService.getBootData() }

    /**
     * The short url response is passed straight to the ShareInfoConfig constructor.
     */
    override fun loadRecords(param: ShareInfoParam): Flow<ShareInfoConfig> =
        flowOf(::ShareInfoConfig) { apiService.getShortUrl(param.id, param.type) }

    /**
     * flowOfResponse is used here because nothing is mapped from the reply; type.value is the code
     * sent with the email.
     */
    override fun sendInvite(type: ResultCode2, email: String): Flow<Unit> =
        flowOfResponse { apiService.sendEmailCode(ReqSendEmailCodeParam(type.value, email)) }

    /**
     * Copies canUload, countLimit and uloadCountLimit from the limit answer for type.value.
     */
    override fun loadRecordsByType(type: RecordType): Flow<RecordInfo> =
        flowOf({ RecordInfo(it.canUload, it.countLimit, it.uloadCountLimit) }) { apiService.getUploadLimit(type.value) }
}
