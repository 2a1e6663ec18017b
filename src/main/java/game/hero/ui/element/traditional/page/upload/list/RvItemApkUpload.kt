/*
 * A list row that shows one local APK upload entry: its icon, label, package name and version
 * code, plus a progress button whose colour, label and fill follow the item's install state.
 * setApkInfo fills the fixed fields and then calls updateStatus. updateStatus either shows a
 * channel or banned note and hides the button, or draws the button from a Removing state.
 * setShowStatus redraws only the button from a separately supplied InstallState. Because each call
 * writes only some views, a recycled row keeps whatever a call leaves untouched.
 */
package game.hero.ui.element.traditional.page.upload.list

import android.annotation.SuppressLint
import android.content.Context
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemApkUploadBinding
import game.hero.ui.element.traditional.ext.getFailedStatusText
import game.hero.ui.element.traditional.ext.getLaunchText
import game.hero.ui.element.traditional.ext.getPausedStatusText
import game.hero.ui.element.traditional.ext.getStatusText
import game.hero.ui.element.traditional.ext.loadImage
import game.hero.ui.element.traditional.ext.setClickListener
import app.install.InstallState
import upload.LocalUploadItem
import java.io.File

class RvItemApkUpload @JvmOverloads constructor(
    context: Context
) : BaseRvItemConstraintLayout<RvItemApkUploadBinding>(context) {
    override val viewBinding = RvItemApkUploadBinding.inflate(inflater, this)

    /**
     * The colours are resolved on first use and then reused for every later redraw of this row.
     */
    private val textColor by lazy {
        ColorUtils.getColor(R.color.colorPrimary)
    }

    private val completeTextColor by lazy {
        ColorUtils.getColor(R.color.colorFFFFFFFF)
    }

    private val errorColor by lazy {
        ColorUtils.getColor(R.color.colorFFFF4F58)
    }

    /**
     * Channel and banned entries get a text note instead of the button. Otherwise the button is
     * drawn only when the item's status is a Removing state.
     */
    private fun updateStatus(isChannel: Boolean, isBanned: Boolean, info: LocalUploadItem) {
        val status = info.status

        val tvStatus = viewBinding.tvRvItemApkUploadStatus
        ((isChannel || isBanned)).let { isState ->
            tvStatus.isVisible = isState
            // When an item is both channel and banned, the channel text wins.
            if (isState) {
                tvStatus.setText(if (isChannel)
                    R.string.string_upload_apk_channel
                else
                    R.string.string_upload_apk_banned
                )
            }
        }
        val btnStatus = viewBinding.btnRvItemApkUploadProgress
        val btnInVisibility = isChannel || isBanned
        // isInvisible hides the button but keeps its layout space, so the row does not shift when
        // the note replaces it.
        btnStatus.isInvisible = btnInVisibility
        // Any non-Removing status, or a hidden button, returns here and leaves the button showing
        // whatever it was last given.
        if (status !is InstallState.Removing || btnInVisibility) {
            return
        }
        // Items that still need uploading show the state's own status text. Items that do not show
        // the share label instead.
        btnStatus.labelColor(completeTextColor)
            .label(
                if (info.needUpload) status.getStatusText()
                else StringUtils.getString(R.string.string_upload_apk_share)
            )
            .progress(status.progress)
            .refresh()
    }

    @SuppressLint("SetTextI18n")
    fun setApkInfo(info: LocalUploadItem) {
        info.apk.let { apkInfo ->
            viewBinding.ivRvItemApkUploadIcon.loadImage(File(apkInfo.iconPath).path)
            viewBinding.tvRvItemApkUploadLabel.text = apkInfo.label
            viewBinding.tvRvItemApkUploadPkgName.text =
                StringUtils.getString(R.string.string_common_pkg_format, apkInfo.pkgName)
            viewBinding.tvRvItemApkUploadVersion.text =
                StringUtils.getString(R.string.string_common_version_format, apkInfo.versionCode)
        }
        // The channel and banned flags are passed separately but come from the same item.
        updateStatus(info.isChannel, info.isBanned, info)
    }

    fun setProgressClick(listener: OnClickListener?) {
        viewBinding.btnRvItemApkUploadProgress.setClickListener(listener)
    }

    /**
     * Only the listed subtypes redraw the button. Removable and any other state leave it
     * unchanged.
     */
    fun setShowStatus(info: InstallState) {
        val statusBtn = viewBinding.btnRvItemApkUploadProgress
        when (info) {
            is InstallState.Removing.Removable -> {

            }

            is InstallState.Removing.RemoveFailed -> {
                statusBtn.labelColor(errorColor)
                    .label(info.getFailedStatusText())
                    .progress(info.progress)
                    .refresh()
            }

            is InstallState.Removing.RemovePaused -> {
                statusBtn.labelColor(textColor)
                    .label(info.getPausedStatusText())
                    .progress(info.progress)
                    .refresh()
            }

            is InstallState.Removing.RemoveWorking -> {
                // The working label shows two-decimal percent, so a progress of 0.4567 reads
                // "45.67%". The fill is applied after refresh through fillProgress rather than set
                // before it.
                statusBtn.labelColor(textColor)
                    .label("%.2f%%".format(info.progress * 100))
                    .refresh()
                    .fillProgress(info.progress)
            }

            is InstallState.Opening.Launch -> {
                statusBtn.labelColor(completeTextColor)
                    .label(info.getLaunchText())
                    .progress(info.progress)
                    .refresh()
            }

            else -> Unit
        }
    }
}
