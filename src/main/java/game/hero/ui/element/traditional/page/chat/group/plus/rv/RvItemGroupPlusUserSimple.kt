/*
 * Binds a compact member entry that shows only the avatar of a SimpleUserInfo, without the
 * nickname.
 */
package game.hero.ui.element.traditional.page.chat.group.plus.rv

import android.content.Context

import game.hero.data.entity.user.simple.SimpleUserInfo
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemGroupPlusUserSimpleBinding
import game.hero.ui.element.traditional.ext.loadImage

class RvItemGroupPlusUserSimple(
    context: Context
) : BaseRvItemConstraintLayout<RvItemGroupPlusUserSimpleBinding>(context) {
    /**
     * The binding is inflated into this layout once at construction, and viewBinding always
     * returns that same instance.
     */
    private val binding = RvItemGroupPlusUserSimpleBinding.inflate(
        inflater, this
    )

    override val viewBinding: RvItemGroupPlusUserSimpleBinding
        get() = binding

    fun setInfo(info: SimpleUserInfo) {
        viewBinding.ivRvItemGroupPlusAvatar.loadImage(info.avatar)
    }
}
