/*
 * A custom row view that shows one recommended group. The binding is inflated once when the view
 * is built and returned by the viewBinding override. setInfo fills the icon, title, three counts
 * and the description, and setClick attaches a listener to the row's background view.
 */
package game.hero.ui.element.traditional.page.home.message.recommend

import android.content.Context
import android.view.View
import com.blankj.utilcode.util.StringUtils
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemHomeMsgRecommendBinding
import game.hero.ui.element.traditional.ext.loadImage
import game.hero.ui.element.traditional.ext.setClickListener
import group.GroupRecommendInfo

class RvItemHomeMsgRecommend(context: Context) :
    BaseRvItemConstraintLayout<RvItemHomeMsgRecommendBinding>(context) {
    private val binding = RvItemHomeMsgRecommendBinding.inflate(inflater, this)

    fun setClick(listener: View.OnClickListener?) {
        // The listener goes on the background view, so a tap anywhere on that view triggers it. A
        // null listener is passed through unchanged.
        viewBinding.bgRvItemHomeMsgRecommend.setClickListener(
            listener,
        )
    }

    fun setInfo(info: GroupRecommendInfo) {
        viewBinding.ivRvItemHomeMsgRecommendIcon.loadImage(
            url = info.icon,
        )
        viewBinding.tvRvItemHomeMsgRecommendTitle.text =
            info.title

        // Counts are shown as plain integers, so 1200 is shown as "1200".
        viewBinding.tvRvItemHomeMsgRecommendActiveCount.text = info.activeCount.toString()
        viewBinding.tvRvItemHomeMsgRecommendMemberCount.text = info.memberCount.toString()
        viewBinding.tvRvItemHomeMsgRecommendFileCount.text = info.fileCount.toString()
        viewBinding.tvRvItemHomeMsgRecommendDesc.text = info.desc.let {
            // isBlank is true for empty or whitespace-only text, so "  " also gets the placeholder
            // string.
            if (it.isBlank()) {
                // 未设置频道公告
                StringUtils.getString(R.string.string_common_group_desc_blank)
            } else it
        }
    }

    override val viewBinding: RvItemHomeMsgRecommendBinding get() = binding
}
