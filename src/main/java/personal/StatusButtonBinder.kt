/*
 * Maps an install state to a button label through the state-specific text extensions, then hands
 * the label and the progress to the button in one chain.
 */
package personal

import app.install.InstallState
import game.hero.ui.element.traditional.ext.*
import game.hero.ui.element.traditional.weight.ProgressBtnView

/** Draws an app button for its install state: the state's text over its progress. */
object StatusButtonBinder {
    fun bind(view: ProgressBtnView, info: InstallState) {
        // Any state not listed here, including an Opening case other than Launch and Detail, gets
        // an empty label but still shows its progress.
        val text = when (info) {
            is InstallState.Running.Downloadable -> info.getUpdateOrDownloadText()
            is InstallState.Running.Working -> info.getDownloadPercentText()
            is InstallState.Running.Paused -> info.getPausedText()
            is InstallState.Running.Failed -> info.getFailStatusText()
            is InstallState.Running.Installing -> info.getInstallText()
            is InstallState.Opening.Launch -> info.getLaunchText()
            is InstallState.Opening.Detail -> info.getWatchText()
            else -> ""
        }
        view.label(text).progress(info.progress).refresh()
    }
}
