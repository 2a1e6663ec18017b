/*
 * Declares one call that uploads a list of ReqTimeoutParam records, all in a single request body,
 * to the API error endpoint.
 */
package game.hero.data.network.api

import game.hero.data.network.adapter.ResponseData
import game.hero.data.network.entity.monitor.ReqTimeoutParam
import response.ApiResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface MonitorApi {
    @ResponseData
    @POST("/v2/public/apiErrorReceive")
    suspend fun postTimeout(@Body param:List<ReqTimeoutParam>):ApiResponse?
}
