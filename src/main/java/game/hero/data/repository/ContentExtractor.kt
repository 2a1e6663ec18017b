/*
 * Turns an image upload item into its id string, nothing more.
 */
package game.hero.data.repository

import upload.ImageUploadItem

class ContentExtractor {
    suspend operator fun invoke(item: ImageUploadItem): String {
        return item.id()
    }
}
