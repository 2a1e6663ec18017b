/*
 * Base class for the rows of a manage-record list. It binds a shared layout holding an icon and a
 * select mark, and maps an InstallState to a status color and a status text that subclasses use. A
 * caller fills a row with one of the setItemInfo overloads, which loads the icon and writes the
 * label into the subclass's labelView. It then calls setShowStatus, which hands the state to the
 * subclass's bindStatus. setEditMode shows or hides the select mark, and setChecked swaps its
 * drawable.
 */
package game.hero.ui.element.traditional.page.manage.record.rv

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import item2.DownloadGroupInfo
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemManageRecordCommonBinding
import game.hero.ui.element.traditional.ext.loadImage
import game.hero.ui.element.traditional.ext.setClickListener
import app.install.InstallState
import app.install.LocalApkInfo
import upload.model.UloadGroupInfo
import util.SizeFormatter

abstract class BaseRvItemManageRecord<VB : ViewBinding>(context: Context) :
    BaseRvItemConstraintLayout<VB>(context) {

    /**
     * Runs both byte counts through SizeFormatter and joins them as "current/total". Only the
     * Working and RemoveWorking branches of getStatusText use it.
     */
    private fun formatProgress(curSize: Long, totalSize: Long): String = run {
        val cur = SizeFormatter.format(curSize)
        val total = SizeFormatter.format(totalSize)
        "$cur/$total"
    }

    /**
     * Bound lazily onto this view, so the ids are looked up on first use, after a subclass has
     * inflated its own layout into the row.
     */
    private val vb by lazy { RvItemManageRecordCommonBinding.bind(this) }

    /**
     * Called only from setShowStatus. Each subclass decides which of its views reflect the state.
     */
    protected abstract fun bindStatus(showStatus: InstallState)

    /**
     * The TextView every setItemInfo overload writes the label into. Subclasses return it from
     * their own binding.
     */
    protected abstract val labelView: TextView

    /**
     * Changes only the select mark's drawable. Whether the mark is visible is controlled
     * separately by setEditMode.
     */
    fun setChecked(checked: Boolean) {
        val resId = when (checked) {
            true -> R.drawable.ic_common_check_true
            else -> R.drawable.ic_common_check_false
        }
        vb.ivRvItemManageRecordSelect.setImageResource(resId)
    }

    /**
     * 状态颜色
     */
    @ColorInt
    protected fun getStatusColor(showStatus: InstallState): Int = when (showStatus) {
        is InstallState.Removing.RemoveFailed,
        is InstallState.Pending.Failure,
        is InstallState.Running.Failed,
        is InstallState.Running.ExtractFailed ->
            R.color.colorFFFC5F5F

        is InstallState.Running.Paused,
        is InstallState.Removing.RemovePaused ->
            R.color.colorFFF19F39

        is InstallState.Pending.Awaiting,
        is InstallState.Pending.Processing,
        is InstallState.Running.Working,
        is InstallState.Removing.RemoveWorking ->
            R.color.colorFF888888

        is InstallState.Running.Installing,
        is InstallState.Opening.Launch,
        is InstallState.Removing.RemoveDone,
        is InstallState.Opening.Detail,
        is InstallState.Running.Extracting ->
            R.color.colorPrimary

        else ->
            R.color.color00000000
    }.let(ColorUtils::getColor)

    /**
     * 状态文案
     */
    protected fun getStatusText(btnStatus: InstallState): String = when (btnStatus) {
        is InstallState.Removing.RemoveFailed ->
            StringUtils.getString(R.string.string_common_upload_status_failed)

        is InstallState.Running.Failed ->
            StringUtils.getString(R.string.string_common_dload_status_failed)

        is InstallState.Pending.Awaiting -> when {
            // Awaiting uses the update wording when hasStocker is true and the stock wording
            // otherwise, and both long formats take position as their argument. States not listed
            // make getStatusText return an empty string, and getStatusColor maps them to
            // color00000000, so subclasses can always set both.
            btnStatus.hasStocker -> StringUtils.getString(
                R.string.string_common_request_update_status_await_long_format,
                btnStatus.position
            )
            else -> StringUtils.getString(
                R.string.string_common_request_stock_status_await_long_format,
                btnStatus.position
            )
        }

        is InstallState.Pending.Failure -> when {
            // Failure, and Processing below, follow the same hasStocker split as Awaiting, but
            // their strings take no argument.
            btnStatus.hasStocker -> StringUtils.getString(R.string.string_common_request_update_status_failed)
            else -> StringUtils.getString(R.string.string_common_request_stock_status_failed)
        }

        is InstallState.Pending.Processing -> when {
            btnStatus.hasStocker -> StringUtils.getString(R.string.string_common_request_update_status_busy_long)
            else -> StringUtils.getString(R.string.string_common_request_stock_status_busy_long)
        }

        is InstallState.Running.Paused,
        is InstallState.Removing.RemovePaused ->
            StringUtils.getString(R.string.string_common_status_paused)

        is InstallState.Running.Working ->
            formatProgress(btnStatus.curSize, btnStatus.totalSize)

        is InstallState.Removing.RemoveWorking ->
            formatProgress(btnStatus.curSize, btnStatus.totalSize)

        is InstallState.Running.Installing,
        is InstallState.Opening.Launch ->
            StringUtils.getString(R.string.string_common_dload_status_success)

        is InstallState.Removing.RemoveDone ->
            StringUtils.getString(R.string.string_common_upload_status_success)

        is InstallState.Running.ExtractFailed ->
            StringUtils.getString(R.string.string_common_apk_extracting_failed)

        is InstallState.Running.Extracting ->
            StringUtils.getString(R.string.string_common_apk_can_extracting)

        else -> ""
    }

    /**
     * 设置条目信息
     */
    fun setItemInfo(info: UloadGroupInfo) {
        // Upload and download groups both take the icon from iconUrl.
        vb.ivRvItemManageRecordIcon.loadImage(info.iconUrl)
        labelView.text = info.label
    }

    /**
     * 设置条目信息
     */
    fun setItemInfo(info: DownloadGroupInfo) {
        vb.ivRvItemManageRecordIcon.loadImage(info.iconUrl)
        labelView.text = info.label
    }

    /**
     * 设置条目信息
     */
    fun setItemInfo(info: LocalApkInfo) {
        // A local APK has no icon URL, so its sourceDir path is passed to loadImage instead.
        vb.ivRvItemManageRecordIcon.loadImage(info.sourceDir)
        labelView.text = info.label
    }

    /**
     * Does no work itself; the shown views change only through the subclass's bindStatus.
     */
    fun setShowStatus(info: InstallState) {
        bindStatus(info)
    }

    fun setEditMode(editMode: Boolean) {
        // GONE rather than INVISIBLE, so outside edit mode the select mark takes no space in the
        // row.
        vb.ivRvItemManageRecordSelect.visibility = when (editMode) {
            true -> View.VISIBLE
            else -> View.GONE
        }
    }

    /**
     * Registers the listener on the whole row through the setClickListener extension, and passes a
     * null listener straight through.
     */
    fun setClick(listener: View.OnClickListener?) {
        setClickListener(listener)
    }
}
