/*
 * Declares the square feed endpoints: the main, followed, recommended and per-classify post pages,
 * the header and notice data, the classify list and a recommend report. The paged feeds take a
 * QueryParams map plus a search key and return RespResponsePaging without the ResponseData mark.
 * The remaining calls carry ResponseData and return bare values or nullable lists.
 */
package app.network.api

import app.paging.QueryParams
import app.post.model.SquarePostItem
import app.result.RespResponsePaging
import app.result.EmptyMarker
import app.result.RespKeyValue
import game.hero.data.network.adapter.KeyValueConfig
import game.hero.data.network.adapter.ResponseData
import game.hero.data.network.entity.posts.RespPostsItemInfo
import game.hero.data.network.entity.square.RespSquareFindTop
import game.hero.data.network.entity.square.RespSquareNoticeItem
import game.hero.data.network.entity.square.follow.RespSquareFollowItem
import game.hero.data.network.entity.square.recommend.RespSquareRecommendItem
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface SquareApi {

    /**
     * Both strings are non-null, so key and tag are always sent, even when empty; topic travels
     * under the tag name.
     */
    @GET("/v2/square/pageList")
    suspend fun getSquarePageList(
        @QueryMap pageParam: QueryParams,
        @Query("key") words: String,
        @Query("tag") topic: String
    ): RespResponsePaging<SquarePostItem>

    /**
     * squareId is sent under game_id, and the Int type is sent as decimal text.
     */
    @ResponseData
    @GET("/v2/recommend/report")
    suspend fun getRecommendReport(
        @Query("game_id") squareId: String,
        @Query("type") type: Int
    ): EmptyMarker


    /**
     * KeyValueConfig names classify and name as the fields for the RespKeyValue entries. Both the
     * list and its entries are nullable.
     */
    @KeyValueConfig(keyName = "classify", valueName = "name")
    @ResponseData
    @GET("/v2/square/getSquareClassify")
    suspend fun getSquareClassify(): List<RespKeyValue?>?

    @ResponseData
    @GET("/v2/square/getSquareHeader")
    suspend fun getSquareHeader(): RespSquareFindTop


    /**
     * Takes no arguments, and callers must handle a null list and null entries.
     */
    @ResponseData
    @GET("/v2/square/noticeList")
    suspend fun getNoticeList(): List<RespSquareNoticeItem?>?


    @GET("/v2/post/followPageList")
    suspend fun getFollowPageList(
        @QueryMap pageParam: QueryParams,
        @Query("key") words: String
    ): RespResponsePaging<RespSquareFollowItem>


    @GET("/v2/square/recommendPageList")
    suspend fun getRecommendPageList(
        @QueryMap pageParam: QueryParams,
        @Query("key") words: String
    ): RespResponsePaging<RespSquareRecommendItem>


    /**
     * type goes out under classify, the same field that getSquareClassify names as its key.
     */
    @GET("/v2/post/classifyPageList")
    suspend fun getClassifyPageList(
        @QueryMap pageParam: QueryParams,
        @Query("classify") type: String,
        @Query("key") words: String
    ): RespResponsePaging<RespPostsItemInfo>


}
