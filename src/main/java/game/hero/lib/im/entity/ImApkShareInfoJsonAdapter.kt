/*
 * Converts ImApkShareInfo to and from JSON, handing each field to a string, int or ImSimpleUser
 * adapter. Reading walks the object once and records in a bit mask which defaulted fields were
 * present. After the object closes, it calls the constructor directly, or calls the synthetic
 * defaults constructor, which is found by reflection and cached, if any defaulted field was
 * absent. Writing emits all eight keys in declaration order.
 */
package game.hero.lib.im.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * GeneratedJsonAdapter for [ImApkShareInfo]
 *
 */
@Suppress("unused", "DEPRECATION", "JoinDeclarationAndAssignment")
class ImApkShareInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ImApkShareInfo>() {
  /**
   * The indexes 0 to 7 returned by selectName follow this order, and the when branches in fromJson
   * depend on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("apkId", "label", "iconUrl",
      "playerCount", "reserveCount", "desc", "stockUser", "apkFrom")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "apkId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "playerCount")

  private val stockUserAdapter: JsonAdapter<ImSimpleUser?> =
      moshi.adapter(ImSimpleUser::class.java, emptySet(), "stockUser")

  @Volatile
  private var constructorRef: Constructor<ImApkShareInfo>? = null

  override fun fromJson(reader: JsonReader): ImApkShareInfo {
    var apkId: String? = null
    var label: String? = null
    var iconUrl: String? = null
    // The defaulted ints start at 0 and desc starts at null; mask0 decides whether these
    // placeholders reach the object, not their values.
    var playerCount: Int? = 0
    var reserveCount: Int? = 0
    var desc: String? = null
    var stockUser: ImSimpleUser? = null
    var apkFrom: Int? = 0
    // Starts with every bit set; bits 3 to 7 match parameters 3 to 7, and each bit is cleared when
    // its key is read, e.g. reading playerCount ANDs with 0xfffffff7 and clears bit 3.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> apkId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("apkId", "apkId",
            reader)
        1 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label",
            reader)
        2 -> iconUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iconUrl",
            "iconUrl", reader)
        3 -> {
          playerCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playerCount",
              "playerCount", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          reserveCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reserveCount",
              "reserveCount", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc", "desc", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          // Unlike the other fields, a JSON null is accepted here and still clears bit 6.
          stockUser = stockUserAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          apkFrom = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("apkFrom", "apkFrom",
              reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff07 is -1 with bits 3 to 7 cleared, so every defaulted key was read.
    if (mask0 == 0xffffff07.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return ImApkShareInfo(
          apkId = apkId ?: throw Util.missingProperty("apkId", "apkId", reader),
          label = label ?: throw Util.missingProperty("label", "label", reader),
          iconUrl = iconUrl ?: throw Util.missingProperty("iconUrl", "iconUrl", reader),
          playerCount = playerCount!!,
          reserveCount = reserveCount!!,
          desc = desc as String,
          stockUser = stockUser,
          apkFrom = apkFrom!!
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<ImApkShareInfo> = this.constructorRef ?:
        ImApkShareInfo::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
        ImSimpleUser::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Set bits in mask0 tell the constructor which arguments to replace with defaults. If only
    // playerCount was read, mask0 is 0xfffffff7, so reserveCount, desc, stockUser and apkFrom take
    // their declared defaults and the null desc is ignored. The trailing null fills the marker
    // parameter.
    return localConstructor.newInstance(
        apkId ?: throw Util.missingProperty("apkId", "apkId", reader),
        label ?: throw Util.missingProperty("label", "label", reader),
        iconUrl ?: throw Util.missingProperty("iconUrl", "iconUrl", reader),
        playerCount,
        reserveCount,
        desc,
        stockUser,
        apkFrom,
        mask0,
        null
    )
  }

  /**
   * A null value throws, while a null stockUser is still written under its key.
   */
  override fun toJson(writer: JsonWriter, value: ImApkShareInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("apkId")
    stringAdapter.toJson(writer, value.apkId)
    writer.name("label")
    stringAdapter.toJson(writer, value.label)
    writer.name("iconUrl")
    stringAdapter.toJson(writer, value.iconUrl)
    writer.name("playerCount")
    intAdapter.toJson(writer, value.playerCount)
    writer.name("reserveCount")
    intAdapter.toJson(writer, value.reserveCount)
    writer.name("desc")
    stringAdapter.toJson(writer, value.desc)
    writer.name("stockUser")
    stockUserAdapter.toJson(writer, value.stockUser)
    writer.name("apkFrom")
    intAdapter.toJson(writer, value.apkFrom)
    writer.endObject()
  }

  /**
   * Capacity 36 is the exact length: 21 characters for "GeneratedJsonAdapter(", 14 for
   * "ImApkShareInfo" and 1 for ")".
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ImApkShareInfo").append(')') }
}
