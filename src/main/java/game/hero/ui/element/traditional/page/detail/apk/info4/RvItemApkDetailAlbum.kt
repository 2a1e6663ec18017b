/*
 * Epoxy model view for one album tile that does not span the full grid width. setInfo passes the
 * icon list and app count to AlbumIconBinder, and setClick attaches the listener to the whole
 * tile.
 */
package game.hero.ui.element.traditional.page.detail.apk.info4

import android.content.Context
import android.view.View

import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView

import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.IncludeCommonAlbumIconBinding
import game.hero.ui.element.traditional.databinding.RvItemApkDetailAlbumBinding
import game.hero.ui.element.traditional.ext.click
import game.hero.ui.element.traditional.util.AlbumIconBinder
import model.AlbumInfo

/**
 * 专辑图
 */
@ModelView(
    autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT,
    fullSpan = false,
)
class RvItemApkDetailAlbum(context: Context) :
    BaseRvItemConstraintLayout<RvItemApkDetailAlbumBinding>(context) {
    override val viewBinding = RvItemApkDetailAlbumBinding.inflate(inflater, this)
    /**
     * Binds the included icon layout against this view itself. It is lazy, so it runs only after
     * viewBinding has inflated the child views into this layout.
     */
    private val iconViewBinding by lazy { IncludeCommonAlbumIconBinding.bind(this) }

    @ModelProp
    fun setInfo(info: AlbumInfo) {
        AlbumIconBinder.bind(iconViewBinding, viewBinding.tvAlbumIconApkCount, info.iconList, info.apkCount)
    }

    @CallbackProp
    fun setClick(listener: View.OnClickListener?) {
        click(listener)
    }
}
