/*
 * Declares the square data operations, each returned as a Flow that callers collect to run. Every
 * paged query takes a PagingRequestParam typed to its item and emits a matching PagingResponse.
 * Several item types come in under import aliases, such as TopicItem for DonePostItem and
 * UserSearchItem for VerifyApkRecord.
 */
package app.telravia

import verifymodel.VerifyReportModel
import apk.paging.PagingRequestParam
import apk.paging.PagingResponse
import game.hero.data.entity.common.KeyValue
import game.hero.data.entity.dload.ApkDloadInfo
import game.hero.data.entity.square.SquareItem
import gc.ReplyPermission
import kotlinx.coroutines.flow.Flow
import app.verifyitem.ReplyItem
import app.verifyitem.DonePostItem as TopicItem
import app.verifyapk.ApkReviewResult as ApkReportResult
import app.verifyapk.VerifyApkDetail as ApkReportStatus
import app.verifyapk.VerifyApkWait as PostsReviewItem
import app.verifyapk.VerifyApkRecord as UserSearchItem
import app.verify.entity.ReviewStatus
import app.verify.entity.VerifyPostsDetail
import app.permission.PermissionType

interface SquareRepository {
    //获取动态详情
    fun getPostsDetail(postsId: String): Flow<VerifyPostsDetail>

    //分页查询帖子
    fun pagePostsList(pagingParam: PagingRequestParam<PostsReviewItem>): Flow<PagingResponse<PostsReviewItem>>

    //更新动态状态
    fun updatePostsStatus(
        postsId: String,
        status: ReviewStatus,
        topicList: List<KeyValue>
    ): Flow<Unit>

    fun getReplyDetail(replyId: String, status: PermissionType): Flow<ReplyPermission>

    fun getApkReportStatus(apkId: String): Flow<ApkReportStatus>

    /**
     * Emits an ApkReportResult, the same type passed in as result, not Unit.
     */
    fun updateApkReport(
        apkId: String,
        reportId: String,
        result: ApkReportResult
    ): Flow<ApkReportResult>

    /**
     * Reporting and cancelling both take the same apkId and reportId pair. Their Flow<Unit>
     * signals only completion.
     */
    fun reportApk(apkId: String, reportId: String): Flow<Unit>
    fun cancelApkReport(apkId: String, reportId: String): Flow<Unit>
    /**
     * Each search method pairs its typed paging request with a free-text searchWord.
     */
    fun searchPagedUsers(
        pagingParam: PagingRequestParam<UserSearchItem>,
        searchWord: String
    ): Flow<PagingResponse<UserSearchItem>>

    fun getApkDownloadInfo(apkId: String): Flow<ApkDloadInfo>
    fun searchPagedSquareItems(
        pagingParam: PagingRequestParam<SquareItem>,
        searchWord: String
    ): Flow<PagingResponse<SquareItem>>

    fun searchPagedReplies(
        pagingParam: PagingRequestParam<ReplyItem>,
        searchWord: String
    ): Flow<PagingResponse<ReplyItem>>

    fun searchPagedTopics(
        pagingParam: PagingRequestParam<TopicItem>,
        searchWord: String
    ): Flow<PagingResponse<TopicItem>>

    /**
     * The isWait flag goes to the implementation together with the paging request.
     */
    fun pagePendingItems(
        pagingParam: PagingRequestParam<VerifyReportModel>,
        isWait: Boolean
    ): Flow<PagingResponse<VerifyReportModel>>
}
