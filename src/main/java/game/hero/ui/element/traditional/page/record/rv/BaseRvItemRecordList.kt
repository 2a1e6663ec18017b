/*
 * Provides the shared base for the rows of a record list driven by Epoxy. It binds an icon, a
 * title, a selection checkbox and a click listener. It also maps each ShowStatus to a status color
 * and a status text. Setting a status always goes through setShowStatus into the abstract
 * bindStatus, so each subclass decides which views show the status. Subclasses supply the inflated
 * binding and the label view, and call getStatusColor and getStatusText from their bindStatus.
 */
package game.hero.ui.element.traditional.page.record.rv

import android.content.Context
import android.text.format.Formatter
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import game.hero.data.entity.ShowStatus
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemRecordListCommonBinding
import game.hero.ui.element.traditional.ext.loadImage
import game.hero.ui.element.traditional.ext.setClickListener
import game.hero.ui.holder.impl.record.ApkInfo

abstract class BaseRvItemRecordList<VB : ViewBinding>(context: Context) : BaseRvItemConstraintLayout<VB>(context) {

    /**
     * The icon and select views are resolved through the common binding bound to this view, so the
     * subclass layout must contain those ids. Being lazy, the bind happens on first use, after the
     * subclass has inflated its layout in its own initializer.
     */
    private val vb by lazy { RvItemRecordListCommonBinding.bind(this) }

    /**
     * The subclass chooses which TextView shows the title; setApkInfo writes into it.
     */
    protected abstract val labelView: TextView

    /**
     * Joins two human-readable sizes with a slash, for example current 512 KB over total 2 MB.
     * Formatting follows the context locale and Android's size units.
     */
    private fun formatProgress(curSize: Long, totalSize: Long): String =
        "${Formatter.formatFileSize(context, curSize)}/${Formatter.formatFileSize(context, totalSize)}"

    /**
     * 获取状态颜色
     * */
    @ColorInt
    protected fun getStatusColor(showStatus: ShowStatus): Int {
        // The statuses form groups: failures and CanExtract are red, pauses are orange, and
        // in-progress states are grey. Ready or finished states use the primary color. Any
        // unlisted status falls back to a fully transparent color, which hides the text.
        val color = when (showStatus) {
            is ShowStatus.Failed, is ShowStatus.StockRequestFailed, is ShowStatus.DownloadFailed, is ShowStatus.CanExtract -> R.color.colorFFFC5F5F
            is ShowStatus.Paused, is ShowStatus.Paused2 -> R.color.colorFFF19F39
            is ShowStatus.StockRequestBusy, is ShowStatus.Downloading, is ShowStatus.Installing -> R.color.colorFF888888
            is ShowStatus.ApkInfoHolder, is ShowStatus.CanLaunch, is ShowStatus.CanSubmit, is ShowStatus.ShowStatusFailed, is ShowStatus.ExtractFailed -> R.color.colorPrimary
            else -> R.color.color00000000
        }
        // Resolves the color resource id to an ARGB int, matching the @ColorInt contract.
        return ColorUtils.getColor(color)
    }

    /**
     * 获取状态文本
     * */
    protected fun getStatusText(showStatus: ShowStatus): String {
        // Each status maps to one string resource, except downloading and installing, which show
        // live byte progress. Statuses not listed give an empty string.
        val text = when (showStatus) {
            is ShowStatus.Failed -> {
                StringUtils.getString(R.string.string_common_upload_status_failed)
            }

            is ShowStatus.DownloadFailed -> {
                StringUtils.getString(R.string.string_common_download_status_failed)
            }

            is ShowStatus.StockRequestFailed -> {
                // The same request states have separate wording for update requests and stock
                // requests.
                when (showStatus.isUpdate) {
                    true -> StringUtils.getString(R.string.string_common_request_update_status_failed)
                    false -> StringUtils.getString(R.string.string_common_request_stock_status_failed)
                }
            }

            is ShowStatus.StockRequestBusy -> {
                when (showStatus.isUpdate) {
                    true -> StringUtils.getString(R.string.string_common_request_update_status_busy)
                    false -> StringUtils.getString(R.string.string_common_request_stock_status_busy)
                }
            }

            is ShowStatus.Paused, is ShowStatus.Paused2 -> {
                StringUtils.getString(R.string.string_common_status_paused)
            }

            is ShowStatus.Downloading -> {
                // 展示下载进度
                "${formatProgress(showStatus.curSize, showStatus.totalSize)}"
            }

            is ShowStatus.Installing -> {
                // 展示安装进度
                "${formatProgress(showStatus.curSize, showStatus.totalSize)}"
            }

            is ShowStatus.ApkInfoHolder, is ShowStatus.CanLaunch -> {
                StringUtils.getString(R.string.string_common_download_status_success)
            }

            is ShowStatus.CanSubmit -> {
                StringUtils.getString(R.string.string_common_upload_status_submit)
            }

            is ShowStatus.ShowStatusFailed -> {
                StringUtils.getString(R.string.string_common_upload_status_success)
            }

            is ShowStatus.CanExtract -> {
                StringUtils.getString(R.string.string_common_apk_extracting_failed)
            }

            is ShowStatus.ExtractFailed -> {
                StringUtils.getString(R.string.string_common_apk_can_extracting)
            }

            else -> ""
        }
        return text
    }

    /**
     * 绑定APK信息
     */
    @ModelProp
    fun setApkInfo(info: ApkInfo/*APK数据*/) {
        // 展示图标
        vb.ivRvItemRecordListIcon.loadImage(info.iconUrl)

        // 展示名称
        labelView.text = info.title
    }

    /**
     * 展示状态
     */
    @ModelProp
    fun setShowStatus(info: ShowStatus) {
        // The base class keeps only the entry point; how the status appears is left entirely to
        // the subclass.
        bindStatus(info)
    }

    /**
     * Subclasses must render the status on their own views, normally using getStatusColor and
     * getStatusText.
     */
    protected abstract fun bindStatus(showStatus: ShowStatus)

    @ModelProp
    fun setChecked(checked: Boolean) {
        // The select icon is swapped rather than toggled, so the shown state always matches the
        // last value bound.
        val id = if (checked) R.drawable.ic_common_check_true else R.drawable.ic_common_check_false
        vb.ivRvItemRecordListSelect.setImageResource(id)
    }

    @ModelProp
    fun setEditMode(editMode: Boolean) {
        // Outside edit mode, isVisible = false makes the checkbox GONE, so it takes no layout
        // space.
        vb.ivRvItemRecordListSelect.isVisible = editMode
    }

    /**
     * 点击事件
     */
    @CallbackProp
    fun setClick(listener: View.OnClickListener?/*点击监听*/) = setClickListener(listener)
}
