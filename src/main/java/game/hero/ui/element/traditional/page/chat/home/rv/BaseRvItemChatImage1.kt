/*
 * Styles a chat image row. setImageShape rounds both bottom corners plus the top corner on the
 * given side, then sizes the image through constraints built from its pixel width and height.
 */
package game.hero.ui.element.traditional.page.chat.home.rv

import android.content.Context
import androidx.constraintlayout.widget.ConstraintSet
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.b
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.ShapeAppearanceModel
import game.hero.ui.element.traditional.ext.updateConstraintSet

abstract class BaseRvItemChatImage1<VB : ViewBinding>(context: Context) :
    BaseRvItemChat1<VB>(context) {

    /**
     * Computed once on first use from b.i(465F); serves as the fixed height for tall images.
     */
    private val verticalImageHeight: Int by lazy {
        b.i(465F)
    }

    protected abstract val imageView: ShapeableImageView

    protected fun setImageShape(isLeft: Boolean, width: Int, height: Int) {
        imageView.shapeAppearanceModel = ShapeAppearanceModel.builder()
            .setBottomLeftCorner(CornerFamily.ROUNDED, cornerRadius)
            .setBottomRightCorner(CornerFamily.ROUNDED, cornerRadius)
            .apply {
                // Only one top corner is set, so the other keeps the builder's default, unrounded
                // corner.
                if (isLeft) {
                    setTopLeftCorner(CornerFamily.ROUNDED, cornerRadius)
                } else {
                    setTopRightCorner(CornerFamily.ROUNDED, cornerRadius)
                }
            }
            .build()

        val wide = isWide(width, height)
        // Wide images take their height from the width; tall ones use a fixed height and take their width from it
        updateConstraintSet {
            constrainWidth(imageView.id, ConstraintSet.MATCH_CONSTRAINT)
            constrainHeight(
                imageView.id,
                if (!wide) verticalImageHeight else ConstraintSet.MATCH_CONSTRAINT
            )
            // Example: 800x600 gives ratio 1.33, which is wide, so the ratio is "h,800:600" and
            // the height follows the width. 600x800 is tall, so the height is fixed and
            // "w,600:800" derives the width from it.
            setDimensionRatio(imageView.id, "${if (wide) "h," else "w,"}${width}:${height}")
            setHorizontalBias(imageView.id, if (isLeft) 1F else 0F)
        }
    }

    private fun isWide(width: Int, height: Int): Boolean {
        // A square image, ratio exactly 1, counts as wide.
        return 1F * width / height >= 1F
    }
}
