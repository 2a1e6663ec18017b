/*
 * Declares public endpoints for the version check, the home notice and the content type behind a
 * clicked link.
 */
package app.network.api

import game.hero.data.network.adapter.ResponseData
import game.hero.data.network.entity.common.url.ReqUrlClickParam
import game.hero.data.network.entity.common.url.RespUrlClickType
import game.hero.data.network.entity.home.RespHomeNoticeInfo
import game.hero.data.network.entity.resp.RespCheckVersionResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface PublicApi {

    /**
     * versionCode goes out as decimal text under version_code, and callers must handle a null
     * result. getPublicNotice below has no ResponseData mark and uses a path without the v2
     * prefix.
     */
    @ResponseData
    @GET("/v2/public/lastVersion")
    suspend fun getLastVersion(@Query("version_code") versionCode: Int): RespCheckVersionResult?

    @GET("/public/notice")
    suspend fun getPublicNotice(): RespHomeNoticeInfo?


    @ResponseData
    @POST("/v2/public/contentType")
    suspend fun getContentType(@Body param: ReqUrlClickParam): RespUrlClickType


}
