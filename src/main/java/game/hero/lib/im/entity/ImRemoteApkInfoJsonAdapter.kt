/*
 * Converts ImRemoteApkInfo to and from a JSON object with Moshi. fromJson matches each key against
 * a fixed name list, reads the values through a shared String adapter or a Long adapter, and
 * builds the object only after the closing brace. toJson writes the same four names in a fixed
 * order.
 */
package game.hero.lib.im.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ImRemoteApkInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ImRemoteApkInfo>() {
  /**
   * The position of each name sets the index 0–3 that selectName returns and fromJson branches on,
   * so reordering names breaks that mapping.
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of("apkId", "label", "iconUrl", "size")

  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, emptySet(), "apkId")

  private val longAdapter: JsonAdapter<Long> =
    moshi.adapter(Long::class.java, emptySet(), "size")

  /**
   * The capacity of 37 is the exact length of the result: 21 + 15 + 1 characters.
   */
  override fun toString(): String = buildString(37) {
    append("GeneratedJsonAdapter(").append("ImRemoteApkInfo").append(')')
  }

  override fun fromJson(reader: JsonReader): ImRemoteApkInfo {
    var apkId: String? = null
    var label: String? = null
    var iconUrl: String? = null
    var size: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for a key not in options, so an extra key and its value are skipped.
      when (reader.selectName(options)) {
        // An explicit JSON null throws at once, rather than being treated as a missing field.
        0 -> apkId = stringAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("apkId", "apkId", reader)
        1 -> label = stringAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("label", "label", reader)
        2 -> iconUrl = stringAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("iconUrl", "iconUrl", reader)
        3 -> size = longAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("size", "size", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key throws missingProperty, and a repeated key keeps its last value.
    return ImRemoteApkInfo(
      apkId = apkId ?: throw Util.missingProperty("apkId", "apkId", reader),
      label = label ?: throw Util.missingProperty("label", "label", reader),
      iconUrl = iconUrl ?: throw Util.missingProperty("iconUrl", "iconUrl", reader),
      size = size ?: throw Util.missingProperty("size", "size", reader)
    )
  }

  override fun toJson(writer: JsonWriter, imRemoteApkInfo: ImRemoteApkInfo?) {
    if (imRemoteApkInfo == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("apkId")
    stringAdapter.toJson(writer, imRemoteApkInfo.apkId)
    writer.name("label")
    stringAdapter.toJson(writer, imRemoteApkInfo.label)
    writer.name("iconUrl")
    stringAdapter.toJson(writer, imRemoteApkInfo.iconUrl)
    writer.name("size")
    longAdapter.toJson(writer, imRemoteApkInfo.size)
    writer.endObject()
  }

}
