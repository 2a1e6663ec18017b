/*
 * Function object that forwards a removed image's Uri to PostsImageController.minusImage, passing
 * it on unchanged.
 */
package game.hero.ui.element.traditional.page.detail.posts

import android.net.Uri
import publish.PostsImageController

internal class MinusImageAction(private val receiver: PostsImageController) : (Uri) -> Unit {
    override fun invoke(uri: Uri) {
        receiver.minusImage(uri)
    }
}
