/*
 * Shows a paged list of group join requests filtered by the status code in the screen arguments,
 * and lets the user approve or reject one. Pages come from the chat repository through fetchPage
 * and are stored and read through withPagingData and getPagingData. An approval or rejection first
 * rewrites the matching record's status in the current list, then sends the request, with its
 * progress held in postResultAsync.
 */
package game.hero.ui.holder.impl.chat.verify.record

import app.chat.data.ImChatRepository
import app.chat.model.GroupApplyVerifyRecord
import core.viewmodel.ViewModelFactoryBase
import com.airbnb.mvrx.ViewModelContext
import kotlinx.coroutines.flow.Flow
import org.koin.core.Koin
import game.hero.ui.holder.base.vm.BaseViewModel
import paging.PagingData
import paging.PagingRequest
import paging.PagingResult
import paging.toParam
import paging.toResult
import kotlinx.coroutines.flow.map

/**
 * 群申請驗證清單
 *
 * @property repository ImChatRepository
 * @property args GroupApplyVerifyRecordArgs
 */
class GroupApplyVerifyRecordListVM(
    koin: Koin,
    private val args: GroupApplyVerifyRecordArgs,
) : BaseViewModel<GroupApplyVerifyRecordListUS, GroupApplyVerifyRecord>(
    GroupApplyVerifyRecordListUS()
) {
    private val repository by koin.inject<ImChatRepository>()

    companion object :
        ViewModelFactoryBase<GroupApplyVerifyRecordListVM, GroupApplyVerifyRecordListUS>() {
        override fun create(
            context: ViewModelContext,
            koin: Koin,
        ): GroupApplyVerifyRecordListVM {
            // The args come from the arguments the screen was opened with, and their code filters
            // every page request.
            return GroupApplyVerifyRecordListVM(
                koin = koin,
                args = context.args(),
            )
        }
    }


    /**
     * Each page request sends args.code as the status filter, and each response is turned into a
     * PagingResult using the requested page size.
     */
    override suspend fun fetchPage(
        state: GroupApplyVerifyRecordListUS,
        param: PagingRequest<GroupApplyVerifyRecord>,
    ): Flow<PagingResult<GroupApplyVerifyRecord>> =
        repository.loadGroupApplyVerifyRecord(
            pagingParam = param.toParam(),
            status = args.code,
        ).map { it.toResult(param.pageSize) }


    override fun GroupApplyVerifyRecordListUS.withPagingData(
        pagingData: PagingData<GroupApplyVerifyRecord>,
    ): GroupApplyVerifyRecordListUS {
        return copy(
            pagingData = pagingData
        )
    }

    /**
     * 從[GroupApplyVerifyRecordListUS]狀態中獲取分頁數據。
     *
     * @return 該狀態下取出分頁數據。
     */
    override fun GroupApplyVerifyRecordListUS.getPagingData(): PagingData<GroupApplyVerifyRecord> {
        return pagingData
    }

    /**
     * 更新指定記錄的狀態並提交
     *
     * @param id 記錄 id
     * @param status 目標狀態
     */
    private fun postVerify(id: String, status: GroupApplyVerifyRecord.Status) {
        // The new status is written into the list before the request is sent, so the row changes
        // at once without waiting for the server.
        setState {
            withRecordStatus(id, status)
        }
        // postResultAsync tracks the request.
        loadData(
            GroupApplyVerifyRecordListUS::postResultAsync,
            { copy(postResultAsync = it) },
        ) {
            repository.postGroupApplyVerify(id, status.code)
        }
    }

    /**
     * Approve 通过
     *
     * @param id
     */
    fun approveRecord(id: String) {
        postVerify(id, GroupApplyVerifyRecord.Status.Approved)
    }

    /**
     * Reject 拒绝
     *
     * @param id
     */
    fun rejectRecord(id: String) {
        postVerify(id, GroupApplyVerifyRecord.Status.Rejected)
    }

    /**
     * 將指定記錄的状态替換為 status
     *
     * @param id
     */
    private fun GroupApplyVerifyRecordListUS.withRecordStatus(
        id: String,
        status: GroupApplyVerifyRecord.Status,
    ): GroupApplyVerifyRecordListUS {
        val joinRecord = this
        // Records are matched by id. For ids a, b, c and id b, only b is copied with the new
        // status, while a and c stay the same objects. If no id matches, the list keeps the same
        // content, and every record sharing the id is updated.
        val records = joinRecord.pagingData.list.map { model ->
            model.takeIf { it.id != id } ?: model.copy(status = status)
        }
        return joinRecord.copy(
            pagingData = joinRecord.pagingData.withList(records),
        )
    }

}
