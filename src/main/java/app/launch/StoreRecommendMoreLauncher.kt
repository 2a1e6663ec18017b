/*
 * Opens the store recommend "more" page for one category, bundling the category id and page title
 * into StoreRecommendMoreArgs.
 */
package app.launch

import game.hero.ui.element.traditional.page.home.store.recommend.more.StoreRecommendMoreActivity
import game.hero.ui.holder.impl.store.StoreRecommendMoreArgs

object StoreRecommendMoreLauncher {
    fun open(
        categoryId: String,
        title: String,
    ) {
        val args = StoreRecommendMoreArgs(categoryId, title)
        StoreRecommendMoreActivity.start(args)
    }
}
