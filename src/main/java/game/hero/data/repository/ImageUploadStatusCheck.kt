/*
 * Reports whether an ImageUploadState belongs to the given CSDKSession by comparing the two
 * sessions with equals.
 */
package game.hero.data.repository

import com.lanritra.api.CSDKSession
import imageupload.ImageUploadState

private class ImageUploadStatusCheck(
    private val session: CSDKSession
) {
    suspend operator fun invoke(
        input: ImageUploadState
    ): Boolean {
        return session == input.session
    }
}
