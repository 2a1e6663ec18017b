/*
 * Shows one topic as a selectable text chip. setInfo shows the KeyValue's value and setIsTop sets
 * its selected state. setClick wraps the caller's listener so that a tap flips that state before
 * the listener runs.
 */
package game.hero.ui.element.traditional.page.detail.posts.item

import android.content.Context
import game.hero.data.entity.common.KeyValue
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemPostsDetailTopTopicBinding

class RvItemPostsDetailTopTopic(
    context: Context
) : BaseRvItemConstraintLayout<RvItemPostsDetailTopTopicBinding>(context) {

    override val viewBinding = RvItemPostsDetailTopTopicBinding.inflate(inflater, this)

    fun setClick(listener: OnClickListener?) {
        // A null listener clears the click handler directly instead of wrapping it.
        if (listener == null) {
            viewBinding.tvRvItemPostsDetailTopTopic.setOnClickListener(null)
        }
        else {
            viewBinding.tvRvItemPostsDetailTopTopic.setOnClickListener {
                // The state is toggled first, so the listener reads the new selected state. A
                // later setIsTop call overwrites it with the bound value.
                it.isSelected = !it.isSelected
                listener.onClick(it)
            }
        }
    }

    fun setInfo(info: KeyValue) {
        viewBinding.tvRvItemPostsDetailTopTopic.text = info.value
    }

    fun setIsTop(isTop: Boolean) {
        viewBinding.tvRvItemPostsDetailTopTopic.isSelected = isTop
    }

}
