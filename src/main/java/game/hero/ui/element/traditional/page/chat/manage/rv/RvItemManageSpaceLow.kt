/*
 * A spacer row view: it only inflates RvItemManageSpaceLowBinding into itself and offers no
 * setters, so its size comes from that layout.
 */
package game.hero.ui.element.traditional.page.chat.manage.rv

import android.content.Context
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemManageSpaceLowBinding

class RvItemManageSpaceLow(context: Context) : BaseRvItemConstraintLayout<RvItemManageSpaceLowBinding>(context) {
    override val viewBinding = RvItemManageSpaceLowBinding.inflate(inflater, this)
}
