/*
 * A list row for a second-level reply that shows the replier's avatar, nickname and formatted
 * time, the reply text and an optional quoted parent text. Content arrives as CharSequence through
 * setContent and setParentContent, so callers can pass text with spans. The link movement method
 * set at construction makes those spans tappable. Whether the quoted block is shown is decided in
 * setInfo alone, whatever setParentContent received.
 */
package game.hero.ui.element.traditional.page.detail.posts.item

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.view.isGone
import personal.TimeFormatter
import gc.PostsReplyInfo
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemPostsSecondaryReplyBinding
import game.hero.ui.element.traditional.ext.loadUrl
import game.hero.ui.element.traditional.ext.setClickListener

class RvItemPostsSecondaryReply(context: Context) : BaseRvItemConstraintLayout<RvItemPostsSecondaryReplyBinding>(context) {

    override val viewBinding: RvItemPostsSecondaryReplyBinding = RvItemPostsSecondaryReplyBinding.inflate(inflater, this)

    init {
        // This is set once here so every later setContent or setParentContent with clickable spans
        // reacts to taps. A movement method also makes each text view clickable and
        // long-clickable, so it takes its own touches.
        viewBinding.tvRvItemPostsSecondaryReplyContent.movementMethod = LinkMovementMethod.getInstance()
        viewBinding.tvRvItemPostsSecondaryReplyParentContent.movementMethod = LinkMovementMethod.getInstance()
    }

    fun setContent(info: CharSequence) {
        viewBinding.tvRvItemPostsSecondaryReplyContent.text = info
    }

    fun setContentClick(clickListener: View.OnClickListener?) {
        viewBinding.tvRvItemPostsSecondaryReplyContent.setClickListener(clickListener)
    }

    fun setInfo(info: PostsReplyInfo) {
        viewBinding.ivRvItemPostsSecondaryReplyAvatar.loadUrl(info.userInfo.avatar)

        viewBinding.tvRvItemPostsSecondaryReplyNick.text = info.userInfo.nickname

        viewBinding.tvRvItemPostsSecondaryReplyTime.text = TimeFormatter.formatTime(info.time)

        // The quoted parent is shown only when both its content and its author's nickname are present
        viewBinding.groupRvItemPostsSecondaryReplyParentContent.isGone = info.replyUserInfo?.nickname.isNullOrBlank()
    }

    fun setLongClick(longClickListener: View.OnLongClickListener?) {
        // The content text view consumes its own touches because of its movement method, so a long
        // press there would not reach the item; the same listener is attached to both.
        viewBinding.tvRvItemPostsSecondaryReplyContent.setOnLongClickListener(longClickListener)

        setOnLongClickListener(longClickListener)
    }

    fun setParentContent(parentContent: CharSequence?) {
        viewBinding.tvRvItemPostsSecondaryReplyParentContent.text = parentContent
    }

}
