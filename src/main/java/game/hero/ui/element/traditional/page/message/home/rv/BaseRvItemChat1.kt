/*
 * Base class for chat list rows: it fills a shared header (avatar, opposite nickname, resend icon)
 * and leaves the message body to subclasses. setMessageItem is the entry point. It fills the
 * header, moves the avatar to the self or opposite placeholder with a ConstraintSet, sets header
 * visibility from the message flags, and then calls bindMessageContent. The header views are
 * reached through commonBinding, which binds this view's own children on first use.
 */
package game.hero.ui.element.traditional.page.message.home.rv

import android.content.Context
import android.view.View
import androidx.annotation.CallSuper
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.CallbackProp
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.IncludeRvItemChatBaseBinding
import game.hero.ui.element.traditional.ext.bindClickListener
import game.hero.ui.element.traditional.ext.loadImage
import game.hero.ui.holder.impl.chat.ChatMessage

/**
 * 聊天项的基类
 */
abstract class BaseRvItemChat1<VB: ViewBinding, MSG: ChatMessage> @JvmOverloads constructor(
    context: Context
) : BaseRvItemConstraintLayout<VB>(context) {

    /**
     * This is lazy because the subclass inflates its layout into this view in its own initializer,
     * and that runs after this class's initializers, so an earlier bind would find no children.
     */
    private val commonBindingLazy = lazy {
        IncludeRvItemChatBaseBinding.bind(this)
    }

    protected val commonBinding: IncludeRvItemChatBaseBinding
        get() = commonBindingLazy.value

    /**
     * All four sides go to the target placeholder, so the avatar takes on the placeholder's
     * position and bounds.
     */
    private fun alignAvatar(set: ConstraintSet, targetId: Int) {
        val mainTargetId = R.id.ivRvItemChatAvatar
        set.connect(mainTargetId, ConstraintSet.START, targetId, ConstraintSet.START)
        set.connect(mainTargetId, ConstraintSet.TOP, targetId, ConstraintSet.TOP)
        set.connect(mainTargetId, ConstraintSet.END, targetId, ConstraintSet.END)
        set.connect(mainTargetId, ConstraintSet.BOTTOM, targetId, ConstraintSet.BOTTOM)
    }

    private fun setOppositeNickVisible(isSelf: Boolean, showNick: Boolean) {
        commonBinding.tvRvItemChatAvatarOppositeNick.isVisible = !isSelf && showNick
    }

    /**
     * The resend icon shows only for the user's own failed messages.
     */
    private fun setResendVisible(isSelf: Boolean, isFailed: Boolean) {
        commonBinding.ivRvItemChatResend.isVisible = isSelf && isFailed
    }

    /**
     * The avatar's constraints are cleared before they are reconnected, so a recycled row last
     * bound for the other side keeps no anchors from that bind.
     */
    private fun setSelf(isSelf: Boolean) {
        val set = ConstraintSet()
        set.clone(this)
        set.clear(R.id.ivRvItemChatAvatar)
        if (isSelf) {
            alignAvatar(set, R.id.holderRvItemChatAvatarSelf)

        } else {
            alignAvatar(set, R.id.holderRvItemChatAvatarOpposite)
        }
        set.applyTo(this)
    }

    /**
     * Overrides must call super so the header and bindMessageContent still run, with the body
     * bound last.
     */
    @CallSuper
    protected open fun setMessageItem(info: MSG) {
        commonBinding.apply {
            tvRvItemChatAvatarOppositeNick.text = info.nickname()
            ivRvItemChatAvatar.loadImage(info.avatarUrl())
        }

        setSelf(info.isSelf)
        setResendVisible(info.isSelf, info.isFailed)
        setOppositeNickVisible(info.isSelf, info.showNick)
        bindMessageContent(info)
    }

    /**
     * 子类展示自身的消息内容
     */
    protected abstract fun bindMessageContent(info: MSG)

    @CallbackProp
    fun setAvatarClick(listener: View.OnClickListener?) {
        commonBinding.ivRvItemChatAvatar.bindClickListener(listener)
    }
}
