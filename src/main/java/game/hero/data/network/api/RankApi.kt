/*
 * Declares five leaderboard calls that take no parameters and differ only in endpoint. Each
 * returns an optional list of RespRankUserItem, so the method chosen alone selects the board.
 */
package game.hero.data.network.api

import game.hero.data.network.adapter.ResponseData
import game.hero.data.network.entity.rank.RespRankUserItem
import retrofit2.http.GET

interface RankApi {
    @ResponseData
    @GET("/v2/rank/signRank")
    suspend fun getUserActive():List<RespRankUserItem>?

    @ResponseData
    @GET("/v2/rank/downloaderRank")
    suspend fun getUserDloader():List<RespRankUserItem>?

    @ResponseData
    @GET("/v2/rank/pullNewRank")
    suspend fun getUserInvited():List<RespRankUserItem>?

    @ResponseData
    @GET("/v2/rank/postLikeRank")
    suspend fun getUserLike():List<RespRankUserItem>?

    @ResponseData
    @GET("/v2/rank/adminRank")
    suspend fun getUserManager():List<RespRankUserItem>?
}
