/*
 * Declares Retrofit suspend calls to report a user with a ReqReportParam body and to load the
 * report reason strings.
 */
package app.network.api

import app.result.EmptyMarker
import game.hero.data.network.adapter.ResponseData
import game.hero.data.network.entity.req.ReqReportParam
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface ReportApi {

    /**
     * 上报不良用户
     */
    @POST("/v2/user/tipOff")
    @ResponseData
    suspend fun reportUser(@Body param: ReqReportParam): EmptyMarker

    /** The reasons a report can choose from. */
    @GET("/v2/public/tipOffReasons")
    @ResponseData
    suspend fun loadReasons(): List<String>
}
