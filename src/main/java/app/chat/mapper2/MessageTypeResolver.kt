/*
 * Finds the ShareChannel of a message from its type string or, for custom messages, from the
 * msg_type field of its JSON text.
 */
package app.chat.mapper2

import app.msg.ShareChannel
import com.ixmerex.csdk.internal.v2.domain.model.entity.Message
import org.json.JSONObject

internal object MessageTypeResolver {
    private fun parseMsgType(message: Message): String {
        val json = message.content.text
        // Text that is not a JSON object makes this constructor throw, and nothing here catches
        // it. A missing field gives none.
        val jsonObject = JSONObject(json.toString())
        return jsonObject.optString("msg_type", "none")
    }

    fun resolveType(other: Message?): ShareChannel? {
        other ?: return null
        var type: String? = other.msgTypeStr
        // Custom messages carry their real type inside the JSON text
        if (type == "HT:custom") {
            type = null
        }
        type = type ?: parseMsgType(other)
        val h = ShareChannel.all().firstOrNull { it.values.contains(type) }
        return h ?: ShareChannel.Unknown
    }
}
