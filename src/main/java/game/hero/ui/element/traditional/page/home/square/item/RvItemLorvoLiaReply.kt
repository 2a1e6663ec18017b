/*
 * Inflates its binding into itself and exposes two props for its Epoxy model: setInfo writes the
 * reply's content into the text view, and setClickListener puts the listener on the whole row.
 */
package game.hero.ui.element.traditional.page.home.square.item

import android.content.Context
import android.view.View
import app.verifyitem.ReplyItem
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemSquareVerifyReplyBinding

/** A reply waiting for review in the square's review pages (LorvoLiaReplyFrag): its text; a tap opens its post. */
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class RvItemLorvoLiaReply(context: Context) : BaseRvItemConstraintLayout<RvItemSquareVerifyReplyBinding>(context) {

    override val viewBinding = RvItemSquareVerifyReplyBinding.inflate(inflater, this)

    @ModelProp
    fun setInfo(info: ReplyItem) {
        viewBinding.tvRvItemSquareVerifyReplyContent.text = info.content
    }

    @CallbackProp
    fun setClickListener(listener: View.OnClickListener?) {
        setOnClickListener(listener)
    }
}
