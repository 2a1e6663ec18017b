/*
 * Orders the mixed chat list by timestamp: messageTime for chat messages, the record's createTime
 * for APK upload records, and time for image uploads.
 */
package chat.home.items

import app.chat.data.ImageUploadInfo
import game.hero.ui.holder.impl.chat.home.ChatHomeUiState
import game.hero.ui.holder.impl.chat.home.ChatMessage

// Newest first: times are negated before comparing.
class ChatItemComparator : Comparator<Any> {
    override fun compare(first: Any, second: Any): Int {
        // Any other type counts as time 0, which stays 0 after negation and so sorts after every
        // positive time.
        val firstTime = when (first) {
            is ChatMessage -> first.messageTime
            is ChatHomeUiState.ApkUploadRecordWithInfo -> first.record.createTime
            is ImageUploadInfo -> first.time
            else -> 0L
        } * -1L

        val secondTime = when (second) {
            is ChatMessage -> second.messageTime
            is ChatHomeUiState.ApkUploadRecordWithInfo -> second.record.createTime
            is ImageUploadInfo -> second.time
            else -> 0L
        } * -1L

        // Negated times compare in ascending order: times 100 and 200 become -100 and -200, so the
        // item at 200 comes first.
        return compareValues(firstTime, secondTime)
    }
}
