/*
 * Retrofit endpoint that posts no body. It sends device ids, device type, OS, SDK level, nonce,
 * timestamp, signature and an optional inviter id as headers, and returns token info.
 */
package game.hero.data.network.api

import game.hero.data.network.adapter.ResponseData
import game.hero.data.network.entity.resp.RespTokenInfo
import retrofit2.http.Header
import retrofit2.http.POST

interface AuthApi {
    /**
     * When apkInvite is null, Retrofit leaves out the inviteuid header.
     */
    @ResponseData
    @POST("/v2/user/auth")
    suspend fun getToken(
        @Header("devicenum") deviceId: String,
        @Header("newdevicenum") deviceIdNew: String,
        @Header("devicetype") deviceType: Int,
        @Header("phoneos") phoneType: String,
        @Header("sdkint") sdkInt: String,
        @Header("nonce") nonce: String,
        @Header("timestamp") timestamp: String,
        @Header("signature") signature: String,
        @Header("inviteuid") apkInvite: String?
    ): RespTokenInfo?
}
