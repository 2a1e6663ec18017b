/*
 * Base for chat rows built on a shared included layout. bindMessage drives the common parts: it
 * sets the nick text and visibility, loads the avatar, then moves the avatar to the self or
 * opposite holder. It then asks the subclass for a matching bubble through setBubbleBackground.
 * The common views are looked up lazily from this view, so the subclass layout must be inflated
 * before any of these methods runs.
 */
package game.hero.ui.element.traditional.page.chat.home.rv

import android.content.Context
import android.view.View
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintSet
import androidx.viewbinding.ViewBinding
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.IncludeRvItemChatBaseBinding
import game.hero.ui.element.traditional.ext.loadImage
import game.hero.ui.element.traditional.ext.setClick

abstract class BaseRvItemChat1<VB : ViewBinding>(context: Context) :
    BaseRvItemConstraintLayout<VB>(context) {

    /**
     * Lazy so the lookup by id happens on first use, after the subclass has added its children to
     * this layout.
     */
    private val commonBinding: IncludeRvItemChatBaseBinding by lazy {
        IncludeRvItemChatBaseBinding.bind(this)
    }

    protected val cornerRadius: Float by lazy {
        context.resources.getDimension(R.dimen.dimenChatItemCornerRadius)
    }

    protected fun setAvatar(info: String) {
        commonBinding.ivRvItemChatAvatar.loadImage(info)
    }

    fun setAvatarClick(listener: View.OnClickListener?) {
        commonBinding.ivRvItemChatAvatar.setClick(listener)
    }

    protected fun setNickState(visible: Boolean) {
        commonBinding.tvRvItemChatAvatarNick.visibility =
            if (visible) View.VISIBLE else View.GONE
    }

    protected fun setSelf(isSelf: Boolean) {
        // Cloning copies the current constraints of this layout, so only the avatar's constraints
        // change below.
        val constraint = ConstraintSet().apply { clone(this@BaseRvItemChat1) }
        constraint.clear(R.id.ivRvItemChatAvatar)

        if (isSelf) {
            constraint.connectAvatarTo(R.id.holderRvItemChatAvatarSelf)
        } else {
            constraint.connectAvatarTo(R.id.holderRvItemChatAvatarOpposite)
        }

        constraint.applyTo(this)

        setBubbleBackground(isSelf)
    }

    /**
     * Pinning all four sides of the avatar to the holder centers it on that holder.
     */
    private fun ConstraintSet.connectAvatarTo(@IdRes holderId: Int) {
        connect(R.id.ivRvItemChatAvatar, ConstraintSet.START, holderId, ConstraintSet.START)
        connect(R.id.ivRvItemChatAvatar, ConstraintSet.TOP, holderId, ConstraintSet.TOP)
        connect(R.id.ivRvItemChatAvatar, ConstraintSet.END, holderId, ConstraintSet.END)
        connect(R.id.ivRvItemChatAvatar, ConstraintSet.BOTTOM, holderId, ConstraintSet.BOTTOM)
    }

    protected fun bindMessage(nick: String, avatar: String, isSelf: Boolean, showNick: Boolean) {
        // The nick is only shown for messages from others
        val nickVisible = !isSelf && showNick
        // Example: isSelf false and showNick true shows the nick; isSelf true hides it whatever
        // showNick is, and leaves the previous text in place.
        if (nickVisible) {
            setNick(nick)
        }
        setNickState(nickVisible)
        setAvatar(avatar)
        setSelf(isSelf)
    }

    private fun setNick(nick: String) {
        commonBinding.tvRvItemChatAvatarNick.text = nick
    }

    protected abstract fun setBubbleBackground(isSelf: Boolean)
}
