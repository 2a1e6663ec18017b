/*
 * A list-item view for one reply on a comment detail page, built on a constraint-layout base and
 * filled through its own binding. Callers assign the reply and user ids, then call the setters,
 * each of which writes its value into one or more child views: avatar, nickname, text, time and
 * date, reply count and a nested list of child models. The nested list is hidden when it has no
 * models.
 */
package game.hero.ui.element.traditional.page.detail.comment

import android.content.Context
import android.view.View

import androidx.core.view.isVisible

import com.airbnb.epoxy.EpoxyModel

import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemCommentDetailReplyBinding
import game.hero.ui.element.traditional.ext.loadImage
import game.hero.ui.element.traditional.ext.setClickListener
import game.hero.ui.element.traditional.ext.setModels

import personal.TimeFormatter

class RvItemCommentDetailReply(context: Context) :
    BaseRvItemConstraintLayout<RvItemCommentDetailReplyBinding>(context) {

    override val viewBinding: RvItemCommentDetailReplyBinding =
        RvItemCommentDetailReplyBinding.inflate(inflater, this)

    /**
     * These ids are not set here; reading either one before a caller assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var replyId: String
    lateinit var userId: String

    fun setAvatarClick(click: View.OnClickListener?) {
        viewBinding.ivRvItemCommentDetailReplyAvatar.setClickListener(click)
    }

    fun setAvatarUrl(url: String) {
        viewBinding.ivRvItemCommentDetailReplyAvatar.loadImage(url)
    }

    fun setChildModel(models: List<EpoxyModel<*>>) {
        viewBinding.rvRvItemCommentDetailReplyContent.setModels(models)
        // The models are passed in first, then an empty list hides the nested list (isVisible
        // false means GONE), so a reply without children takes no space.
        viewBinding.rvRvItemCommentDetailReplyContent.isVisible =
            models.isNotEmpty()
    }

    fun setContent(content: String) {
        viewBinding.tvRvItemCommentDetailReply.text = content
    }

    fun setCreateTime(createTime: Long) {
        // The same timestamp is formatted twice, with the time pattern and then the date pattern,
        // into two separate labels.
        viewBinding.tvRvItemCommentDetailReplyTime.text =
            TimeFormatter.format(createTime, TimeFormatter.timePattern())
        viewBinding.tvRvItemCommentDetailReplyDate.text =
            TimeFormatter.format(createTime, TimeFormatter.datePattern())
    }

    fun setNick(nick: String) {
        viewBinding.tvRvItemCommentDetailReplyNick.text = nick
    }

    fun setReplyClick(click: View.OnClickListener?) {
        // One listener serves both the reply text and the count label, so tapping either one runs
        // the same action.
        viewBinding.tvRvItemCommentDetailReply.setClickListener(click)
        viewBinding.tvRvItemCommentDetailReplyCount.setClickListener(click)
    }

    fun setReplyCount(count: Long) {
        // Shown as the plain decimal number, so 1200 appears as "1200" with no abbreviation.
        viewBinding.tvRvItemCommentDetailReplyCount.text = count.toString()
    }
}
