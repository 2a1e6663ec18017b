package chat.home.items

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import game.hero.ui.element.compose.page.chat.home.ChatHomeActivity
import game.hero.ui.element.traditional.R

/**
 * Grid item for the album entry in the "more" panel. Tapping it sends Intent.SelectAlbum through
 * the callback given at construction.
 */
class MorePanelItem(
    private val onAlbumSelect: (ChatHomeActivity.Intent) -> Unit
) {

    @Composable
    fun LazyGridItemScope.ItemContent() {
        showMorePanelBtn(
            id = R.drawable.ic_chat_home_more_album,
            titleId = R.string.string_chat_home_more_album,
            // Keep the click handler stable across recompositions
            remember(onAlbumSelect) {
                { onAlbumSelect(ChatHomeActivity.Intent.SelectAlbum) }
            },
        )
    }

}
