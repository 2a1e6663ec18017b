/*
 * Renders one square post as a rounded white card in an Epoxy list. The constructor paints the
 * card background, sets its elevation and lets links in the content text take taps. setCommentInfo
 * then fills the apk block, the formatted content, the images and their count, the avatar, the
 * nickname and the like count. setClick sends one listener to both the content text and the whole
 * card. The companion's emptyStyle is applied as the default Paris style.
 */
package game.hero.ui.element.traditional.page.common.comment

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.paris.annotations.Style
import com.airbnb.paris.annotations.Styleable
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.b_2
import com.noober.background.drawable.DrawableCreator
import e.n_2
import game.hero.data.entity.apk.simple.SimpleApkInfo5
import game.hero.data.entity.square.SquareNormalPostsItem
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.constants.Placeholders
import game.hero.ui.element.traditional.databinding.RvItemCommentBinding
import game.hero.ui.element.traditional.ext.bindClick
import game.hero.ui.element.traditional.ext.loadImage
import game.hero.ui.element.traditional.util.ContentFormatter
import game.hero.ui.element.traditional.util.ImageLoader

@Styleable(emptyDefaultStyle = true)
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class RvItemComment(context: Context) : BaseRvItemConstraintLayout<RvItemCommentBinding>(context) {

    companion object {
        /**
         * The value 12F is passed through b_2.m, and that result becomes the corner radius of the
         * card background.
         */
        private const val round = 12F
        /**
         * Because isDefault is true, Paris applies this style when no other style is given. It is
         * built once, in the companion.
         */
        @Style(isDefault = true)
        val emptyStyle = com.airbnb.paris.b_2()
            .apply {
                // four style attributes reset to 0
                n_2.Z(this, 0)
                n_2.W(this, 0)
                n_2.J(this, 0)
                n_2.F(this, 0)
            }
            .e()
    }

    override val viewBinding: RvItemCommentBinding = RvItemCommentBinding.inflate(inflater, this)

    init {
        background = DrawableCreator.Builder()
            .setCornersRadius(b_2.m(round).toFloat())
            .setSolidColor(ColorUtils.getColor(R.color.colorFFFFFFFF))
            .build()
        elevation = resources.getDimension(R.dimen.dimen_common_elevation_level1)

        // This lets clickable spans that ContentFormatter puts in the content respond to taps.
        viewBinding.tvRvItemCommentContent.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun setApkInfo(info: SimpleApkInfo5?) {
        // A null info hides the whole apk group and returns before its children are touched. Their
        // old text stays, but it is not visible.
        viewBinding.groupRvItemCommentApk.isVisible = info != null
        if (info == null) {
            return
        }
        val apk = info

        viewBinding.ivRvItemCommentApkIcon.loadImage(apk.icon)
        viewBinding.tvRvItemCommentApkLabel.text = apk.name

        var developer = apk.developer
        // A blank developer, whether empty or all whitespace, is replaced by
        // Placeholders.developerName(). That name then fills the developer format string.
        if (developer.isBlank()) {
            developer = Placeholders.developerName()
        }
        val developerFormat = StringUtils.getString(R.string.string_common_developer_format, developer)
        viewBinding.tvRvItemCommentApkDeveloper.text = developerFormat
    }

    @CallbackProp
    fun setClick(listener: View.OnClickListener?) {
        // The content text is bound on its own, because a text view with a movement method handles
        // its own touches. Without this binding, taps on the text might never reach the card's
        // listener.
        viewBinding.tvRvItemCommentContent.bindClick(listener)
        bindClick(listener)
    }

    @ModelProp
    fun setCommentInfo(info: SquareNormalPostsItem) {
        setApkInfo(info.apk)

        viewBinding.tvRvItemCommentContent.text = ContentFormatter.format(context, info.contentText)

        val images = info.images
        // With no images the image group is gone, and the count only shows for two or more. For
        // example, 3 images show the count text built with 3, while 1 image shows the image with
        // no count.
        viewBinding.groupRvItemCommentImage.isGone = images.isEmpty()
        viewBinding.groupRvItemCommentImageCount.isVisible = images.size > 1
        ImageLoader.loadImages(viewBinding.ivRvItemCommentImage, info.images)
        // The count text is only rewritten when it is visible, so with a single image any older
        // count stays hidden.
        if (images.size > 1) {
            viewBinding.tvRvItemCommentImageCount.text = StringUtils.getString(R.string.string_apk_detail_comment_image_count, info.images.size)
        }

        viewBinding.ivRvItemCommentAvatar.loadImage(info.avatar)
        viewBinding.tvRvItemCommentNick.text = info.nickname
        // The like count is shown as a plain number string, with no formatting.
        viewBinding.tvRvItemCommentLike.text = info.likes.toString()
    }
}
