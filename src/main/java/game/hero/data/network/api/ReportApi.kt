/*
 * Single Retrofit endpoint that posts a ReqReportParam body to the tip-off path and declares a
 * nullable ApiResponse.
 */
package game.hero.data.network.api

import game.hero.data.network.adapter.ResponseData
import game.hero.data.network.entity.req.ReqReportParam
import response.ApiResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface ReportApi {
    /**
     * 举报接口
     */
    @ResponseData
    @POST("/v2/user/tipOff")
    suspend fun report(@Body param: ReqReportParam): ApiResponse?
}
