/*
 * A list row for one liked record. It shows the record's icon, name, like count and formatted
 * time, and a progress button. setInfo must run before setShowStatus: setInfo stores the record's
 * enabled flag on the button, and setShowStatus reads that flag to decide whether install-state
 * updates may repaint the button. Click listeners for the whole row, the more button and the
 * progress button are attached separately, and each can be cleared with null.
 */
package game.hero.ui.element.traditional.page.home.personal.like

import android.content.Context
import android.view.View

import androidx.compose.runtime.internal.StabilityInferred

import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils

import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemPeldeNoApkBinding
import game.hero.ui.element.traditional.ext.loadImage
import game.hero.ui.element.traditional.ext.setClickListener

import app.install.InstallState

import personal.StatusButtonBinder
import personal.TimeFormatter

import userlike.UserLikeRecord

@StabilityInferred(parameters = 0)
class RvItemPeldeNoApk(
    context: Context,
) : BaseRvItemConstraintLayout<RvItemPeldeNoApkBinding>(context) {

    // /////////////////////////////////////////////////////////////////////////
    // 变量
    // /////////////////////////////////////////////////////////////////////////

    override val viewBinding = RvItemPeldeNoApkBinding.inflate(inflater, this)
    /**
     * Resolved on first use, so rows that never show a disabled record never look the colour up.
     */
    private val errorColor by lazy { ColorUtils.getColor(R.color.colorFFFF4F58) }

    // /////////////////////////////////////////////////////////////////////////
    // 公开
    // /////////////////////////////////////////////////////////////////////////

    fun setClick(listener: View.OnClickListener?) {
        viewBinding.bgRvItemPeldeNoApk.setClickListener(listener = listener)
    }

    /**
     * Fills every text and image from the record. The progress button's look is set here only for
     * disabled records; for enabled records it is left to setShowStatus.
     */
    fun setInfo(info: UserLikeRecord) {
        val apkInfo = info.apkInfo
        viewBinding.ivRvItemPeldeNoApkIcon.loadImage(apkInfo.icon)
        viewBinding.tvRvItemPeldeNoApkLabel.setText(apkInfo.name)

        // 收藏数
        viewBinding.tvRvItemPeldeNoApkCount.setText(
            StringUtils.getString(
                R.string.string_home_personal_like_count_format,
                info.likeCount,
            ),
        )

        // The time is formatted first, then placed into a localized template, so the wording
        // around the time comes from resources.
        val time = TimeFormatter.format(time = info.time)
        viewBinding.tvRvItemPeldeNoApkMore.setText(
            StringUtils.getString(
                R.string.string_home_personal_like_time_format,
                time,
            ),
        )

        // 不可用时固定显示
        viewBinding.btnRvItemPeldeNoApkProgress.isEnabled = info.enabled
        // Red background, a fixed label and progress 1F make the button look full and unavailable.
        // This holds until setInfo runs again with an enabled record, because setShowStatus will
        // not override it.
        if (!info.enabled) {
            viewBinding.btnRvItemPeldeNoApkProgress
                .bgColor(errorColor)
                .labelRes(R.string.string_home_personal_like_disable)
                .fillProgress(1F)
        }
    }

    fun setMoreClick(listener: View.OnClickListener?) {
        viewBinding.btnRvItemPeldeNoApkMore.setClickListener(listener = listener)
    }

    fun setProgressClick(listener: View.OnClickListener?) {
        viewBinding.btnRvItemPeldeNoApkProgress.setClickListener(listener = listener)
    }

    fun setShowStatus(info: InstallState) {
        // The enabled flag set in setInfo doubles as a lock: a disabled record keeps its fixed
        // look whatever InstallState arrives.
        if (!viewBinding.btnRvItemPeldeNoApkProgress.isEnabled) return // 关闭状态下不覆盖
        val btn = viewBinding.btnRvItemPeldeNoApkProgress
        StatusButtonBinder.bind(btn, info)
    }
}
