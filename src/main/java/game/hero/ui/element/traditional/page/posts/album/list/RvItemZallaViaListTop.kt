/*
 * Shows the header row of an album list. It binds the album's app icons and app count, its title,
 * and the owner's avatar and nickname from ZallaViaListArgs. The owner area takes a click
 * listener.
 */
package game.hero.ui.element.traditional.page.posts.album.list

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import game.hero.ui.element.traditional.util.AlbumIconBinder
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.IncludeCommonAlbumIconBinding
import game.hero.ui.element.traditional.databinding.RvItemZallaViaListTopBinding
import game.hero.ui.element.traditional.ext.loadImage
import game.hero.ui.element.traditional.ext.setClickListener
import game.hero.ui.holder.impl.posts.list.album.ZallaViaListArgs

@StabilityInferred(parameters = 0)
class RvItemZallaViaListTop(
    context: Context,
) : BaseRvItemConstraintLayout<RvItemZallaViaListTopBinding>(context) {

    override val viewBinding: RvItemZallaViaListTopBinding =
        RvItemZallaViaListTopBinding.inflate(inflater, this)

    /**
     * Bound lazily from this item's views, so the lookup runs on the first setInfo call, after
     * viewBinding has inflated the layout.
     */
    private val iconViewBinding by lazy {
        IncludeCommonAlbumIconBinding.bind(this)
    }

    fun setInfo(info: ZallaViaListArgs) {
        // The icon list and the separate apkCount are passed together, so the count text can
        // differ from the number of icons shown.
        AlbumIconBinder.bind(
            iconViewBinding,
            viewBinding.tvRvItemAlbumIconApkCount,
            info.apkIconList,
            info.apkCount,
        )

        viewBinding.tvRvItemZallaViaListTitle.text = info.title
        viewBinding.ivRvItemZallaViaListUser.loadImage(info.albumOwner.avatar)
        viewBinding.tvRvItemZallaViaListUser.text = info.albumOwner.nickname
    }

    fun setUserClick(listener: OnClickListener?) {
        // The listener is set on the flow view rather than on the avatar or the name.
        viewBinding.flowRvItemZallaViaListUser.setClickListener(listener)
    }
}
