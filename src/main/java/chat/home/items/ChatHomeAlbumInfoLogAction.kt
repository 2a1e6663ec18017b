/*
 * Opens the album detail page for the shared album, passing its id, icon list, app count and title
 * from the message, and null as the last argument.
 */
package chat.home.items

import app.launch.AlbumNavigator
import game.hero.ui.holder.impl.chat.home.ChatMessage

internal class ChatHomeAlbumInfoLogAction(
    private val item: ChatMessage.AlbumShareMessage,
) : () -> Unit {
    override fun invoke() {
        val albumInfo = item.album
        AlbumNavigator.openAlbumDetailById(
            albumInfo.id,
            albumInfo.apkIconList,
            albumInfo.apkCount,
            albumInfo.title,
            null
        )
    }
}
