/*
 * Declares the APK upload endpoints: reading the upload configuration, looking up remote records
 * for a batch of MD5 strings, and posting a single record.
 */
package app.network.api

import game.hero.data.network.adapter.ResponseData
import game.hero.data.network.entity.req.ReqRemoteUrl
import game.hero.data.network.entity.resp.RespRemoteUrl
import game.hero.data.network.entity.upload.RespUloadConfig
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface ApkApi2 {


    @ResponseData
    @GET("/v2/public/awsUploadSetting")
    suspend fun getAwsUploadSetting(): RespUloadConfig


    /**
     * The MD5 strings go out as a JSON array body, and callers must handle both a null list and
     * null entries within it.
     */
    @ResponseData
    @POST("/v2/user/apkList")
    suspend fun getApkList(@Body md5List: List<String>): List<RespRemoteUrl?>?


    @ResponseData
    @POST("/v2/user/apkRecord")
    suspend fun uploadApkRecord(@Body param: ReqRemoteUrl): RespRemoteUrl?


}
