/*
 * Base for chat list rows that exposes a message id and sends avatar image loading and avatar
 * clicks to an avatar view that each subclass supplies.
 */
package game.hero.ui.element.traditional.page.chat.home.rv

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.ext.loadImage
import game.hero.ui.element.traditional.ext.setClick

abstract class BaseRvItemChat<VB : ViewBinding>(context: Context) :
    BaseRvItemConstraintLayout<VB>(context) {

    /**
     * Lateinit, so reading it before the owner assigns it throws.
     */
    lateinit var messageId: String

    protected abstract val avatarView: ImageView

    fun setAvatar(info: String) {
        avatarView.loadImage(info)
    }

    fun setAvatarClick(listener: View.OnClickListener?) {
        avatarView.setClick(listener)
    }
}
