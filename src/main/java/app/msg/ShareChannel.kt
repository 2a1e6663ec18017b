/*
 * Maps each share channel to one or more string identifiers, with the first identifier serving as
 * the channel's main value; the registry lists the known channels.
 */
package app.msg

sealed class ShareChannel(
    vararg val values: String
) {

    /**
     * Gives the first identifier, or an empty string if there is none; Event2 yields an empty
     * string because its first entry is empty.
     */
    fun firstOrEmpty(): String {
        return values.firstOrNull().orEmpty()
    }

    object EmptyChannel : ShareChannel("")

    object Text : ShareChannel("text", "HT:text")

    object Image : ShareChannel("ssrImage")

    object Emoticon : ShareChannel("ssrEmoticon2")

    object LocalApk : ShareChannel("ssrLocalApk")

    object ShareApk : ShareChannel("ssrShareApk")

    object ShareAlbum : ShareChannel("ssrShareAlbum")

    object Event2 : ShareChannel(
        "",
        "HT:event",
        "HTE:GroupCreated",
        "HTE:GroupJoined",
        "HTE:GroupQuited"
    )

    object GameError : ShareChannel("gameErr")

    object SharePosts : ShareChannel("ssrSharePosts")

    object Unknown : ShareChannel("")

    companion object ChannelRegistry {

        /**
         * Returns a fresh list of ten channels, and Unknown is not among them.
         */
        fun all(): List<ShareChannel> {
            return listOf(
                EmptyChannel,
                Text,
                Image,
                Emoticon,
                LocalApk,
                ShareApk,
                Event2,
                SharePosts,
                ShareAlbum,
                GameError
            )
        }
    }
}
