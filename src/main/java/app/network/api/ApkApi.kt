package app.network.api

import game.hero.data.network.adapter.ResponseData
import game.hero.data.network.entity.resp.detail.apk.RespApkDetailInfo
import retrofit2.http.GET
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
}
