/*
 * Declares two suspending Retrofit POST calls: one sends a list of MD5 strings and gets matching
 * records, the other sends one record; both may return null.
 */
package game.hero.data.network.api

import game.hero.data.network.adapter.ResponseData
import game.hero.data.network.entity.req.ReqRemoteUrl
import game.hero.data.network.entity.resp.RespRemoteUrl
import retrofit2.http.Body
import retrofit2.http.POST

interface UploadApi {

    @POST("/v2/user/apkList")
    @ResponseData
    suspend fun getRemoteUrl(
        @Body md5List: List<String>,
    ): List<RespRemoteUrl>?

    @POST("/v2/user/apkRecord")
    @ResponseData
    suspend fun postRemoteUrl(
        @Body param: ReqRemoteUrl,
    ): RespRemoteUrl?

}
