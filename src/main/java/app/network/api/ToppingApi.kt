package app.network.api

import app.result.EmptyMarker
import game.hero.data.network.adapter.ResponseData
import game.hero.data.network.entity.req.ReqTopPostsParam
import ry.a_2
import ry.o_2

/**
 * Posts and comments share ReqTopPostsParam and differ only in path. Success carries no payload
 * beyond EmptyMarker.
 */
interface ToppingApi {

    @ResponseData
    @o_2("/v2/post/topping")
    suspend fun toppingPost(@a_2 param: ReqTopPostsParam): EmptyMarker


    @ResponseData
    @o_2("/v2/comment/topping")
    suspend fun toppingComment(@a_2 param: ReqTopPostsParam): EmptyMarker


}
