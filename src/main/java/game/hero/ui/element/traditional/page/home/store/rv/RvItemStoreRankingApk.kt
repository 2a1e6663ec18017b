package game.hero.ui.element.traditional.page.home.store.rv

import android.content.Context
import game.hero.ui.element.traditional.databinding.RvItemStoreRankingApkBinding

/**
 * A row of a store ranking: the rank, then the app (include_store_simple_apk).
 */
class RvItemStoreRankingApk(context: Context) : BaseRvItemStoreSimpleApk<RvItemStoreRankingApkBinding>(context) {

    override val viewBinding: RvItemStoreRankingApkBinding = RvItemStoreRankingApkBinding.inflate(inflater, this)

    /** index counts from 0; the row shows rank index + 1. */
    fun setIndex(index: Int) {
        viewBinding.tvRvItemStoreRankingApkIndex.text = (index + 1).toString()
    }
}
