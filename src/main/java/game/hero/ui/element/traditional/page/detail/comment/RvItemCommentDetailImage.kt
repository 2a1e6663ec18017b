/*
 * A list item view that holds one image for comment detail. The binding is inflated into this
 * layout when the item is built. setImage applies the image info and then loads the picture, and
 * setClick forwards a listener to the same image view.
 */
package game.hero.ui.element.traditional.page.detail.comment

import android.content.Context
import android.view.View
import game.hero.data.entity.media.ImageLoadLevel
import game.hero.data.entity.media.OssImageInfo
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemCommentDetailImageBinding
import game.hero.ui.element.traditional.ext.loadImage
import game.hero.ui.element.traditional.ext.setClickListener
import game.hero.ui.element.traditional.ext.setImageInfo

class RvItemCommentDetailImage(context: Context) : BaseRvItemConstraintLayout<RvItemCommentDetailImageBinding>(context) {

    /**
     * Inflated with this as parent while the field initialises, so the child views exist before
     * any setter runs.
     */
    override val viewBinding: RvItemCommentDetailImageBinding = RvItemCommentDetailImageBinding.inflate(inflater, this)

    fun setClick(listener: View.OnClickListener?) {
        viewBinding.ivRvItemCommentDetailImage.setClickListener(listener)
    }

    fun setImage(info: OssImageInfo) {
        with(viewBinding.ivRvItemCommentDetailImage) {
            setImageInfo(info)
            // Every image in this item loads at ImageLoadLevel.Level4, whatever the source size.
            loadImage(info, ImageLoadLevel.Level4)
        }
    }
}
