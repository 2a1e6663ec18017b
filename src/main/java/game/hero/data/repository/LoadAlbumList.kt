package game.hero.data.repository

import game.hero.data.network.entity.posts.RespPostsAlbumInfo
import paging.RequestScope
import response.PagedResponse

// 两个分支调用的是同一个接口
internal suspend fun PostsRepositoryImpl.loadAlbumList(
    scope: RequestScope,
    isFirstPage: Boolean
): PagedResponse<RespPostsAlbumInfo> =
    if (isFirstPage) postsApi.getAlbumList(scope) else postsApi.getAlbumList(scope)
