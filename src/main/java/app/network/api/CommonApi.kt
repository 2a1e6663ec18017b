/*
 * Declares Retrofit suspend calls for app-wide requests: boot configuration, upload limits,
 * short-URL lookup and sending email or SMS codes. Every method carries @ResponseData; the GET
 * calls pass their arguments as query parameters, while sendEmailCode sends its parameter object
 * as the body.
 */
package app.network.api

import app.result.EmptyMarker
import game.hero.data.network.adapter.ResponseData
import game.hero.data.network.entity.common.ReqSendEmailCodeParam
import game.hero.data.network.entity.common.RespInitData
import game.hero.data.network.entity.common.RespUloadLimitInfo
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CommonApi {

    /**
     * Both arguments become query parameters, so getShortUrl("42", 1) requests
     * /v2/public/getShortUrl?id=42&type=1 and yields the result as a String.
     */
    @ResponseData
    @GET("/v2/public/getShortUrl")
    suspend fun getShortUrl(@Query("id") id: String,
                            @Query("type") type: Int): String

    /**
     *检测各模块上限
     * @param type 需要检测的类型
     */
    @ResponseData
    @GET("/v2/user/uploadLimit")
    suspend fun getUploadLimit(@Query("type") type: Int): RespUloadLimitInfo

    /**
     * 获取服务器初始配置信息
     */
    @GET("/v2/public/boot")
    @ResponseData
    suspend fun getBootData(): RespInitData

    /**
     * 发送邮箱验证码
     */
    @POST("/v2/userExt/sendCode")
    @ResponseData
    suspend fun sendEmailCode(@Body param: ReqSendEmailCodeParam): EmptyMarker

    /** Sends an SMS code to bind [phone]. */
    @GET("/v2/public/sendSmsCode")
    @ResponseData
    suspend fun sendSmsCode(@Query("phone") phone: String): EmptyMarker
}
