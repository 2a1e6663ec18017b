/*
 * An Epoxy model view that shows one square post summary as a white, rounded, elevated card. Epoxy
 * passes the post to setInfo, which fills the title, formatted content, author avatar and
 * nickname, like count, album icons with an APK count, and images with their count. setClick puts
 * the same debounced listener on both the content text and the whole card. The image-count and
 * album-icon bindings are bound lazily, the first time setInfo runs.
 */
package game.hero.ui.element.traditional.page.home.square.item

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.View
import c.i_2
import c.j_2
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.blankj.utilcode.util.ColorUtils
import e.n_2
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.item.BaseRvItemCardView
import game.hero.ui.element.traditional.databinding.IncludeCommonAlbumIconBinding
import game.hero.ui.element.traditional.databinding.IncludeCommonImageCountBinding
import game.hero.ui.element.traditional.databinding.RvItemLanriVexZallaViaBinding
import game.hero.ui.element.traditional.ext.loadImage
import game.hero.ui.element.traditional.ext.setDebouncedClickListener
import game.hero.ui.element.traditional.util.AlbumIconBinder
import game.hero.ui.element.traditional.util.ContentFormatter
import game.hero.ui.element.traditional.util.ImageCountUpdater
import game.hero.ui.element.traditional.util.ImageLoader
import h.f_2
import model.PostSquareGlance

@j_2(emptyDefaultStyle = true)
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class RvItemLanriVexZallaVia(context: Context) :
    BaseRvItemCardView<RvItemLanriVexZallaViaBinding>(context) {

    override val viewBinding = RvItemLanriVexZallaViaBinding.inflate(inflater, this)

    /**
     * Bound lazily so it is first looked up inside this view's tree during setInfo, after
     * viewBinding has inflated the layout into it.
     */
    private val imageCountViewBinding by lazy { IncludeCommonImageCountBinding.bind(this) }

    private val iconViewBinding by lazy { IncludeCommonAlbumIconBinding.bind(this) }

    init {
        setCardBackgroundColor(ColorUtils.getColor(R.color.colorFFFFFFFF))
        cardElevation = com.blankj.utilcode.util.b_2.m(5f) * 1f
        radius = com.blankj.utilcode.util.b_2.m(12f) * 1f

        // Lets clickable spans in the text set by setInfo respond to taps; this also makes the
        // text view clickable, so it takes touches meant for the card.
        viewBinding.tvRvItemLanriVexZallaVia.movementMethod = LinkMovementMethod.getInstance()
    }

    @CallbackProp
    fun setClick(listener: View.OnClickListener?) {
        // Because the text view consumes its own taps, the listener is set on it as well as on the
        // card; passing null clears both.
        viewBinding.tvRvItemLanriVexZallaVia.setDebouncedClickListener(listener)
        setDebouncedClickListener(listener)
    }

    @ModelProp
    fun setInfo(info: PostSquareGlance) {
        viewBinding.tvRvItemLanriVexZallaVia.text = ContentFormatter.format(context, info.content)

        AlbumIconBinder.bind(iconViewBinding, viewBinding.tvAlbumIconApkCount, info.albumIcons, info.apkCount)

        viewBinding.tvRvItemLanriVexZallaViaTitle.text = info.title
        viewBinding.ivRvItemLanriVexZallaViaAvatar.loadImage(info.user.avatar)
        viewBinding.tvRvItemLanriVexZallaViaNick.text = info.user.nickname
        viewBinding.tvRvItemLanriVexZallaViaLike.text = info.likeCount.toString()

        ImageLoader.load(viewBinding.ivRvItemLanriVexZallaViaImage, info.images)
        // The count comes from the list size, so an empty image list passes 0.
        ImageCountUpdater.update(imageCountViewBinding, info.images.size)
    }

    companion object {
        // Default style applied by Paris
        @i_2(isDefault = true)
        val emptyStyle: f_2 = com.airbnb.paris.b_2<View>().apply {
            n_2.Z(this, 0)
            n_2.W(this, 0)
            n_2.J(this, 0)
            n_2.F(this, 0)
        }.e()
    }
}
