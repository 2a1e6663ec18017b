/*
 * Renders a single text button row whose background, label and click handler are all set by the
 * caller. Each setter writes straight to the one text view in its binding.
 */
package game.hero.ui.element.traditional.page.home.message.conversation.rv

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.StringRes
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemHomeConversationMoreBinding
import game.hero.ui.element.traditional.ext.setClickAction

class RvItemHomeConversationMore(
    context: Context,
) : BaseRvItemConstraintLayout<RvItemHomeConversationMoreBinding>(context) {

    override val viewBinding = RvItemHomeConversationMoreBinding.inflate(inflater,this)

    fun setBg(info: Drawable){
        viewBinding.tvRvItemHomeConversationMore.background = info
    }

    /**
     * Takes a string resource id, not a literal, so the label follows the app's locale.
     */
    fun setInfo(@StringRes text: Int){
        viewBinding.tvRvItemHomeConversationMore.setText(text)
    }

    /**
     * The nullable action is passed as is to setClickAction.
     */
    fun setClick(action: (()->Unit)?){
        viewBinding.tvRvItemHomeConversationMore.setClickAction(action)
    }
}
