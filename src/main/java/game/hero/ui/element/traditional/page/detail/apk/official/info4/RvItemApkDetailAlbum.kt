/*
 * Shows one album cell in a recycler row. setInfo hands the album's count and icon URL, plus the
 * included icon views and the count text view, to AlbumIconBinder, and setClick puts a listener on
 * the whole cell.
 */
package game.hero.ui.element.traditional.page.detail.apk.official.info4

import android.content.Context
import android.view.View
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.IncludeCommonAlbumIconBinding
import game.hero.ui.element.traditional.databinding.RvItemApkDetailAlbumBinding
import game.hero.ui.element.traditional.ext.bindClick
import ha.AlbumInfo
import game.hero.ui.element.traditional.util.AlbumIconBinder

class RvItemApkDetailAlbum(context: Context) : BaseRvItemConstraintLayout<RvItemApkDetailAlbumBinding>(context) {

    override val viewBinding = RvItemApkDetailAlbumBinding.inflate(inflater, this)

    /**
     * Lazy so that bind(this) runs only after viewBinding has inflated the layout that holds the
     * included icon views.
     */
    private val iconBinding by lazy {
        IncludeCommonAlbumIconBinding.bind(this)
    }

    fun setInfo(info: AlbumInfo) {
        AlbumIconBinder.bind(
            iconBinding,
            viewBinding.tvAlbumIconApkCount,
            info.count,
            info.iconUrl
        )
    }

    fun setClick(listener: View.OnClickListener) {
        bindClick(this, listener)
    }

}
