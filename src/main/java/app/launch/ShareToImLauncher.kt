/*
 * Opens the share-to-IM page, passing the ImShare content through unchanged.
 */
package app.launch

import game.hero.lib.im.entity.ImShare
import game.hero.ui.element.traditional.page.share.im.ShareToImActivity

object ShareToImLauncher {
    fun open(info: ImShare) {
        ShareToImActivity.start(info)
    }
}
