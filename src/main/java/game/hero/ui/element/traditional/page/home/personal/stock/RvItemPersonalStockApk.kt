/*
 * Renders one row of the user's submitted APK list. setInfo fills the icon, the label and a
 * review-status block. setShowStatus separately repaints the progress button from an install
 * state, so the two parts can be refreshed independently. The review status decides the status
 * text, its color, the detail line and whether the share button shows. The install state decides
 * the progress button's colors, label and fill. The three click setters only attach listeners to
 * their views.
 */
package game.hero.ui.element.traditional.page.home.personal.stock

import android.content.Context
import android.view.View

import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils

import game.hero.data.entity.user.UserStockApkStatus
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemPersonalStockApkBinding
import game.hero.ui.element.traditional.ext.getFailStatusText
import game.hero.ui.element.traditional.ext.getInstallText
import game.hero.ui.element.traditional.ext.getLaunchText
import game.hero.ui.element.traditional.ext.getPausedText
import game.hero.ui.element.traditional.ext.getUpdateOrDownloadText
import game.hero.ui.element.traditional.ext.loadImage
import game.hero.ui.element.traditional.ext.setClickListener

import app.install.InstallState

import personal.TimeFormatter

import userstock.UserStockRecord as UserSockRecord

class RvItemPersonalStockApk(context: Context) :
    BaseRvItemConstraintLayout<RvItemPersonalStockApkBinding>(context) {

    /**
     * Inflated straight into this layout through the base class's inflater, so the binding is
     * usable as soon as construction finishes.
     */
    override val viewBinding: RvItemPersonalStockApkBinding =
        RvItemPersonalStockApkBinding.inflate(inflater, this)

    /**
     * Each color is resolved from resources only on first access, through the getters further
     * down.
     */
    private val textColorLazy: Lazy<Int> = lazy { ColorUtils.getColor(R.color.colorPrimary) }
    private val completeTextColorLazy: Lazy<Int> = lazy { ColorUtils.getColor(R.color.colorFFFFFFFF) }
    private val errorColorLazy: Lazy<Int> = lazy { ColorUtils.getColor(R.color.colorFFFF4F58) }

    /**
     * type only matters for a passed record, where it picks between the two pass formats.
     */
    private fun updateStatus(status: UserStockApkStatus, type: UserSockRecord.Type) {
        viewBinding.tvRvItemPersonalStockApkStatus.run {
            // Computed once so the detail-line branches and the share button's visibility agree on
            // the pass case.
            val isPass = status is UserStockApkStatus.Pass
            setText(
                when (status) {
                    is UserStockApkStatus.Pass -> R.string.string_home_personal_stock_status_pass
                    is UserStockApkStatus.Refuse -> R.string.string_home_personal_stock_status_refuse
                    is UserStockApkStatus.Verifying -> R.string.string_home_personal_stock_status_verifying
                }
            )
            setTextColor(
                ColorUtils.getColor(
                    when (status) {
                        is UserStockApkStatus.Verifying -> R.color.colorFFF2A33A
                        is UserStockApkStatus.Pass -> R.color.colorFF96D855
                        is UserStockApkStatus.Refuse -> R.color.colorFFFC5F5F
                    }
                )
            )
            // Every status subtype carries a time; it is formatted once and used as the first
            // argument of each detail format.
            val time = TimeFormatter.format(status.time)
            // A passed record whose type is neither Short nor Long, if any, falls through to the
            // empty string.
            viewBinding.tvRvItemPersonalStockApkMore.text = when {
                // isPass is a separate boolean, so Kotlin cannot smart-cast status from it, hence
                // the explicit cast to read count.
                isPass && type == UserSockRecord.Type.Short -> {
                    StringUtils.getString(
                        R.string.string_home_personal_stock_pass_format1,
                        time,
                        (status as UserStockApkStatus.Pass).count,
                    )
                }
                isPass && type == UserSockRecord.Type.Long -> {
                    StringUtils.getString(
                        R.string.string_home_personal_stock_pass_format2,
                        time,
                        (status as UserStockApkStatus.Pass).count,
                    )
                }
                // Here status is tested directly, so it is smart-cast and reason is read without
                // an explicit cast.
                status is UserStockApkStatus.Refuse -> {
                    StringUtils.getString(
                        R.string.string_home_personal_stock_refuse_format,
                        time,
                        status.reason,
                    )
                }
                status is UserStockApkStatus.Verifying -> {
                    StringUtils.getString(
                        R.string.string_home_personal_stock_verifying_format,
                        time,
                    )
                }
                else -> ""
            }
            // INVISIBLE keeps the button's space in the layout while hiding it; only passed
            // records show the share button.
            viewBinding.btnRvItemPersonalStockApkMore.visibility =
                if (isPass) View.VISIBLE else View.INVISIBLE
        }
    }

    private val completeTextColor get() = completeTextColorLazy.value
    private val errorColor get() = errorColorLazy.value
    private val textColor get() = textColorLazy.value

    fun setClick(listener: OnClickListener?) {
        viewBinding.bgRvItemPersonalStockApk.setClickListener(listener)
    }

    /**
     * Install progress is not touched here; the progress button changes only through
     * setShowStatus.
     */
    fun setInfo(info: UserSockRecord) {
        val apkInfo = info.apkInfo
        viewBinding.ivRvItemPersonalStockApkIcon.loadImage(apkInfo.icon)
        viewBinding.tvRvItemPersonalStockApkLabel.text = apkInfo.label
        updateStatus(info.status, info.type)
    }

    fun setProgressClick(listener: OnClickListener?) {
        viewBinding.btnRvItemPersonalStockApkProgress.setClickListener(listener)
    }

    fun setShareClick(listener: OnClickListener?) {
        viewBinding.btnRvItemPersonalStockApkMore.setClickListener(listener)
    }

    /**
     * Each branch chains setters on the progress button and calls refresh; a state that matches no
     * branch leaves the button as it was. Installing, Launch and Detail set no background color,
     * so they keep whichever one the button last had.
     */
    fun setShowStatus(info: InstallState) {
        when (info) {
            is InstallState.Running.Working -> {
                // The label shows progress as a percentage with two decimals, for example progress
                // 0.4567 gives 45.67%. In this branch the fill is applied after refresh through
                // fillProgress, not through progress.
                viewBinding.btnRvItemPersonalStockApkProgress
                    .bgColor(textColor)
                    .labelColor(completeTextColor)
                    .label(String.format("%.2f%%", info.progress * 100f))
                    .refresh()
                    .fillProgress(info.progress)
            }
            is InstallState.Running.Downloadable -> {
                viewBinding.btnRvItemPersonalStockApkProgress
                    .bgColor(textColor)
                    .labelColor(completeTextColor)
                    .label(info.getUpdateOrDownloadText())
                    .progress(info.progress)
                    .refresh()
            }

            is InstallState.Running.Failed -> {
                // Failure uses the error color for both the background and the label.
                viewBinding.btnRvItemPersonalStockApkProgress
                    .bgColor(errorColor)
                    .labelColor(errorColor)
                    .label(info.getFailStatusText())
                    .progress(info.progress)
                    .refresh()
            }

            is InstallState.Running.Installing -> {
                viewBinding.btnRvItemPersonalStockApkProgress
                    .labelColor(completeTextColor)
                    .label(info.getInstallText())
                    .progress(info.progress)
                    .refresh()
            }

            is InstallState.Opening.Launch -> {
                viewBinding.btnRvItemPersonalStockApkProgress
                    .labelColor(completeTextColor)
                    .label(info.getLaunchText())
                    .progress(info.progress)
                    .refresh()
            }

            is InstallState.Running.Paused -> {
                viewBinding.btnRvItemPersonalStockApkProgress
                    .bgColor(textColor)
                    .labelColor(completeTextColor)
                    .label(info.getPausedText())
                    .progress(info.progress)
                    .refresh()
            }

            is InstallState.Opening.Detail -> {
                // Detail always shows a full bar with the watch label, whatever progress the state
                // holds.
                viewBinding.btnRvItemPersonalStockApkProgress
                    .labelColor(completeTextColor)
                    .label(StringUtils.getString(R.string.string_common_btn_watch))
                    .progress(1f)
                    .refresh()
            }

            else -> {
            }
        }
    }
}
