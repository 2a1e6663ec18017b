/*
 * Click handler that asks for an image to be sent again by dispatching a ResendImage intent with
 * the uri from the ImageUploadInfo.
 */
package chat.home.items

import app.chat.data.ImageUploadInfo
import game.hero.ui.element.compose.page.chat.home.ChatHomeActivity.Intent
import game.hero.ui.element.compose.page.chat.home.ChatHomeActivity.Intent.ResendImage

class ItemInfoAction(
    private val onAction: (Intent) -> Unit,
    private val info: ImageUploadInfo
) : () -> Unit {

    override fun invoke() {
        onAction(
            ResendImage(info.uri)
        )
    }
}
