/*
 * Supplies Moshi with three adapters: a time converter, a factory that builds key-value adapters
 * from each KeyValueConfig's field names, and a skip-all adapter for EmptyMarker.
 * addNetworkAdapters registers all three on a builder. qualifiers and adapterFor look up an
 * adapter using only the JsonQualifier annotations of an annotation array.
 */
package game.hero.data.network.adapter

import app.result.EmptyMarker
import app.result.RespKeyValue
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * Moshi adapters for the qualifiers of this package: ShortTime (seconds in, milliseconds out) and
 * KeyValueConfig (object, or list of objects, to RespKeyValue).
 */
object NetworkJsonAdapters {

    object ShortTimeAdapter {
        @FromJson
        @ShortTime
        fun fromJson(reader: JsonReader): Long {
            return when (reader.peek()) {
                // Null and non-numeric strings both give 0; a numeric string such as "1700" gives
                // 1700000, the same as the number 1700.
                JsonReader.Token.NULL -> reader.nextNull<Long>().let { 0L }
                JsonReader.Token.STRING -> (reader.nextString().toLongOrNull() ?: 0L) * 1000
                else -> reader.nextLong() * 1000
            }
        }

        @ToJson
        fun toJson(writer: JsonWriter, @ShortTime value: Long) {
            // Integer division drops sub-second parts, so 1500 ms is written as 1.
            writer.value(value / 1000)
        }
    }

    val keyValueFactory = JsonAdapter.Factory { type, annotations, _ ->
        val config = annotations.filterIsInstance<KeyValueConfig>().firstOrNull() ?: return@Factory null
        val single = KeyValueAdapter(config.keyName, config.valueName)
        when {
            type == RespKeyValue::class.java -> single
            // A List whose element type is RespKeyValue gets the list adapter; any other type,
            // even with the annotation, is left to other factories.
            Types.getRawType(type) == List::class.java &&
                    Types.collectionElementType(type, List::class.java).let { Types.getRawType(it) } == RespKeyValue::class.java ->
                ListAdapter(single)
            else -> null
        }
    }

    private class KeyValueAdapter(private val keyName: String, private val valueName: String) :
        JsonAdapter<RespKeyValue>() {

        override fun fromJson(reader: JsonReader): RespKeyValue? {
            // A JSON null yields null rather than an empty pair.
            if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
            var key = ""
            var value = ""
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    // Any JSON kind is accepted for either field and turned into a string. A
                    // missing or null field leaves an empty string, and a repeated name keeps the
                    // last value.
                    keyName -> key = reader.readJsonValue()?.let(::plain) ?: ""
                    valueName -> value = reader.readJsonValue()?.let(::plain) ?: ""
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
            return RespKeyValue(key, value)
        }

        // Moshi reads every JSON number as a Double: 12.0 is written back as "12".
        private fun plain(any: Any): String =
            if (any is Double && any % 1.0 == 0.0) any.toLong().toString() else any.toString()

        override fun toJson(writer: JsonWriter, value: RespKeyValue?) {
            if (value == null) {
                writer.nullValue(); return
            }
            // Both fields are written as strings, so a number read in as "12" goes back out as
            // "12" rather than 12.
            writer.beginObject().name(keyName).value(value.key).name(valueName).value(value.value).endObject()
        }
    }

    private class ListAdapter(private val single: KeyValueAdapter) : JsonAdapter<List<RespKeyValue?>>() {
        override fun fromJson(reader: JsonReader): List<RespKeyValue?>? {
            if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
            val list = mutableListOf<RespKeyValue?>()
            reader.beginArray()
            // Each element goes through the single adapter, so a null element stays a null entry
            // in the list.
            while (reader.hasNext()) list += single.fromJson(reader)
            reader.endArray()
            return list
        }

        override fun toJson(writer: JsonWriter, value: List<RespKeyValue?>?) {
            if (value == null) {
                writer.nullValue(); return
            }
            writer.beginArray()
            value.forEach { single.toJson(writer, it) }
            writer.endArray()
        }
    }

    /** EmptyMarker stands for an answer whose data is not read: any value is skipped. */
    object EmptyMarkerAdapter : JsonAdapter<EmptyMarker>() {
        override fun fromJson(reader: JsonReader): EmptyMarker {
            // skipValue consumes the whole value, nested or not, so the reader stays in step with
            // the enclosing object.
            reader.skipValue()
            return EmptyMarker
        }

        override fun toJson(writer: JsonWriter, value: EmptyMarker?) {
            writer.nullValue()
        }
    }

    /** Adds the adapters above to a builder. */
    fun Moshi.Builder.addNetworkAdapters(): Moshi.Builder =
        add(ShortTimeAdapter).add(keyValueFactory).add(EmptyMarker::class.java, EmptyMarkerAdapter)

    /**
     * Keeps only annotations whose class is itself marked JsonQualifier, so only those take part
     * in the adapter lookup.
     */
    internal fun qualifiers(annotations: Array<out Annotation>): Set<Annotation> =
        annotations.filter { it.annotationClass.java.isAnnotationPresent(com.squareup.moshi.JsonQualifier::class.java) }.toSet()

    internal fun adapterFor(moshi: Moshi, type: Type, annotations: Array<out Annotation>): JsonAdapter<Any?> =
        moshi.adapter(type, qualifiers(annotations))
}
