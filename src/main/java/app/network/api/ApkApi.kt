package app.network.api

import app.paging.QueryParams
import game.hero.data.network.entity.resp.RespStoreApkInfo
import game.hero.data.network.entity.resp.RespTalsaTroInfo
import pc.ApkTypeFilterInfo
import retrofit2.http.QueryMap
import game.hero.data.network.adapter.ResponseData
import game.hero.data.network.entity.resp.detail.apk.RespApkDetailInfo
import game.hero.data.network.entity.resp.detail.apk.RespApkDownload
import app.result.EmptyMarker
import game.hero.data.network.entity.apk.req.ReqApkUloadCommitParam
import game.hero.data.network.entity.req.ReqUploadApkInfo
import game.hero.data.network.entity.upload.RespShareApkResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import app.result.RespResponsePaging
import game.hero.data.network.entity.patch.RespPatchInfo
import game.hero.data.network.entity.manage.apk.ReqManageApkWithOwnerParam
import game.hero.data.network.entity.manage.apk.RespManageApkInfoWithOwner
import game.hero.data.network.entity.manage.record.ReqCanUpdateParam
import game.hero.data.network.entity.manage.record.RespCanUpdateInfo

/**
 * The app (apk) service of the API; further calls are added with the repository code that makes
 * them.
 */
interface ApkApi {

    /** The newest apps, one page. */
    @ResponseData
    @GET("/v2/game/newPageList")
    suspend fun loadNewList(@QueryMap query: QueryParams): List<RespStoreApkInfo?>?

    /** The apps open for reservation, one page. */
    @ResponseData
    @GET("/v2/game/reservePageList")
    suspend fun loadReserveList(@QueryMap query: QueryParams): List<RespStoreApkInfo?>?

    /**
     * The rank list, one page: sort is IndexRankSort.value, filter a JSON object of type group
     * name to the chosen values.
     */
    @ResponseData
    @GET("/v2/game/rankPageList")
    suspend fun loadRankList(
        @QueryMap query: QueryParams,
        @Query("type") sort: Int,
        @Query("is_game") isGame: Boolean,
        @Query("filter") filter: String
    ): List<RespStoreApkInfo?>?

    /** The type groups that loadRankList's filter chooses from. */
    @ResponseData
    @GET("/v2/game/filterInfo")
    suspend fun loadFilterInfo(): ApkTypeFilterInfo

    /**
     * Apps whose name holds the words, one page: official apps, users' uploads, or both when
     * isOfficial is null; sort is the sort key (ApkSearchFilter, SortType).
     */
    @ResponseData
    @GET("/v2/game/search")
    suspend fun searchApks(
        @QueryMap query: QueryParams,
        @Query("keyword") words: String,
        @Query("is_official") isOfficial: Boolean?,
        @Query("order") sort: String?
    ): List<RespTalsaTroInfo?>?

    /** An app's detail page data. */
    @ResponseData
    @GET("/v2/game/detail")
    suspend fun loadApkInfo(@Query("id") apkId: String): RespApkDetailInfo

    /** Reserves an app not yet released, or cancels the viewer's reservation; gives whether it is now reserved. */
    @ResponseData
    @POST("/v2/game/subscribe")
    suspend fun subscribe(@Query("id") apkId: String): Boolean

    /** Asks for a newer version of an app; true when the request was recorded, false when one is pending already. */
    @ResponseData
    @POST("/v2/game/requestUpdate")
    suspend fun requestUpdate(@Query("id") apkId: String): Boolean

    /** How the app is downloaded (its type) with what the button shows. */
    @ResponseData
    @GET("/v2/game/downType")
    suspend fun loadDownType(@Query("id") apkId: String): RespApkDownload

    /** The files of the app's current version. */
    @ResponseData
    @GET("/v2/game/downInfo")
    suspend fun loadDownInfo(@Query("id") apkId: String): RespApkDownload

    /** Asks for an app not in stock; gives the request's place in the queue. */
    @ResponseData
    @POST("/v2/game/requestDownload")
    suspend fun requestDownload(@Query("id") apkId: String): Int

    /** Reports a downloaded file whose version differs from the one the server lists. */
    @ResponseData
    @POST("/v2/game/versionError")
    suspend fun reportVersionError(
        @Query("id") apkId: String, @Query("version_code") serverVersionCode: Long, @Query("version_name") serverVersionName: String,
        @Query("apk_version_code") apkVersionCode: Long, @Query("apk_version_name") apkVersionName: String
    ): EmptyMarker

    // ---- uploading an app (ApkUploadRepositoryImpl)
    /** Shares an app the server knows by id (screenshots, reason); gives its id. */
    @ResponseData
    @POST("/v2/game/shareById")
    suspend fun commitByApkId(@Body param: ReqApkUloadCommitParam.ApkId): RespShareApkResult

    /** Shares an app by its package, creating it on the server when new; gives its id. */
    @ResponseData
    @POST("/v2/game/shareByPkg")
    suspend fun commitByPkg(@Body param: ReqApkUloadCommitParam.Pkg): RespShareApkResult

    /** Submits an app whose files are all stored; gives the id it is listed under. */
    @ResponseData
    @POST("/v2/game/uploadApk")
    suspend fun uploadApkInfo(@Body param: ReqUploadApkInfo): RespShareApkResult

    // ---- the app detail page
    /** The patches users uploaded for a package, one page. */
    @GET("/v2/patch/pageList")
    suspend fun loadPatchList(@QueryMap query: QueryParams, @Query("pkg_name") packageName: String): RespResponsePaging<RespPatchInfo>

    /** Likes (status 1) or unlikes (0) an app; type 1 is an app. */
    @ResponseData
    @POST("/v2/game/like")
    suspend fun likeApk(@Query("id") apkId: String, @Query("type") type: Int, @Query("status") status: Int): EmptyMarker

    // ---- an owner manages the app they uploaded
    @ResponseData
    @GET("/v2/game/ownerManageInfo")
    suspend fun loadManageInfoByOwner(@Query("id") apkId: String): RespManageApkInfoWithOwner

    @ResponseData
    @POST("/v2/game/ownerUpdate")
    suspend fun updateOwnerApk(@Body param: ReqManageApkWithOwnerParam): EmptyMarker

    @ResponseData
    @POST("/v2/game/ownerDelete")
    suspend fun deleteApk(@Query("id") apkId: String): EmptyMarker

    // ---- the installed apps' newer versions
    @ResponseData
    @POST("/v2/game/canUpdateList")
    suspend fun loadCanUpdateList(@Body list: List<ReqCanUpdateParam>): List<RespCanUpdateInfo>

    // ---- a site manager manages an app
    @ResponseData
    @GET("/v2/game/managerManageInfo")
    suspend fun loadManageInfoByManager(@Query("id") apkId: String): game.hero.data.network.entity.manage.apk.RespManageApkInfoWithManager

    @ResponseData
    @POST("/v2/game/managerUpdate")
    suspend fun updateManagerApk(@Body param: game.hero.data.network.entity.manage.apk.ReqManageApkWithManagerParam): EmptyMarker
}
