/*
 * Renders one app package as a list row with its icon, label, formatted size and version line. A
 * caller fills it with setInfo and wires taps with setClick. Each setInfo call writes every one of
 * these views, so refilling the row with another package replaces all shown values.
 */
package game.hero.ui.element.traditional.page.create.course.rv

import android.content.Context
import android.view.View
import com.blankj.utilcode.util.StringUtils
import game.hero.data.entity.apk.simple.SimpleApkInfo6
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemCreateCourseApkBinding
import game.hero.ui.element.traditional.ext.loadImage
import game.hero.ui.element.traditional.ext.setOnClick
import helper.FileSizeFormatter

class RvItemCreateCourseApk(context: Context) : BaseRvItemConstraintLayout<RvItemCreateCourseApkBinding>(context) {

    private val binding = RvItemCreateCourseApkBinding.inflate(inflater, this)
    override val viewBinding: RvItemCreateCourseApkBinding
        get() = binding

    fun setInfo(info: SimpleApkInfo6) {
        viewBinding.ivRvItemCreateCourseApkIcon.loadImage(info.iconUrl)
        viewBinding.tvRvItemCreateCourseApkLabel.text = info.label
        // A size of zero or less hides the size text instead of showing a zero value. The text is
        // still formatted on the next line even when it is hidden.
        viewBinding.tvRvItemCreateCourseApkSize.visibility = if (info.size > 0) View.VISIBLE else View.GONE
        viewBinding.tvRvItemCreateCourseApkSize.text = FileSizeFormatter.format(info.size)

        // A blank version, such as "" or "  ", becomes "-", so the format string shows a dash
        // instead of an empty slot.
        val version = if (info.version.isBlank()) "-" else info.version
        val versionText = StringUtils.getString(R.string.string_common_version_format, version)
        viewBinding.tvRvItemCreateCourseApkVersion.text = versionText
    }

    fun setClick(listener: OnClickListener) {
        viewBinding.bgRvItemCreateCourseApk.setOnClick(listener)
    }

}
