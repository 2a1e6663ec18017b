/*
 * Row view for an app package attached to a post. setInfo fills the icon and name, then shows a
 * size/version line whose visibility depends on both values together. setBtnClick attaches a
 * non-null listener to the whole row.
 */
package game.hero.ui.element.traditional.page.detail.posts.item

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import com.blankj.utilcode.util.StringUtils
import formatter.SizeFormatter
import game.hero.data.entity.apk.simple.SimpleApkInfo13
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemPostsDetailApkBinding
import game.hero.ui.element.traditional.ext.loadImage
import game.hero.ui.element.traditional.ext.setClickListener

class RvItemPostsDetailApk @JvmOverloads constructor(context: Context) :
    BaseRvItemConstraintLayout<RvItemPostsDetailApkBinding>(context) {
    override val viewBinding = RvItemPostsDetailApkBinding.inflate(inflater, this)

    fun setBtnClick(listener: View.OnClickListener) {
        setClickListener(listener)
    }

    fun setInfo(info: SimpleApkInfo13) {
        viewBinding.ivRvItemPostsDetailApkIcon.loadImage(info.icon)
        viewBinding.tvRvItemPostsDetailApkLabel.text = info.name

        // Hidden only when there is neither a size nor a version to show
        viewBinding.flowRvItemPostsDetailApkInfo.isVisible = !(info.size <= 0L && info.version.isBlank())
        // Size and version text are set even when the flow is hidden. For example, size 0 with
        // version "1.2" keeps the flow visible and still shows the formatted 0 size.
        viewBinding.tvRvItemPostsDetailApkSize.text = SizeFormatter.format(info.size)
        // The version is inserted into a format string resource, so the surrounding wording comes
        // from resources, not from this code.
        viewBinding.tvRvItemPostsDetailApkVersion.text =
            StringUtils.getString(R.string.string_common_version_format, info.version)
    }
}
