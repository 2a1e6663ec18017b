/*
 * Composable content for one lazy list entry. For each index it takes the matching entry of the
 * merged item list and renders it with showHolderItem, along with the view model and the intent
 * callback.
 */
package chat.home.items

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import game.hero.ui.element.compose.page.chat.home.ChatHomeActivity
import game.hero.ui.holder.impl.chat.home.ChatHomeVM

class ItemsIndexedContent(
    private val items: List<Any>,
    private val viewModel: ChatHomeVM,
    private val content: (ChatHomeActivity.Intent) -> Unit
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or this lookup throws.
        val item = items[index]
        showHolderItem(viewModel, content, item)
    }
}
