/*
 * Opens the search result list for the given words, packing them with the official flag into
 * SearchListArgs.
 */
package app.launch

import game.hero.ui.element.traditional.page.search.SearchListActivity
import game.hero.ui.holder.impl.search.list.SearchListArgs

object SearchListLauncher {
    fun open(searchWords: String, isOfficial: Boolean) {
        val args = SearchListArgs(searchWords, isOfficial)
        SearchListActivity.launch(args)
    }
}
