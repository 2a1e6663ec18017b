/*
 * Declares a Retrofit service whose suspending GET call asks the server to send an SMS code to a
 * phone number.
 */
package game.hero.data.network.api

import game.hero.data.network.adapter.ResponseData
import model.SmsCodeResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface SmsCodeApi {

    @GET("/v1/public/sendSmsCode")
    @ResponseData
    suspend fun getSmsCode(
        @Query("phone") phone: String
    ): SmsCodeResponse
}
