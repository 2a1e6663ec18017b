/*
 * Declares the album endpoints as Retrofit suspend functions, so every call runs inside a
 * coroutine, and each return type is nullable. The two paged listings, getIndexAlbum and
 * getAlbumApkList, carry no ResponseData mark and declare PageResponse. The others are marked
 * ResponseData and declare the payload type itself: a list, an info object or ApiResponse.
 * getAlbumDetail also takes paging parameters but still returns a single detail object. Create and
 * update send the same ReqCreateAlbumParam body and declare the same List<String> result. The
 * optional chatGroupId is left out of the URL when null, because Retrofit skips null @Query
 * values.
 */
package game.hero.data.network.api

import game.hero.data.network.adapter.ResponseData
import game.hero.data.network.entity.album.RespAlbumApkInfo
import game.hero.data.network.entity.album.detail.RespAlbumDetailInfo
import game.hero.data.network.entity.album.edit.RespAlbumEditInfo
import game.hero.data.network.entity.album.list.RespAlbumItem
import game.hero.data.network.entity.create.album.ReqCreateAlbumLocalParam
import game.hero.data.network.entity.create.album.ReqCreateAlbumParam
import game.hero.data.network.entity.create.album.RespCreateAlbumLocalStatus
import paging.RequestScope
import response.ApiResponse
import response.PageResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * changeAlbumCollectStatus uses POST but sends its data only as query parameters, with the
 * collected flag as an Int status. deleteAlbum and deleteAllAlbum both send a single id query to
 * different DELETE paths.
 */
interface AlbumApi {
    /**
     * 获取专辑列表
     */
    @GET("/v2/collection/collectionPageList")
    suspend fun getIndexAlbum(
        @QueryMap pageParam: RequestScope
    ): PageResponse<RespAlbumItem>?

    /**
     * 查询本地应用状态
     */
    @ResponseData
    @POST("/v2/game/collectPackageVersion")
    suspend fun getLocalAppStatus(
        @Body list: List<ReqCreateAlbumLocalParam>
    ): List<RespCreateAlbumLocalStatus>?

    /**
     * 创建专辑
     */
    @ResponseData
    @POST("/v2/collection/create")
    suspend fun createAlbum(
        @Body param: ReqCreateAlbumParam
    ): List<String>?

    /**
     * 更新专辑
     */
    @ResponseData
    @POST("/v2/collection/update")
    suspend fun updateAlbum(
        @Body param: ReqCreateAlbumParam
    ): List<String>?

    /**
     * 获取专辑信息
     */
    @ResponseData
    @GET("/v2/collection/collectionInfo")
    suspend fun getAlbumInfo(
        @Query("id") albumId: String
    ): RespAlbumEditInfo?

    /**
     * 获取专辑详情
     */
    @ResponseData
    @GET("/v2/collection/collectDetail")
    suspend fun getAlbumDetail(
        @Query("id") albumId: String,
        @QueryMap pageParam: RequestScope,
        @Query("group_chat_id") chatGroupId: String?
    ): RespAlbumDetailInfo?

    /**
     * 获取专辑中的游戏列表
     */
    @GET("/v2/collection/gamePageList")
    suspend fun getAlbumApkList(
        @QueryMap pageParam: RequestScope,
        @Query("id") albumId: String,
        @Query("group_chat_id") chatGroupId: String?
    ): PageResponse<RespAlbumApkInfo>?

    /**
     * 专辑收藏取消
     */
    @ResponseData
    @POST("/v2/collection/collectionLog")
    suspend fun changeAlbumCollectStatus(
        @Query("collection_id") albumId: String,
        @Query("status") hasCollected: Int
    ): ApiResponse?

    @ResponseData
    @DELETE("/v2/collection/collectionDelete")
    suspend fun deleteAlbum(
        @Query("id") albumId: String
    ): ApiResponse?

    @ResponseData
    @DELETE("/v2/collection/collectionDeleteAll")
    suspend fun deleteAllAlbum(
        @Query("id") albumId: String
    ): ApiResponse?
}
