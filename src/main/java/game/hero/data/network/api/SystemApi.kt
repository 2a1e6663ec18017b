/*
 * Declares calls for the update check, the home notice and resolving what a clicked URL refers to.
 */
package game.hero.data.network.api

import game.hero.data.network.adapter.ResponseData
import game.hero.data.network.entity.common.url.ReqUrlClickParam
import game.hero.data.network.entity.common.url.RespUrlClickType
import game.hero.data.network.entity.home.RespHomeNoticeInfo
import game.hero.data.network.entity.resp.RespCheckVersionResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * checkUpdate sends the current version code as an integer query value. getHomeNotice is the only
 * call here without ResponseData and outside the /v2 path.
 */
interface SystemApi {
    //检查更新
    @ResponseData
    @GET("/v2/public/lastVersion")
    suspend fun checkUpdate(@Query("version_code") versionCode: Int): RespCheckVersionResult?

    //home通知数据
    @GET("/public/notice")
    suspend fun getHomeNotice(): RespHomeNoticeInfo?

    @ResponseData
    @POST("/v2/public/contentType")
    suspend fun getUrlClick(@Body param: ReqUrlClickParam):RespUrlClickType?
}
