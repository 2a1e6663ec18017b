/*
 * Holds the APK detail info row. Each setter writes one value into one bound view, so the setters
 * can be called in any order and repeated. The status area takes its text, color, icon, underline
 * and click separately.
 */
package game.hero.ui.element.traditional.page.detail.apk.official

import android.content.Context
import android.graphics.Paint
import android.view.View
import apkinfo.ApkDetailInfo
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemApkDetailInfo1Binding
import game.hero.ui.element.traditional.ext.bindClick
import game.hero.ui.element.traditional.ext.loadUrl

class RvItemApkDetailInfo1(context: Context) : BaseRvItemConstraintLayout<RvItemApkDetailInfo1Binding>(context) {
    override val viewBinding: RvItemApkDetailInfo1Binding = RvItemApkDetailInfo1Binding.inflate(inflater, this)
    fun setDeveloper(info: String) {
        viewBinding.tvRvItemApkDetailInfo1Developer.text = info
    }

    /**
     * The check uses !=, which is equals(), so equal content in distinct objects counts as
     * unchanged. The status text itself is not set here; setStatusText does that.
     */
    fun setUrlInfo(info: ApkDetailInfo.UrlInfo) {
        info.currentUrl.let {
            // Underline only when the current URL differs from the original. Only the
            // underline flag is set or cleared; other paint flags are kept.
            val status = viewBinding.tvRvItemApkDetailInfo1Status
            status.paintFlags = if (it != info.originalUrl) status.paintFlags or Paint.UNDERLINE_TEXT_FLAG else status.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
        }
    }

    fun setIconUrl(info: String) {
        viewBinding.ivRvItemApkDetailInfo1Icon.loadUrl(info)
    }

    fun setLabel(info: String) {
        viewBinding.tvRvItemApkDetailInfo1Label.text = info
    }

    /**
     * The listener goes on the flowRvItemApkDetailInfo1Status view rather than on the status text;
     * a null listener is passed straight to bindClick.
     */
    fun setStatusClick(listener: View.OnClickListener?) {
        viewBinding.flowRvItemApkDetailInfo1Status.bindClick(listener)
    }

    /**
     * Takes a resolved color value, not a resource id, because setTextColor(Int) treats its
     * argument as the color itself.
     */
    fun setStatusColor(i: Int) {
        viewBinding.tvRvItemApkDetailInfo1Status.setTextColor(i)
    }

    /**
     * Takes a drawable resource id, as setImageResource expects.
     */
    fun setStatusIcon(i: Int) {
        viewBinding.ivRvItemApkDetailInfo1Status.setImageResource(i)
    }

    fun setStatusText(info: String) {
        viewBinding.tvRvItemApkDetailInfo1Status.text = info
    }
}
