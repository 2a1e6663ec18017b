/*
 * Binds one reply row of a post detail list. setInfo fills the avatar, nickname, medal, time,
 * optional image, optional apk card and secondary reply count from a PostsReplyItem. The reply
 * text comes separately as a CharSequence through setContent, and other setters attach click
 * listeners. Each setter writes only its own views, so the calls can come in any order, and the
 * init block sets the content's movement method once at construction.
 */
package game.hero.ui.element.traditional.page.detail.posts.item

import android.content.Context
import android.text.method.LinkMovementMethod
import androidx.core.view.isVisible
import com.blankj.utilcode.util.StringUtils
import game.hero.data.entity.media.ImageLoadLevel
import game.hero.data.entity.media.OssImageInfo
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemPostsDetailReplyBinding
import game.hero.ui.element.traditional.ext.loadImage
import game.hero.ui.element.traditional.ext.loadOssImage
import game.hero.ui.element.traditional.ext.setClickListener
import personal.LongImageLayout
import personal.TimeFormatter
import gc.PostsReplyItem

class RvItemPostsDetailReply(
    context: Context
) : BaseRvItemConstraintLayout<RvItemPostsDetailReplyBinding>(context) {

    override val viewBinding = RvItemPostsDetailReplyBinding.inflate(inflater, this)

    fun setApkClick(listener: OnClickListener?) {
        // The icon and the card background share one listener, so a tap on either part of the apk
        // card acts the same.
        viewBinding.ivRvItemPostsDetailReplyApkIcon.setClickListener(listener)
        viewBinding.bgRvItemPostsDetailReplyApk.setClickListener(listener)
    }

    fun setContent(info: CharSequence) {
        viewBinding.tvRvItemPostsDetailReplyContent.text = info
    }

    fun setContentClick(listener: OnClickListener?) {
        viewBinding.tvRvItemPostsDetailReplyContent.setClickListener(listener)
    }

    fun setImageClick(listener: OnClickListener?) {
        viewBinding.ivRvItemPostsDetailReplyImage.setClickListener(listener)
    }

    fun setInfo(info: PostsReplyItem) {
        viewBinding.ivRvItemPostsDetailReplyAvatar.loadImage(info.userInfo.avatar)
        viewBinding.tvRvItemPostsDetailReplyNick.text = info.userInfo.nickname

        // Passing null makes setGrade hide the grade icon on every bind.
        setGrade(null) // SimpleUserInfo carries no grade
        setMedal(info.userInfo.medalImage)

        viewBinding.tvRvItemPostsDetailReplyTime.text = TimeFormatter.format(info.time)

        // Inside apply the receiver is LongImageLayout, so bindLongImage and bindReplyCount are
        // called on it, and the row itself must be named as this@RvItemPostsDetailReply.
        LongImageLayout.apply {
            bindLongImage(
                this@RvItemPostsDetailReply,
                viewBinding.ivRvItemPostsDetailReplyImage,
                viewBinding.tvRvItemPostsDetailReplyLongImage,
                info.image
            )

            // The card group is hidden when apkInfo is null. The icon and label are then not
            // rewritten but stay out of sight along with the group.
            viewBinding.groupRvItemPostsDetailReplyApk.isVisible = info.apkInfo != null

            info.apkInfo?.let { apk ->
                viewBinding.ivRvItemPostsDetailReplyApkIcon.loadImage(apk.iconUrl)
                viewBinding.tvRvItemPostsDetailReplyApkLabel.text = apk.name
            }

            bindReplyCount(
                viewBinding.flowRvItemPostsDetailReplyCount,
                viewBinding.tvRvItemPostsDetailReplyCount,
                info.secondaryCount
            )
        }
    }

    fun setMoreClick(listener: OnClickListener?) {
        viewBinding.btnRvItemPostsDetailReplyMore.setClickListener(listener)
    }

    fun setReplyMoreClick(listener: OnClickListener?) {
        viewBinding.flowRvItemPostsDetailReplyCount.setClickListener(listener)
    }

    fun setUserClick(listener: OnClickListener?) {
        viewBinding.ivRvItemPostsDetailReplyAvatar.setClickListener(listener)
    }

    // ---------------------------------------------------------------------------------------------

    private fun setGrade(grade: OssImageInfo?) {
        // Visibility follows the null check, and the early return means loadOssImage runs only
        // with a non-null image.
        viewBinding.ivRvItemPostsDetailReplyGrade.isVisible = grade != null
        if (grade == null) return

        viewBinding.ivRvItemPostsDetailReplyGrade.loadOssImage(grade, ImageLoadLevel.Level1)
    }

    private fun setMedal(medal: OssImageInfo?) {
        // Same pattern as setGrade: a null medal hides the icon and skips the load.
        viewBinding.ivRvItemPostsDetailReplyMedal.isVisible = medal != null
        if (medal == null) return

        viewBinding.ivRvItemPostsDetailReplyMedal.loadOssImage(medal, ImageLoadLevel.Level1)
    }

    // ---------------------------------------------------------------------------------------------

    init {
        // LinkMovementMethod lets clickable spans in the content text react to taps.
        viewBinding.tvRvItemPostsDetailReplyContent.movementMethod = LinkMovementMethod.getInstance()
    }
}
