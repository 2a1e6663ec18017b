/*
 * Converts ImApkUrl to and from a JSON object with the keys url, size and isDefault, using one
 * adapter per field type. Reading matches names against a fixed options table, skips unknown keys
 * and builds the value only after the object ends. Writing emits the three keys in the same order.
 */
package game.hero.lib.im.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * GeneratedJsonAdapter for [ImApkUrl]
 *
 */
@Suppress("unused", "DEPRECATION", "JoinDeclarationAndAssignment")
class ImApkUrlJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ImApkUrl>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url", "size", "isDefault")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "size")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isDefault")

  override fun fromJson(reader: JsonReader): ImApkUrl {
    var url: String? = null
    // None of the three fields has a default, so each must appear in the input. An explicit JSON
    // null fails at once with unexpectedNull, and a key that never appears fails after endObject
    // with missingProperty.
    var size: Long? = null
    var isDefault: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        1 -> size = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size", "size", reader)
        2 -> isDefault = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDefault",
            "isDefault", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ImApkUrl(
        url = url ?: throw Util.missingProperty("url", "url", reader),
        size = size ?: throw Util.missingProperty("size", "size", reader),
        isDefault = isDefault ?: throw Util.missingProperty("isDefault", "isDefault", reader)
    )
  }

  /**
   * A null value throws instead of being written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value: ImApkUrl?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("size")
    longAdapter.toJson(writer, value.size)
    writer.name("isDefault")
    booleanAdapter.toJson(writer, value.isDefault)
    writer.endObject()
  }

  /**
   * Capacity 30 is the exact output length: 21 characters for "GeneratedJsonAdapter(", 8 for
   * "ImApkUrl" and 1 for ")".
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("ImApkUrl").append(')') }
}
