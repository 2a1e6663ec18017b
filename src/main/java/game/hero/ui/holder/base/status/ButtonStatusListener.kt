package game.hero.ui.holder.base.status

import app.install.InstallState

/** A view model whose rows show app buttons: it is told each app's new button state. */
interface ButtonStatusListener {
    fun updateStatus(apkId: String, btnStatus: InstallState)
}
