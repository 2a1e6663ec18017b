package chat.home.items

import app.chat.data.ImageUploadInfo
import game.hero.ui.holder.impl.chat.home.ChatHomeUiState
import game.hero.ui.holder.impl.chat.home.ChatMessage

// Key for each entry of the merged chat list.
private data object ItemKeyFunction : (Int, Any) -> Any {
    /**
     * Keys come from the item itself, except APK upload records, which are keyed by index; any
     * other type gets the shared key 0.
     */
    override fun invoke(index: Int, item: Any): Any {
        return when (item) {
            is ChatMessage -> item.clientMsgId
            is ChatHomeUiState.ApkUploadRecordWithInfo -> "apk_upload_$index"
            is ImageUploadInfo -> item.md5
            else -> 0
        }
    }
}
