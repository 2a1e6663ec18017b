package repository

import app.network.api.SelectApi
import game.hero.data.entity.posts.PostsGroupInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import pe.PostsGroupMapper

/** The pickers' data: the chat groups a post may invite to (the inviter's groups when [or]). */
class SelectApkRepository(private val api: SelectApi) {
    fun loadGroups(or: Boolean): Flow<List<PostsGroupInfo>> =
        flow { emit(PostsGroupMapper.mapList(if (or) api.getPostInviterGroups() else api.getPostUserGroups())) }
}
