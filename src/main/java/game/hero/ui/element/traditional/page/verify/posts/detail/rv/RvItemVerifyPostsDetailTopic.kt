/*
 * Shows one topic as a button whose label, selected state and click listener are each set by a
 * separate call, so a rebound row must have all three set again.
 */
package game.hero.ui.element.traditional.page.verify.posts.detail.rv

import android.content.Context
import android.view.View
import game.hero.data.entity.common.KeyValue
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemVerifyPostsDetailTopicBinding
import game.hero.ui.element.traditional.ext.setClickListener

class RvItemVerifyPostsDetailTopic(
    context: Context
) : BaseRvItemConstraintLayout<RvItemVerifyPostsDetailTopicBinding>(context) {

    override val viewBinding = RvItemVerifyPostsDetailTopicBinding.inflate(inflater, this)

    fun setClick(listener: View.OnClickListener?) {
        viewBinding.btnVerifyPostsDetailTopic.setClickListener(listener)
    }

    fun setIsSelect(isSelect: Boolean) {
        viewBinding.btnVerifyPostsDetailTopic.isSelected = isSelect
    }

    /**
     * Only the value is displayed; the key is not kept by the view.
     */
    fun setTopic(info: KeyValue) {
        viewBinding.btnVerifyPostsDetailTopic.text = info.value
    }
}
