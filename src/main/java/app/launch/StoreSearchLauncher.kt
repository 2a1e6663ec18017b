/*
 * Opens the store search page for a given store area, always leaving the second StoreSearchArgs
 * field null.
 */
package app.launch

import game.hero.data.repository.store.StoreAreaParam
import game.hero.ui.element.traditional.page.home.store.search.StoreSearchActivity
import game.hero.ui.holder.impl.store.search.StoreSearchArgs

object StoreSearchLauncher {
    fun open(
        area: StoreAreaParam,
    ) {
        val args = StoreSearchArgs(area, null)
        StoreSearchActivity.start(args)
    }
}
