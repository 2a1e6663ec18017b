/*
 * Implements the verification repository by forwarding each call to VerifyApi and returning the
 * answer as a Flow built by the BaseRepository helpers. Single-object calls use requestDefaults,
 * which is given a mapper and a block that calls the API. Paged lists use
 * flowPagingOfPageDefaults, which is given the caller's paging request and a mapper, and hands the
 * block an argument to pass on as the page. Besides the injected API, the class holds no state.
 */
package game.hero.data.repository

import a3.VerifyPostsRecord
import a3.VerifyReply
import paging.PagingRequest
import paging.PagingResult
import g3.VerifyResult
import game.hero.data.entity.common.KeyValue
import game.hero.data.entity.dload.ApkDloadInfo
import game.hero.data.entity.square.SquareItem
import game.hero.data.network.api.VerifyApi
import game.hero.data.repository.base.BaseRepository
import game.hero.data.repository.mapper.TaskStatus
import game.hero.data.repository.mapper.square.SquareItemMapper
import game.hero.data.repository.mapper.square.VerifyPostsRecordMapper
import game.hero.data.repository.mapper.square.VerifyReplyMapper
import game.hero.data.repository.mapper.verify.apk.VerifyApkDetailMapper
import game.hero.data.repository.mapper.verify.apk.VerifyApkRecordMapper
import game.hero.data.repository.mapper.verify.apk.VerifyApkWaitMapper
import game.hero.data.repository.mapper.verify.posts.VerifyPostsDetailMapper
import h3.VerifyApkDetail
import h3.VerifyApkRecord
import h3.VerifyApkWait
import i3.VerifyPostsDetail
import kotlinx.coroutines.flow.Flow
import org.koin.core.Koin
import v4.VerifyRepository

class VerifyRepositoryImpl(
    koin: Koin
) : BaseRepository(koin),
    VerifyRepository {

    /**
     * Resolved lazily through Koin's inject delegate, so the lookup happens on first use rather
     * than at construction.
     */
    private val api: VerifyApi by koin.inject()

    override fun loadVerifyPostsDetail(postsId: String): Flow<VerifyPostsDetail> {
        return requestDefaults(VerifyPostsDetailMapper::convert) {
            api.getVerifyPostsDetail(postsId)
        }
    }

    override fun postVerifyPostsResult(
        postsId: String,
        result: VerifyResult,
        topicList: List<KeyValue>
    ): Flow<Unit> {
        // The mapper ignores the response, so callers get only a completion signal as Unit.
        return requestDefaults({ }) {
            // Only the keys of the selected topics are sent, joined by commas, so keys "a" and "b"
            // go out as "a,b".
            api.postVerifyPostsResult(
                postsId,
                result.code,
                topicList.joinToString(",") { it.key }
            )
        }
    }

    override fun loadVerifyWaitPostsList(
        pagingParam: PagingRequest<SquareItem>,
        keyword: String?
    ): Flow<PagingResult<SquareItem>> {
        return flowPagingOfPageDefaults(pagingParam, SquareItemMapper::convert) {
            api.getVerifyPostsWaitList(it, keyword, 0).copy { list.toList() }
        }
    }

    override fun loadApkDloadInfo(apkId: String): Flow<ApkDloadInfo> {
        // The mapper is bound to a new TaskStatus carrying this apkId, so the conversion can use
        // the id that was asked for.
        return requestDefaults(TaskStatus(apkId, null)::convert) {
            api.getApkDloadInfo(apkId)
        }
    }

    override fun loadVerifyApkDetail(apkId: String): Flow<VerifyApkDetail> {
        return requestDefaults(VerifyApkDetailMapper::convert) {
            api.getVerifyApkDetail(apkId)
        }
    }

    override fun postVerifyApkResult(apkId: String, result: VerifyResult): Flow<VerifyResult> {
        // The flow emits the caller's own result value rather than anything read from the
        // response.
        return requestDefaults({ result }) {
            api.postVerifyApkResult(apkId, result.code)
        }
    }

    override fun loadVerifyApkRecordList(
        pagingParam: PagingRequest<VerifyApkRecord>,
        keyword: String?
    ): Flow<PagingResult<VerifyApkRecord>> {
        return flowPagingOfPageDefaults(pagingParam, VerifyApkRecordMapper::convert) {
            api.getVerifyApkRecordList(it, keyword)
        }
    }

    override fun loadVerifyDonePostsList(
        pagingParam: PagingRequest<VerifyPostsRecord>,
        keyword: String?
    ): Flow<PagingResult<VerifyPostsRecord>> {
        return flowPagingOfPageDefaults(pagingParam, VerifyPostsRecordMapper::convert) {
            api.getVerifyPostsRecordList(it, keyword).copy { list.toList() }
        }
    }

    override fun loadReplyList(
        pagingParam: PagingRequest<VerifyReply>,
        keyword: String?
    ): Flow<PagingResult<VerifyReply>> {
        return flowPagingOfPageDefaults(pagingParam, VerifyReplyMapper::convert) {
            api.getVerifyReplyList(it, keyword)
        }
    }

    /**
     * Unlike the other list loaders, this one takes no keyword filter.
     */
    override fun loadVerifyApkWaitList(pagingParam: PagingRequest<VerifyApkWait>): Flow<PagingResult<VerifyApkWait>> {
        return flowPagingOfPageDefaults(pagingParam, VerifyApkWaitMapper::convert) {
            api.getVerifyApkWaitList(it)
        }
    }
}
