/*
 * Resets the state's download to a fixed default DownloadEntity with status and source set to
 * None, discarding the held download.
 */
package game.hero.ui.holder.impl.detail.apk

import game.hero.data.entity.DownloadStatus
import downloadinfo.DownloadEntity
import downloadinfo.DownloadSource

/**
 * Holds no state, so one shared instance serves every call.
 */
internal object ClearDownloadReducer : (ApkDetailState) -> ApkDetailState {
    // Replaces the download with an empty placeholder entry
    override fun invoke(state: ApkDetailState) = state.copy(
        download = DownloadEntity(
            "",
            "",
            "",
            "",
            "",
            0L,
            "",
            0L,
            1L,
            DownloadStatus.None,
            DownloadSource.None
        )
    )
}
