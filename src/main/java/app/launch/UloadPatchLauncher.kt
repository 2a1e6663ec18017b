/*
 * Opens UloadPatchActivity through its open call, with no arguments passed.
 */
package app.launch

import game.hero.ui.element.traditional.page.patch.uload.UloadPatchActivity

object UloadPatchLauncher {
    fun open() {
        UloadPatchActivity.open()
    }
}
