package chat.home.items

import app.chat.data.ImageUploadInfo
import game.hero.ui.holder.impl.chat.home.ChatHomeUiState
import game.hero.ui.holder.impl.chat.home.ChatMessage

// Key for each entry of the merged chat list.
private data object ItemKeyFunction : (Int, Any) -> Any {
    /**
     * The index is ignored and keys come from the item itself; any other type gets the shared key
     * 0.
     */
    override fun invoke(index: Int, item: Any): Any {
        return when (item) {
            is ChatMessage -> item.clientMsgId
            is ChatHomeUiState.ApkUploadRecordWithInfo -> item.info.height
            is ImageUploadInfo -> item.md5
            else -> 0
        }
    }
}
