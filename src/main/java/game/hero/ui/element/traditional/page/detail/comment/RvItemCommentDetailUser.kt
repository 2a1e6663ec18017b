/*
 * A list-item view for the user header on a comment detail page, showing an avatar and a nickname
 * through its binding. Callers assign the user id and call the setters; the click listener goes on
 * the whole item view, not on a child view.
 */
package game.hero.ui.element.traditional.page.detail.comment

import android.content.Context
import android.view.View

import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemCommentDetailUserBinding
import game.hero.ui.element.traditional.ext.loadImage
import game.hero.ui.element.traditional.ext.setClickListener

class RvItemCommentDetailUser(context: Context) :
    BaseRvItemConstraintLayout<RvItemCommentDetailUserBinding>(context) {

    override val viewBinding: RvItemCommentDetailUserBinding =
        RvItemCommentDetailUserBinding.inflate(inflater, this)

    /**
     * Not set here; reading it before a caller assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userId: String

    fun setAvatarUrl(url: String) {
        viewBinding.ivRvItemCommentDetailUserAvatar.loadImage(url)
    }

    fun setClick(click: View.OnClickListener?) {
        // Attached to the item itself, so a tap anywhere on the row runs the listener.
        this.setClickListener(click)
    }

    fun setNick(nick: String) {
        viewBinding.tvRvItemCommentDetailUserNick.text = nick
    }
}
