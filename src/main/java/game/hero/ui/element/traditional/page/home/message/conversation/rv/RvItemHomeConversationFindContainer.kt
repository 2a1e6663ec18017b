package game.hero.ui.element.traditional.page.home.message.conversation.rv

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyModel
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemHomeConversationFindContainerBinding

/** The find strip at the top of the conversation list: recommended groups in a row and a "more" button. */
class RvItemHomeConversationFindContainer(context: Context) :
    BaseRvItemConstraintLayout<RvItemHomeConversationFindContainerBinding>(context) {

    override val viewBinding = RvItemHomeConversationFindContainerBinding.inflate(inflater, this)

    init {
        viewBinding.rvHomeConversationFind.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    fun setItems(items: List<EpoxyModel<*>>) {
        viewBinding.rvHomeConversationFind.setModels(items)
    }

    fun setMoreClick(action: (() -> Unit)?) {
        viewBinding.ivHomeConversationFindMore.setOnClickListener(action?.let { a -> OnClickListener { a() } })
    }
}
