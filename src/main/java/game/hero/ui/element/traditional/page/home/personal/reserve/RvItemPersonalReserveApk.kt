package game.hero.ui.element.traditional.page.home.personal.reserve

import android.content.Context
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.m0_2
import com.blankj.utilcode.util.m_2
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemPersonalReserveApkBinding
import game.hero.ui.element.traditional.ext.getFailStatusText
import game.hero.ui.element.traditional.ext.getInstallText
import game.hero.ui.element.traditional.ext.getLaunchText
import game.hero.ui.element.traditional.ext.getPausedText
import game.hero.ui.element.traditional.ext.getUpdateOrDownloadText
import game.hero.ui.element.traditional.ext.getWatchText
import game.hero.ui.element.traditional.ext.loadImage
import game.hero.ui.element.traditional.ext.setClickListener
import app.install.InstallState
import personal.TimeFormatter
import uc.UserReserveRecord

@StabilityInferred(parameters = 0)
class RvItemPersonalReserveApk(
    context: Context
) : BaseRvItemConstraintLayout<RvItemPersonalReserveApkBinding>(context) {

    override val viewBinding: RvItemPersonalReserveApkBinding = RvItemPersonalReserveApkBinding.inflate(inflater, this)

    /**
     * Resolved once on first use and reused for every rebind of this item.
     */
    private val primaryColor by lazy { m_2.a(R.color.colorPrimary) }

    private val completeTextColor by lazy { m_2.a(R.color.colorFFFFFFFF) }

    private val errorColor by lazy { m_2.a(R.color.colorFFFF4F58) }

    private val normalColor by lazy { m_2.a(R.color.colorFF999999) }

    fun setApkInfo(info: UserReserveRecord) {
        viewBinding.ivRvItemPersonalReserveApkIcon.loadImage(info.icon)
        viewBinding.tvRvItemPersonalReserveApkLabel.text = info.label
        viewBinding.tvRvItemPersonalReserveApkCount.text = m0_2.c(
            R.string.string_home_personal_reserve_count_format,
            info.reserveCount
        )
        // The tip text comes first, and the publish time or the unknown-time text is appended
        // after it.
        val span = SpanUtils.o(viewBinding.tvRvItemPersonalReserveApkTime)
            .a(m0_2.b(R.string.string_home_personal_reserve_time_tip))
        // A zero publish time means not yet known, so the grey placeholder is shown instead of
        // formatting time zero.
        if (info.publishTime == 0L) {
            span.a(m0_2.b(R.string.string_home_personal_reserve_pub_time_unknown))
                .i(normalColor)
        } else {
            span.a(TimeFormatter.formatTime(info.publishTime, TimeFormatter.defaultPattern))
                .i(primaryColor)
        }
        span.d()
    }

    fun setClick(listener: OnClickListener?) {
        viewBinding.bgRvItemPersonalReserveApk.setClickListener(listener)
    }

    fun setMoreClick(listener: OnClickListener?) {
        viewBinding.btnRvItemPersonalReserveApkMore.setClickListener(listener)
    }

    fun setProgressClick(listener: OnClickListener?) {
        viewBinding.btnRvItemPersonalReserveApkProgress.setClickListener(listener)
    }

    /**
     * States not matched below leave the button's text, colour and progress as the last state set
     * them. Only its visibility changes.
     */
    fun setShowStatus(info: InstallState) {
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when a
        // state reaches Done.
        viewBinding.btnRvItemPersonalReserveApkProgress.visibility = if (info == InstallState.Idle.Done) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
        // Progress is a fraction shown as a two-decimal percent, e.g. 0.4567 becomes "45.67%".
        // Only this state animates the bar. The others jump straight to the value.
        if (info is InstallState.Running.Working) {
            viewBinding.btnRvItemPersonalReserveApkProgress.setProgressColor(primaryColor)
                .setProgressTextColor(completeTextColor)
                .setProgressText(String.format("%.2f%%", info.getProgress() * 100f))
                .refresh()
                .animateProgress(info.getProgress())
        }else if (info is InstallState.Running.Downloadable) {
            viewBinding.btnRvItemPersonalReserveApkProgress.setProgressColor(primaryColor)
                .setProgressTextColor(completeTextColor)
                .setProgressText(info.getUpdateOrDownloadText())
                .setProgressValue(info.getProgress())
                .refresh()
        }else if (info is InstallState.Running.Failed) {
            // Failed tints both the bar and its text with the error colour.
            viewBinding.btnRvItemPersonalReserveApkProgress.setProgressColor(errorColor)
                .setProgressTextColor(errorColor)
                .setProgressText(info.getFailStatusText())
                .setProgressValue(info.getProgress())
                .refresh()
        } else if (info is InstallState.Running.Installing) {
            // No bar colour is set for Installing, Detail or Launch, so the bar keeps the colour
            // of the previous state, including the error colour after Failed.
            viewBinding.btnRvItemPersonalReserveApkProgress.setProgressTextColor(completeTextColor)
                .setProgressText(info.getInstallText())
                .setProgressValue(info.getProgress())
                .refresh()
        }else if (info is InstallState.Opening.Detail) {
            viewBinding.btnRvItemPersonalReserveApkProgress.setProgressTextColor(completeTextColor)
                .setProgressText(info.getWatchText())
                .setProgressValue(info.getProgress())
                .refresh()
        }else if (info is InstallState.Opening.Launch) {
            viewBinding.btnRvItemPersonalReserveApkProgress.setProgressTextColor(completeTextColor)
                .setProgressText(info.getLaunchText())
                .setProgressValue(info.getProgress())
                .refresh()
        }else if (info is InstallState.Running.Paused) {
            viewBinding.btnRvItemPersonalReserveApkProgress.setProgressColor(primaryColor)
                .setProgressTextColor(completeTextColor)
                .setProgressText(info.getPausedText())
                .setProgressValue(info.getProgress())
                .refresh()
        }
    }


}
