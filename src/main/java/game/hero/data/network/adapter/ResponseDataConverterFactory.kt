package game.hero.data.network.adapter

import app.error.ApiException
import app.result.EmptyMarker
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Converter for methods marked ResponseData: reads "code" and "msg", lets ApiException.parse throw
 * for a non-zero code, and decodes "data" (null when absent) with the method's qualifiers.
 * Other methods fall through to the next converter.
 */
class ResponseDataConverterFactory(private val moshi: Moshi) : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        if (annotations.none { it is ResponseData }) return null
        val adapter = NetworkJsonAdapters.adapterFor(moshi, type, annotations)
        return Converter<ResponseBody, Any?> { body ->
            body.use {
                val reader = JsonReader.of(it.source())
                var code: Int? = null
                var msg: String? = null
                var data: Any? = null
                reader.beginObject()
                while (reader.hasNext()) {
                    if (code != null && code != 0 && msg != null) {
                        // The server sends code and msg first: parse reads the rest of the
                        // envelope and throws.
                        ApiException.parse(code, msg, reader, moshi)
                    }
                    when (reader.selectName(NAMES)) {
                        0 -> code = reader.nextInt()
                        1 -> msg = reader.nextString()
                        2 -> data = adapter.fromJson(reader)
                        else -> {
                            reader.skipName(); reader.skipValue()
                        }
                    }
                }
                if (code != null && code != 0 && msg != null) {
                    ApiException.parse(code, msg, reader, moshi)
                }
                reader.endObject()
                if (code != 0) throw ApiException.CodeException(code ?: -1, msg ?: "")
                // An EmptyMarker answer may carry no data at all.
                if (type == EmptyMarker::class.java) data ?: EmptyMarker else data
            }
        }
    }

    private companion object {
        val NAMES: JsonReader.Options = JsonReader.Options.of("code", "msg", "data")
    }
}
