package app.network.api

import game.hero.data.network.adapter.ResponseData
import game.hero.data.network.entity.resp.detail.apk.RespApkDetailInfo
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The app (apk) service of the API; further calls are added with the repository code that makes
 * them.
 */
interface ApkApi {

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
}
