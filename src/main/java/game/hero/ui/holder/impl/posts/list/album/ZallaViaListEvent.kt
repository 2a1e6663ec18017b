/*
 * Events of the album post list: empty content, blank content with a minimum length, upload
 * running or failed.
 */
package game.hero.ui.holder.impl.posts.list.album

sealed class ZallaViaListEvent {
    object ContentEmpty : ZallaViaListEvent()
    data class ContentBlank(val minLength: Int) : ZallaViaListEvent()
    object Uploading : ZallaViaListEvent()
    object UploadFailed : ZallaViaListEvent()
}
