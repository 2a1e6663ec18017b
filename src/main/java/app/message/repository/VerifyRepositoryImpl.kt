/*
 * Exposes audit operations as Kotlin Flows by pairing each AuditApi call with a converter. Paged
 * listings go through flowPagingOf2, which takes a mapper and a request lambda that receives the
 * paging value as it. Single results go through flowOf with a converter, and actions with no
 * payload go through flowOfResponse. The only state the methods share is the api, resolved from
 * the Koin container that the constructor also hands to BaseRepository.
 */
package app.message.repository

import apk.paging.PagingRequestParam
import apk.paging.PagingResponse
import app.apkmapper.VerifyApkDetailMapper
import app.apkmapper.VerifyApkRecordMapper
import app.apkmapper.VerifyApkWaitMapper
import app.network.api.AuditApi
import gc.ReplyPermission
import pe.ReplyPermissionMapper
import app.permission.PermissionType
import verifymodel.VerifyReportModel
import game.hero.data.repository.toSquareItem
import app.telravia.SquareRepository
import app.verify.VerifyPostsDetailMapper
import app.verifyapk.ApkReviewResult
import app.verifyapk.VerifyApkDetail
import app.verifyapk.VerifyApkRecord
import app.verifyapk.VerifyApkWait
import app.verifyitem.DonePostItem
import app.verifyitem.ReplyItem
import app.verify.entity.ReviewStatus
import app.verify.entity.VerifyPostsDetail
import game.hero.data.entity.common.KeyValue
import game.hero.data.entity.dload.ApkDloadInfo
import game.hero.data.entity.square.SquareItem
import kotlinx.coroutines.flow.Flow
import org.koin.core.Koin
import verifyreport.VerifyReportItemMapper

class VerifyRepositoryImpl(
    koin: Koin,
) : BaseRepository(koin),
    SquareRepository {
    /**
     * Resolved lazily through the by delegate, so AuditApi is looked up on first use, not at
     * construction.
     */
    private val api: AuditApi by koin.inject()

    override fun pagePostsList(pagingParam: PagingRequestParam<VerifyApkWait>): Flow<PagingResponse<VerifyApkWait>> =
        flowPagingOf2(pagingParam, VerifyApkWaitMapper::convert) {
            api.getAuditWaitGamePageList(it)
        }

    override fun pagePendingItems(pagingParam: PagingRequestParam<VerifyReportModel>, isWait: Boolean): Flow<PagingResponse<VerifyReportModel>> {
        // isWait picks the second request argument: 0 when true, 1 otherwise.
        return flowPagingOf2(pagingParam, VerifyReportItemMapper::convert) { api.getReportGamePageList(it, if (isWait) 0 else 1) }
    }

    override fun getApkReportStatus(apkId: String): Flow<VerifyApkDetail> =
        flowOf(VerifyApkDetailMapper::convert) {
            api.getAuditLog(apkId)
        }

    override fun getApkDownloadInfo(apkId: String): Flow<ApkDloadInfo> =
        flowOf(ApkDloadInfoMapper(apkId, null)::convert) {
            api.getGameDownload(apkId)
        }

    override fun updateApkReport(apkId: String, reportId: String, result: ApkReviewResult): Flow<ApkReviewResult> =
        flowOf({ result }) {
            api.auditGame(apkId, reportId, result.value)
        }

    override fun cancelApkReport(apkId: String, reportId: String): Flow<Unit> =
        flowOfResponse {
            api.takeOffGame(apkId, reportId)
        }

    override fun reportApk(apkId: String, reportId: String): Flow<Unit> =
        flowOfResponse {
            // The Flow carries no data, so callers only learn whether invalidReport completed or
            // failed.
            api.invalidReport(apkId, reportId)
        }

    override fun searchPagedUsers(
        pagingParam: PagingRequestParam<VerifyApkRecord>,
        keyword: String,
    ): Flow<PagingResponse<VerifyApkRecord>> {
        return flowPagingOf2(pagingParam, VerifyApkRecordMapper::convert) { api.getAuditGamePageList(it, keyword) }
    }

    override fun searchPagedTopics(
        pagingParam: PagingRequestParam<DonePostItem>,
        keyword: String,
    ): Flow<PagingResponse<DonePostItem>> {
        return flowPagingOf2(pagingParam, DonePostsMapper::convert) {
            api.getAuditPostPageList(
                it,
                keyword,
            ).map { it.list.toList() }
        }
    }

    override fun searchPagedReplies(
        pagingParam: PagingRequestParam<ReplyItem>,
        keyword: String,
    ): Flow<PagingResponse<ReplyItem>> =
        flowPagingOf2(pagingParam, ReplyListMapper::convert) {
            api.getCommentPreAuditPageList(it, keyword)
        }

    override fun searchPagedSquareItems(
        pagingParam: PagingRequestParam<SquareItem>,
        keyword: String,
    ): Flow<PagingResponse<SquareItem>> =
        flowPagingOf2(pagingParam, ::toSquareItem) {
            // The third argument is always 0 here; only the keyword and paging value vary per
            // call.
            api.getAuditBeforePostPageList(
                it,
                keyword,
                0,
            ).map { it.list.toList() }
        }

    override fun getPostsDetail(postsId: String): Flow<VerifyPostsDetail> =
        flowOf(VerifyPostsDetailMapper::convert) {
            // The !! throws a NullPointerException inside the flow if getPostAuditLog returns
            // null, so no converter output is emitted.
            api.getPostAuditLog(postsId)!!
        }

    override fun getReplyDetail(
        replyId: String,
        status: PermissionType,
    ): Flow<ReplyPermission> =
        flowOf(ReplyPermissionMapper::convert) {
            // The request sends status.value to auditComment, and the reply is converted into a
            // ReplyPermission.
            api.auditComment(replyId, status.value)
        }

    override fun updatePostsStatus(
        postsId: String,
        status: ReviewStatus,
        topicList: List<KeyValue>,
    ): Flow<Unit> =
        flowOf({ }) {
            // Only the keys are sent, comma-joined. For example, keys "a" and "b" become "a,b".
            val topicKeys = topicList.joinToString(",") { it.key }
            api.auditPost(postsId, status.code, topicKeys)
        }
}
