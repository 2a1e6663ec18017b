/*
 * Each call creates a new MutableStateFlow seeded with an empty list, so separate callers get
 * separate flows.
 */
package app.message.repository

import app.chat.data.ImageUploadInfo
import kotlinx.coroutines.flow.MutableStateFlow

internal object EmptyGroupListProvider : () -> MutableStateFlow<List<ImageUploadInfo>> {
    override fun invoke() = MutableStateFlow<List<ImageUploadInfo>>(emptyList())
}
