/*
 * Shows a topic text on a white background. setInfo takes a CharSequence, so styled or clickable
 * spans built by the caller can be shown.
 */
package game.hero.ui.element.traditional.page.detail.posts.item

import android.content.Context
import android.text.method.LinkMovementMethod
import com.blankj.utilcode.util.ColorUtils
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemPostsDetailTopicBinding

class RvItemPostsDetailTopic(
    context: Context
) : BaseRvItemConstraintLayout<RvItemPostsDetailTopicBinding>(context) {

    override val viewBinding = RvItemPostsDetailTopicBinding.inflate(inflater, this)

    fun setInfo(info: CharSequence) {
        viewBinding.tvRvItemPostsDetailTopic.text = info
    }

    init {
        setBackgroundColor(ColorUtils.getColor(R.color.colorFFFFFFFF))

        // Needed for clickable spans in the topic text to receive taps.
        viewBinding.tvRvItemPostsDetailTopic.movementMethod = LinkMovementMethod.getInstance()
    }
}
