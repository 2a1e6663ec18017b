/*
 * Implements reply operations over ReplyApi: creating top-level replies and sub-replies, deleting
 * a reply, and paging the sub-replies under one top reply. Each method returns a Flow from a
 * BaseRepository helper that takes the service call as a block. Where a mapper is given, the
 * response is converted by it: PostsReplyTopMapper for top replies and PostsReplySecondaryMapper
 * for sub-replies. The ReplyApi is resolved from Koin's root scope on first use, under a lock, and
 * then reused.
 */
package app.message.repository

import app.media.UploadImageInfo
import app.network.api.ReplyApi
import pe.PostsReplySecondaryMapper
import pe.PostsReplyTopMapper
import gc.PostsReplyInfo
import gc.PostsReplyItem
import app.reply.repository.ReplyRepository
import apk.paging.PagingRequestParam
import apk.paging.PagingResponse
import game.hero.data.network.entity.req.ReqImageUrlParam
import game.hero.data.network.entity.reply.create.req.ReqCreateSecondaryReplyParam
import game.hero.data.network.entity.reply.create.req.ReqCreateTopReplyParam
import kotlinx.coroutines.flow.Flow
import org.koin.core.Koin
import org.koin.core.annotation.KoinInternalApi

class ReplyRepositoryImpl(koin: Koin) : BaseRepository(koin), ReplyRepository {

    @OptIn(KoinInternalApi::class)
    private val scope = koin.scopeRegistry.rootScope
    /**
     * Resolved on first access rather than at construction, so ReplyApi only has to be defined in
     * Koin by the time a request first runs.
     */
    private val service by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { scope.get<ReplyApi>() }

    override fun addComment(
        postsId: String,
        content: String,
        apkId: String?,
        imageInfo: UploadImageInfo?
    ): Flow<PostsReplyItem> {
        return flowOf(
            mapper = PostsReplyTopMapper::convert
        ) {
            // At most one image is sent. A present imageInfo becomes a one-element list carrying
            // its path, sourceInt, width and height. A null imageInfo gives null images, not an
            // empty list.
            val imageParam =
                imageInfo?.let { listOf(ReqImageUrlParam(path = it.path, source = it.sourceInt, width = it.width, height = it.height)) }

            val param = ReqCreateTopReplyParam(
                postsId = postsId,
                content = content,
                apkId = apkId,
                images = imageParam
            )

            service.commitTopReply(param)
        }
    }

    override fun deleteReply(replyId: String): Flow<Unit> {
        // No mapper is given here; flowOfResponse is used and the Flow carries Unit.
        return flowOfResponse {
            service.deleteReply(replyId)
        }
    }

    override fun loadReplies(
        postsId: String,
        topReplyId: String,
        param: PagingRequestParam<PostsReplyInfo>
    ): Flow<PagingResponse<PostsReplyInfo>> {
        // The helper hands the paging queries built from param to the block. postsId and
        // topReplyId limit the page to one top reply's sub-replies, and each item goes through
        // PostsReplySecondaryMapper.
        return flowPagingOf2(
            pagingParam = param,
            mapper = PostsReplySecondaryMapper::convert,
            block = { queries ->
                service.getSecondaryReplyPage(
                    pagingParam = queries,
                    postsId = postsId,
                    topReplyId = topReplyId
                )
            }
        )
    }

    override fun addSubReply(
        postsId: String,
        content: String,
        topReplyId: String,
        toReplyId: String?,
        toUserId: String?
    ): Flow<PostsReplyInfo> {
        return flowOf(
            mapper = PostsReplySecondaryMapper::convert
        ) {
            // toReplyId and toUserId are nullable and passed on unchanged, so a sub-reply may name
            // no target reply or user.
            val param = ReqCreateSecondaryReplyParam(
                postsId = postsId,
                content = content,
                topReplyId = topReplyId,
                toReplyId = toReplyId,
                toUserId = toUserId
            )

            service.commitSecondaryReply(param)
        }
    }

}
