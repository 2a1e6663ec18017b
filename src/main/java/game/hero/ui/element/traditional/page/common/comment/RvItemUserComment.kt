/*
 * Renders a user's post as a rounded white card with elevation in an Epoxy list. setInfo fills the
 * images and their count, the optional apk block, the raw content text, the formatted creation
 * time and the reply count. setClick binds the listener only to the card root.
 */
package game.hero.ui.element.traditional.page.common.comment

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.noober.background.drawable.DrawableCreator
import game.hero.data.entity.square.SquareNormalPostsItem
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemUserCommentBinding
import game.hero.ui.element.traditional.ext.bindClick
import game.hero.ui.element.traditional.ext.loadImage
import game.hero.ui.element.traditional.util.FormatUtils
import game.hero.ui.element.traditional.util.ImageLoader

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class RvItemUserComment(context: Context) :
    BaseRvItemConstraintLayout<RvItemUserCommentBinding>(context) {
    override val viewBinding = RvItemUserCommentBinding.inflate(inflater, this)

    init {
        // The radius comes from a dimension resource, which getDimension returns already in
        // pixels.
        val radius = resources.getDimension(R.dimen.dimen_square_posts_radius)
        background = DrawableCreator.Builder()
            .setCornersRadius(radius)
            .setSolidColor(ColorUtils.getColor(R.color.colorFFFFFFFF))
            .build()
        elevation = resources.getDimension(R.dimen.dimen_common_elevation_level1)
    }

    @ModelProp
    fun setInfo(info: SquareNormalPostsItem) {
        ImageLoader.loadImages(viewBinding.ivRvItemUserCommentImage, info.images)

        // The count only shows for two or more images; for example, 2 images give the format
        // string filled with 2. With 0 or 1 image it is hidden and its text is left unchanged.
        viewBinding.tvRvItemUserCommentImageCount.isVisible = info.images.size >= 2
        if (info.images.size >= 2) {
            viewBinding.tvRvItemUserCommentImageCount.text = StringUtils.getString(R.string.string_user_comment_image_count_format, info.images.size)
        }
        val apk = info.apk
        // A null apk hides its group. Unlike RvItemComment, a blank developer is used as it is,
        // with no placeholder.
        viewBinding.groupRvItemUserCommentApk.isVisible = apk != null
        if (apk != null) {
            viewBinding.ivRvItemUserCommentApkIcon.loadImage(apk.icon)
            viewBinding.tvRvItemUserCommentApkLabel.text = apk.name
            viewBinding.tvRvItemUserCommentApkDeveloper.text = StringUtils.getString(R.string.string_common_developer_format, apk.developer)
        }

        // The content is assigned raw, without ContentFormatter and without a link movement
        // method.
        viewBinding.tvRvItemUserCommentContent.text = info.contentText
        // createdAt is turned into display text by FormatUtils.formatTime.
        viewBinding.tvRvItemUserCommentPeriod.text = FormatUtils.formatTime(info.createdAt)
        viewBinding.tvRvItemUserCommentReplyCount.text = info.replies.toString()
    }

    @CallbackProp
    fun setClick(listener: View.OnClickListener?) {
        // Only the root is bound. The content text has no listener of its own, so taps on it rely
        // on reaching the card.
        bindClick(listener)
    }
}
