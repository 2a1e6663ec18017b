/*
 * Retrofit interface for the album endpoints under /v2/collection. Paged lists return
 * RespResponsePaging and take their page through the QueryParams map, while the other calls are
 * marked @ResponseData and declare the data they give, EmptyMarker where there is none.
 */
package app.network.api

import app.paging.QueryParams
import app.result.EmptyMarker
import app.result.RespResponsePaging
import game.hero.data.network.adapter.ResponseData
import game.hero.data.network.entity.album.insert.ReqInsertAlbumParam
import game.hero.data.network.entity.album.insert.RespAlbumInsertItem
import game.hero.data.network.entity.album.RespAlbumApkInfo
import game.hero.data.network.entity.album.detail.RespAlbumDetailInfo
import game.hero.data.network.entity.create.album.ReqCreateAlbumParam
import game.hero.data.network.entity.album.list.RespAlbumItem
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface AlbumApi {
    /** The caller's albums, each telling whether it holds the app. */
    @GET("/v2/collection/gameCollectionPageList")
    suspend fun getApkComments(@QueryMap param: QueryParams, @Query("game_id") apkId: String): RespResponsePaging<RespAlbumInsertItem>

    /**
     * Adds the app described in the body to an album.
     */
    @POST("/v2/collection/addGame")
    @ResponseData
    suspend fun addApkToAlbum(@Body param: ReqInsertAlbumParam): EmptyMarker

    /** An album's apps whose name holds [keyword] (all when null). */
    @GET("/v2/collection/gamePageList")
    suspend fun searchAlbumItems(@QueryMap param: QueryParams, @Query("id") albumId: String, @Query("group_chat_id") groupId: String?, @Query("keyword") keyword: String?): RespResponsePaging<RespAlbumApkInfo>

    /**
     * An album's detail page; groupId is sent as group_chat_id, and Retrofit leaves out a query
     * whose value is null.
     */
    @GET("/v2/collection/collectDetail")
    @ResponseData
    suspend fun getAlbumContents(@Query("id") albumId: String, @QueryMap param: QueryParams, @Query("group_chat_id") groupId: String?): RespAlbumDetailInfo

    /**
     * Collects or uncollects the album as mark says; mark is sent as status.
     */
    @POST("/v2/collection/collectionLog")
    @ResponseData
    suspend fun collectAlbum(@Query("collection_id") albumId: String, @Query("status") mark: Int): EmptyMarker

    /**
     * Calls collectionDeleteAll, whereas hideAlbum calls collectionDelete with the same id
     * parameter.
     */
    @DELETE("/v2/collection/collectionDeleteAll")
    @ResponseData
    suspend fun deleteAlbum(@Query("id") albumId: String): EmptyMarker

    /**
     * Only the endpoint differs from deleteAlbum; both send the album id as id.
     */
    @DELETE("/v2/collection/collectionDelete")
    @ResponseData
    suspend fun hideAlbum(@Query("id") albumId: String): EmptyMarker

    /** Creates an album; answers the packages of its local apps. */
    @POST("/v2/collection/create")
    @ResponseData
    suspend fun createAlbum(@Body param: ReqCreateAlbumParam): List<String>

    /**
     * Takes the same body as createAlbum and answers a list of strings the same way.
     */
    @POST("/v2/collection/update")
    @ResponseData
    suspend fun updateAlbum(@Body param: ReqCreateAlbumParam): List<String>

    /** The index's albums. */
    @GET("/v2/collection/collectionPageList")
    suspend fun getInviteList(@QueryMap param: QueryParams): RespResponsePaging<RespAlbumItem>
}
