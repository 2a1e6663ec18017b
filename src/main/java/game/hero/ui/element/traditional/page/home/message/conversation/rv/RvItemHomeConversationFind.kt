package game.hero.ui.element.traditional.page.home.message.conversation.rv

import android.content.Context
import android.view.View
import com.blankj.utilcode.util.StringUtils
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemHomeConversationFindBinding
import game.hero.ui.element.traditional.ext.loadImage
import group.GroupRecommendInfo

/** One recommended group in the conversation list's find strip: icon, title and activity. */
class RvItemHomeConversationFind(context: Context) :
    BaseRvItemConstraintLayout<RvItemHomeConversationFindBinding>(context) {

    override val viewBinding = RvItemHomeConversationFindBinding.inflate(inflater, this)

    fun setInfo(info: GroupRecommendInfo) {
        viewBinding.ivRvItemConversationFind.loadImage(info.icon)
        viewBinding.tvRvItemConversationFindTitle.text = info.title
        viewBinding.tvRvItemConversationFindActive.text =
            StringUtils.getString(R.string.string_home_conversation_find_active_format, info.activeCount.toString())
    }

    fun setClick(listener: View.OnClickListener?) {
        setOnClickListener(listener)
    }
}
