/*
 * Row view for a group linked from a post. setInfo loads the group avatar, sets the title and
 * formats the member count through a string resource. setBtnClick attaches a listener, which may
 * be null, to the whole row.
 */
package game.hero.ui.element.traditional.page.detail.posts.item

import android.content.Context
import android.view.View
import com.blankj.utilcode.util.StringUtils
import game.hero.data.entity.posts.detail.PostsDetailGroupInfo
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemPostsDetailGroupBinding
import game.hero.ui.element.traditional.ext.loadImage
import game.hero.ui.element.traditional.ext.setClickListener

class RvItemPostsDetailGroup @JvmOverloads constructor(context: Context) :
    BaseRvItemConstraintLayout<RvItemPostsDetailGroupBinding>(context) {
    override val viewBinding = RvItemPostsDetailGroupBinding.inflate(inflater, this)

    fun setBtnClick(listener: View.OnClickListener?) {
        setClickListener(listener)
    }

    fun setInfo(info: PostsDetailGroupInfo) {
        viewBinding.ivRvItemPostsDetailGroupAvatar.loadImage(info.avatarUrl)
        viewBinding.tvRvItemPostsDetailGroupTitle.text = info.title
        // memberCount is passed as the only argument to the format resource, so the text around
        // the number is defined in resources.
        viewBinding.tvRvItemPostsDetailGroupCount.text =
            StringUtils.getString(R.string.string_common_group_member_count_format, info.memberCount)
    }
}
