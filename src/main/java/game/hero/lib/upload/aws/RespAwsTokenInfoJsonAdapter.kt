/*
 * Turns RespAwsTokenInfo into JSON and back. fromJson reads the object once, matches each key by
 * its index in the options table, and keeps each value in a nullable local. It builds the data
 * class only after endObject, so key order does not matter and unknown keys are skipped. toJson
 * writes the six keys in a fixed order through the same two shared adapters.
 */
package game.hero.lib.upload.aws

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RespAwsTokenInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RespAwsTokenInfo>() {
  /**
   * selectName returns a position in this list, so this order must match branches 0 to 5 in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("session_token",
      "access_key_id", "aws_secret_key", "bucket_name", "region", "expiration")

  /**
   * One String adapter serves all five string fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "sessionToken")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "expiration")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("RespAwsTokenInfo").append(')') }

  override fun fromJson(reader: JsonReader): RespAwsTokenInfo {
    reader.beginObject()
    var sessionToken: String? = null
    var accessKeyId: String? = null
    var awsSecretKey: String? = null
    var bucketName: String? = null
    var region: String? = null
    var expiration: Int? = null
    while (reader.hasNext()) {
      // -1 marks an unknown key; skipping both its name and its value keeps the reader in step.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null fails here with unexpectedNull, unlike a missing key, which fails
        // after the loop.
        0 -> sessionToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionToken",
            "session_token", reader)
        // A repeated key overwrites the earlier value, so the last one wins.
        1 -> accessKeyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessKeyId",
            "access_key_id", reader)
        2 -> awsSecretKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("awsSecretKey",
            "aws_secret_key", reader)
        3 -> bucketName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bucketName",
            "bucket_name", reader)
        4 -> region = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("region", "region", reader)
        5 -> expiration = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiration", "expiration",
            reader)
      }
    }
    reader.endObject()
    // A key never seen leaves its local null, so a body without "region" throws missingProperty.
    return RespAwsTokenInfo(
        sessionToken = sessionToken ?: throw Util.missingProperty("sessionToken", "session_token", reader),
        accessKeyId = accessKeyId ?: throw Util.missingProperty("accessKeyId", "access_key_id", reader),
        awsSecretKey = awsSecretKey ?: throw Util.missingProperty("awsSecretKey", "aws_secret_key", reader),
        bucketName = bucketName ?: throw Util.missingProperty("bucketName", "bucket_name", reader),
        region = region ?: throw Util.missingProperty("region", "region", reader),
        expiration = expiration ?: throw Util.missingProperty("expiration", "expiration", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RespAwsTokenInfo?) {
    // This adapter never writes null; wrapping it with nullSafe() writes JSON null instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("session_token")
    stringAdapter.toJson(writer, value_.sessionToken)
    writer.name("access_key_id")
    stringAdapter.toJson(writer, value_.accessKeyId)
    writer.name("aws_secret_key")
    stringAdapter.toJson(writer, value_.awsSecretKey)
    writer.name("bucket_name")
    stringAdapter.toJson(writer, value_.bucketName)
    writer.name("region")
    stringAdapter.toJson(writer, value_.region)
    writer.name("expiration")
    intAdapter.toJson(writer, value_.expiration)
    writer.endObject()
  }
}
