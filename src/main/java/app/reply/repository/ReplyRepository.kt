package app.reply.repository

import apk.paging.PagingRequestParam
import apk.paging.PagingResponse
import app.media.UploadImageInfo
import gc.PostsReplyInfo
import gc.PostsReplyItem
import kotlinx.coroutines.flow.Flow

/**
 * 回复 数据仓库接口
 * */
interface ReplyRepository {

    // 发表带图评论
    fun addComment(
        postsId: String,
        content: String,
        apkId: String?,
        imageInfo: UploadImageInfo?
    ): Flow<PostsReplyItem>

    // 加载回复列表
    fun loadReplies(
        postsId: String,
        topReplyId: String,
        param: PagingRequestParam<PostsReplyInfo>
    ): Flow<PagingResponse<PostsReplyInfo>>

    // 添加二级回复
    fun addSubReply(
        postsId: String,
        content: String,
        topReplyId: String,
        toReplyId: String?,
        toUserId: String?
    ): Flow<PostsReplyInfo>

    // 删除回复
    fun deleteReply(replyId: String): Flow<Unit>

}
