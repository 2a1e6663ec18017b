/*
 * Shows the user's own image while it uploads. setImage loads the local Uri preview, and setInfo
 * drives an overlay text view that shows the percent done, a failure message, or nothing on
 * success. The init block fixes the item as self and hides the nick. The overlay is clickable only
 * after a failure, so the listener from setRetryClick fires just in that state.
 */
package game.hero.ui.element.traditional.page.chat.home.rv

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.view.View
import androidx.core.view.isVisible
import com.google.android.material.imageview.ShapeableImageView
import com.noober.background.drawable.DrawableCreator
import game.hero.data.entity.uload.UloadStatus
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.databinding.RvItemChatUloadImageBinding
import game.hero.ui.element.traditional.ext.bindClick
import game.hero.ui.element.traditional.ext.loadUri
import uploadinfo.UloadImageInfo

class RvItemChatUloadImage(context: Context) : BaseRvItemChatImage1<RvItemChatUloadImageBinding>(context) {
    override val viewBinding: RvItemChatUloadImageBinding = RvItemChatUloadImageBinding.inflate(inflater, this)
    override val imageView: ShapeableImageView = viewBinding.ivRvItemChatUloadImage

    init {
        setSelf(true)
        setNickState(false)
    }

    /**
     * Left empty, so no bubble drawable is drawn here. The only drawable this item builds is the
     * overlay in setProgressBg.
     */
    override fun setBubbleBackground(isSelf: Boolean) {
    }

    fun setAvatarUrl(url: String) {
        setAvatar(url)
    }

    fun setRetryClick(listener: View.OnClickListener?) {
        viewBinding.tvRvItemChatUloadImage.bindClick(listener)
    }

    fun setImage(uri: Uri) {
        viewBinding.ivRvItemChatUloadImage.loadUri(uri)
    }

    private fun setProgressBg(color: Int) {
        viewBinding.tvRvItemChatUloadImage.apply {
            // Passing transparent clears the background entirely instead of building a clear
            // drawable.
            if (color == Color.TRANSPARENT) {
                background = null
            } else {
                background = DrawableCreator.Builder().run {
                    setCornersRadius(cornerRadius, cornerRadius, cornerRadius, 0f)
                    setSolidColor(color)
                    build()
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setStatus(status: UloadStatus) {
        viewBinding.tvRvItemChatUloadImage.apply {
            val success = status is UloadStatus.Success
            // The overlay is hidden on success and shown while uploading or after a failure.
            isVisible = !success
            isClickable = status is UloadStatus.Fail
            if (success) {
                setProgressBg(Color.TRANSPARENT)
            } else {
                // The alpha is 255 × 0.6 = 153 after truncation, which gives black at 60% opacity.
                setProgressBg(Color.argb((255 * 0.6).toInt(), 0, 0, 0))
            }
            if (status is UloadStatus.Fail) {
                setText(R.string.string_common_image_uload_fail)
            } else if (success) {
                setText(R.string.string_common_blank)
            } else {
                // For example, a ratio of 0.456 becomes 45.6, which is printed as "46%".
                text = "${String.format("%.0f%%", status.ratio * 100)}"
            }
        }
    }

    fun setInfo(info: UloadImageInfo) {
        viewBinding.tvRvItemChatUloadImage.isVisible = info.status !is UloadStatus.Success
        viewBinding.tvRvItemChatUloadImage.isClickable = info.status is UloadStatus.Fail
        // setStatus sets visibility and clickability again along with the background and text, so
        // the status alone decides the overlay's look.
        setStatus(info.status)
        setImageShape(true, info.ratio, info.ulUri)
    }
}
