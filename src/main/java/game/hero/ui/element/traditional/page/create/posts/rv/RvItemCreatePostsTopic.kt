/*
 * Shows one topic as a list row. setInfo puts the topic's value into the text, and setClick puts
 * the click listener on the surrounding flow view.
 */
package game.hero.ui.element.traditional.page.create.posts.rv

import android.content.Context
import android.view.View
import game.hero.data.entity.common.KeyValue
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemCreatePostsTopicBinding
import game.hero.ui.element.traditional.ext.setClickListener

/**
 * Desc    话题item
 */
class RvItemCreatePostsTopic(context: Context) :
    BaseRvItemConstraintLayout<RvItemCreatePostsTopicBinding>(context) {

    private val binding = RvItemCreatePostsTopicBinding.inflate(inflater, this)

    override val viewBinding: RvItemCreatePostsTopicBinding
        get() = binding

    /**
     * 绑定数据
     */
    fun setInfo(info: KeyValue) {
        // Only the value of the KeyValue is shown; the key is not used here.
        viewBinding.tvRvItemCreatePostsTopic.text = info.value
    }

    /**
     * 设置点击回调
     */
    fun setClick(listener: View.OnClickListener?) {
        // The listener goes on the flow view rather than on the text, so the whole container can
        // be tapped.
        viewBinding.flowRvItemCreatePostsTopic.setClickListener(listener)
    }

}
