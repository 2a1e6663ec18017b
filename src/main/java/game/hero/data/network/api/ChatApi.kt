/*
 * Declares the Retrofit service for a group chat's file collection: listing, searching, adding and
 * removing items, plus three listings used when adding files. Paged listings take a RequestScope,
 * which QueryMap expands into query parameters, and return PagingResponse. Single results and
 * changes carry the ResponseData marker and return their payload type directly.
 */
package game.hero.data.network.api

import game.hero.data.network.adapter.ResponseData
import game.hero.data.network.entity.chat.group.files.ReqGroupFilePlusLocalParam
import game.hero.data.network.entity.chat.group.files.RespGroupFilePlusAlbumItem
import game.hero.data.network.entity.chat.group.files.RespGroupFilePlusLikeItem
import game.hero.data.network.entity.chat.group.files.RespGroupFilePlusLocalInfo
import groupfile.GroupFileItem
import paging.RequestScope
import response.ApiResponse
import response.PagingResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ChatApi {

    /**
     * Retrofit leaves a null searchWords out of the query, so the same call also fetches the
     * unfiltered list. The like and album listings below name their search parameter key instead
     * of keyword. loadGroupFilePlusLocal sends its filter as a request body.
     */
    @GET("/v2/im/collectionPageList")
    suspend fun loadGroupFile(
        @QueryMap param: RequestScope
        , @Query("group_chat_id")groupId: String
        , @Query("keyword")searchWords: String?
    ): PagingResponse<GroupFileItem>?

    @ResponseData
    @DELETE("/v2/im/delGroupCollectionDom")
    suspend fun deleteGroupFile(
        @Query("group_chat_id")groupId:String
        , @Query("id")recordId:String
    ):ApiResponse?

    @ResponseData
    @POST("/v2/im/addGroupCollectionDom")
    suspend fun plusFileToGroup(
        @Query("group_chat_id")groupId:String
        , @Query("origin_id")id:String
        , @Query("type")type:Int
    ):ApiResponse?

    @ResponseData
    @POST("/v2/im/preGroupCollection")
    suspend fun loadGroupFilePlusLocal(@Body param:ReqGroupFilePlusLocalParam):List<RespGroupFilePlusLocalInfo>?

    @GET("/v2/im/preGroupCollectionLikePageList")
    suspend fun loadGroupFilePlusLike(
        @QueryMap param: RequestScope
        , @Query("group_chat_id")groupId: String
        , @Query("key")searchWords: String?
    ): PagingResponse<RespGroupFilePlusLikeItem>?

    @GET("/v2/im/preGroupCollectionLogPageList")
    suspend fun loadGroupFilePlusAlbum(
        @QueryMap param: RequestScope
        , @Query("group_chat_id")groupId: String
        , @Query("key")searchWords: String?
    ): PagingResponse<RespGroupFilePlusAlbumItem>?

}
