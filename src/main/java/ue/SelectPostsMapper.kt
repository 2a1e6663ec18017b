package ue

import app.core.BaseMapper
import game.hero.data.entity.posts.SelectPostsInfo
import game.hero.data.network.entity.create.post.RespSelectPostsInfo

/** A post as the server names it (a course's post piece) to the post the course rows show. */
object SelectPostsMapper : BaseMapper<RespSelectPostsInfo, SelectPostsInfo>() {
    override fun convert(value: RespSelectPostsInfo): SelectPostsInfo =
        SelectPostsInfo(value.id, value.title, value.totalUp, value.imageUrl.orEmpty(), value.gameName.orEmpty())
}
