/*
 * Converts IpBlockConfig to and from JSON through Moshi. fromJson matches each name against
 * options, reads ipBlock through stringAdapter and hostList through listAdapter, and builds the
 * object only once both have been seen. toJson writes the same two names in that order.
 */
package game.hero.lib.dns

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class IpBlockConfigJsonAdapter(moshi: Moshi) : JsonAdapter<IpBlockConfig>() {
    /**
     * The index order here must match the when branches in fromJson: 0 is ipBlock and 1 is
     * hostList.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ipBlock", "hostList")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "ipBlock")

    /**
     * Built from a parameterized List<String> type so that Moshi resolves an adapter for String
     * elements, not for a raw List.
     */
    private val listAdapter: JsonAdapter<List<String>> =
            moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java,
            String::class.java), emptySet(), "hostList")

    override fun fromJson(reader: JsonReader): IpBlockConfig {
        var ipBlock: String? = null
        var hostList: List<String>? = null
        reader.c()
        while (reader.F()) {
            when (reader.D0(options)) {
                0 -> {
                    ipBlock = stringAdapter.fromJson(reader)
                    // A JSON null under a present key is rejected here, apart from a missing key,
                    // which is caught after the loop.
                    if (ipBlock == null) {
                        throw Util.unexpectedNull("ipBlock", "ipBlock", reader)
                    }
                }
                1 -> {
                    hostList = listAdapter.fromJson(reader)
                    if (hostList == null) {
                        throw Util.unexpectedNull("hostList", "hostList", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.X0()
                    reader.Y0()
                }
            }
        }
        reader.w()
        // A key that never appeared leaves its local null, so the elvis throws missingProperty; a
        // repeated key keeps the last value read.
        return IpBlockConfig(
                ipBlock = ipBlock ?: throw Util.missingProperty("ipBlock", "ipBlock", reader),
                hostList = hostList ?: throw Util.missingProperty("hostList", "hostList", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: IpBlockConfig?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.K("ipBlock")
        stringAdapter.toJson(writer, value.ipBlock)
        writer.K("hostList")
        listAdapter.toJson(writer, value.hostList)
        writer.A()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("IpBlockConfig").append(')')
    }
}
