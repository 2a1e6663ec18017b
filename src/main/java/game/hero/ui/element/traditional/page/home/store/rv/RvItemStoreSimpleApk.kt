package game.hero.ui.element.traditional.page.home.store.rv

import android.content.Context
import game.hero.ui.element.traditional.databinding.RvItemStoreSimpleApkBinding

/**
 * A store app row of the search and recommend-more lists (include_store_simple_apk).
 */
class RvItemStoreSimpleApk(context: Context) : BaseRvItemStoreSimpleApk<RvItemStoreSimpleApkBinding>(context) {

    override val viewBinding: RvItemStoreSimpleApkBinding = RvItemStoreSimpleApkBinding.inflate(inflater, this)
}
