/*
 * Reads and writes ImLocalApkInfo as JSON. fromJson gathers each key into a nullable local and
 * tracks in mask0 whether apkId was seen, since it is the only parameter with a default. If apkId
 * was seen, the primary constructor is called directly. If not, the adapter looks up, caches and
 * invokes the Kotlin default-arguments constructor, so the class's own default fills apkId. toJson
 * always writes all eight keys.
 */
package game.hero.lib.im.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ImLocalApkInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ImLocalApkInfo>() {
    /**
     * The position of each name in this list equals the index selectName returns, matching the
     * numbered branches below.
     */
    private val options: Options =
        Options.of(
            "apkId",
            "label",
            "iconUrl",
            "pkgName",
            "versionCode",
            "versionName",
            "size",
            "apkUrlList"
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "apkId")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "versionCode")

    /**
     * Built with a parameterized List<ImApkUrl> type so each element is parsed by the adapter
     * Moshi supplies for ImApkUrl.
     */
    private val apkUrlListAdapter: JsonAdapter<List<ImApkUrl>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ImApkUrl::class.java), emptySet(),
        "apkUrlList"
    )

    /**
     * Cached reflective constructor, looked up on the first parse that lacks apkId. Volatile makes
     * a lookup done on one thread visible to others. Two threads racing here both look up an
     * equivalent constructor and store it.
     */
    @Volatile
    private var constructorRef: Constructor<ImLocalApkInfo>? = null

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ImLocalApkInfo").append(')')
    }

    /**
     * Keys may arrive in any order and unknown keys are skipped; when a key repeats, the last
     * value wins.
     */
    override fun fromJson(reader: JsonReader): ImLocalApkInfo? {
        var apkId: String? = null
        var label: String? = null
        var iconUrl: String? = null
        var pkgName: String? = null
        var versionCode: Long? = null
        var versionName: String? = null
        var size: Long? = null
        var apkUrlList: List<ImApkUrl>? = null
        // Bit mask of defaultable parameters that are still unset. Starting at -1 sets every bit,
        // and bit 0 stands for apkId.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    apkId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "apkId",
                        "apkId",
                        reader
                    )
                    // apkId was present, so bit 0 is cleared: -1 and 1.inv() gives 0xFFFFFFFE.
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "label",
                        "label",
                        reader
                    )
                }

                2 -> {
                    iconUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "iconUrl",
                        "iconUrl",
                        reader
                    )
                }

                3 -> {
                    pkgName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "pkgName",
                        "pkgName",
                        reader
                    )
                }

                4 -> {
                    versionCode = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "versionCode", "versionCode",
                        reader
                    )
                }

                5 -> {
                    versionName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "versionName", "versionName",
                        reader
                    )
                }

                6 -> {
                    size = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "size",
                        "size",
                        reader
                    )
                }

                7 -> {
                    apkUrlList = apkUrlListAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "apkUrlList", "apkUrlList",
                        reader
                    )
                }
            }
        }
        reader.endObject()
        // Equal only when apkId was read. For example, JSON without apkId leaves mask0 at -1,
        // which fails this test and takes the reflective path.
        if (mask0 == 0xfffffffe.toInt()) {
            // On this path apkId was assigned a non-null value, so the cast holds and the primary
            // constructor runs without reflection.
            return ImLocalApkInfo(
                apkId as String,
                label ?: throw Util.missingProperty("label", "label", reader),
                iconUrl ?: throw Util.missingProperty("iconUrl", "iconUrl", reader),
                pkgName ?: throw Util.missingProperty("pkgName", "pkgName", reader),
                versionCode ?: throw Util.missingProperty("versionCode", "versionCode", reader),
                versionName ?: throw Util.missingProperty("versionName", "versionName", reader),
                size ?: throw Util.missingProperty("size", "size", reader),
                apkUrlList ?: throw Util.missingProperty("apkUrlList", "apkUrlList", reader)
            )
        } else {
            // The synthetic constructor takes the eight properties, then an Int mask, then a
            // DefaultConstructorMarker. These parameter types must match the class's property
            // order and types exactly, or getDeclaredConstructor throws NoSuchMethodException.
            val localConstructor: Constructor<ImLocalApkInfo> = this.constructorRef ?:
            ImLocalApkInfo::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Long::class.javaPrimitiveType,
                String::class.java,
                Long::class.javaPrimitiveType,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // apkId is passed as null while bit 0 of mask0 is still set, which makes the generated
            // constructor substitute the declared default. Required properties still throw
            // missingProperty if absent, and the trailing null fills the marker slot.
            return localConstructor.newInstance(
                apkId,
                label ?: throw Util.missingProperty("label", "label", reader),
                iconUrl ?: throw Util.missingProperty("iconUrl", "iconUrl", reader),
                pkgName ?: throw Util.missingProperty("pkgName", "pkgName", reader),
                versionCode ?: throw Util.missingProperty("versionCode", "versionCode", reader),
                versionName ?: throw Util.missingProperty("versionName", "versionName", reader),
                size ?: throw Util.missingProperty("size", "size", reader),
                apkUrlList ?: throw Util.missingProperty("apkUrlList", "apkUrlList", reader),
                mask0,
                null
            )
        }
    }

    /**
     * apkId is written even when it holds its default, so the output always has all eight keys, in
     * the same order as options.
     */
    override fun toJson(writer: JsonWriter, value: ImLocalApkInfo?) {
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
        writer.name("pkgName")
        stringAdapter.toJson(writer, value.pkgName)
        writer.name("versionCode")
        longAdapter.toJson(writer, value.versionCode)
        writer.name("versionName")
        stringAdapter.toJson(writer, value.versionName)
        writer.name("size")
        longAdapter.toJson(writer, value.size)
        writer.name("apkUrlList")
        apkUrlListAdapter.toJson(writer, value.apkUrlList)
        writer.endObject()
    }
}
