/*
 * No-argument action that, when invoked, asks the given AlbumImageWorker to retry the image
 * through retryImg.
 */
package game.hero.ui.element.traditional.page.create.album

import createalbum.AlbumImageWorker

internal class RetryImageAction(private val receiver: AlbumImageWorker) : () -> Unit {

    override fun invoke() {
        retryImage()
    }

    private fun retryImage() {
        receiver.retryImg()
    }
}
