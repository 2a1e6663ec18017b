/*
 * A list row that offers one searched apk as a choice for a reply. setInfo fills the icon from its
 * URL, the label and a version line. setBtnClick wires the continue button on its own, so a host
 * sets data and click handling in two separate calls, in either order.
 */
package game.hero.ui.element.traditional.page.detail.posts.item

import android.content.Context
import android.view.View
import com.blankj.utilcode.util.StringUtils
import game.hero.data.entity.apk.SearchApkInfo
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemPostsReplySelectApkBinding
import game.hero.ui.element.traditional.ext.loadUrl
import game.hero.ui.element.traditional.ext.setClickListener

class RvItemPostsReplySelectApk(context: Context) : BaseRvItemConstraintLayout<RvItemPostsReplySelectApkBinding>(context) {

    override val viewBinding: RvItemPostsReplySelectApkBinding =
            RvItemPostsReplySelectApkBinding.inflate(inflater, this)

    fun setBtnClick(clickListener: View.OnClickListener?) {
        viewBinding.btnRvItemPostsReplySelectApkContinue.setClickListener(clickListener)
    }

    fun setInfo(info: SearchApkInfo) {
        viewBinding.ivRvItemPostsReplySelectApkIcon.loadUrl(info.iconUrl)

        viewBinding.tvRvItemPostsReplySelectApkLabel.text = info.label

        // The version name goes into a string-resource format, so the wording around it comes from
        // resources and not from the data.
        viewBinding.tvRvItemPostsReplySelectApkVersion.text = StringUtils.getString(
                R.string.string_posts_reply_select_apk_version_format,
                info.versionName
        )
    }

}
