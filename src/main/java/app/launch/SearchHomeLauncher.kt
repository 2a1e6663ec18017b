/*
 * Opens the search home page through its launch call, without arguments.
 */
package app.launch

import game.hero.ui.element.traditional.page.search.SearchHomeActivity

object SearchHomeLauncher {
    fun open() {
        SearchHomeActivity.launch()
    }
}
