/*
 * A list row for the current reply in a reply detail. setReplyInfo fills the avatar, nickname,
 * content and a date-plus-time string. setReplyClick and setUserClick attach listeners from the
 * caller to the content text and to the avatar. Each setter touches only its own views, so they
 * can be called in any order and called again when the row is rebound.
 */
package game.hero.ui.element.traditional.page.detail.reply

import android.content.Context
import android.view.View

import game.hero.data.repository.reply.ReplyInfo
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemReplyDetailCurBinding
import game.hero.ui.element.traditional.ext.loadImage
import game.hero.ui.element.traditional.ext.setClickListener
import personal.TimeFormatter

class RvItemReplyDetailCur(
    context: Context
) : BaseRvItemConstraintLayout<RvItemReplyDetailCurBinding>(context) {

    override val viewBinding: RvItemReplyDetailCurBinding =
        RvItemReplyDetailCurBinding.inflate(inflater, this)

    fun setReplyClick(listener: View.OnClickListener?) {
        viewBinding.tvRvItemReplyDetailCurContent.setClickListener(listener)
    }

    /**
     * Each call overwrites all four displayed fields, so a recycled row shows nothing left over
     * from its previous reply.
     */
    fun setReplyInfo(info: ReplyInfo) {
        viewBinding.ivRvItemReplyDetailCurAvatar.loadImage(info.avatar)
        viewBinding.tvRvItemReplyDetailCurNick.text = info.nickname
        viewBinding.tvRvItemReplyDetailCurContent.text = info.content
        viewBinding.tvRvItemReplyDetailCurDate.text =
            TimeFormatter.format(info.createTime, TimeFormatter.datePattern(), TimeFormatter.timePattern())
    }

    /**
     * Only the avatar image takes this listener. The nickname text does not react to taps here.
     */
    fun setUserClick(listener: View.OnClickListener?) {
        viewBinding.ivRvItemReplyDetailCurAvatar.setClickListener(listener)
    }
}
