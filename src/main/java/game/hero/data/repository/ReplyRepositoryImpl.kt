/*
 * Talks to the reply network API for a post's replies. It deletes replies, pages through
 * secondary, child and comment reply lists, and creates top-level and secondary replies. Each
 * method wraps one ReplyApi call in a BaseRepository helper and returns what that helper builds,
 * usually with a mapper for the response. The only state is the lazily resolved ReplyApi.
 */
package game.hero.data.repository

import paging.PagingRequest
import paging.PagingResult
import game.hero.data.entity.AlbumItem
import game.hero.data.network.api.ReplyApi
import game.hero.data.network.entity.req.ReqImageUrlParam
import game.hero.data.network.entity.reply.create.req.ReqCreateSecondaryReplyParam
import game.hero.data.network.entity.reply.create.req.ReqCreateTopReplyParam
import game.hero.data.repository.base.BaseRepository
import game.hero.data.repository.mapper.posts.PostsReplyTopMapper
import game.hero.data.repository.mapper.posts.PostsSecondaryReplyMapper
import game.hero.data.repository.mapper.ReplyInfoMapper
import game.hero.data.repository.reply.ReplyInfo
import posts.ReplyInfo2
import posts.ReplyItem
import kotlinx.coroutines.flow.Flow
import repository.ReplyDeleteApi
import org.koin.core.Koin

class ReplyRepositoryImpl(koin: Koin) : BaseRepository(
    koin
), ReplyDeleteApi {

    /**
     * Koin's inject is lazy, so ReplyApi is resolved from the container on first use through
     * replyApi, not when the repository is built.
     */
    private val replyApiLazy = koin.inject<ReplyApi>()
    private val replyApi get() = replyApiLazy.value

    /**
     * No mapper is given here, so unitDefaults receives only the delete call and no response is
     * converted.
     */
    override fun deleteReply(replyId: String) = unitDefaults { replyApi.deleteReply(replyId) }

    //加载下级评论列表
    override fun loadSecondaryReplyList(
        postsId: String,
        topReplyId: String,
        param: PagingRequest<ReplyInfo2>
    ): Flow<PagingResult<ReplyInfo2>> {
        // Unlike the other paging methods, the request scope here comes from the helper as the
        // lambda's argument rather than being built from param.
        return flowPagingOfPageDefaults(param, PostsSecondaryReplyMapper::convert) { scope ->
            replyApi.loadSecondaryReplyList(
                scope,
                postsId,
                topReplyId
            )
        }
    }

    override fun loadChildReplyList(
        commentId: String,
        replyId: String,
        param: PagingRequest<ReplyInfo>
    ): Flow<PagingResult<ReplyInfo>> {
        return flowPagingOfDefaults(param, ReplyInfoMapper::from) {
            // The scope is rebuilt from param each time the helper runs the lambda.
            replyApi.loadChildReply(param.toRequestScope(), commentId, replyId)
        }
    }

    //创建二级回复
    override fun createSecondaryReply(
        postsId: String,
        content: String,
        topReplyId: String,
        toReplyId: String?,
        toUserId: String?
    ): Flow<ReplyInfo2> {
        // Null toReplyId and toUserId go into the request unchanged.
        return defaults(PostsSecondaryReplyMapper::convert) {
            replyApi.createSecondaryReply(
                ReqCreateSecondaryReplyParam(
                    postId = postsId,
                    content = content,
                    topId = topReplyId,
                    toId = toReplyId,
                    toUserId = toUserId
                )
            )
        }
    }

    override fun createTopReply(
        postsId: String,
        content: String,
        apkId: String?,
        imageInfo: AlbumItem?
    ): Flow<ReplyItem> =
        defaults(PostsReplyTopMapper::convert) {
            // With no imageInfo the images field stays null; with one AlbumItem it becomes a
            // single-entry list whose height, width, imageId and title come from h, w, id and
            // name.
            replyApi.createTopReply(
                ReqCreateTopReplyParam(
                    postId = postsId,
                    content = content,
                    extraId = apkId,
                    images = imageInfo?.let {
                        listOf(
                            ReqImageUrlParam(
                                height = it.h,
                                width = it.w,
                                imageId = it.id,
                                title = it.name
                            )
                        )
                    }
                )
            )
        }

    override fun loadCommentReplyList(commentId: String, param: PagingRequest<ReplyInfo>) =
        flowPagingOfDefaults(param, ReplyInfoMapper::from) {
            // Same pattern as loadChildReplyList, but the request is keyed only by commentId.
            replyApi.loadCommitReply(param.toRequestScope(), commentId)
        }
}
