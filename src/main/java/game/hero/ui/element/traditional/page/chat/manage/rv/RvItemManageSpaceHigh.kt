/*
 * A spacer row view: it only inflates RvItemManageSpaceHighBinding into itself and offers no
 * setters, so its size comes from that layout.
 */
package game.hero.ui.element.traditional.page.chat.manage.rv

import android.content.Context
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemManageSpaceHighBinding

class RvItemManageSpaceHigh(context: Context) : BaseRvItemConstraintLayout<RvItemManageSpaceHighBinding>(context) {
    override val viewBinding = RvItemManageSpaceHighBinding.inflate(inflater, this)
}
