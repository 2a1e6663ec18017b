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
import ry.f
import ry.t_2
import ry.u_2

interface SquareApi {

    @f("/v2/square/pageList")
    suspend fun getSquarePageList(
        @u_2 pageParam: QueryParams,
        @t_2("key") words: String,
        @t_2("tag") topic: String
    ): RespResponsePaging<SquarePostItem>

    /**
     * squareId is sent under the name "game_id".
     */
    @ResponseData
    @f("/v2/recommend/report")
    suspend fun getRecommendReport(
        @t_2("game_id") squareId: String,
        @t_2("type") type: Int
    ): EmptyMarker


    @KeyValueConfig(keyName = "classify", valueName = "name")
    @ResponseData
    @f("/v2/square/getSquareClassify")
    suspend fun getSquareClassify(): List<RespKeyValue?>?

    @ResponseData
    @f("/v2/square/getSquareHeader")
    suspend fun getSquareHeader(): RespSquareFindTop


    @ResponseData
    @f("/v2/square/noticeList")
    suspend fun getNoticeList(): List<RespSquareNoticeItem?>?


    @f("/v2/post/followPageList")
    suspend fun getFollowPageList(
        @u_2 pageParam: QueryParams,
        @t_2("key") words: String
    ): RespResponsePaging<RespSquareFollowItem>


    @f("/v2/square/recommendPageList")
    suspend fun getRecommendPageList(
        @u_2 pageParam: QueryParams,
        @t_2("key") words: String
    ): RespResponsePaging<RespSquareRecommendItem>


    /**
     * The type argument is sent as "classify", the field getSquareClassify names as its key.
     */
    @f("/v2/post/classifyPageList")
    suspend fun getClassifyPageList(
        @u_2 pageParam: QueryParams,
        @t_2("classify") type: String,
        @t_2("key") words: String
    ): RespResponsePaging<RespPostsItemInfo>


}
