/*
 * Hosts the album picker page and returns the chosen album to its caller. The page reports user
 * actions through onAction, and a selection goes to SelectAlbumContract, which sets it as the OK
 * result and finishes this activity.
 */
package game.hero.ui.element.compose.page.select.album

import androidx.compose.runtime.Composable
import game.hero.data.entity.posts.SelectAlbumInfo
import game.hero.ui.element.compose.base.activity.BaseParcelableActivity
import game.hero.ui.holder.impl.select.album.SelectAlbumArgs
import selectalbumpage.SelectAlbumPage

class SelectAlbumActivity :
    BaseParcelableActivity<SelectAlbumArgs, SelectAlbumActivity.Intent>() {
    /**
     * Actions the page can send back. Each new subtype needs its own branch in onAction.
     */
    sealed class Intent {
        data class OnItemSelect(val postsAlbumInfo: SelectAlbumInfo) : Intent()
    }

    override val argsClass = SelectAlbumArgs::class.java

    private fun finishWithResult(info: SelectAlbumInfo) {
        // The with block brings the contract's Activity extension into scope so it can be called
        // on this activity.
        with(SelectAlbumContract) { this@SelectAlbumActivity.setResultAndFinish(info) }
    }

    @Composable
    override fun ContentCompose() {
        SelectAlbumPage(::onAction)
    }

    protected fun onAction(intent: Intent) {
        when (intent) {
            is Intent.OnItemSelect -> finishWithResult(intent.postsAlbumInfo)
        }
    }
}
