/*
 * Reducer that returns the album detail state with one APK's button status set, wrapping the raw
 * string id in ApkId.
 */
package game.hero.ui.holder.impl.detail.album

import game.hero.common.entity.value.apk.ApkId
import game.hero.data.entity.ButtonStatus

internal class ApkStateUpdater(private val id: String, private val status: ButtonStatus) :
    (AlbumDetailState) -> AlbumDetailState {
    override fun invoke(setState: AlbumDetailState): AlbumDetailState = setState.withApkStatus(ApkId(id), status)
}
