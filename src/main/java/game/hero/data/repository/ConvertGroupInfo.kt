/*
 * Function-typed wrapper that hands a whole list of RespPostsGroupInfo to PostsGroupMapper and
 * returns its PostsGroupInfo list as is.
 */
package game.hero.data.repository

import game.hero.data.entity.posts.PostsGroupInfo
import game.hero.data.network.entity.posts.RespPostsGroupInfo
import game.hero.data.repository.mapper.posts.PostsGroupMapper

class ConvertGroupInfo(private val mapper: PostsGroupMapper) :
    (List<RespPostsGroupInfo>) -> List<PostsGroupInfo> {

    override fun invoke(p1: List<RespPostsGroupInfo>): List<PostsGroupInfo> {
        return mapper.convert(p1)
    }

}
