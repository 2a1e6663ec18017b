package game.hero.lib.upload.aws

import game.hero.data.network.adapter.ResponseData
import retrofit2.http.GET

/** The API call that hands out the temporary storage credentials for one upload session. */
interface AwsApi {
    @ResponseData
    @GET("/v2/public/awsToken")
    suspend fun getAwsToken(): RespAwsTokenInfo
}
