/*
 * Declares the Retrofit calls for start-up data, for sending an SMS code to a phone number and for
 * fetching share text for an id and an integer type.
 */
package game.hero.data.network.api

import game.hero.data.network.adapter.ResponseData
import game.hero.data.network.entity.common.RespInitData
import response.ApiResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface CommonApi {
    @ResponseData
    @GET("/v2/public/boot")
    suspend fun getInitData(): RespInitData?

    @ResponseData
    @GET("/v2/public/sendSmsCode")
    suspend fun sendSmsCode(@Query("phone") phone: String): ApiResponse?

    @ResponseData
    @GET("/v2/public/getShortUrl")
    suspend fun getShareText(@Query("id")id: String, @Query("type")type:Int): String
}
