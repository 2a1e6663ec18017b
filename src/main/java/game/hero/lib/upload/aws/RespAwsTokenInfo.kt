/*
 * Holds temporary S3 credentials, bucket and region read from snake_case JSON keys. Every field is
 * non-null, so the JSON adapter rejects a body that lacks any key or sets one to null.
 */
package game.hero.lib.upload.aws

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RespAwsTokenInfo(
    /**
     * sts的临时凭证
     */
    @Json(name = "session_token")
    val sessionToken: String,

    /**
     * S3请求的凭证
     */
    @Json(name = "access_key_id")
    val accessKeyId: String,

    /**
     * S3请求的凭证
     */
    @Json(name = "aws_secret_key")
    val awsSecretKey: String,
    /**
     * s3 的桶名
     */
    @Json(name = "bucket_name")
    val bucketName: String,

    /**
     * 区域
     */

    @Json(name = "region")
    val region: String,

    /**
     * 有效时间
     */
    @Json(name = "expiration")
    val expiration: Int
)
