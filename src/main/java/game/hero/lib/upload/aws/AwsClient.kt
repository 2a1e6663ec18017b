package game.hero.lib.upload.aws

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Retrofit
import game.hero.lib.upload.base.UploadException
import upload.Uploader
import java.io.File

/**
 * The storage uploader: a working replacement for the AWS S3 client. It takes the session
 * credentials from the API and PUTs the file to "<API base>/upload/<bucket>/<key>" with the
 * session token, which the API's storage (here the stand-in server) checks.
 */
class AwsClient(private val api: AwsApi, private val retrofit: Retrofit) : Uploader {

    @Volatile
    private var token: RespAwsTokenInfo? = null

    override suspend fun upload(file: File, key: String): String {
        val credentials = token ?: api.getAwsToken().also { token = it }
        val url = retrofit.baseUrl().newBuilder()
            .addPathSegment("upload").addPathSegment(credentials.bucketName).addPathSegments(key).build()
        val request = Request.Builder().url(url)
            .header("x-amz-security-token", credentials.sessionToken)
            .put(file.asRequestBody("application/octet-stream".toMediaType()))
            .build()
        return withContext(Dispatchers.IO) {
            retrofit.callFactory().newCall(request).execute().use { response ->
                if (response.code == 403) token = null
                if (!response.isSuccessful) throw UploadException(java.io.IOException("upload of $key failed: ${response.code}"))
                url.toString()
            }
        }
    }
}
