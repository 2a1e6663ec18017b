/*
 * Declares one Retrofit call that POSTs a list of ReqTimeoutParam entries as the request body and
 * expects an EmptyMarker back.
 */
package app.network.api

import app.result.EmptyMarker
import game.hero.data.network.adapter.ResponseData
import game.hero.data.network.entity.monitor.ReqTimeoutParam
import retrofit2.http.Body
import retrofit2.http.POST

interface ApiErrorApi {

    /**
     * 上传接口超时
     */
    @POST("/v2/public/apiErrorReceive")
    @ResponseData
    suspend fun reportApiErrors(@Body param: List<ReqTimeoutParam>): EmptyMarker

}
