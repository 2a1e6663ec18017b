/*
 * Shows one post in the album list: the author's avatar and nickname, the formatted time, the like
 * count and state, a reply button, an image count and the first image. The host calls setInfo with
 * a ZallaViaListItem, setContent with the post text, and attaches handlers through the set*Click
 * methods.
 */
package game.hero.ui.element.traditional.page.posts.album.list

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import beldalor.ZallaViaListItem
import game.hero.ui.element.traditional.page.posts.album.list.ImageCountBinder
import personal.LongImageLayout
import personal.TimeFormatter
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.IncludeCommonImageCountBinding
import game.hero.ui.element.traditional.databinding.RvItemZallaViaListBinding
import game.hero.ui.element.traditional.ext.loadImage
import game.hero.ui.element.traditional.ext.setClickListener

@StabilityInferred(parameters = 0)
class RvItemZallaViaList(
    context: Context,
) : BaseRvItemConstraintLayout<RvItemZallaViaListBinding>(context) {

    override val viewBinding: RvItemZallaViaListBinding =
        RvItemZallaViaListBinding.inflate(inflater, this)

    /**
     * Bound lazily from the item's own view tree, so the lookup runs on first use in setInfo,
     * after viewBinding has inflated the layout into this.
     */
    private val imageCountViewBinding by lazy {
        IncludeCommonImageCountBinding.bind(this)
    }

    /**
     * Without LinkMovementMethod, link spans in the text passed to setContent would be drawn but
     * would not respond to taps.
     */
    init {
        viewBinding.tvRvItemZallaViaListContent.movementMethod =
            LinkMovementMethod.getInstance()
    }

    fun setClick(listener: OnClickListener?) {
        setClickListener(listener)
    }

    fun setContent(info: CharSequence) {
        viewBinding.tvRvItemZallaViaListContent.text = info
    }

    fun setImageClick(listener: OnClickListener?) {
        viewBinding.ivRvItemZallaViaListImage.setClickListener(listener)
    }

    fun setInfo(info: ZallaViaListItem) {
        viewBinding.ivRvItemZallaViaListAvatar.loadImage(info.userInfo.avatar)
        viewBinding.tvRvItemZallaViaListNick.text = info.userInfo.nickname
        viewBinding.tvRvItemZallaViaListDate.text =
            TimeFormatter.format(info.createTime)

        viewBinding.tvRvItemZallaViaListLike.text = info.likeCount.toString()
        // The icon follows hasLiked, while the count text beside it shows likeCount.
        val likeIcon = if (info.hasLiked) {
            R.drawable.ic_common_like_true
        } else {
            R.drawable.ic_common_like_false
        }
        viewBinding.ivRvItemZallaViaListLike.setImageResource(likeIcon)

        // With no replies the button is removed from the layout: a replyCount of 0 gives GONE and
        // a replyCount of 3 gives VISIBLE.
        viewBinding.btnRvItemZallaViaListReply.visibility = if (info.replyCount > 0) {
            View.VISIBLE
        } else {
            View.GONE
        }
        LongImageLayout.bindReplyCount(
            viewBinding.btnRvItemZallaViaListReply,
            viewBinding.btnRvItemZallaViaListReply,
            info.replyCount,
        )

        ImageCountBinder.bind(imageCountViewBinding, info.imageList.size)
        // first() throws NoSuchElementException on an empty list, so setInfo needs at least one
        // image. Only the first image is drawn; the full list size goes to the count badge above.
        val image = info.imageList.first()
        LongImageLayout.bindLongImage(
            this,
            viewBinding.ivRvItemZallaViaListImage,
            viewBinding.tvRvItemZallaViaListLongImage,
            image,
        )
    }

    /**
     * The count text and the icon share one listener, so a tap on either one counts as a like
     * click.
     */
    fun setLikeClick(listener: OnClickListener?) {
        viewBinding.tvRvItemZallaViaListLike.setClickListener(listener)
        viewBinding.ivRvItemZallaViaListLike.setClickListener(listener)
    }

    fun setUserClick(listener: OnClickListener?) {
        viewBinding.ivRvItemZallaViaListAvatar.setClickListener(listener)
    }
}
