/*
 * A course-detail row for one image with an optional caption. setInfo first gives the image view a
 * dimension ratio taken from the image's own size. It then waits for the view's next layout pass,
 * so the load runs with the resized bounds, and hides the caption when the description is null or
 * blank. setImgClick attaches a listener to the image only.
 */
package game.hero.ui.element.traditional.page.detail.posts.item.course

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import game.hero.data.entity.media.ImageLoadLevel
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemCourseDetailImageBinding
import game.hero.ui.element.traditional.ext.loadImage
import game.hero.ui.element.traditional.ext.setDimensionRatio
import game.hero.ui.element.traditional.ext.setClickListener
import post.album.PostsDetail

class RvItemCourseDetailImage(context: Context) : BaseRvItemConstraintLayout<RvItemCourseDetailImageBinding>(context) {

    override val viewBinding: RvItemCourseDetailImageBinding = RvItemCourseDetailImageBinding.inflate(inflater, this)

    fun setImgClick(clickListener: View.OnClickListener?) {
        viewBinding.ivRvItemCourseDetailImage.setClickListener(clickListener)
    }

    fun setInfo(info: PostsDetail.PostsDetailCourseItem.CourseImageItem) {
        // The "h," prefix makes ConstraintLayout derive the height from the width, so an 800x600
        // image shown 400 wide becomes 300 high.
        viewBinding.ivRvItemCourseDetailImage.setDimensionRatio(
                "h,${info.image.width}:${info.image.height}"
        )

        // The image is loaded once, after the ratio has been applied by a layout pass
        viewBinding.ivRvItemCourseDetailImage.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
            ) {
                // The listener removes itself first, so later layouts, such as from scrolling or
                // resizing, do not reload the image.
                v.removeOnLayoutChangeListener(this)

                viewBinding.ivRvItemCourseDetailImage.loadImage(info.image, ImageLoadLevel.Level4)
            }
        })

        viewBinding.tvRvItemCourseDetailImage.isVisible = !info.description.isNullOrBlank()

        viewBinding.tvRvItemCourseDetailImage.text = info.description
    }

}
