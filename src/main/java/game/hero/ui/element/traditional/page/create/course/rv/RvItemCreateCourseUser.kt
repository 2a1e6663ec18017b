/*
 * Lists a user as a row with avatar, nickname and signature. setInfo fills them from one user
 * record, and setClick wires taps on the row background.
 */
package game.hero.ui.element.traditional.page.create.course.rv

import android.content.Context
import game.hero.data.entity.user.simple.SimpleUserInfo3
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemCreateCourseUserBinding
import game.hero.ui.element.traditional.ext.loadImage
import game.hero.ui.element.traditional.ext.setOnClick

class RvItemCreateCourseUser(context: Context) : BaseRvItemConstraintLayout<RvItemCreateCourseUserBinding>(context) {

    private val binding = RvItemCreateCourseUserBinding.inflate(inflater, this)
    override val viewBinding: RvItemCreateCourseUserBinding
        get() = binding

    fun setInfo(info: SimpleUserInfo3) {
        viewBinding.ivRvItemCreateCourseUser.loadImage(info.avatar)
        viewBinding.tvRvItemCreateCourseUserNick.text = info.nick
        // A blank signature shows as "-", so the row keeps a visible placeholder instead of an
        // empty line. For example, "   " is blank and gives "-".
        viewBinding.tvRvItemCreateCourseUserSignature.text = if (info.signature.isBlank()) "-" else info.signature
    }

    fun setClick(listener: OnClickListener) {
        viewBinding.bgRvItemCreateCourseUser.setOnClick(listener)
    }

}
