/*
 * Switches an upload between paused and running according to its current status, identifying each
 * upload to the intent by its package name.
 */
package chat.home.items

import game.hero.data.entity.uload.UloadStatus
import game.hero.ui.element.compose.page.chat.home.ChatHomeActivity.Intent
import game.hero.ui.element.compose.page.chat.home.ChatHomeActivity.Intent.PauseUload
import game.hero.ui.element.compose.page.chat.home.ChatHomeActivity.Intent.ResumeUload
import game.hero.ui.holder.impl.chat.home.ChatHomeUiState.ApkUploadRecordWithInfo

class UloadStatusAction(
    private val info: ApkUploadRecordWithInfo,
    private val onAction: (Intent) -> Unit
) : () -> Unit {

    override fun invoke() {
        // Paused and Fail both send ResumeUload and Working sends PauseUload; for example, a
        // failed upload of a package sends ResumeUload with that package name, and any other
        // status does nothing.
        when (info.info.status) {
            is UloadStatus.Paused -> onAction(ResumeUload(info.info.pkgName))
            is UloadStatus.Working -> onAction(PauseUload(info.info.pkgName))
            is UloadStatus.Fail -> onAction(ResumeUload(info.info.pkgName))
            else -> {}
        }
    }
}
