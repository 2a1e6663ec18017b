/*
 * Retrofit interface that fetches the URL-signing configuration, which may be null.
 */
package game.hero.lib.url_signer.aws

import retrofit2.http.GET

interface AwsUrlSignApi {
    @GET("/v2/public/rsa")
    suspend fun getAwsUrlSignConfig(): AwsUrlSignConfig?
}
