/*
 * A recycler-view row for a notice: it inflates its binding into itself, shows the text of a
 * Notice and forwards clicks on the background view to a caller's listener.
 */
package game.hero.ui.element.traditional.page.home.square.item

import android.content.Context
import android.view.View
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemLanriVexNoticeBinding
import game.hero.ui.element.traditional.ext.setClickListener
import notice.Notice

class RvItemLanriVexNotice @JvmOverloads constructor(context: Context) :
    BaseRvItemConstraintLayout<RvItemLanriVexNoticeBinding>(
        context
    ) {



    /**
     * Inflated with this layout as parent while the item is being constructed, so both setters
     * below can use it right away.
     */
    override val viewBinding: RvItemLanriVexNoticeBinding =
        RvItemLanriVexNoticeBinding.inflate(inflater, this)


    fun setClick(listener: View.OnClickListener?) {
        viewBinding.run {
            bgRvItemLanriVexNotice.setClickListener(listener)
        }
    }


    /**
     * Only the text is copied, so call this again whenever the row is rebound to a different
     * notice.
     */
    fun setNotice(info: Notice) {
        viewBinding.tvRvItemLanriVexNoticeTip.text = info.text
    }

}
