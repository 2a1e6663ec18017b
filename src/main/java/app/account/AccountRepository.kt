/*
 * Declares the account data operations, each exposed as a Flow, so callers get quota, records or
 * invite results by collecting it.
 */
package app.account

import kotlinx.coroutines.flow.Flow
import record.RecordInfo
import record.RecordType
import share.ShareInfoConfig
import share.ShareInfoParam

interface AccountRepository {
    fun loadQuota(): Flow<Unit>
    fun loadRecords(param: ShareInfoParam): Flow<ShareInfoConfig>

    fun sendInvite(type: ResultCode2, email: String): Flow<Unit>
    fun loadRecordsByType(type: RecordType): Flow<RecordInfo>

}
