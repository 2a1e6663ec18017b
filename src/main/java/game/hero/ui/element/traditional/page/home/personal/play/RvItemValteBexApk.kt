/*
 * Shows one app row in the personal play lists, with an icon, a label, an optional version, a tip,
 * an install-status button and a share button. Callers fill it through one of three setInfo
 * overloads, then attach listeners and push install progress through setApkStatus. The private
 * setters each change only their own view, so whatever an overload skips keeps the value from an
 * earlier call.
 */
package game.hero.ui.element.traditional.page.home.personal.play

import android.content.Context
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import app.install.InstallState
import com.blankj.utilcode.util.StringUtils
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemValteBexApkBinding
import game.hero.ui.element.traditional.ext.loadImage
import game.hero.ui.element.traditional.ext.setClickListener
import personal.StatusButtonBinder
import record.PlayRecord
import record.UserDloadRecord
import upload.LocalUploadItem
import java.io.File

@StabilityInferred(parameters = 0)
class RvItemValteBexApk(context: Context) : BaseRvItemConstraintLayout<RvItemValteBexApkBinding>(context) {

    /**
     * Inflated once, with this view as its parent, and returned by viewBinding, so every setter
     * edits the same views.
     */
    private val binding = RvItemValteBexApkBinding.inflate(inflater, this)

    override val viewBinding: RvItemValteBexApkBinding
        get() = binding

    fun setApkStatus(info: InstallState) {
        StatusButtonBinder.bind(viewBinding.btnRvItemValteBexApkProgress, info)
    }

    fun setClick(listener: View.OnClickListener?) {
        viewBinding.bgRvItemValteBexApk.setClickListener(listener)
    }

    fun setInfo(info: LocalUploadItem) {
        // needUpload controls both tapping and sharing, so an item that no longer needs uploading
        // can be neither opened nor shared.
        setBgClickable(info.needUpload)
        // Local items load the icon from a file path on disk, while the record overloads load it
        // from a URL.
        setIconInfo(File(info.apk.iconPath))
        setLabel(info.apk.label)
        setVersion(info.apk.versionName)
        setCanShare(info.needUpload)
    }

    fun setInfo(info: PlayRecord) {
        val app = info.apkInfo
        setApkId(app.id)
        setIconInfo(app.iconUrl)
        setLabel(app.label)
        setCanShare(true)
    }

    /**
     * Unlike the PlayRecord overload, this one sets neither background clickability nor version
     * text, so both keep earlier values.
     */
    fun setInfo(info: UserDloadRecord) {
        val app = info.apkInfo
        setIconInfo(app.iconUrl)
        setLabel(app.label)
        setCanShare(true)
    }

    fun setProgressClick(listener: View.OnClickListener?) {
        viewBinding.btnRvItemValteBexApkProgress.setClickListener(listener)
    }

    fun setShareClick(listener: View.OnClickListener?) {
        viewBinding.btnRvItemValteBexApkMore.setClickListener(listener)
    }

    fun setTip(info: String) {
        viewBinding.tvRvItemValteBexApkTip.text = info
    }

    // Items without an apk id cannot be opened
    private fun setApkId(id: String) {
        setBgClickable(id.isNotEmpty())
    }

    private fun setBgClickable(clickable: Boolean) {
        viewBinding.bgRvItemValteBexApk.isClickable = clickable
    }

    private fun setCanShare(canShare: Boolean) {
        // INVISIBLE keeps the button's space, unlike GONE, so the row layout does not shift when
        // sharing is off.
        viewBinding.btnRvItemValteBexApkMore.visibility = if (canShare) View.VISIBLE else View.INVISIBLE
    }

    private fun setIconInfo(file: File) {
        viewBinding.ivRvItemValteBexApkIcon.loadImage(file.path)
    }

    private fun setIconInfo(url: String) {
        viewBinding.ivRvItemValteBexApkIcon.loadImage(url)
    }

    private fun setLabel(label: String) {
        viewBinding.tvRvItemValteBexApkLabel.text = label
    }

    private fun setVersion(version: String) {
        viewBinding.tvRvItemValteBexApkVersion.text = StringUtils.getString(R.string.string_common_version_format, version)
    }
}
