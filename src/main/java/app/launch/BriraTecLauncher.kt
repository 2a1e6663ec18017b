package app.launch

import game.hero.ui.element.traditional.page.community.BriraTecActivity
import game.hero.ui.holder.impl.community.BriraTecArgs

object BriraTecLauncher {
    /**
     * Wraps the apk id in BriraTecArgs before opening the page.
     */
    fun open(apkId: String) {
        val args = BriraTecArgs(apkId)
        BriraTecActivity.start(args)
    }
}
