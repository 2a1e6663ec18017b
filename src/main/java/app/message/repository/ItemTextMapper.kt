/*
 * Maps an upload item to its md5 string and ignores all its other fields.
 */
package app.message.repository

import app.chat.data.ImageUploadInfo

class ItemTextMapper {
    suspend operator fun invoke(item: ImageUploadInfo): String = item.md5
}
