/*
 * Fetches the group list, using the short list when sizable is true and the long one otherwise.
 */
package game.hero.data.repository

import game.hero.data.network.entity.posts.RespPostsGroupInfo

internal suspend fun PostsRepositoryImpl.loadGroupList(sizable: Boolean): List<RespPostsGroupInfo> =
    postsApi.let { api -> if (sizable) api.getShortGroupList() else api.getLongGroupList() }
