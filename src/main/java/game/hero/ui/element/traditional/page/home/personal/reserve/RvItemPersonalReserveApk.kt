/*
 * Binds one reserved-app row: setApkInfo fills the icon, the name, the reserve count and a
 * coloured publish-time line from a UserReserveRecord. setShowStatus restyles the progress button
 * for the current InstallState. Colours are resolved lazily once per view and shared by both
 * methods. The click setters only forward listeners to the whole-row background, the more button
 * and the progress button, so the caller decides what each tap does.
 */
package game.hero.ui.element.traditional.page.home.personal.reserve

import android.content.Context
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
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
import record.UserReserveRecord

@StabilityInferred(parameters = 0)
class RvItemPersonalReserveApk(
    context: Context
) : BaseRvItemConstraintLayout<RvItemPersonalReserveApkBinding>(context) {

    /**
     * The layout is inflated with this view as its parent, so the row's children exist as soon as
     * the view is constructed.
     */
    override val viewBinding: RvItemPersonalReserveApkBinding = RvItemPersonalReserveApkBinding.inflate(inflater, this)

    /**
     * Each colour is looked up on first use and then kept for the life of the view, so later
     * rebinds reuse it.
     */
    private val primaryColor by lazy { ColorUtils.getColor(R.color.colorPrimary) }

    private val completeTextColor by lazy { ColorUtils.getColor(R.color.colorFFFFFFFF) }

    private val errorColor by lazy { ColorUtils.getColor(R.color.colorFFFF4F58) }

    private val normalColor by lazy { ColorUtils.getColor(R.color.colorFF999999) }

    fun setApkInfo(info: UserReserveRecord) {
        viewBinding.ivRvItemPersonalReserveApkIcon.loadImage(info.icon)
        viewBinding.tvRvItemPersonalReserveApkLabel.text = info.label
        viewBinding.tvRvItemPersonalReserveApkCount.text = StringUtils.getString(
            R.string.string_home_personal_reserve_count_format,
            info.reserveCount
        )
        // SpanUtils is bound to the time TextView, and each setForegroundColor call colours only
        // the segment appended just before it. The tip text therefore keeps the view's default
        // colour.
        val span = SpanUtils.with(viewBinding.tvRvItemPersonalReserveApkTime)
            .append(StringUtils.getString(R.string.string_home_personal_reserve_time_tip))
        // A publish time of 0 is treated as not yet known and is shown as a gray placeholder
        // instead of a formatted date.
        if (info.publishTime == 0L) {
            span.append(StringUtils.getString(R.string.string_home_personal_reserve_pub_time_unknown))
                .setForegroundColor(normalColor)
        } else {
            span.append(TimeFormatter.formatTime(info.publishTime))
                .setForegroundColor(primaryColor)
        }
        // create() builds the styled text and sets it on the TextView passed to with; without this
        // call the view keeps its previous text.
        span.create()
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

    fun setShowStatus(info: InstallState) {
        // INVISIBLE rather than GONE keeps the button's space in the layout once the task is Done,
        // so the rest of the row does not shift.
        viewBinding.btnRvItemPersonalReserveApkProgress.visibility = if (info == InstallState.Done) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
        // Each branch sets only the properties it lists, and anything it leaves unset stays as the
        // last call left it. For example, the installing and opening branches keep the earlier
        // background colour. A state that matches no branch, such as Done, changes only the
        // visibility.
        if (info is InstallState.Running.Working) {
            viewBinding.btnRvItemPersonalReserveApkProgress.bgColor(primaryColor)
                .labelColor(completeTextColor)
                .label(String.format("%.2f%%", info.progress * 100f))
                .fillProgress(info.progress)
        }else if (info is InstallState.Running.Downloadable) {
            viewBinding.btnRvItemPersonalReserveApkProgress.bgColor(primaryColor)
                .labelColor(completeTextColor)
                .label(info.getUpdateOrDownloadText())
                .progress(info.progress)
                .refresh()
        }else if (info is InstallState.Running.Failed) {
            // The error colour is applied to both the background and the label, which sets failure
            // apart from the primary colour of the other states.
            viewBinding.btnRvItemPersonalReserveApkProgress.bgColor(errorColor)
                .labelColor(errorColor)
                .label(info.getFailStatusText())
                .progress(info.progress)
                .refresh()
        } else if (info is InstallState.Running.Installing) {
            viewBinding.btnRvItemPersonalReserveApkProgress.labelColor(completeTextColor)
                .label(info.getInstallText())
                .progress(info.progress)
                .refresh()
        }else if (info is InstallState.Opening.Detail) {
            viewBinding.btnRvItemPersonalReserveApkProgress.labelColor(completeTextColor)
                .label(info.getWatchText())
                .progress(info.progress)
                .refresh()
        }else if (info is InstallState.Opening.Launch) {
            viewBinding.btnRvItemPersonalReserveApkProgress.labelColor(completeTextColor)
                .label(info.getLaunchText())
                .progress(info.progress)
                .refresh()
        }else if (info is InstallState.Running.Paused) {
            viewBinding.btnRvItemPersonalReserveApkProgress.bgColor(primaryColor)
                .labelColor(completeTextColor)
                .label(info.getPausedText())
                .progress(info.progress)
                .refresh()
        }
    }


}
