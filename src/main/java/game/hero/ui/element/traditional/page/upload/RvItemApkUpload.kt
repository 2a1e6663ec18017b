/*
 * Epoxy list row for one APK, showing its icon, label and version, and a progress button whose
 * text, colors, fill and visibility follow the APK's status. Epoxy calls the setters on bind:
 * setApkInfo fills the static fields, setShowStatus redraws the button and setProgressClick wires
 * its clicks. The three colors are resolved lazily on first use and reused on later binds.
 */
package game.hero.ui.element.traditional.page.upload

import android.content.Context
import android.view.View
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import game.hero.data.entity.ApkIconInfo
import game.hero.data.entity.ApkInfo
import game.hero.data.entity.ShowStatus
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemApkUploadBinding
import game.hero.ui.element.traditional.ext.loadIcon
import game.hero.ui.element.traditional.ext.setClickListener

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class RvItemApkUpload(context: Context) :
    BaseRvItemConstraintLayout<RvItemApkUploadBinding>(context) {
    /**
     * This inflates into this layout itself as the parent, so the row's children sit directly
     * inside this view.
     */
    override val viewBinding: RvItemApkUploadBinding = RvItemApkUploadBinding.inflate(inflater, this)

    @ModelProp
    fun setApkInfo(apkInfo: ApkInfo) {
        viewBinding.ivRvItemApkUploadIcon.loadIcon(ApkIconInfo.Local(apkInfo.iconPath))
        viewBinding.tvRvItemApkUploadLabel.text = apkInfo.label
        viewBinding.tvRvItemApkUploadVersion.text = StringUtils.getString(
            R.string.string_upload_apk_version_format, apkInfo.versionName
        )
    }

    /**
     * It is lazy so the color resource is looked up once, on the first status bind that needs it.
     */
    private val textColor: Int by lazy {
        ColorUtils.getColor(R.color.colorPrimary)
    }

    private val completeTextColor: Int by lazy {
        ColorUtils.getColor(R.color.colorFFFFFFFF)
    }

    private val errorColor: Int by lazy {
        ColorUtils.getColor(R.color.colorFFFF4F58)
    }

    @ModelProp
    fun setShowStatus(showStatus: ShowStatus) {
        // It stays true for the six handled statuses; any other status clears it and hides the
        // button.
        var isVisible = true
        // apply returns the button, so the visibility chosen after the when is set on the button
        // itself.
        viewBinding.btnRvItemApkUploadProgress.apply {
            // Progress values are fractions: 0f is empty and 1f is full, which matches the 100f
            // scaling used for Installing.
            when (showStatus) {
                is ShowStatus.CanUpload -> {
                    withTextColor(textColor).withCompleteTextColor(completeTextColor)
                        .withText(StringUtils.getString(R.string.string_home_personal_apk_can_upload))
                        .withProgress(0f).refresh()
                }

                is ShowStatus.CanLaunch -> {
                    // Launch and submit both show a fully filled button and differ only in the
                    // label.
                    withCompleteTextColor(completeTextColor)
                        .withText(StringUtils.getString(R.string.string_common_apk_can_launch))
                        .withProgress(1f).refresh()
                }

                is ShowStatus.CanSubmit -> {
                    withCompleteTextColor(completeTextColor)
                        .withText(StringUtils.getString(R.string.string_common_submit))
                        .withProgress(1f).refresh()
                }

                is ShowStatus.Failed -> {
                    withTextColor(errorColor)
                        .withCompleteTextColor(errorColor)
                        .withText(StringUtils.getString(R.string.string_home_personal_apk_upload_failed))
                        .withProgress(showStatus.progress).refresh()
                }

                is ShowStatus.Paused2 -> {
                    withTextColor(textColor).withCompleteTextColor(completeTextColor)
                        .withText(StringUtils.getString(R.string.string_common_btn_download_status_paused))
                        .withProgress(showStatus.progress).refresh()
                }

                is ShowStatus.Installing -> {
                    // The label is the progress as a percentage with two decimals, so 0.4567
                    // becomes "45.67%". The fill is set through updateProgress after refresh
                    // instead of through withProgress.
                    withTextColor(textColor).withCompleteTextColor(completeTextColor)
                        .withText(String.format("%.2f%%", 100f * showStatus.progress))
                        .refresh()
                        .updateProgress(showStatus.progress)
                }

                else -> isVisible = false
            }
        }.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    @CallbackProp
    fun setProgressClick(progressClick: View.OnClickListener?) {
        // As a callback prop, Epoxy may pass null here when the view is recycled, so the listener
        // must accept null.
        viewBinding.btnRvItemApkUploadProgress.setClickListener(progressClick)
    }
}
