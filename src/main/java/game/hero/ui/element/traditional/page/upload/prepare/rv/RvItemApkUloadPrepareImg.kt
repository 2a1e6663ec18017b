/*
 * A grid cell for one picked image during upload preparation. It shows the image, a delete button
 * and an overlay label. setUloadStatus turns the label into a dimmed progress readout, a clickable
 * failure notice for retry, or a clear blank label on success.
 */
package game.hero.ui.element.traditional.page.upload.prepare.rv

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import androidx.annotation.ColorInt
import game.hero.data.entity.uload.image.ImageUloadStatus
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemApkUloadPrepareImgBinding
import game.hero.ui.element.traditional.ext.loadImage
import game.hero.ui.element.traditional.ext.setClickListener

class RvItemApkUloadPrepareImg @JvmOverloads constructor(
    context: Context
) : BaseRvItemConstraintLayout<RvItemApkUloadPrepareImgBinding>(context) {
    override val viewBinding = RvItemApkUloadPrepareImgBinding.inflate(inflater, this)

    @SuppressLint("SetTextI18n")
    private fun setProgress(progress: Float) {
        // The label shows whole percent, so a progress of 0.42 reads "42%".
        viewBinding.tvRvItemApkUloadPrepareUload.text = "%.0f%%".format(progress * 100)
    }

    private fun setProgressBg(@ColorInt color: Int) {
        // A transparent colour removes the background entirely rather than drawing an invisible
        // drawable.
        viewBinding.tvRvItemApkUloadPrepareUload.background = if (color == Color.TRANSPARENT)
            null
        else
            ColorDrawable(color)
    }

    fun setDelClick(listener: OnClickListener?) {
        viewBinding.btnRvItemApkUloadPrepareImg.setClickListener(listener)
    }

    fun setImage(info: Uri) {
        viewBinding.ivRvItemApkUloadPrepareImg.loadImage(info.toString())
    }

    fun setRetryClick(listener: OnClickListener?) {
        viewBinding.tvRvItemApkUloadPrepareUload.setClickListener(listener)
    }

    fun setUloadStatus(info: ImageUloadStatus) {
        val uloadTextView = viewBinding.tvRvItemApkUloadPrepareUload
        val isFail = info is ImageUloadStatus.Fail
        // Only a Fail status leaves the label clickable, which is when the retry listener from
        // setRetryClick can fire.
        uloadTextView.isClickable = isFail

        val isSuccess = info is ImageUloadStatus.Success
        if (isSuccess) {
            setProgressBg(Color.TRANSPARENT)
        } else {
            // An alpha of 153 out of 255 gives a black layer at about 60% opacity over the image.
            setProgressBg(Color.argb(153, 0, 0, 0))
        }
        if (isFail) {
            uloadTextView.setText(R.string.string_common_image_uload_fail)
        } else if (isSuccess) {
            uloadTextView.setText(R.string.string_common_blank)
        } else {
            // Every status that is neither Fail nor Success shows its progress.
            setProgress(info.progress)
        }
    }
}
