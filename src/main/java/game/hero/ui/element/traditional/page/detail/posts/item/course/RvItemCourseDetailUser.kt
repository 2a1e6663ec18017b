/*
 * A list item view showing a user's avatar, nickname and signature line, with a click hook on its
 * background view.
 */
package game.hero.ui.element.traditional.page.detail.posts.item.course

import android.annotation.SuppressLint
import android.content.Context
import androidx.core.view.isVisible
import game.hero.data.entity.user.simple.SimpleUserInfo3
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemCourseDetailUserBinding
import game.hero.ui.element.traditional.ext.loadImage
import game.hero.ui.element.traditional.ext.setClickListener

@SuppressLint("ViewConstructor")
class RvItemCourseDetailUser(context: Context) :
    BaseRvItemConstraintLayout<RvItemCourseDetailUserBinding>(context) {

    override val viewBinding = RvItemCourseDetailUserBinding.inflate(inflater, this)

    fun setClick(listener: OnClickListener?) {
        viewBinding.bgRvItemCourseDetailUser.setClickListener(listener)
    }

    /**
     * The signature view shows the user's title and is hidden whenever that title is empty or only
     * whitespace. Because isVisible false maps to GONE, the hidden line takes no space in the
     * layout.
     */
    fun setInfo(info: SimpleUserInfo3) {
        viewBinding.ivRvItemCourseDetailUser.loadImage(info.avatarUrl)
        viewBinding.tvRvItemCourseDetailUserNick.text = info.nick
        viewBinding.tvRvItemCourseDetailUserSignature.isVisible = info.title.isNotBlank()
        viewBinding.tvRvItemCourseDetailUserSignature.text = info.title
    }

}
