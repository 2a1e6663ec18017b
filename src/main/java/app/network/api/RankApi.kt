/*
 * Declares six Retrofit suspend GET calls, one per leaderboard, each taking no arguments and
 * returning a List of RespRankUserItem under @ResponseData.
 */
package app.network.api

import game.hero.data.network.adapter.ResponseData
import game.hero.data.network.entity.rank.RespRankUserItem
import retrofit2.http.GET

/**
 * The methods differ only in path, so callers pick a board by choosing a method; none of them is
 * paged or filtered.
 */
interface RankApi {

    /**
     * 获取用户等级排行榜
     */
    @ResponseData
    @GET("/v2/rank/levelRank")
    suspend fun getLevelRank(): List<RespRankUserItem>

    /**
     * 获取吧主排行
     */
    @GET("/v2/rank/adminRank")
    @ResponseData
    suspend fun getAdminRank(): List<RespRankUserItem>

    /**
     * 获取拉新排行榜数据
     */
    @ResponseData
    @GET("/v2/rank/pullNewRank")
    suspend fun getPullNewRank(): List<RespRankUserItem>

    /**
     * 获取昨日经验排行榜数据
     */
    @GET("/v2/rank/lastDayExpRank")
    @ResponseData
    suspend fun getLastDayExpRank(): List<RespRankUserItem>

    /**
     * 获取帖子点赞排行榜数据
     */
    @GET("/v2/rank/postLikeRank")
    @ResponseData
    suspend fun getPostLikeRank(): List<RespRankUserItem>

    /**
     * 获取下载榜数据
     */
    @GET("/v2/rank/downloaderRank")
    @ResponseData
    suspend fun getDownloaderRank(): List<RespRankUserItem>

}
