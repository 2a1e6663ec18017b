/*
 * Wraps CommentApi calls in the BaseRepository helpers requestData, requestAction and
 * requestPaging, each returning a Flow. Responses are mapped to SquareNormalPostsItem through
 * PostsItemMapper::convert. Comment creation also refreshes the user for each item it emits.
 */
package game.hero.data.repository

import game.hero.data.entity.CommentAttachment
import game.hero.data.entity.square.SquareNormalPostsItem
import game.hero.data.network.api.CommentApi
import game.hero.data.network.entity.req.ReqCreateCommentParam
import game.hero.data.repository.mapper.CommentAttachmentMapper
import game.hero.data.repository.mapper.PostsItemMapper
import kotlin.text.n_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import org.koin.core.Koin
import paging.PagedRequest
import paging.PagedResult
import repository.CommentRepository
import repository.CommentSortInfo

class CommentRepositoryImpl(koin: Koin) : BaseRepository(koin), CommentRepository {

    /**
     * Resolved lazily from Koin on first access, so the CommentApi binding must be registered
     * before any request runs.
     */
    private val commentApi: CommentApi by koin.inject()

    /**
     * Because refreshUser sits in onEach, it runs only after a mapped item is emitted; a failed
     * request emits nothing and triggers no refresh.
     */
    override fun createComment(
        apkId: String?,
        content: String,
        fromApkDetail: Boolean,
        list: List<CommentAttachment>
    ): Flow<SquareNormalPostsItem> =
        requestData(PostsItemMapper::convert, true) {
            // A null apkId is sent as null without calling n_2.X0. The flag fromApkDetail sends 1
            // when true and 2 when false.
            commentApi.createComment(
                ReqCreateCommentParam(
                    apkId?.let { n_2.X0(it) },
                    content,
                    CommentAttachmentMapper.convertList(list),
                    if (fromApkDetail) 1 else 2
                )
            )
        }.onEach { UserRepositoryImpl.refreshUser() }

    override fun loadCommentDetail(commentId: String): Flow<SquareNormalPostsItem> {
        return requestData(PostsItemMapper::convert) {
            commentApi.getCommentDetail(commentId)
        }
    }

    override fun deleteComment(isDeleteAll: Boolean, commentId: String): Flow<Unit> {
        // The same commentId goes to one of two endpoints, chosen by isDeleteAll; the Flow carries
        // only Unit.
        return requestAction(true) {
            if (isDeleteAll) {
                commentApi.deleteAllComment(commentId)
            } else {
                commentApi.deleteComment(commentId)
            }
        }
    }

    override fun loadApkComment(
        apkId: String,
        sortParam: CommentSortInfo,
        pagingParam: PagedRequest<SquareNormalPostsItem>
    ): Flow<PagedResult<SquareNormalPostsItem>> {
        // The same pagingParam drives requestPaging and also supplies the query parameters from
        // getParams().
        return requestPaging(pagingParam, PostsItemMapper::convert) {
            // The clearing copy runs on the raw list before PostsItemMapper converts each item.
            this.commentApi.getApkCommentList(
                pagingParam.getParams(),
                apkId,
                sortParam.getSort()
            ).map { item ->
                // Copies each item with only its last constructor property cleared.
                item.copy(
                    item.component1(),
                    item.component2(),
                    item.component3(),
                    item.component4(),
                    item.component5(),
                    item.component6(),
                    item.component7(),
                    item.component8(),
                    item.component9(),
                    null
                )
            }
        }
    }

}
