/*
 * Renders one app row: an icon and label, a progress button whose colors, text and progress follow
 * the install state, and a time tip whose format is chosen by type. Callers push data in through
 * the setters. Each setter writes straight to the inflated binding, and the view keeps no other
 * state besides the cached colors and detailType. setShowStatus maps each handled state to its own
 * chain of button calls. setTimeTip formats the period first, then inserts that text into the
 * format string picked by type.
 */
package game.hero.ui.element.traditional.page.personal.others

import android.content.Context
import android.view.View
import app.install.InstallState
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemWelteTecApkBinding
import game.hero.ui.element.traditional.ext.getFailStatusText
import game.hero.ui.element.traditional.ext.getInstallText
import game.hero.ui.element.traditional.ext.getLaunchText
import game.hero.ui.element.traditional.ext.getPausedText
import game.hero.ui.element.traditional.ext.getText
import game.hero.ui.element.traditional.ext.loadImage
import game.hero.ui.element.traditional.ext.setClickAction
import game.hero.ui.element.traditional.ext.setClickListener
import detail.ApkDetailType
import apk.ApkInfo
import personal.TimeFormatter

class RvItemWelteTecApk(context: Context) :
    BaseRvItemConstraintLayout<RvItemWelteTecApkBinding>(context) {

    /**
     * The binding is inflated at construction, so every setter can use it right away.
     */
    override val viewBinding: RvItemWelteTecApkBinding = RvItemWelteTecApkBinding.inflate(inflater, this)

    /**
     * Each color is resolved on first use and then reused for the life of the view.
     */
    private val textColor by lazy { ColorUtils.getColor(R.color.colorPrimary) } // 文本
    private val completeTextColor by lazy { ColorUtils.getColor(R.color.colorFFFFFFFF) } // 完成文本
    private val errorColor by lazy { ColorUtils.getColor(R.color.colorFFFF4F58) } // 失败文本

    /**
     * Because it is lateinit, reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var detailType: ApkDetailType // 详情类型

    /**
     * 设置Apk信息
     */
    fun setApkInfo(info: ApkInfo) {
        viewBinding.ivRvItemWelteTecApkIcon.loadImage(info.icon)
        viewBinding.tvRvItemWelteTecApkLabel.text = info.label
    }

    // 设置点击
    fun setClick(listener: View.OnClickListener?) {
        viewBinding.bgRvItemWelteTecApk.setClickListener(listener)
    }

    // 设置进度按钮点击
    fun setProgressClick(listener: View.OnClickListener?) {
        viewBinding.btnRvItemWelteTecApkProgress.setClickListener(listener)
    }

    /**
     * 设置安装状态
     *
     * @param info 安装状态
     */
    fun setShowStatus(info: InstallState) {
        // Every branch is an is-check on a separate subtype, so their order does not matter. If a
        // state matches no branch, nothing runs and the button keeps what it last showed.
        when (info) {
            is InstallState.Pending.Processing -> {
                // Both pending states pass an empty lambda as the click action, unlike every
                // running or opening state.
                viewBinding.btnRvItemWelteTecApkProgress.m(textColor)
                    .l(info.getText())
                    .j(info.progress).e().setClickAction { }
            }
            is InstallState.Pending.Failure -> {
                viewBinding.btnRvItemWelteTecApkProgress.m(textColor)
                    .l(info.getText())
                    .j(info.progress).e().setClickAction { }
            }
            is InstallState.Running.Working -> {
                // Only this branch builds the label from the raw progress and calls b with it
                // instead of j. For example, a progress of 0.4567 becomes 45.67 after times 100
                // and is shown as "45.67%".
                viewBinding.btnRvItemWelteTecApkProgress.m(textColor).h(completeTextColor)
                    .l("%.2f%%".format(info.progress * 100)).e().b(info.progress)
            }
            is InstallState.Running.Downloadable -> {
                viewBinding.btnRvItemWelteTecApkProgress.m(textColor).h(completeTextColor)
                    .l(info.getText())
                    .j(info.progress).e()
            }
            is InstallState.Running.Failed -> {
                // Failure passes errorColor to both color calls, where the other running states
                // use textColor and completeTextColor.
                viewBinding.btnRvItemWelteTecApkProgress.m(errorColor).h(errorColor)
                    .l(info.getFailStatusText())
                    .j(info.progress).e()
            }
            is InstallState.Running.Installing -> {
                // Installing and Launch call only h and not m, so they never pass textColor.
                viewBinding.btnRvItemWelteTecApkProgress.h(completeTextColor)
                    .l(info.getInstallText())
                    .j(info.progress).e()
            }
            is InstallState.Opening.Launch -> {
                viewBinding.btnRvItemWelteTecApkProgress.h(completeTextColor)
                    .l(info.getLaunchText())
                    .j(info.progress).e()
            }
            is InstallState.Running.Paused -> {
                viewBinding.btnRvItemWelteTecApkProgress.m(textColor).h(completeTextColor)
                    .l(info.getPausedText())
                    .j(info.progress).e()
            }
        }
    }

    /**
     * 设置时间提示
     */
    fun setTimeTip(info: PersonalOtherTimeInfo) {
        val periodDataTip =
            TimeFormatter.formatPeriod(info.periodData) // 格式化时间段
        // This when is used as a value, so it must cover every PersonalOtherTimeType. Adding a
        // subtype will not compile until a branch is added here.
        val infoByType = when (info.type) { // 根据类型获得格式字符串
            PersonalOtherTimeType.InstallTimeType -> {
                R.string.string_personal_others_install_time_format
            }
            PersonalOtherTimeType.StockTimeType -> {
                R.string.string_personal_others_stock_time_format
            }
        }
        // Formats the chosen string resource with the formatted period text as its only argument.
        val tip = StringUtils.getString(infoByType, periodDataTip) // 构造文本
        viewBinding.tvRvItemWelteTecApkInfo.text = tip
    }
}
