/*
 * Row view for a single post image. setImage loads an OssImageInfo at ImageLoadLevel.Level4,
 * setIndex shows or hides an index label, and setClick wires its listener to the image view only,
 * not to the whole row.
 */
package game.hero.ui.element.traditional.page.detail.posts.item

import android.content.Context
import android.view.View.OnClickListener
import androidx.core.view.isVisible
import game.hero.data.entity.media.ImageLoadLevel
import game.hero.data.entity.media.OssImageInfo
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemPostsDetailImageBinding
import game.hero.ui.element.traditional.ext.loadImage
import game.hero.ui.element.traditional.ext.setClickListener

class RvItemPostsDetailImage @JvmOverloads constructor(context: Context) :
    BaseRvItemConstraintLayout<RvItemPostsDetailImageBinding>(context) {
    override val viewBinding = RvItemPostsDetailImageBinding.inflate(inflater, this)

    fun setClick(listener: OnClickListener?) {
        viewBinding.ivRvItemPostsDetailImage.setClickListener(listener)
    }

    fun setImage(info: OssImageInfo) {
        viewBinding.ivRvItemPostsDetailImage.loadImage(info, ImageLoadLevel.Level4)
    }

    fun setIndex(info: String) {
        // A blank index such as "" or " " hides the label; any non-blank text such as "2" shows
        // it.
        viewBinding.tvRvItemPostsDetailImageIndex.isVisible = info.isNotBlank()
        viewBinding.tvRvItemPostsDetailImageIndex.text = info
    }
}
