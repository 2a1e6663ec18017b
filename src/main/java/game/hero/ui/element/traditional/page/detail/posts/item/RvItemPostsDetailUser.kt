/*
 * Renders a post-detail user header as an Epoxy model view, binding avatar, nickname, optional
 * signature and a follow button. Epoxy builds a model from the annotated setters: data props fill
 * the views and restyle the button, while callback props route taps. The avatar, nickname and
 * signature share one user listener, and the button has its own block.
 */
package game.hero.ui.element.traditional.page.detail.posts.item

import android.content.Context
import android.view.View
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.b
import com.noober.background.drawable.DrawableCreator
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemPostsDetailUserBinding
import game.hero.ui.element.traditional.ext.loadImage
import game.hero.ui.element.traditional.ext.setClick
import game.hero.ui.element.traditional.ext.setClickBlock
import model.PostsDetailUserInfo

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class RvItemPostsDetailUser(
    context: Context
) : BaseRvItemConstraintLayout<RvItemPostsDetailUserBinding>(context) {

    /**
     * Inflated into this layout at construction, so every setter below writes to the same child
     * views.
     */
    override val viewBinding: RvItemPostsDetailUserBinding = RvItemPostsDetailUserBinding.inflate(inflater, this)

    @ModelProp
    fun setInfo(info: PostsDetailUserInfo) {
        viewBinding.ivRvItemPostsDetailUserAvatar.loadImage(info.avatar)
        viewBinding.tvRvItemPostsDetailUserNick.text = info.nick
        viewBinding.tvRvItemPostsDetailUserSignature.text = info.signature
        // A blank or whitespace-only signature is set to GONE, so it takes no space instead of
        // leaving an empty line.
        viewBinding.tvRvItemPostsDetailUserSignature.visibility =
            if (info.signature.isNotBlank()) VISIBLE else GONE
    }

    @ModelProp
    fun setHasFollow(hasFollow: Boolean) {
        val textId =
            if (hasFollow) {
                R.string.string_common_follow_status_true
            } else {
                R.string.string_common_follow_status_false
            }
        viewBinding.btnRvItemPostsDetailUserFollow.setText(textId)
        // One color drives both the text and the stroke: grey when followed, the primary color
        // when not.
        val color = if (hasFollow) {
            ColorUtils.getColor(R.color.colorFF999999)
        } else {
            ColorUtils.getColor(R.color.colorPrimary)
        }
        viewBinding.btnRvItemPostsDetailUserFollow.setTextColor(color)
        // A new drawable is built on each call, so the border matches the text color set just
        // above.
        viewBinding.btnRvItemPostsDetailUserFollow.background =
            DrawableCreator.Builder()
                .setStrokeColor(color)
                .setStrokeWidth(b.m(2f) * 1f)
                .setCornersRadius(b.m(14f) * 1f)
                .build()
    }

    @CallbackProp
    fun setUserClick(listener: View.OnClickListener?) {
        viewBinding.ivRvItemPostsDetailUserAvatar.setClick(listener)
        viewBinding.tvRvItemPostsDetailUserNick.setClick(listener)
        viewBinding.tvRvItemPostsDetailUserSignature.setClick(listener)
    }

    @CallbackProp
    fun setFollowClick(listener: (() -> Unit)?) {
        viewBinding.btnRvItemPostsDetailUserFollow.setClickBlock(listener)
    }
}
