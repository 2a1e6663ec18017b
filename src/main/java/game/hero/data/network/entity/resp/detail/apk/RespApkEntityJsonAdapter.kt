/*
 * Converts RespApkEntity to and from a JSON object with the Moshi API, mapping twenty snake_case
 * keys to the entity's properties. The delegate adapter for each value type is fetched once from
 * the Moshi instance at construction, and both directions share it. Reading walks the object key
 * by key and matches each name against a fixed option table whose positions line up with the
 * branches of a when. The entity is built only after the object is closed. Writing emits all
 * twenty keys in the same order as that table.
 */
package game.hero.data.network.entity.resp.detail.apk

import game.hero.data.network.adapter.KeyValueConfig
import game.hero.data.network.adapter.ShortTime

import lc.NamedItem

import nc.UserInfo

import q8.JsonAdapter
import q8.JsonReader
import q8.JsonWriter
import q8.Moshi
import q8.Types

import r8.Util

@Suppress("DEPRECATION")
class RespApkEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RespApkEntity>() {
  /**
   * The position of each name here is the index selectName returns, so it must match the when
   * branches in fromJson. For example, "size" sits at index 17 and lands in the fileSize branch,
   * and inserting a name anywhere shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("package_name", "icon", "name",
      "sub_name", "version", "version_code", "update_at", "pub_at", "pub_area_list", "tag",
      "developer", "like_count", "share_count", "from_type_str", "apk_from_type",
      "subscribe_status", "status", "size", "embody_user",
      "update_user")

  /**
   * The last argument to each moshi.adapter call is the property name Moshi reports in its error
   * messages. This one String adapter serves every plain text field.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "pkgName")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "versionCode")

  /**
   * Has the same Long type as longAdapter, but the ShortTime qualifier makes Moshi resolve a
   * different adapter. It is used only for update_at and pub_at, while versionCode and fileSize
   * keep the plain one.
   */
  private val shortTimeAdapter: JsonAdapter<Long> =
      moshi.adapter(Long::class.javaPrimitiveType, setOf(ShortTime()), "updateTime")

  /**
   * The tag list is typed as List<NamedItem> with a KeyValueConfig qualifier naming "id" and
   * "name" as its key and value fields, so Moshi looks up the adapter registered for that
   * qualifier.
   */
  private val tagListAdapter: JsonAdapter<List<NamedItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, NamedItem::class.java),
          setOf(KeyValueConfig(keyName = "id", valueName = "name")), "tagList")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "collectCount")

  /**
   * Shared by both embody_user and update_user, and unlike the other delegates its results are
   * never null-checked.
   */
  private val stockUserAdapter: JsonAdapter<UserInfo> = moshi.adapter(UserInfo::class.java,
      emptySet(), "stockUser")

  /**
   * Each field starts as null and stays null until its key is seen, so a null after the loop means
   * the key was absent. A JSON null for a required key throws unexpectedNull at once, while an
   * absent key throws missingProperty only after the whole object has been read. If a key appears
   * twice, the later value overwrites the earlier one.
   */
  override fun fromJson(reader: JsonReader): RespApkEntity {
    var pkgName: String? = null
    var iconUrl: String? = null
    var label: String? = null
    var shortDesc: String? = null
    var versionName: String? = null
    var versionCode: Long? = null
    var updateTime: Long? = null
    var pubTime: Long? = null
    var pubAreaList: String? = null
    var tagList: List<NamedItem>? = null
    var developer: String? = null
    var collectCount: Int? = null
    var shareCount: Int? = null
    var fromTypeStr: String? = null
    var apkFromType: Int? = null
    var reserved: Int? = null
    var status: Int? = null
    var fileSize: Long? = null
    var stockUser: UserInfo? = null
    var updateUser: UserInfo? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Returns the index of the matched name in options, or -1 for any name not in the table,
      // which the last branch skips.
      when (reader.selectName(options)) {
        0 -> {
            pkgName = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("pkgName", "package_name", reader)
        }
        1 -> {
            iconUrl = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("iconUrl", "icon", reader)
        }
        2 -> {
            label = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("label", "name", reader)
        }
        3 -> {
            shortDesc = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("shortDesc", "sub_name", reader)
        }
        4 -> {
            versionName = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("versionName", "version", reader)
        }
        5 -> {
            versionCode = longAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("versionCode", "version_code", reader)
        }
        6 -> {
            updateTime = shortTimeAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("updateTime", "update_at", reader)
        }
        7 -> {
            pubTime = shortTimeAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("pubTime", "pub_at", reader)
        }
        8 -> {
            pubAreaList = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("pubAreaList", "pub_area_list", reader)
        }
        9 -> {
            tagList = tagListAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("tagList", "tag", reader)
        }
        10 -> {
            developer = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("developer", "developer", reader)
        }
        11 -> {
            collectCount = intAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("collectCount", "like_count", reader)
        }
        12 -> {
            shareCount = intAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("shareCount", "share_count", reader)
        }
        13 -> {
            fromTypeStr = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("fromTypeStr", "from_type_str", reader)
        }
        14 -> {
            apkFromType = intAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("apkFromType", "apk_from_type", reader)
        }
        15 -> {
            reserved = intAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("reserved", "subscribe_status", reader)
        }
        16 -> {
            status = intAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("status", "status", reader)
        }
        17 -> {
            fileSize = longAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("fileSize", "size", reader)
        }
        18 -> {
          // The two user fields are optional: an explicit null or a missing key both leave them
          // null, and the entity receives null without error.
          stockUser = stockUserAdapter.fromJson(reader)
        }
        19 -> {
          updateUser = stockUserAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be skipped so the reader sits at the next key.
          // Skipping only the name would leave the value unread in front of the next selectName.
          reader.skipValue()
        }
      }
    }
    // Closing the object before the checks below means a missing-property error is raised only
    // after the whole object has been consumed.
    reader.endObject()
    // Each ?: throw here fires only when a key never appeared. Renamed fields keep their JSON
    // names in the error, for example reserved reports subscribe_status and collectCount reports
    // like_count.
    return RespApkEntity(
        pkgName = pkgName ?: throw Util.missingProperty("pkgName", "package_name", reader),
        iconUrl = iconUrl ?: throw Util.missingProperty("iconUrl", "icon", reader),
        label = label ?: throw Util.missingProperty("label", "name", reader),
        shortDesc = shortDesc ?: throw Util.missingProperty("shortDesc", "sub_name", reader),
        versionName = versionName ?: throw Util.missingProperty("versionName", "version", reader),
        versionCode = versionCode ?: throw Util.missingProperty("versionCode", "version_code",
            reader),
        updateTime = updateTime ?: throw Util.missingProperty("updateTime", "update_at", reader),
        pubTime = pubTime ?: throw Util.missingProperty("pubTime", "pub_at", reader),
        pubAreaList = pubAreaList ?: throw Util.missingProperty("pubAreaList", "pub_area_list",
            reader),
        tagList = tagList ?: throw Util.missingProperty("tagList", "tag", reader),
        developer = developer ?: throw Util.missingProperty("developer", "developer", reader),
        collectCount = collectCount ?: throw Util.missingProperty("collectCount", "like_count",
            reader),
        shareCount = shareCount ?: throw Util.missingProperty("shareCount", "share_count", reader),
        fromTypeStr = fromTypeStr ?: throw Util.missingProperty("fromTypeStr", "from_type_str",
            reader),
        apkFromType = apkFromType ?: throw Util.missingProperty("apkFromType", "apk_from_type",
            reader),
        reserved = reserved ?: throw Util.missingProperty("reserved", "subscribe_status",
            reader),
        status = status ?: throw Util.missingProperty("status", "status", reader),
        fileSize = fileSize ?: throw Util.missingProperty("fileSize", "size", reader),
        stockUser = stockUser,
        updateUser = updateUser
    )
  }

  /**
   * Writes one object with all twenty keys in the same order as options, including both user keys
   * whether or not they hold a value.
   */
  override fun toJson(writer: JsonWriter, value: RespApkEntity?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("package_name")
    stringAdapter.toJson(writer, value.pkgName)
    writer.name("icon")
    stringAdapter.toJson(writer, value.iconUrl)
    writer.name("name")
    stringAdapter.toJson(writer, value.label)
    writer.name("sub_name")
    stringAdapter.toJson(writer, value.shortDesc)
    writer.name("version")
    stringAdapter.toJson(writer, value.versionName)
    writer.name("version_code")
    longAdapter.toJson(writer, value.versionCode)
    writer.name("update_at")
    shortTimeAdapter.toJson(writer, value.updateTime)
    writer.name("pub_at")
    shortTimeAdapter.toJson(writer, value.pubTime)
    writer.name("pub_area_list")
    stringAdapter.toJson(writer, value.pubAreaList)
    writer.name("tag")
    tagListAdapter.toJson(writer, value.tagList)
    writer.name("developer")
    stringAdapter.toJson(writer, value.developer)
    writer.name("like_count")
    intAdapter.toJson(writer, value.collectCount)
    writer.name("share_count")
    intAdapter.toJson(writer, value.shareCount)
    writer.name("from_type_str")
    stringAdapter.toJson(writer, value.fromTypeStr)
    writer.name("apk_from_type")
    intAdapter.toJson(writer, value.apkFromType)
    writer.name("subscribe_status")
    intAdapter.toJson(writer, value.reserved)
    writer.name("status")
    intAdapter.toJson(writer, value.status)
    writer.name("size")
    longAdapter.toJson(writer, value.fileSize)
    writer.name("embody_user")
    // The user properties may be null here, and how a null is written is left to the delegate
    // obtained from Moshi.
    stockUserAdapter.toJson(writer, value.stockUser)
    writer.name("update_user")
    stockUserAdapter.toJson(writer, value.updateUser)
    writer.endObject()
  }

  /**
   * Capacity 35 is exactly the length of the result: "GeneratedJsonAdapter(" is 21 characters,
   * "RespApkEntity" is 13 and ")" is 1.
   */
  override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter(").append("RespApkEntity").append(')') }
}
