/*
 * Binds one app entry to a list row with its icon, label, a description line and a version line
 * built from a format string and versionName. The description is the formatted pubArea, when
 * present, followed by each tag value, all separated by dotStr.
 */
package game.hero.ui.element.traditional.page.type.rv

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import com.blankj.utilcode.util.StringUtils
import game.hero.data.entity.apk.simple.SimpleApkInfo12
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemApkTypeApkBinding
import game.hero.ui.element.traditional.ext.loadImage
import game.hero.ui.element.traditional.ext.setClickListener
import pubarea.PubAreaFormatter

class RvItemApkTypeApk(context: Context) : BaseRvItemConstraintLayout<RvItemApkTypeApkBinding>(context) {

    override val viewBinding = RvItemApkTypeApkBinding.inflate(inflater, this)

    /**
     * Read from resources once per row on first use, then reused.
     */
    private val dotStr by lazy {
        StringUtils.getString(R.string.string_common_dot)
    }

    fun setInfo(info: SimpleApkInfo12) {
        viewBinding.ivRvItemApkTypeApkIcon.loadImage(info.icon)
        viewBinding.tvRvItemApkTypeApkLabel.text = info.label
        val descStr = buildList {
            info.pubArea?.let { PubAreaFormatter.format(it) }?.let { add(it) }
            info.tags.forEach { add(it.value) }
        }
        // With no pubArea and no tags the line is hidden, and its old text is left in place
        // unseen.
        viewBinding.tvRvItemApkTypeApkInfo.isVisible = descStr.isNotEmpty()
        if (descStr.isNotEmpty()) {
            viewBinding.tvRvItemApkTypeApkInfo.text = descStr.joinToString(separator = dotStr)
        }
        viewBinding.tvRvItemApkTypeApkVersion.text = StringUtils.getString(R.string.string_common_version_format, info.versionName)
    }

    fun setClick(listener: View.OnClickListener?) {
        viewBinding.bgRvItemApkTypeApk.setClickListener(listener)
    }
}
