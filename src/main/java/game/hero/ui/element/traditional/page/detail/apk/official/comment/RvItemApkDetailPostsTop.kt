/*
 * Header item above the posts list: setCount fills in the count text from a format resource, and
 * setCountClick makes only the count area respond to taps.
 */
package game.hero.ui.element.traditional.page.detail.apk.official.comment

import android.content.Context
import com.blankj.utilcode.util.StringUtils
import game.hero.ui.element.traditional.R.string
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemApkDetailPostsTopBinding
import game.hero.ui.element.traditional.ext.setClickAction

internal class RvItemApkDetailPostsTop(context: Context) :
    BaseRvItemConstraintLayout<RvItemApkDetailPostsTopBinding>(
        context = context
    ) {
    override val viewBinding: RvItemApkDetailPostsTopBinding =
        RvItemApkDetailPostsTopBinding.inflate(
            inflater,
            this,
        )

    /**
     * The count is the only format argument for string_apk_detail_posts_count_format, and zero is
     * formatted like any other number, with no separate empty text.
     */
    fun setCount(count: Int) {
        viewBinding.tvRvItemApkDetailPostsCount.text =
            StringUtils.getString(
                string.string_apk_detail_posts_count_format,
                count
            )
    }

    /**
     * The click is set on flowRvItemApkDetailPostsCount rather than on the whole item, so taps
     * outside that area do not run the action.
     */
    fun setCountClick(
        action: () -> Unit,
    ) {
        viewBinding.flowRvItemApkDetailPostsCount.setClickAction(action)
    }
}
