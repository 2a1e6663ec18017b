/*
 * Builds one create-or-edit request from post fields and images, sends it through postsApi, and
 * returns the post id. Images pass through ImageUrlParamMapper via mapNotNullSelf before being
 * placed in imgUrlList.
 */
package game.hero.data.repository

import game.hero.common.ext.mapNotNullSelf
import game.hero.data.entity.common.CreateImageInfo
import game.hero.data.entity.common.KeyValue
import game.hero.data.network.entity.posts.normal.ReqCreateOrEditPostsParam

/**
 * Branch order matters: a non-null targetId means edit even when groupId is also set. For example,
 * targetId "x" with groupId "g" calls editPosts and returns "x".
 */
internal suspend fun PostsRepositoryImpl.createOrEditPosts(
    images: List<CreateImageInfo>,
    isPublished: Boolean,
    targetId: String?,
    title: String?,
    content: String?,
    groupId: String?,
    topicList: List<KeyValue>
): String = images.mapNotNullSelf(ImageUrlParamMapper).let { params ->
    // 计算发布状态代码并组装请求参数
    val publishStatus = if (isPublished) 1 else 2
    // All three branches send this same request object. postsId carries targetId, which is null on
    // both create paths.
    val reqParam = ReqCreateOrEditPostsParam(
        postsId        = targetId,
        title          = title,
        content        = content,
        groupId        = groupId,
        topicList      = joinTopicsFor(topicList),
        imgUrlList     = params,
        publishStatus  = publishStatus
    )

    // 按编辑、圈子发帖、普通发帖分流，返回帖子 ID
    when {
        targetId != null -> {
            postsApi.editPosts(reqParam)
            // The edit path returns the caller's own id, not a value from the response.
            targetId
        }
        // The result of createGroupPosts is used as the id directly, while the id from createPosts
        // is read from its postsId field.
        groupId != null -> postsApi.createGroupPosts(reqParam)
        else -> postsApi.createPosts(reqParam).postsId
    }
}
